/*
 * Builds a list of thumbnails for recorded user steps that have a screenshot on disk, and lets the
 * user delete entries from that list. getVisualUserSteps loads the list once on an io thread and
 * waits one second. It then hands the list to the view on the main thread and caches it in
 * uniqueVisitedScreens; later calls reuse the cache. deleteVisualUserStep edits the cached list
 * and deletes the screenshot file asynchronously. release cancels any pending load and calls
 * encryptExistingSteps.
 */
package com.instabug.bug.view.visualusersteps.visitedscreens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.instabug.bug.di.ServiceLocator;
import com.instabug.bug.model.VisitedScreen;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.internal.storage.ProcessedBytes;
import com.instabug.library.internal.storage.operation.DeleteUriDiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.FileUtils;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.visualusersteps.VisualUserStep;
import com.instabug.library.visualusersteps.VisualUserStepsHelper;

import io.reactivexport.Observable;
import io.reactivexport.android.schedulers.AndroidSchedulers;
import io.reactivexport.disposables.Disposable;
import io.reactivexport.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VisualUserStepsListPresenter extends BasePresenter<VisualUserStepsListContract.View> implements BaseContract.Presenter {
    /**
     * Cached result of the first load. An empty list means it is not yet loaded or nothing was
     * found, so getVisualUserSteps loads again. The subscriber replaces it wholesale and
     * deleteVisualUserStep shrinks it.
     */
    private ArrayList<VisitedScreen> uniqueVisitedScreens = new ArrayList<>();
    /**
     * Holds the pending background load so release can cancel it; it stays null until
     * getVisualUserSteps first starts a load.
     */
    @Nullable
    private Disposable visitedScreenDisposable;

    public VisualUserStepsListPresenter(VisualUserStepsListContract.View view) {
        super(view);
    }

    /**
     * Walks every step in order. A step becomes a VisitedScreen only when its screenshot id
     * matches a file in the current span directory, the file exists, and decryption succeeds.
     */
    public ArrayList<VisitedScreen> fetchThumbnails() {
        // One-based number shown for each entry. It also advances when a matched file is missing,
        // so steps A (present), B (missing) and C (present) get indices 1 and 3.
        int index = 1;
        ArrayList<VisitedScreen> visitedScreens = new ArrayList<>();
        ArrayList<VisualUserStep> steps = VisualUserStepsHelper.fetchSteps();

        // Without a current span directory the file list is empty, so every lookup returns null
        // and the result is an empty list.
        File currentSpanDir = (File) ServiceLocator.getReproScreenshotsCacheDir().getCurrentSpanDirectory();
        ArrayList<File> listOfScreenshots;
        if (currentSpanDir != null) {
            listOfScreenshots = com.instabug.library.util.DiskUtils.listFilesInDirectory(currentSpanDir);
        } else {
            listOfScreenshots = new ArrayList<>();
        }

        for (VisualUserStep step : steps) {
            if (step.getScreenshotId() != null) {
                String ssId = step.getScreenshotId();

                String pathOfSS = getPathOfScreenshotId(listOfScreenshots, ssId);

                if (pathOfSS != null) {
                    File imageFile = new File(pathOfSS);
                    boolean isFileExists = imageFile.exists();

                    if (!isFileExists && step.getScreenshotId() != null) {
                        index += 1; // to preserve indexing
                    }

                    // A step with a null screen id, or whose decryption fails, is skipped without
                    // advancing the index.
                    if (step.getScreenId() != null && step.getScreenshotId() != null && isFileExists) {

                        ProcessedBytes processedScreenshot = InstabugCore.decryptOnTheFly(pathOfSS);

                        if (processedScreenshot.isProcessSuccessful()) {
                            byte[] byteArrayImage = processedScreenshot.getFileBytes();

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 2 decodes at half width and half height, so a
                            // 1080x1920 screenshot gives a 540x960 thumbnail.
                            options.inSampleSize = 2;

                            Bitmap thumbnail = BitmapFactory.decodeByteArray(byteArrayImage, 0,
                                    byteArrayImage.length, options);

                            // The stored path is passed through getPathWithDecryptedFlag rather
                            // than used raw.
                            visitedScreens.add(new VisitedScreen(index, step.getScreenName(), step.getScreenshotId(),
                                    FileUtils.getPathWithDecryptedFlag(pathOfSS), thumbnail));
                            index += 1;
                        }
                    }
                }
            }
        }

        return visitedScreens;
    }

    @Nullable
    private String getPathOfScreenshotId(ArrayList<File> listOfFiles, String screenshotId) {

        // Strips the extension and matches the rest as a substring of each full path, and the
        // first matching file wins. For example, id "shot_5.png" becomes "shot_5".
        String screenshotName = screenshotId.substring(0, FileUtils.getIndexOfExtension(screenshotId)); //remove extension to check if the SS is in the folder

        for (File file : listOfFiles) {
            if (file.getPath().contains(screenshotName)) {
                return file.getPath();
            }
        }

        // Null when no file path contains the name, and fetchThumbnails then skips the step.
        return null;

    }

    private Observable<ArrayList<VisitedScreen>> visitedScreensObservable() {
        // fromCallable defers fetchThumbnails until subscription, so it runs on whatever scheduler
        // subscribeOn selects.
        return Observable.fromCallable(this::fetchThumbnails);
    }

    public void deleteVisualUserStep(Context context, int position, VisitedScreen screen) {
        VisualUserStepsListContract.View view;
        InstabugSDKLogger.v("IBG-BR", "Deleting visual user step, Screen name: " + screen);
        // A position outside the cached list is ignored entirely: no id removal, no disk delete,
        // no view refresh.
        if (position >= 0 && uniqueVisitedScreens.size() > position) {
            // remove the step's screenshot id
            VisualUserStepsHelper.removeScreenshotId(screen.getScreenshotId());
            // Removing from the cache before the refresh below gives the view the shortened list.
            // The file deletion runs asynchronously and its outcome is only logged.
            uniqueVisitedScreens.remove(position);
            // delete screenshot from disk
            DiskUtils.with(context)
                    .deleteOperation(new DeleteUriDiskOperation(Uri.parse(screen.getScreenshotUri())))
                    .executeAsync(new DiskOperationCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            InstabugSDKLogger.v("IBG-BR", "Deleting visual user steps operation succeeded");
                            // operation succeeded
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // exception happened
                            InstabugSDKLogger.v("IBG-BR", "Deleting visual user steps operation failed due to: " + throwable);
                        }
                    });

            // The view is held by a reference that may be cleared, so the refresh happens only
            // while the view is still present.
            if (this.view != null && (view = this.view.get()) != null) {
                view.populateVisualUserSteps(uniqueVisitedScreens);
            }
        }
    }

    public void getVisualUserSteps() {
        VisualUserStepsListContract.View view;
        if (this.view != null && (view = this.view.get()) != null) {
            // A non-empty cache is shown at once. An empty cache, including one left by a load
            // that found nothing, starts a fresh load behind the preparing dialog.
            if (!uniqueVisitedScreens.isEmpty()) {
                view.populateVisualUserSteps(uniqueVisitedScreens);
            } else {
                // Show progress dialog
                view.showPreparingDialog();
                // load visited screens in the background
                visitedScreenDisposable = visitedScreensObservable().subscribeOn(Schedulers.io())
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(visualUserStepsArrayList -> {
                            // Runs on the main thread after the fetch plus the one-second delay,
                            // and replaces the cache with the loaded list.
                            uniqueVisitedScreens = visualUserStepsArrayList;
                            // dismiss progress dialog
                            view.dismissPreparingDialog();

                            view.populateVisualUserSteps(visualUserStepsArrayList);

                        });
            }
        }
    }

    /**
     * Disposing stops a pending load so its subscriber never runs. encryptExistingSteps is called
     * whether or not a load was pending.
     */
    public void release() {
        if (visitedScreenDisposable != null && !visitedScreenDisposable.isDisposed()) {
            visitedScreenDisposable.dispose();
        }

        VisualUserStepsHelper.encryptExistingSteps();
    }
}
