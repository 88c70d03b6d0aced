/*
 * Drives the battery main screen from three asynchronous results: whether manual-mode items can be
 * optimized, whether any battery hog apps exist, and whether the device is charging. Callbacks
 * from item checkers, the mode source, the score tracker and the child status fragment update
 * shared flags and post refresh2 to the UI thread. Once all three results have arrived, refresh2
 * derives which sections, drawers and buttons are visible. A device list adapter is loaded on a
 * background handler and published on the UI thread. Listeners are added in onViewCreated and
 * onResume and removed in onStop and onPause. Drawer changes and clicks also send analytics events
 * through reportEvent.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.adapter.DeviceListAdapter;
import com.zenrivio.batteryadvisor.checker.ItemChecker;
import com.zenrivio.batteryadvisor.device.ItemListener;
import com.zenrivio.batteryadvisor.checker.ItemProvider;
import com.zenrivio.batteryadvisor.newmode.BatteryMode;
import com.zenrivio.batteryadvisor.newmode.ModeItem;
import com.zenrivio.batteryadvisor.newmode.ModeListener;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.rank.DefaultRankProvider;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.batteryadvisor.view.SlideLayout;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.hogapps.score.ScoreTrackerHolder;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements four listener interfaces so checkers, the status fragment, the mode source and the
 * score tracker all feed the same state flags.
 */
public final class BAMainFragment extends SubPaneFragment implements ItemListener, BatteryStatusFragment.Listener,
ModeListener.ModeRepositoryListener, ScoreTrackerHolder.Observer {

    private BatteryStatusFragment batteryStatusFragment;
    private View healthTipContainer;
    private View hogAppsContent;
    private View hogAppsTitle;
    private Button viewAllAppsButton;
    private ImageButton unfoldHogAppsButton;
    private TextView extendTimeDescView;
    private SlideLayout slideLayout;
    private LinearLayout deviceListView;
    private View bottomPaddingView;

    /**
     * Action codes passed to reportEvent; each one selects which analytics event and which fields
     * are sent.
     */
    private final int MENU_ACTION = 1;
    private final int SHOW_HOGS_ACTION = 2;
    private final int OPEN_HOGS_ACTION = 3;
    private final int VIEW_ALL_ACTION = 4;
    private final int SENSOR_DRAWER_ACTION = 5;


    private DeviceListAdapter adapter;
    /**
     * Set when the optimization event opens the sensor drawer (panel 0) while it was closed; the
     * panel 0 open callback clears it, and that callback is its only reader in this class.
     */
    private boolean autoOpenedSensorDrawer = false;
    private SlideLayout.DrawerOpenListener drawerOpenListener;
    private SlideLayout.DrawerCloseListener drawerCloseListener;

    /**
     * Results of the three checks. The matching Finished flags below record whether each check has
     * reported at least once, and refresh2 changes no view until all three are true.
     */
    private boolean isCharging = false;
    private boolean haveHogApp = false;
    private boolean sensorsOptimizable = false;
    private boolean sensorsCheckFinished = false;
    private boolean hogAppsCheckFinished = false;
    private boolean chargingCheckFinished = false;

    /**
     * Checkers for the manual mode's items that this fragment listens to; filled in
     * ensureInitialized and emptied in unloadTrackedDevices, so each added listener is removed
     * again.
     */
    private List<ItemChecker> trackedDevices = new LinkedList<ItemChecker>();
    /**
     * Reacts only to event code 5. On the UI thread it opens the sensor drawer if that drawer is
     * attached. 4000 ms later it either refreshes, when the hog drawer is attached, or closes the
     * sensor drawer again.
     */
    private ModeListener.EventListener optimizationListener = new ModeListener.EventListener() {
        @Override
        public void onEvent(final int event) {
            if (event == 5) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both posted runnables check getActivity() again, because the fragment may have
                        // been detached before they run.
                        if (getActivity() != null) {
                            // The flag is set only when the drawer was actually closed, so an
                            // already open drawer is not marked as auto-opened.
                            if (slideLayout.isPanelAttached(0)) {
                                if (!slideLayout.isPanelOpen(0)) {
                                    autoOpenedSensorDrawer = true;
                                }

                                openDrawer(0);
                            }

                            TaskRunner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        if (slideLayout.isPanelAttached(1)) {
                                            refresh2();
                                        } else {
                                            closeDrawer(0);
                                        }
                                    }
                                }
                            }, 4000);
                        }
                    }
                });
            }
        }
    };

    /**
     * Background handler from BackgroundExecutor. Adapter loading and release are both posted to
     * it, so a release posted in onStop runs after any load posted earlier.
     */
    private Handler handler;
    /**
     * True when the arguments carry from_widget. It triggers an automatic extend click in
     * onViewCreated and a broadcast after a successful extend.
     */
    private boolean fromWidget;

    /**
     * Created lazily on the background handler; null means no adapter is loaded or it has been
     * released.
     */
    private BAMainFragment.AdapterLoader loader;

    /**
     * A single runnable that all the callbacks post to the UI thread to run the same refresh.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh2();
        }
    };

    public BAMainFragment() {
        super();
        // The handler is fetched in the constructor, so it exists before any lifecycle callback
        // posts work to it.
        handler = BackgroundExecutor.getHandler();
    }

    /**
     * Loads a DeviceListAdapter off the UI thread and hands it to the fragment when ready; it
     * keeps only the application context, not the activity.
     */
    private class AdapterLoader {
        private DeviceListAdapter adapter;
        private Context appContext;

        public AdapterLoader(Context context) {
            appContext = context.getApplicationContext();
            adapter = new DeviceListAdapter(appContext);
        }

        /**
         * Runs on the background handler. load() executes on the calling thread, and only the
         * finished adapter is assigned and rendered on the UI thread, so populateDeviceList works
         * on a fully loaded adapter.
         */
        public void loadAdapterAsync() {
            adapter.load();
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BAMainFragment.this.adapter = adapter;
                    populateDeviceList();
                }
            });
        }

        public void releaseAdapter() {
            adapter.release();
        }
    }

    /**
     * Builds the device rows by hand: each adapter view is added to the LinearLayout with a click
     * listener that captures its index. Clearing first keeps a reload from duplicating rows.
     */
    private void populateDeviceList() {
        deviceListView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, deviceListView);
            deviceListView.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured index serves as both position and item-id lookup; a tap on row
                    // 2 calls onDeviceItemClick with position 2 and adapter.getItemId(2).
                    onDeviceItemClick(deviceListView, v, position, adapter.getItemId(position));
                }
            });
        }
    }

    /**
     * Does nothing without an activity. Otherwise it starts the background adapter load once
     * (guarded by loader == null) and wires drawer listeners that keep the hog header and the
     * handle image in step with panel state. It also subscribes to optimization events.
     */
    private void initDrawerListeners() {
        final Activity activity = getActivity();
        if (activity != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loader == null) {
                        loader = new BAMainFragment.AdapterLoader(activity);
                        loader.loadAdapterAsync();
                    }
                }
            });

            drawerOpenListener = new SlideLayout.DrawerOpenListener() {
                @Override
                public void onDrawerOpened(int panel) {
                    // Panel 1 is the hog-apps drawer: opening it restyles the header through
                    // setUnfoldState and reports an open event. Any other panel number is treated
                    // as the sensor drawer, panel 0.
                    if (panel == 1) {
                        if (slideLayout.isPanelAttached(1)) {
                            setUnfoldState(true);
                        }
                        reportEvent(OPEN_HOGS_ACTION);
                    } else {
                        if (slideLayout.isPanelAttached(0)) {
                            View view = slideLayout.getUpHandleView();
                            if (view instanceof ImageView) {
                                ImageView buttom = (ImageView) view;
                                buttom.setImageResource(R.drawable.bg_screen_grain);
                            }

                            // The sensor drawer event is reported only while panel 0 is attached.
                            reportEvent(SENSOR_DRAWER_ACTION);
                        }

                        if (autoOpenedSensorDrawer) {
                            autoOpenedSensorDrawer = false;
                        }
                    }
                }
            };
            // Mirrors the open listener: closing panel 1 collapses the hog header, and closing
            // panel 0 resets the handle image.
            drawerCloseListener = new SlideLayout.DrawerCloseListener() {
                @Override
                public void onDrawerClosed(int panel) {
                    if (panel == 1) {
                        if (slideLayout.isPanelAttached(1)) {
                            setUnfoldState(false);
                        }
                    } else {
                        if (slideLayout.isPanelAttached(0)) {
                            View view = slideLayout.getUpHandleView();
                            if (view instanceof ImageView) {
                                ImageView buttom = (ImageView) view;
                                buttom.setImageResource(R.drawable.bg_screen_grain);
                            }
                        }
                    }
                }
            };
            slideLayout.setOnDrawerOpenListner(drawerOpenListener);
            slideLayout.setOnDrawerCloseListner(drawerCloseListener);
            // Paired with removeEventListener in onStop.
            OptimizationManager.getInstance(getActivity()).getModeSource().addEventListener(optimizationListener);
        }
    }

    /**
     * Recomputes all visibility from the cached flags. Worked case: not charging, hog apps present
     * and sensors optimizable gives showHealthTip false, showHogApps true, panel 1 attached and
     * the extend button shown. With no hogs, not charging and nothing to optimize, only the health
     * tip shows.
     */
    private void refresh2() {
        if (getActivity() != null) {

            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "******refresh() start******\n"
                        + "mHogAppsCheckFinished = " + hogAppsCheckFinished + " mSensorsCheckFinished = "
                        + sensorsCheckFinished + " mChargingCheckFinished = " + chargingCheckFinished);
            }

            // check whether have hog apps
            haveHogApp = new DefaultRankProvider().getRankItems(getActivity()).size() > 0;

            // Until each of the three checks has reported once, the views stay as inflated rather
            // than being laid out from default false values.
            if (hogAppsCheckFinished && sensorsCheckFinished && chargingCheckFinished) {
                // The health tip appears only when nothing needs attention: no hog apps, not
                // charging and nothing to optimize.
                boolean showHealthTip = !haveHogApp && !isCharging && !sensorsOptimizable;
                healthTipContainer.setVisibility(showHealthTip ? View.VISIBLE : View.GONE);

                // Whenever haveHogApp is true, showHealthTip is false, so this amounts to not
                // charging with at least one hog app.
                boolean showHogApps = !isCharging && !showHealthTip && haveHogApp;
                // sensorsOptimizable chooses the button style: when optimizable, a secondary "view
                // all" button; otherwise a primary button that also tries to unfold the hog
                // drawer.
                updateHogAppsSection(showHogApps, sensorsOptimizable);

                // down drawer is hidden when charging
                boolean enableDowndrawer = !isCharging && showHogApps;
                if (enableDowndrawer) {
                    slideLayout.attachPanel(1);
                } else {
                    slideLayout.detachPanel(1);
                }

                // update extend button visible status
                boolean showExtendBtn = !isCharging && sensorsOptimizable;
                batteryStatusFragment.setExtendButtonVisible(showExtendBtn);

                if (Logger.isLoggable("BAMainFragment", 3)) {
                    Logger.debug("BAMainFragment", "showHealthTip = " + showHealthTip + "\n"
                            + "showHogApps = " + showHogApps + "\n" + "enableDowndrawer = " + enableDowndrawer + "\n"
                            + "showExtendBtn = " + showExtendBtn + "\n" + "mIsCharging = " + isCharging + "\n"
                            + "mIsSensorsOptimizable = " + sensorsOptimizable + "\n" + "mHaveHogApp = " + haveHogApp);
                }
            }
        }
    }

    /**
     * Launches the hog apps screen by intent action in a new task; FLAG_ACTIVITY_CLEAR_TOP closes
     * activities above an existing instance of it.
     */
    private void openHogAppsActivity() {
        final Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.zenrivio.assistant.ui.HogAppsActivity");
            activity.startActivity(intent);
        }
    }

    /**
     * Applies the expanded or collapsed hog header style and opens or closes panel 1. It acts only
     * when hog apps exist and panel 1 is attached. Each unfold that passes these checks reports
     * SHOW_HOGS_ACTION.
     */
    private void setUnfoldState(boolean flag) {
        final Activity activity = getActivity();
        if (activity != null && haveHogApp && slideLayout.isPanelAttached(1)) {
            hogAppsTitle.setBackgroundColor(activity.getResources().getColor(R.color.white));
            if (flag) {
                extendTimeDescView.setTextColor(Color.parseColor("#FF53565A"));
                unfoldHogAppsButton.setBackgroundResource(R.drawable.bg_screen_grain);
                openDrawer(1);
                reportEvent(SHOW_HOGS_ACTION);
            } else {
                closeDrawer(1);
                unfoldHogAppsButton.setBackgroundResource(R.drawable.bg_screen_grain);
                extendTimeDescView.setTextColor(Color.parseColor("#FF53565A"));
            }
        }
    }

    /**
     * Shows or hides the hog content, its title and the bottom spacer together. When shown,
     * showAllBtn chooses between the "view all" label and the "extend more" label with the primary
     * style.
     */
    private void updateHogAppsSection(boolean showHogContent, boolean showAllBtn) {
        hogAppsContent.setVisibility(showHogContent ? View.VISIBLE : View.GONE);
        hogAppsTitle.setVisibility(showHogContent ? View.VISIBLE : View.GONE);
        bottomPaddingView.setVisibility(showHogContent ? View.VISIBLE : View.GONE);

        if (showHogContent) {
            hogAppsContent.setVisibility(View.VISIBLE);
            hogAppsTitle.setVisibility(View.VISIBLE);
            bottomPaddingView.setVisibility(View.VISIBLE);
            if (showAllBtn) {
                // View all apps button
                viewAllAppsButton.setText(R.string.view_all_apps);
                viewAllAppsButton.setBackgroundResource(R.drawable.bg_button_secondary);
            } else {
                viewAllAppsButton.setText(R.string.battery_extend_more);
                viewAllAppsButton.setBackgroundResource(R.drawable.bg_button_primary);
                viewAllAppsButton.setTextColor(-1);
                // Takes effect only if panel 1 is already attached, because setUnfoldState checks
                // that.
                setUnfoldState(true);
            }
        } else {
            hogAppsContent.setVisibility(View.GONE);
            hogAppsTitle.setVisibility(View.GONE);
            bottomPaddingView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this fragment with the checker of each manual-mode item that ItemProvider knows,
     * so those checkers' callbacks reach onDeviceOptimizable. Items without a checker are skipped,
     * and a missing mode or an empty item list registers nothing.
     */
    private void ensureInitialized(Context context) {
        BatteryMode manualMode = OptimizationManager.getInstance(context).resolveMode("manual");
        if (manualMode != null && manualMode.getItems() != null) {
            List<ModeItem> items = manualMode.getItems();
            if (items != null && items.size() > 0) {
                for (ModeItem item : manualMode.getItems()) {
                    ItemChecker checker = ItemProvider.getInstance(context).getChecker(item.itemId);
                    if (checker != null) {
                        trackedDevices.add(checker);
                        checker.addListener(this);
                    }
                }
            }
        }
    }

    /**
     * Undoes ensureInitialized: removes this listener from every tracked checker and empties the
     * list, so a later ensureInitialized starts from nothing.
     */
    private void unloadTrackedDevices(Context context) {
        for (ItemChecker checker : trackedDevices) {
            checker.removeListener(this);
        }
        trackedDevices.clear();
    }

    /**
     * Subscribes to mode repository and score updates, which onPause removes, then refreshes with
     * whatever flags are already cached.
     */
    @Override
    public void onResume() {
        OptimizationManager.getInstance(getActivity()).getModeSource().addListener(this);
        ScoreTrackerHolder.getInstance().addObserver(this);
        refresh2();
        super.onResume();
    }

    /**
     * Detaches the drawer listeners, optimization events and checker listeners. It then queues the
     * adapter release on the background handler behind any pending load, so loader is cleared on
     * the thread that created it.
     */
    @Override
    public void onStop() {
        slideLayout.setOnDrawerOpenListner(null);
        slideLayout.setOnDrawerCloseListner(null);
        drawerOpenListener = null;
        drawerCloseListener = null;
        OptimizationManager.getInstance(getActivity()).getModeSource().removeEventListener(optimizationListener);
        unloadTrackedDevices(getActivity());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.releaseAdapter();
                    loader = null;
                }
            }
        });
        super.onStop();
    }

    /**
     * Sets the inherited name, feature URI and layout used by SubPaneFragment; name and featureUri
     * come from the same string.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        name = context.getString(R.string.feature_bo);
        featureUri = context.getString(R.string.feature_bo);
        layoutResId = R.layout.ba_main;
    }

    /**
     * When the child BatteryStatusFragment is inflated, this fragment keeps it for
     * setExtendButtonVisible and registers as its state listener. Other child fragments are
     * ignored.
     */
    @Override
    protected void onChildFragmentInflated(FragmentHolder holder) {
        super.onChildFragmentInflated(holder);

        if (holder != null) {
            Object fragment = holder.getFragment();
            if (fragment instanceof BatteryStatusFragment) {
                batteryStatusFragment = (BatteryStatusFragment) fragment;
                batteryStatusFragment.addStateListener((BatteryStatusFragment.Listener) this);
            }
        }
    }

    /**
     * Binds the views and keeps panel 1 detached until refresh2 decides otherwise. It wires
     * listeners and checkers and sends the main-screen report. When the screen was opened from the
     * widget, it simulates a tap on the extend button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        healthTipContainer = view.findViewById(R.id.battery_health_tip_container);
        hogAppsContent = view.findViewById(R.id.ll_hog_apps_content);
        hogAppsTitle = view.findViewById(R.id.ll_hog_apps_content_title);
        viewAllAppsButton = (Button) view.findViewById(R.id.btn_battery_view_all_apps);
        unfoldHogAppsButton = (ImageButton) view.findViewById(R.id.imgv_unfold_hog_apps);
        extendTimeDescView = (TextView) view.findViewById(R.id.txv_hog_app_ext_time_desc);
        slideLayout = (SlideLayout) view.findViewById(R.id.slide_view);
        deviceListView = (LinearLayout) view.findViewById(R.id.deviceLisView);
        bottomPaddingView = view.findViewById(R.id.view_padding_bottom);
        // The hog drawer starts detached; refresh2 attaches it only when hog apps are shown.
        slideLayout.detachPanel(1);

        // init drawer listeners
        initDrawerListeners();

        // View all apps button
        viewAllAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHogAppsActivity();
                reportEvent(VIEW_ALL_ACTION);
            }
        });

        ensureInitialized(getActivity());

        // report Menu button click action
        if (getActivity() != null) {
            ReportFactory.report(getActivity().getApplicationContext(), "Performance - Battery - Main Screen",
                    "Performance", null, Boolean.TRUE, null);
            reportEvent(MENU_ACTION);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            fromWidget = bundle.getBoolean("from_widget", false);
        }

        if (fromWidget) {
            // Searched in this fragment's whole view tree; if no such view exists, a widget launch
            // just shows the screen.
            View extendBtn = view.findViewById(R.id.btn_battery_extend);
            if (extendBtn != null) {
                extendBtn.performClick();
            }
        }
    }


    /**
     * Calls update(2400L) on the tapped row's data store. A bad position or an item of another
     * type throws, and the exception is only logged.
     */
    public void onDeviceItemClick(LinearLayout l, View v, int position, long id) {
        try {
            DeviceListAdapter.DeviceItem itemData = (DeviceListAdapter.DeviceItem) adapter.getItem(position);
            itemData.dataStore.update(2400L);
        } catch (Exception e) {
            // not get a valid item
            Logger.debug("BAMainFragment", "exception happened!", e);
        }
    }

    /**
     * Called by a tracked checker. On a background thread it asks OptimizationManager again
     * whether the manual mode has items and posts a refresh only when the answer changed. Unlike
     * onOptimizationChecked, it does not set sensorsCheckFinished.
     */
    @Override
    public void onDeviceOptimizable(final ItemChecker checker) {
        final Activity activity = getActivity();
        if (activity != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean optimizable = OptimizationManager.getInstance(activity).hasModeItems("manual");
                    if (sensorsOptimizable != optimizable) {
                        sensorsOptimizable = optimizable;
                        // Posted through TaskRunner because this code runs on a background thread
                        // and refresh2 touches views.
                        TaskRunner.post(refreshTask);
                    }

                    if (Logger.isLoggable("BAMainFragment", 3)) {
                        Logger.debug("BAMainFragment", "device = " + checker + " optimizable = " + optimizable);
                    }
                }
            });
        }
    }

    /**
     * Marks the sensor check finished on the first call and stores the new result. A refresh is
     * posted only if either of these changed, so a repeated identical result does nothing.
     */
    @Override
    public void onOptimizationChecked(boolean optimizable) {
        final Activity activity = getActivity();
        if (activity != null) {
            boolean needRefreshUI = false;
            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "mIsSensorsOptimizable = " + sensorsOptimizable + " new mIsSensorsOptimizable = " + optimizable);
            }

            if (!sensorsCheckFinished) {
                sensorsCheckFinished = true;
                needRefreshUI = true;
            }

            if (sensorsOptimizable != optimizable) {
                sensorsOptimizable = optimizable;
                needRefreshUI = true;
            }

            // need refresh?
            if (needRefreshUI) {
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise.
                activity.runOnUiThread(refreshTask);
            }
        }
    }

    /**
     * pkgSize is only logged. The hog count is recomputed from DefaultRankProvider, and a refresh
     * follows only on the first call or when the count moves between zero and non-zero.
     */
    @Override
    public void onScoreUpdated(int pkgSize, int changeType) {
        final Activity activity = getActivity();

        if (activity != null) {
            boolean needRefreshUI = false;

            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "mHaveHogApp = " + haveHogApp + " new mHaveHogApp = " + pkgSize);
            }

            if (!hogAppsCheckFinished) {
                hogAppsCheckFinished = true;
                needRefreshUI = true;
            }

            // hogs check
            int hogApps = new DefaultRankProvider().getRankItems(activity).size();
            if (haveHogApp != (hogApps > 0)) {
                haveHogApp = hogApps > 0;
                needRefreshUI = true;
            }

            // need refresh?
            if (needRefreshUI) {
                activity.runOnUiThread(refreshTask);
            }
        }
    }

    /**
     * Any charging update sets isCharging and finishes the charging check; both parameters are
     * ignored. A refresh is posted only on the first call or on a switch from discharging.
     */
    @Override
    public void onChargingUpdate(long timeInMinsError, int levelPrediction) {
        final Activity activity = getActivity();

        if (activity != null) {
            boolean needRefreshUI = false;

            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "mIsCharging = " + isCharging + " new Ischarging = true");
            }

            if (!chargingCheckFinished) {
                chargingCheckFinished = true;
                needRefreshUI = true;
            }

            // charging check
            chargingCheckFinished = true;
            if (!isCharging) {
                isCharging = true;
                needRefreshUI = true;
            }

            // need refresh?
            if (needRefreshUI) {
                activity.runOnUiThread(refreshTask);
            }
        }
    }

    /**
     * Counterpart of onChargingUpdate: clears isCharging, and refreshes only on the first call or
     * on a switch from charging.
     */
    @Override
    public void onDischargingUpdate(long timeInMinsError, int levelPrediction) {
        final Activity activity = getActivity();

        if (activity != null) {
            boolean needRefreshUI = false;

            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "mIsCharging = " + isCharging + " new Ischarging = false");
            }

            if (!chargingCheckFinished) {
                chargingCheckFinished = true;
                needRefreshUI = true;
            }

            // charging check
            if (isCharging) {
                isCharging = false;
                needRefreshUI = true;
            }

            // need refresh?
            if (needRefreshUI) {
                activity.runOnUiThread(refreshTask);
            }
        }
    }

    @Override
    public void onModeApply(int type, BatteryMode oldMode, BatteryMode newMode) {
        // not used currently
    }

    /**
     * Acts only for widget launches with a successful result: it broadcasts to the widget
     * after-task receiver with after_task_ad_screen set to 3. isPartialResult is only logged.
     */
    @Override
    public void onExtendResult(boolean result, boolean isPartialResult) {
        final Activity activity = getActivity();
        if (activity != null) {
            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "new mExtended = " + result);
                Logger.debug("BAMainFragment", "partialExtend = " + isPartialResult);
            }

            // after task
            if (fromWidget && result) {
                Intent intent = QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER.createIntent(activity);
                intent.putExtra("after_task_ad_screen", 3);
                activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * Updates the state exactly as onChargingUpdate does: it finishes the charging check and sets
     * isCharging to true.
     */
    @Override
    public void onReset() {
        final Activity activity = getActivity();

        if (activity != null) {
            boolean needRefreshUI = false;

            if (Logger.isLoggable("BAMainFragment", 3)) {
                Logger.debug("BAMainFragment", "mIsCharging = " + isCharging + " new Ischarging = true");
            }

            if (!chargingCheckFinished) {
                chargingCheckFinished = true;
                needRefreshUI = true;
            }

            // charging check
            chargingCheckFinished = true;
            if (!isCharging) {
                isCharging = true;
                needRefreshUI = true;
            }

            // need refresh?
            if (needRefreshUI) {
                activity.runOnUiThread(refreshTask);
            }
        }
    }

    /**
     * Removes the two listeners added in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        OptimizationManager.getInstance(getActivity()).getModeSource().removeListener(this);
        ScoreTrackerHolder.getInstance().removeObserver(this);
    }

    /**
     * Builds and sends one analytics event for actionType, but only when the report client is
     * enabled. Battery level, remaining hours and hog count are computed first for every action
     * type.
     */
    private void reportEvent(int actionType) {
        if (getActivity() != null) {
            Context context = getActivity().getApplicationContext();
            ReportClient reportClient = new ReportTrackerImpl(context);
            if (reportClient.isEnabled()) {
                Report reporter = null;
                int remainingPercent = 0;
                int hours = 0;
                Integer hogNumber = 0;
                remainingPercent = BatteryReporter.getInstance(context).getBatteryLevel();
                // Integer division rounds down to a multiple of ten: 87 / 10 * 10 gives 80, and
                // 100 stays 100.
                remainingPercent = remainingPercent / 10 * 10;
                final TimeFormatter formatter = new TimeFormatter(0L);
                formatter.setDuration(BatteryReporter.getInstance(context).getRemainingMillis());
                // Minutes are dropped: 1 day, 5 h and 40 min gives 1 * 24 + 5 = 29.
                hours = (int) (formatter.getDays() * 24 + formatter.getHours());
                hogNumber = new DefaultRankProvider().getRankItems(context).size();

                if (Logger.isLoggable("BAMainFragment", 3)) {
                    Logger.debug("BAMainFragment", "remaining percent: " + remainingPercent + ", hours: " + hours + ", numberOfApps: " + hogNumber);
                }

                // The branches share the bucket and hour values, but SENSOR_DRAWER_ACTION sends
                // only event, category, action, feature and screen. An unknown code sends nothing.
                if (actionType == MENU_ACTION) {
                    reporter = com.zenrivio.report.factory.ReportFactory.create("event");
                    reporter.putField("event", "peformance_menu_battery");
                    reporter.putField("category", "Performance");
                    reporter.putField("action", "Menu - Battery");
                    reporter.putField("feature", "Performance");
                    reporter.putField("screen", "Performance - Main Screen");
                    reporter.putField("interactive", String.valueOf(true));
                    reporter.putField("userInitiated", String.valueOf(true));
                    reporter.putField("Product_BatteryLifeBucket", String.valueOf(remainingPercent));
                    reporter.putField("Product_BatteryHours", String.valueOf(hours));
                    reportClient.report(reporter);
                } else if (actionType == VIEW_ALL_ACTION) {
                    reporter = com.zenrivio.report.factory.ReportFactory.create("event");
                    reporter.putField("event", "performance_battery_hog_view_all");
                    reporter.putField("category", "Battery");
                    reporter.putField("action", "View All Battery Hogs");
                    reporter.putField("value", String.valueOf(hogNumber));
                    reporter.putField("feature", "Performance");
                    reporter.putField("screen", "Performance - Battery - Main Screen");
                    reporter.putField("interactive", String.valueOf(true));
                    reporter.putField("userInitiated", String.valueOf(true));
                    reporter.putField("Event.Label.2", String.valueOf(hogNumber));
                    reportClient.report(reporter);
                } else if (actionType == SHOW_HOGS_ACTION) {
                    reporter = com.zenrivio.report.factory.ReportFactory.create("event");
                    reporter.putField("event", "performance_battery_hog_show");
                    reporter.putField("category", "Battery");
                    reporter.putField("action", "Show Battery Hogs");
                    reporter.putField("feature", "Performance");
                    reporter.putField("screen", "Performance - Battery - Main Screen");
                    reporter.putField("interactive", String.valueOf(false));
                    reporter.putField("userInitiated", String.valueOf(true));
                    reporter.putField("Product_BatteryLifeBucket", String.valueOf(remainingPercent));
                    reporter.putField("Product_BatteryHours", String.valueOf(hours));
                    reportClient.report(reporter);
                } else if (actionType == OPEN_HOGS_ACTION) {
                    reporter = com.zenrivio.report.factory.ReportFactory.create("event");
                    reporter.putField("event", "performance_battery_hog_open");
                    reporter.putField("category", "Battery");
                    reporter.putField("action", "Open Battery Hogs");
                    reporter.putField("value", hogNumber.toString());
                    reporter.putField("feature", "Performance");
                    reporter.putField("screen", "Performance - Battery - Main Screen");
                    reporter.putField("interactive", String.valueOf(true));
                    reporter.putField("userInitiated", String.valueOf(true));
                    reporter.putField("Event.Label.2", String.valueOf(hogNumber));
                    reporter.putField("Product_BatteryLifeBucket", String.valueOf(remainingPercent));
                    reporter.putField("Product_BatteryHours", String.valueOf(hours));
                    reportClient.report(reporter);
                } else if (actionType == SENSOR_DRAWER_ACTION) {
                    reporter = com.zenrivio.report.factory.ReportFactory.create("event");
                    reporter.putField("event", "performance_battery_sensor_drawer_open");
                    reporter.putField("category", "Battery");
                    reporter.putField("action", "Open Sensor Drawer");
                    reporter.putField("feature", "Performance");
                    reporter.putField("screen", "Performance - Battery - Main Screen");
                    reportClient.report(reporter);
                }
            }
        }
    }

    /**
     * Opens panel 1, or panel 0 for any other position, with animation. An already open panel gets
     * no second open call.
     */
    private void openDrawer(int position) {
        if (position == 1) {
            if (!slideLayout.isPanelOpen(1)) {
                slideLayout.openPanelAnimated(1);
            }
        } else {
            if (!slideLayout.isPanelOpen(0)) {
                slideLayout.openPanelAnimated(0);
            }
        }
    }

    /**
     * Same shape as openDrawer: any position other than 1 means panel 0, and a panel that is
     * already closed is left alone.
     */
    private void closeDrawer(int position) {
        if (position == 1) {
            if (slideLayout.isPanelOpen(1)) {
                slideLayout.closePanelAnimated(1);
            }
        } else {
            if (slideLayout.isPanelOpen(0)) {
                slideLayout.closePanelAnimated(0);
            }
        }
    }

}
