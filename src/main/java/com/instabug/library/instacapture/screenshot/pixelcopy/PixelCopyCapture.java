/*
 * Captures an activity window into a Bitmap with PixelCopy while chosen views are hidden.
 * buildCaptureChain starts from a source built on the activity and maps the bitmap through
 * CaptureStep type 0 into a Pair of the bitmap and a map of hidden views. It then adds further
 * steps, including createSurfaceCopyFunction, and appends a surface-view step when the setting
 * allows. copyPixelsToBitmap requests the copy; its listener draws overlay windows when dialog
 * capture is on, queues the saved visibilities for restoration and emits the bitmap or an error.
 * The Pair carries the map so the stage that finishes the copy can undo the hiding.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import com.instabug.library.diagnostics.IBGDiagnostics;
import com.instabug.library.instacapture.exception.ScreenCapturingFailedException;
import com.instabug.library.instacapture.utility.MemoryUtils;
import com.instabug.library.instacapture.utility.WindowBoundsUtils;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import io.reactivexport.Observable;
import io.reactivexport.android.schedulers.AndroidSchedulers;
import io.reactivexport.functions.n;
import io.reactivexport.r;
import io.reactivexport.s;
import io.reactivexport.schedulers.Schedulers;
import io.reactivexport.u;
import io.reactivexport.v_2;

import java.util.HashMap;

abstract public class PixelCopyCapture {

    public static void captureActivity(Activity activity, s observer) {
        captureBitmap(activity, observer);
    }

    public static v_2 createPixelCopySource(Activity activity, Pair<Bitmap, HashMap<View, Integer>> pair) {
        return createSource(activity, pair);
    }

    public static void drawOverlayViews(Activity activity, int resultCode, Bitmap bitmap) {
        drawRootViewsOnBitmap(activity, resultCode, bitmap);
    }

    /**
     * Builds the full chain for the given view ids and returns c() of it; the ids reach
     * CaptureStep, which hides those views before the copy.
     */
    public static Observable<Bitmap> captureWithHiddenViews(Activity activity, int[] viewsIds) {
        return buildCaptureChain(activity, viewsIds).c();
    }

    private static r buildCaptureChain(Activity activity, int[] viewsIds) {
        r observable = r.a((u) new com.instabug.apm.model.SubscribeDispatcher(activity, 8))
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(new CaptureStep(viewsIds, 0, activity))
                .a(AndroidSchedulers.mainThread())
                .a(new com.google.gson.internal.c_2(24))
                .a(Schedulers.io())
                .a(createSurfaceCopyFunction(activity));

        // When the setting is off, the chain ends at the createSurfaceCopyFunction step and no
        // surface-view step is appended.
        if (SettingsManager.getInstance().shouldCaptureSurfaceView()) {
            observable = observable
                    .a(AndroidSchedulers.mainThread())
                    .a(SurfaceViewCapture.captureActivity(activity, Schedulers.io()));
        }

        return observable;
    }

    public static void restoreViewVisibility(HashMap<View, Integer> hiddenViews) {
        restoreVisibilityOnMainThread(hiddenViews);
    }

    private static void setViewVisibilities(HashMap<View, Integer> viewVisibilityMap) {
        // A null or empty map means nothing was hidden, so there is nothing to restore; otherwise
        // each view gets back the exact visibility stored for it.
        if (viewVisibilityMap == null || viewVisibilityMap.size() == 0) return;
        for (HashMap.Entry<View, Integer> entry : viewVisibilityMap.entrySet()) {
            View view = entry.getKey();
            Integer visibility = entry.getValue();
            view.setVisibility(visibility);
        }
    }

    private static void captureBitmap(Activity activity, s observer) {
        Rect dimensions = WindowBoundsUtils.getWindowBounds(activity);
        // Null bounds leave no size for the bitmap, so the observer gets an error and nothing is
        // allocated; on success the observer receives a fresh, empty bitmap, not screen pixels.
        if (dimensions == null) {
            observer.onError(
                    new ScreenCapturingFailedException(
                            "Activity is not visual or Top level window decor has not been created yet."));
            return;
        }

        int width = dimensions.width();
        int height = dimensions.height();
        // Four bytes per ARGB_8888 pixel, multiplied as long so large windows cannot wrap past
        // Integer.MAX_VALUE; a 1080 x 2400 window needs 10,368,000 bytes.
        long memoryRequired = (long) width * height * 4;

        try {
            Bitmap bitmap;
            // Strictly less than the available memory keeps full colour with alpha; otherwise
            // RGB_565 uses two bytes per pixel, halving the need, e.g. 5,184,000 bytes for 1080 x
            // 2400.
            if (memoryRequired < MemoryUtils.getAvailableMemory(activity)) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            }
            observer.onSuccess(bitmap);
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            com.google.android.gms.internal.mlkit_vision_text_common.a_2.z(e,
                    new StringBuilder("Something went wrong while capturing "), "IBG-Core", e);
            observer.onError(e);
        }
    }

    private static void drawRootViewsOnBitmap(Activity activity, int resultCode, Bitmap bitmap) {
        RootViewRenderer.drawRootViews(activity, bitmap);
    }

    private static void restoreVisibilityOnMainThread(HashMap<View, Integer> hiddenViews) {
        // The map is handed to a task queued with PoolProvider.postMainThreadTask rather than
        // applied inline, so the views may still be hidden when this method returns.
        PoolProvider.postMainThreadTask(
                new com.instabug.bug.RunnableDispatcher(hiddenViews, 19));
    }

    private static Pair<Bitmap, HashMap<View, Integer>> hideViewsForCapture(Activity activity, int[] viewsIds, Bitmap bitmap) {
        try {
            final HashMap<View, Integer> hiddenViews = hideViews(activity, viewsIds);
            return new Pair<>(bitmap, hiddenViews);
        } catch (OutOfMemoryError | Exception e) {
            IBGDiagnostics.reportNonFatal(e, e.getMessage() != null ? "Something went wrong while hide Ignored Views " : "");
            return new Pair<>(bitmap, new HashMap<>());
        }
    }

    private static v_2 createSource(Activity activity, Pair<Bitmap, HashMap<View, Integer>> pair) {
        // TaskAdapter type 0 forwards its observer call to copyPixels with this pair and activity.
        return r.a(new TaskAdapter(pair, activity, 0));
    }

    private static n createSurfaceCopyFunction(Activity activity) {
        return new com.instabug.library.instacapture.screenshot.FunctionDispatcher(activity, 1);
    }

    private static void discardPair(Pair<Bitmap, HashMap<View, Integer>> pair) {
    }

    private static void copyPixelsToBitmap(Pair<Bitmap, HashMap<View, Integer>> pair, Activity activity, s observer) {
        Bitmap bitmap = pair.first;
        HashMap<View, Integer> hiddenViews = pair.second;
        try {
            Window window = activity.getWindow();
            PixelCopy.OnPixelCopyFinishedListener listener =
                    createCopyListener(observer, bitmap, activity, hiddenViews);
            // The request only starts the copy; the observer is signalled later from the listener,
            // or here only if setup throws.
            requestPixelCopy(window, bitmap, listener);
        } catch (OutOfMemoryError | Exception e) {
            final String defaultMessage = "Something went wrong while capturing ";
            IBGDiagnostics.reportNonFatal(e, e.getMessage() != null ? defaultMessage : "");
            observer.onError(e);
        }
    }

    /**
     * Create a listener for pixel copy finish events.
     *
     * @param observer the emitter to notify on success or error
     * @param bitmap the bitmap being captured
     * @param activity the activity being captured
     * @param hiddenViews map of views that were hidden during capture
     * @return a PixelCopy listener that handles the pixel copy result
     */
    private static PixelCopy.OnPixelCopyFinishedListener createCopyListener(s observer, Bitmap bitmap, Activity activity, HashMap<View, Integer> hiddenViews) {
        return new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int result) {
                // On success, overlays are drawn first, then restoration is queued and the bitmap
                // emitted; on failure the bitmap is recycled, so it must not be used afterwards,
                // and the error is emitted before restoration is queued.
                if (result == PixelCopy.SUCCESS) {
                    if (SettingsManager.getInstance().getShouldCaptureDialog()) {
                        PixelCopyCapture.drawOverlayViews(activity, result, bitmap);
                    }
                    PixelCopyCapture.restoreViewVisibility(hiddenViews);
                    observer.onSuccess(bitmap);
                } else {
                    bitmap.recycle();
                    final String message = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + result;
                    InstabugSDKLogger.e("IBG-Core", message);
                    observer.onError(new Exception(message));
                    PixelCopyCapture.restoreViewVisibility(hiddenViews);
                }
            }
        };
    }

    /**
     * Hide specified views on the activity and save their visibility states.
     * @param activity the activity containing the views
     * @param viewsIds array of view IDs to hide
     * @return a map of hidden views to their visibility states
     */
    private static HashMap<View, Integer> hideViews(Activity activity, int[] viewsIds) {
        // Maps each hidden view to its visibility before hiding. A null activity or null id array
        // gives an empty map, and ids with no matching view are skipped; e.g. ids {A, B} with A
        // VISIBLE and B absent yield {A: VISIBLE} with A now GONE.
        final HashMap<View, Integer> map = new HashMap<>();
        if (activity == null) {
            return map;
        }
        if (viewsIds != null) {
            for (int id : viewsIds) {
                final View view = activity.findViewById(id);
                if (view != null) {
                    map.put(view, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
        }
        return map;
    }

    /**
     * Request a pixel copy on the given window and bitmap.
     * @param window the window to copy from
     * @param bitmap the bitmap to copy into
     * @param listener the listener to notify on completion
     */
    private static void requestPixelCopy(Window window, Bitmap bitmap, PixelCopy.OnPixelCopyFinishedListener listener) {
        // PixelCopy.request copies the window's surface into the bitmap and reports a result code
        // to the listener on the given handler's thread; it needs API level 26 or higher.
        PixelCopy.request(window, bitmap, listener, PixelCopyHandler.getHandler());
    }

    public static void releasePair(Pair<Bitmap, HashMap<View, Integer>> pair) {
        discardPair(pair);
    }

    public static Pair<Bitmap, HashMap<View, Integer>> prepareCapture(Activity activity, int[] viewsIds, Bitmap bitmap) {
        return hideViewsForCapture(activity, viewsIds, bitmap);
    }

    public static void restoreViews(HashMap<View, Integer> hiddenViews) {
        setViewVisibilities(hiddenViews);
    }

    public static void copyPixels(Pair<Bitmap, HashMap<View, Integer>> pair, Activity activity, s observer) {
        copyPixelsToBitmap(pair, activity, observer);
    }
}
