/*
 * Shows the junk-files tab of the storage cleanup screen and keeps its label in step with scan
 * results. When the content view attaches, an inner Observer registers on the shared file-info map
 * from the cleaner component, and on the junk-file and app entries it reads from that map. Each
 * change notification queues a refresh through TaskRunner, which re-reads those entries and
 * rewrites the label. Detaching the content unregisters the observer and drops it, so a later
 * attach builds a new one. applyCategories turns the chosen category keys into a summary string
 * for an analytics event.
 */
package com.zenrivio.sc.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.cleaner.storage.StorageCleaner2;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sc.CleanerProvider;
import com.zenrivio.sc.util.ScanCategories;
import com.zenrivio.sc.fileinfo.AppFileInfoService;
import com.zenrivio.sc.fileinfo.FileInfoMap;
import com.zenrivio.sc.fileinfo.JunkFileInfo;
import com.zenrivio.sc.resources.R;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SCJunkFilesFragment extends SCFileScanBaseFragment {
    private SCJunkFilesFragment.FileScanObserver fileObserver;

    /**
     * Builds a space-separated label from the clean-item categories present, always in the order
     * Cache, Thumbnails, Obsolete-APK; other keys add nothing. For example, keys "ext.apk" and
     * "ext.appcache" give "Cache Obsolete-APK". Null or empty input, or a map with none of the
     * three keys, yields "".
     */
    private String buildSummary(HashMap<String, List<StorageCleaner2.CleanItem>> incats) {
        String summaryText = "";
        if (incats != null && incats.size() > 0) {
            StringBuffer strcats = new StringBuffer();
            if (incats.containsKey("ext.appcache")) {
                strcats.append("Cache ");
            }

            if (incats.containsKey("ext.thumbnail")) {
                strcats.append("Thumbnails ");
            }

            if (incats.containsKey("ext.apk")) {
                strcats.append("Obsolete-APK ");
            }

            // trim removes the trailing space that each appended word carries.
            summaryText = strcats.toString().trim();
        }

        return summaryText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Logs a screen-view report each time the view is created; skipped when the fragment
            // is no longer attached to an activity.
            ReportFactory.report(this
                            .getActivity().getApplicationContext(), "Performance - Storage - Junk Files",
                    "Performance", null, Boolean.valueOf(true), null);
        }

    }

    /**
     * Sends a "performance_storage_clean" event for the categories being cleaned, only when an
     * activity is attached and the report client says reporting is enabled.
     */
    @Override
    void applyCategories(HashMap<String, List<StorageCleaner2.CleanItem>> incats) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Context ctxt = this.getActivity().getApplicationContext();
            ReportClient reportClient = new ReportTrackerImpl(ctxt);
            if (reportClient.isEnabled()) {
                Report report = ReportFactory.create("event");
                report.putField("event", "performance_storage_clean");
                report.putField("category", "Storage");
                // The action field carries the summary, so an empty string is sent when none of
                // the three known categories were chosen.
                report.putField("action", this.buildSummary(incats));
                report.putField("feature", "Performance");
                report.putField("screen", "Performance - Storage - Junk Files");
                report.putField("interactive", String.valueOf(true));
                report.putField("desired", String.valueOf(true));
                report.putField("userInitiated", String.valueOf(true));
                reportClient.report(report);
            }
        }
    }

    @Override
    protected void showLoading() {
        // Adds every scan category key to the base class's categoryKeys and sets the tab's display
        // name; refresh later formats categoryName into the label, so it reads the value set here.
        String[] keys = ScanCategories.keys;
        int count = keys.length;

        for(int index = 0; index < count; ++index) {
            String key = keys[index];
            this.categoryKeys.add(key);
        }

        this.categoryName = this.getString(R.string.sc_space_indicator_tab_name_junk_files);
    }

    @Override
    protected void onInitialize(Context ctxt) {
        super.onInitialize(ctxt);
        // "jfs" is the same key refresh uses to look up this tab's JunkFileInfo in the file-info
        // map.
        this.categoryId = "jfs";
    }

    @Override
    protected void onContentDetached(View view) {
        // Unregisters before dropping the reference so the shared map and info objects stop
        // notifying an observer bound to a detached view.
        if (this.fileObserver != null) {
            this.fileObserver.stopObserving();
            this.fileObserver = null;
        }

    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ReportFactory.report(this.getActivity().getApplicationContext(), "Performance - Storage - No Junk",
                    "Performance", null, Boolean.valueOf(true), String.valueOf(true));
            // The null check keeps repeated attaches from stacking a second observer on the same
            // observables.
            if (this.fileObserver == null) {
                this.fileObserver = new SCJunkFilesFragment.FileScanObserver(activity, view);
                this.fileObserver.startObserving();
            }
        }

    }

    /**
     * Observer bound to one content view; it watches the file-info map itself plus the junk-file
     * and app entries taken from it, and the observing flag guards both start/stop and queued
     * refreshes.
     */
    private class FileScanObserver implements Observer {
        private Context context;
        private View view;
        private boolean observing;
        private JunkFileInfo fileInfo;
        private AppFileInfoService appService;

        private FileScanObserver(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        private void startObserving() {
            // The flag makes repeated starts do nothing; the initial refresh fills the label
            // without waiting for a first notification.
            if (!this.observing) {
                this.observing = true;
                CleanerProvider
                        .from(this.context).getComponent().getFileInfoMap()
                        .addObserver(this);
                this.refresh(this.view);
            }

        }

        /**
         * Re-reads the "jfs" and "app" entries on each call, so if the map holds new objects the
         * setters register on them. It sums the junk size over ScanCategories.categories, then
         * sets the label to the no-files string formatted with categoryName. Does nothing once the
         * fragment has lost its activity.
         */
        private void refresh(View view) {
            AppFileInfoService appfs = null;
            if (SCJunkFilesFragment.this.getActivity() != null) {
                Context ctxt = SCJunkFilesFragment.this.getActivity().getApplicationContext();
                FileInfoMap fileInfoMap = CleanerProvider.from(ctxt).getComponent().getFileInfoMap();
                JunkFileInfo jfi = null;
                // A null map leaves both entries null and skips the setters, so existing
                // registrations stay in place.
                if (fileInfoMap != null) {
                    jfi = (JunkFileInfo)fileInfoMap.get("jfs");
                    appfs = (AppFileInfoService)fileInfoMap.get("app");
                    this.setFileInfo(jfi);
                    this.setAppService(appfs);
                }

                long totalsize = ScanCategories.load(ctxt).totalSize;
                long jfsSize = 0L;
                String[] categories;
                if (jfi != null) {
                    categories = ScanCategories.categories;
                    int count = categories.length;

                    for(int index = 0; index < count; ++index) {
                        String cat = categories[index];
                        jfsSize += jfi.getSize(cat);
                    }
                }

                if (appfs != null) {
                    appfs.getTotalSize();
                }

                SCJunkFilesFragment.this.setLabelText(ctxt, view, R.string.sc_space_indicator_no_files_to_delete, new Object[]{SCJunkFilesFragment.this.categoryName});
            }

        }

        /**
         * Registers only when the instance changes, so repeated refreshes with the same service
         * add this observer once.
         */
        private void setAppService(AppFileInfoService service) {
            if (this.appService != service) {
                this.appService = service;
                if (this.appService != null) {
                    this.appService.addObserver(this);
                }
            }

        }

        private void setFileInfo(JunkFileInfo fileInfo) {
            if (this.fileInfo != fileInfo) {
                this.fileInfo = fileInfo;
                if (this.fileInfo != null) {
                    this.fileInfo.addObserver(this);
                }
            }

        }

        /**
         * Reverses startObserving and the setter registrations, clearing the references so a later
         * setter call with the same objects registers again.
         */
        private void stopObserving() {
            if (this.observing) {
                this.observing = false;
                CleanerProvider
                        .from(this.context).getComponent().getFileInfoMap()
                        .deleteObserver(this);
                if (this.fileInfo != null) {
                    this.fileInfo.deleteObserver(this);
                    this.fileInfo = null;
                }

                if (this.appService != null) {
                    this.appService.deleteObserver(this);
                    this.appService = null;
                }
            }

        }

        @Override
        public void update(Observable observable, Object data) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    if (FileScanObserver.this.observing) {
                        FileScanObserver.this.refresh(FileScanObserver.this.view);
                    }

                }
            });
        }
    }
}
