/*
 * Abstract base for a flat app list that rebuilds its AppListPresenter on a background thread
 * while a loading panel is shown. updateUI queues a job that posts the loading state through
 * beginLoad, builds a new presenter in updateAdapter from the subclass's createAdapter while
 * keeping selected items, and ends in finishUpdate on the UI thread. finishUpdate either starts
 * another rebuild if one was requested meanwhile or calls onLoadEnd to attach the list and report
 * its count. The isUpdating and hasPendingUpdate flags coalesce requests made during a rebuild,
 * and each onResume requests one.
 */
package com.zenrivio.ap.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.toolkit.ListFragmentEx;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.util.HashSet;
import java.util.Set;

public abstract class ModalAppListFragment extends ListFragmentEx implements AppListHost {
    private static final String LOG_TAG_M = "ModalAppListFragment";

    protected ListView listView;
    /**
     * Null until the first rebuild; each updateAdapter run replaces it, and onLoadEnd attaches it
     * with setListAdapter.
     */
    protected AppListPresenter adapter;
    protected View loadingContainer;
    protected View emptyPanel;
    protected AppListHost.ItemCountListener listener;
    /**
     * isUpdating is true from when the background job starts until finishUpdate runs on the UI
     * thread. hasPendingUpdate records updateUI calls made in that window.
     */
    private boolean isUpdating = false;
    private boolean hasPendingUpdate = false;
    
    
    /**
     * Sends a details-selected event for the tapped app. The installed version is required, so a
     * missing package throws NameNotFoundException and nothing is sent.
     */
    private void reportDetailsSelected(Activity activity, AppData app) {
        if (activity == null || app == null) {
            return;
        }

        ReportClient tracker = new ReportTrackerImpl(activity.getApplicationContext());
        if (tracker.isEnabled()) {
            try {
                String versionName = activity.getPackageManager().getPackageInfo(app.pkgName, 0).versionName;

                Report report = ReportFactory.create("event");
                report.putField("event", "privacy_data_exposure_details");
                report.putField("feature", "Privacy");
                report.putField("category", "Data Exposure");
                report.putField("action", "Details Selected");
                // Events from this list carry the alerts screen name.
                report.putField("screen", "Privacy - Data Exposure - Alerts");

                String label = null;
                // Rating 4 gives High, 3 Medium, 2 Low, 0 Not Rated and 1 Good; any other value
                // omits the label field.
                if (app.appRating == 4) {
                    label = "High";
                } else if (app.appRating == 3) {
                    label = "Medium";
                } else if (app.appRating == 2) {
                    label = "Low";
                } else if (app.appRating == 0) {
                    label = "Not Rated";
                } else if (app.appRating == 1) {
                    label = "Good";
                }

                if (label!=null) {
                    report.putField("label", label);
                }

                report.putField("interactive", "true");
                report.putField("userInitiated", "true");
                if (app.isNotable) {
                    report.putField("Event.Label.1", "Yes");
                } else {
                    report.putField("Event.Label.1", "No");
                }
                report.putField("Event.Label.3", app.appName);
                report.putField("Event.Label.4", versionName);
                report.putField("Event.Label.5", app.pkgName);
                tracker.report(report);
                Logger.debug("REPORT", "reprotEventDetailsSelected");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.debug(LOG_TAG_M, "reprotEventDetailsSelected()", e);
            } catch (Exception e) {
                // Other exceptions inside the try are logged and swallowed, so the click flow
                // carries on.
                Logger.debug(LOG_TAG_M, "reprotEventDetailsSelected() failed", e);
            }
        }
    }
    
    /**
     * Rebuilds the adapter, keeping the current selection.
     */
    private synchronized void updateAdapter() {
        // Runs on the background thread from updateUI. It is synchronized so that two rebuilds
        // can't interleave reading the old selection and storing the new presenter.
        FragmentActivity activity = getActivity();
        if (activity==null) {
            return;
        }
        
        // The selection is taken from the old presenter before replacement; on the first build
        // selects stays null.
        Set<String> selects = null;
        if (adapter != null) {
            selects = new HashSet<String>();
            adapter.getSelectedItems(selects);
        }
        
        Logger.debug(LOG_TAG_M, "updateAdapter()  createAppAdapter");
        adapter = createAdapter(activity);
        Logger.debug(LOG_TAG_M, "updateAdapter()  adapter.init ++");
        // init runs on the background thread, before onLoadEnd attaches the presenter to the list.
        adapter.init();
        Logger.debug(LOG_TAG_M, "updateAdapter()  adapter.init --");
        // An empty selection is not restored.
        if (selects != null && selects.size()>0) {
            adapter.setSelectedItems(selects);
        }
    }
    
    /**
     * Switches the list to its loading state on the UI thread.
     */
    protected void beginLoad() {
        // This is called from the background job, so the loading state is posted to the UI thread.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment can detach between posting and running, so getActivity() is checked again on
                // the UI thread.
                Activity activity2 = getActivity();
                if (activity2==null) {
                    return;
                }
                // The choice mode is cleared before onLoadStart detaches the adapter.
                getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
                onLoadStart();
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(LOG_TAG_M, "onResume");
        // Every resume requests a rebuild, so returning to the screen reloads the list; a resume
        // during a running rebuild only sets hasPendingUpdate.
        updateUI(); // update the UI
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must hold a ListView with id android.R.id.list, plus the loading container
        // and empty panel, or the cast or a later call fails.
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setDrawSelectorOnTop(true);
        listView.setSelector(android.R.color.transparent);
        loadingContainer = view.findViewById(R.id.loading_container);
        emptyPanel = view.findViewById(R.id.list_empty_panel);
        listView.setEmptyView(emptyPanel);

        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes the current presenter directly.
        AppData app = (AppData) adapter.getItem(position);
        if (app != null && !TextUtils.isEmpty(app.pkgName)) {
            Activity activity = getActivity();
            if (activity != null) {
                // A subPane view means details open as a fragment in that pane; otherwise an
                // intent carrying the app data starts a separate screen.
                if (activity.findViewById(R.id.subPane) != null) {
                    int id2 = R.id.subPane;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("App_Data", app);
                    startFragment(activity, "com.zenrivio.ap.fragments.AppDetailsFragment", id2, null, "md_entry_ap_app_details", bundle);
                } else {
                    Intent intent = IntentFactory.createIntent(activity, "mcafee.intent.action.ap.appdetails");
                    intent.putExtra("App_Data", app);
                    startActivity(intent);
                }
            }
            // This is called even without an activity, but reportDetailsSelected then returns
            // immediately.
            reportDetailsSelected(activity,app);
        }
    }
    
    @Override
    public void setItemCountListener(ItemCountListener itemCountListener)
    {
        this.listener = itemCountListener;
    }

    /**
     * True only after the commit succeeds. A null class name, an activity that is not a
     * FragmentHost, or any exception from replace or commit gives false.
     */
    public boolean startFragment(Activity activity, String cname, int containerId, String fTag, String colTag, Bundle args) {
        if (Logger.isLoggable(LOG_TAG_M, 3)) {
            Logger.debug(LOG_TAG_M, "startFragment : " + cname + " :" + containerId + " :" + fTag);
        }

        if (cname != null) {
            try {
                FragmentStack fs = ((FragmentHost) activity).getFragmentStack();
                replaceFragment(fs, cname, containerId, fTag, args, colTag);
                fs.commit();
                return true;
            } catch (Exception e) {
                if (Logger.isLoggable(LOG_TAG_M, 3)) {
                    Logger.debug(LOG_TAG_M, "startFragment(" + cname + ")", e);
                }
            }
        }

        return false;
    }
    
    protected void updateUI() {
        Logger.debug(LOG_TAG_M, "updateUI()");
        Activity activity = getActivity();
        if (activity==null) {
            return;
        }
        // During a rebuild, a request only sets the pending flag, so several requests collapse
        // into one follow-up rebuild.
        if (isUpdating) {
            Logger.debug(LOG_TAG_M, "mIsUpdating is true, just return now");
            hasPendingUpdate = true;
            return;
        } else {
            // The job sets the flags when it starts, not when it is queued.
            BackgroundExecutor.executeWithPriority(new Runnable() {
                public void run() {
                    isUpdating = true;
                    hasPendingUpdate = false;
                    
                    beginLoad();
                    updateAdapter();
                    
                    finishUpdate();
                }
            }, 1);
        }
    }
    
    /**
     * The flag change and onLoadEnd happen on the UI thread. Without an attached activity, nothing
     * is posted.
     */
    protected void finishUpdate() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    isUpdating = false;
                    // For example, a resume during the rebuild leaves hasPendingUpdate true here.
                    // Another rebuild then starts, and onLoadEnd is deferred to it.
                    if (hasPendingUpdate) {
                        Logger.debug(LOG_TAG_M, "exist unhandled updating request, updateUI() now");
                        updateUI();
                    } else {
                        Logger.debug(LOG_TAG_M, "no unhandled updating request, loadEnd now");
                        onLoadEnd();
                    }
                }
            }
        });
    }
    
    /**
     * Called from onLoadEnd after setListAdapter, so the count reflects the new presenter.
     */
    protected void notifyCountChanged() {
        if (listener!= null) 
            listener.onItemCountChanged(this.adapter.getCount());
    }
    
    /**
     * Subclasses return a fresh presenter on every rebuild; it is called on the background thread.
     */
    protected abstract AppListPresenter createAdapter(Activity activity);
    
    /**
     * Shows the loading panel, disables the list and detaches the adapter while a rebuild runs.
     */
    protected void onLoadStart() {
        Logger.debug(LOG_TAG_M, "onLoadStart ++++++++");
        loadingContainer.setVisibility(View.VISIBLE);
        
        listView.setEnabled(false);
        setListAdapter((ListAdapter)null);
        Logger.debug(LOG_TAG_M, "onLoadStart --------");
    }

    /**
     * Runs on the UI thread from finishUpdate. It fades out the loading panel, attaches the new
     * presenter, re-enables the list and passes the count to the listener.
     */
    @SuppressLint("NewApi")
    protected void onLoadEnd() {
        Logger.debug(LOG_TAG_M, "onLoadEnd ++++++++");
        Activity activity = getActivity();
        if (activity==null) {
            return;
        }
        loadingContainer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        loadingContainer.setVisibility(View.GONE);

        setListAdapter(adapter);
        
        listView.setEnabled(true);
        notifyCountChanged();
        // invalidateOptionsMenu exists from API 11, so it is called only on those versions, and
        // the menu is rebuilt for the new list.
        if (Build.VERSION.SDK_INT >= 11) {
            activity.invalidateOptionsMenu();
        }
        Logger.debug(LOG_TAG_M, "onLoadEnd --------");
    }
}
