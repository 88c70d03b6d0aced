/*
 * Runs the assistant's edge-docked floating icon. It subscribes to status changes, a preference,
 * share triggers, check-up state and status monitors, and each callback posts refreshTask, whose
 * runnable calls addToWindow. addToWindow recolours the icon background, shows scan progress, and
 * through startDragging switches between the plain icon and a text showing memory percent or
 * battery time left. A click, a share trigger or a last_safe_uri change opens a DetailsWindow
 * through reposition, which disables and hides the small icon until that window's close listener
 * restores it. Listeners added in onBeforeShow are removed in onHidden, so the two must stay
 * paired.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.task.TaskRunner;
import com.zenrivio.assistant.monitor.CheckUpManager;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.utils.AssistantConstants;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.features.FeatureChecker;
import com.zenrivio.floatingwindow.BaseFloatingIcon;
import com.zenrivio.floatingwindow.DetailsWindow;
import com.zenrivio.assistant.ui.DetailsWindowManager;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.floatingwindow.StatusMonitor;
import com.zenrivio.floatingwindow.StatusMonitorManager;
import com.zenrivio.floatingwindow.SwitcherHelper;
import com.zenrivio.floatingwindow.WindowListener;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportTracker;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.share.manager.ShareTriggerListener;

import java.util.Observable;
import java.util.Observer;

public class FloatingIcon extends BaseFloatingIcon
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        CheckUpManager.CheckUpStateListener, IconDragListener.Callback, StatusMonitor.StatusObserver,
        ShareTriggerListener, Observer {

    /**
     * Set by addToWindow from the check-up state and read by startDragging to keep the text hidden
     * during a scan.
     */
    private boolean isScanning = false;
    /**
     * Created lazily on the first startDragging call, so it is null until the first refresh.
     */
    protected SwitcherHelper switcherHelper = null;
    /**
     * The details window currently open, or null; cleared by its own close listener in reposition.
     */
    protected DetailsWindow bigWindow = null;

    private EdgePositionCalculator positionCalculator = null;
    private Context context = null;

    /**
     * layout refresher
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            addToWindow();
        }
    };

    // posts refreshRunnable through the task runner
    private PendingRunnable refreshTask = new PendingRunnable(TaskRunner.getHandler(), refreshRunnable);

    public FloatingIcon(Context context) {
        super(context);
        this.context = context;
        // The icon inflates its own layout into itself; later findViewById calls depend on these
        // ids being present.
        LayoutInflater.from(context).inflate(R.layout.assistant_floating_icon, this);

        positionCalculator = new EdgePositionCalculator(getContext());
    }

    private void showMemoryPercent(TextView contents) {
        String contentDescription = ProcessKiller.getInstance(getContext()).getPercent() + "%";
        contents.setText(contentDescription);
    }

    private void showTimeRemaining(TextView contents, long hours, long minutes) {
        // Pads minutes to two digits, so 2 hours and 5 minutes shows as "2:05".
        String minute = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String contentDescription = hours + ":" + minute;
        contents.setText(contentDescription);
    }

    /**
     * Sends nothing unless the tracker is enabled. Open events add the trigger from
     * getTriggerEvent, close events add an empty trigger and removal adds desired=false. The
     * current status maps to a Green, Red or Orange label, and any other status leaves the label
     * unset.
     */
    private void reportEvent(String event, String action) {
        ReportTracker tracker = new ReportTrackerImpl(context);
        if (tracker.isEnabled()) {
            class ReportAction {
                final String EVENT = "event";
                final String CATEGORY = "category";
                final String ACTION = "action";
                final String FEATURE = "feature";
                final String TRIGGER = "trigger";
                final String EVENT_LABEL = "Event.Label.1";
                final String INTERACTIVE = "interactive";
                final String USER_INITIATED = "userInitiated";
            }
            ReportAction reportAction = new ReportAction();

            Report apReport = ReportFactory.create(reportAction.EVENT);
            apReport.put(reportAction.EVENT, event);
            apReport.put(reportAction.CATEGORY, "Widget");
            apReport.put(reportAction.ACTION, action);
            apReport.put(reportAction.FEATURE, "Convenience");
            if("widget_open".equals(event)) {
                apReport.put(reportAction.TRIGGER, getTriggerEvent());
            } else if("widget_closed".equals(event)) {
                apReport.put(reportAction.TRIGGER, "");
            } else if("widget_removed".equals(event)) {
                apReport.put("desired", "false");
            }
            apReport.put(reportAction.INTERACTIVE, "true");
            apReport.put(reportAction.USER_INITIATED, "true");

            StatusManager.Status status = StatusManager.getInstance(context).getCurrentStatus();
            if (status == StatusManager.Status.Safe) {
                apReport.put(reportAction.EVENT_LABEL, "Green");
            } else if (status == StatusManager.Status.Risk) {
                apReport.put(reportAction.EVENT_LABEL, "Red");
            } else if (status == StatusManager.Status.Reminding) {
                apReport.put(reportAction.EVENT_LABEL, "Orange");
            }
            tracker.report(apReport);
        }
    }

    /**
     * Maps the current details view name to a trigger label; share, default and any unmatched view
     * fall through to "Green".
     */
    private String getTriggerEvent() {
        DetailsWindowManager manager = DetailsWindowManager.getInstance(context);
        String viewName = manager.getViewName();

        if(TextUtils.equals(viewName, DetailsWindowManagerImpl.VIEW_NAME_VSM)) {
            return "Threat";
        } else if(TextUtils.equals(viewName, DetailsWindowManagerImpl.VIEW_NAME_AP)) {
            return "Notable";
        } else if(TextUtils.equals(viewName, DetailsWindowManagerImpl.VIEW_NAME_MEM)) {
            return "Low Memory";
        } else if(TextUtils.equals(viewName, DetailsWindowManagerImpl.VIEW_NAME_BO)) {
            return "Low Battery";
        } else {
            return "Green";
        }
    }

    private void cancelTouch() {
        refreshTask.post();
    }

    /**
     * Chooses between the plain icon and the text content. The switcher helper must exist first,
     * so it is built here from R.id.switcher when missing.
     */
    private void startDragging() {
        if(switcherHelper == null) {
            ViewSwitcher viewSwitcher = (ViewSwitcher)findViewById(R.id.switcher);
            switcherHelper = new SwitcherHelper(viewSwitcher);
        }

        TextView contents = (TextView)findViewById(R.id.content);
        StatusManager statusMgr = StatusManager.getInstance(getContext());
        StatusManager.Status currentStatus = statusMgr.getCurrentStatus();
        StatusManager.Status apStatus = statusMgr.getStatus("notable_app");
        StatusManager.Status boStatus = statusMgr.getStatus("battery_optimize");

        Context context = getContext();
        boolean isBOEnabled = false;
        boolean isMCEnabled = true;

        // Without a context, battery display stays off and memory display stays on by default.
        if (context != null) {
            isBOEnabled = (new FeatureChecker(getContext(),
                    getContext().getString(R.string.feature_bo))).isEnabled();
            isMCEnabled = (new FeatureChecker(getContext(),
                    getContext().getString(R.string.feature_mc))).isEnabled();
        }

        long time = BatteryReporter.getInstance(getContext()).getRemainingTime();
        // Converts remaining milliseconds to whole hours and leftover minutes; for example
        // 9,000,000 ms gives 2 hours and 1,800,000 % 3,600,000-free remainder of 30 minutes.
        long hours = (time / 3600000L);
        long minutes = ((time % 3600000L) / 60000L);

        // The text can show in three cases: Safe with memory display on; Reminding with neither
        // notable-app nor battery Reminding and memory display on; or Reminding because of battery
        // alone, with 1 minute to under 10 hours left and battery display on. Anything else shows
        // the icon.
        if ((currentStatus == StatusManager.Status.Safe && isMCEnabled) ||
            (currentStatus == StatusManager.Status.Reminding
                    && apStatus != StatusManager.Status.Reminding
                    && boStatus != StatusManager.Status.Reminding
                    && isMCEnabled) ||
            (currentStatus == StatusManager.Status.Reminding
                    && apStatus != StatusManager.Status.Reminding
                    && boStatus == StatusManager.Status.Reminding
                    && time > 0
                    && hours < 10
                    && (hours > 0 || minutes > 0)
                    && isBOEnabled) ) {
            //still safe, show content description
            if(isOnEdge() && isEnabled() && !isScanning) {
                if(switcherHelper != null) {
                    switcherHelper.showContent();
                }
                // Of the three outer cases only the battery one can satisfy this, so it shows the
                // time and the other two show memory percent.
                if (currentStatus == StatusManager.Status.Reminding
                        && boStatus == StatusManager.Status.Reminding
                        &&hours < 10 && (hours > 0 || minutes > 0) && isBOEnabled) { // show time information
                    showTimeRemaining(contents, hours, minutes);
                } else {
                    // show memory usage information
                    showMemoryPercent(contents);
                }
            } else {
                if (switcherHelper != null) {
                    switcherHelper.showIcon();
                }
            }
        } else {
            //not safe, show icon directly
            if (switcherHelper != null) {
                switcherHelper.showIcon();
            }
        }
    }

    private void stopDragging() {
        // Restores the small icon that reposition hid while a details window was open.
        findViewById(R.id.small_window_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the share details view. If a share window is already open it does nothing; if another
     * window is open it is dismissed first, then reposition opens a fresh window with the share
     * view name set.
     */
    private void settleAtEdge() {
        if(bigWindow != null) {
            Logger.debug("Share_Trigger", "openBigWindow 2");
            DetailsWindowManager manager = DetailsWindowManagerImpl.getInstance(context);
            String viewName = manager.getViewName();
            if(DetailsWindowManagerImpl.VIEW_NAME_SHARE.equals(viewName)) {
                Logger.debug("Share_Trigger", "openBigWindow 3");
                return;
            }
            //For share only, keep close big popup window (except share window) when data changes
            Logger.debug("Share_Trigger", "openBigWindow 4");
            bigWindow.dismiss();
            Logger.debug("Share_Trigger", "openBigWindow 6");
            DetailsWindowManager.getInstance(context).updateViewName(DetailsWindowManagerImpl.VIEW_NAME_SHARE);
            reposition();
        } else {
            Logger.debug("Share_Trigger", "openBigWindow 5");
            DetailsWindowManager.getInstance(context).updateViewName(DetailsWindowManagerImpl.VIEW_NAME_SHARE);
            reposition();
        }
    }

    @Override
    protected void onBeforeShow() {
        super.onBeforeShow();

        Logger.debug("FloatingIcon2", "onCreate...");

        // Each registration here has a matching removal in onHidden; the same three monitor ids
        // are unregistered there.
        StatusManager.getInstance(getContext()).addObserver(this);
        getContext().getSharedPreferences("assistant.cfg", 0)
                    .registerOnSharedPreferenceChangeListener(this);
        ShareManager.getInstance(getContext()).addListener(this);
        StatusMonitorManager.getInstance(getContext()).registerObserver(1, this);
        StatusMonitorManager.getInstance(getContext()).registerObserver(4, this);
        StatusMonitorManager.getInstance(getContext()).registerObserver(8, this);

        setDragListener(new IconDragListener(getContext(), this, this));
        CheckUpManager.getInstance(getContext()).addListener(this);

        // Draws the initial state right away instead of waiting for a posted refresh.
        addToWindow();
    }

    @Override
    protected void onSettle(int rootX, int rootY, int triggeredByRotation) {
        if(positionCalculator != null) {
            positionCalculator.onSettled(rootX, rootY, triggeredByRotation);
        }
    }

    @Override
    public void setState(CheckUpManager.CheckUpState state) {
        refreshTask.post();
    }

    @Override
    protected void onRtlChanged(boolean rtl) {
        refreshTask.post();
    }

    @Override
    public boolean onDropped(DragTarget view, long quitTime) {
        // Hidden at once, while hiding the whole assistant waits quitTime milliseconds on the task
        // runner.
        setVisibility(View.INVISIBLE);
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                AssistantController controller = AssistantController.getInstance(getContext());
                controller.hideAssistant();
            }
        },quitTime);
        reportEvent("widget_removed", "Widget Removed");
        return true;
    }

    @Override
    protected Point getSnappedPosition(int x, int y, int triggeredByRotation) {
        // Returns null when no position calculator exists; otherwise x snaps using both
        // coordinates and y using x and the rotation flag.
        Point point = null;
        if(positionCalculator != null) {
            //snap to edge
            int snappedX = positionCalculator.snapX(x, y);
            int snappedY = positionCalculator.snapY(x, triggeredByRotation);
            point = new Point(snappedX, snappedY);
        }
        return point;
    }

    @Override
    public void onHidden() {
        super.onHidden();
        Logger.debug("FloatingIcon2", "onDestroy...");

        StatusMonitorManager.getInstance(getContext()).unregisterObserver(1, this);
        StatusMonitorManager.getInstance(getContext()).unregisterObserver(4, this);
        StatusMonitorManager.getInstance(getContext()).unregisterObserver(8, this);
        // Also shows the icon again and dismisses any open details window, so nothing stays on
        // screen after the icon is hidden.
        StatusManager.getInstance(getContext()).deleteObserver(this);
        getContext().getSharedPreferences("assistant.cfg", 0)
                .unregisterOnSharedPreferenceChangeListener(this);
        ShareManager.getInstance(getContext()).removeListener(this);
        CheckUpManager.getInstance(getContext()).removeListener(this);
        if(switcherHelper != null) {
            switcherHelper.showIcon();
        }
        if (bigWindow != null) {
            bigWindow.dismiss();
        }
    }

    @Override
    public void onRotated(int delay) {
        super.onRotated(delay);
        //close details window
        if(bigWindow != null) {
            bigWindow.dismiss();
        }
    }

    @Override
    protected void onEdgeChanged(boolean delay) {
        refreshTask.post();
    }

    @Override
    protected void onClick() {
        // The manager picks which view to show before reposition opens the window for it.
        DetailsWindowManager.getInstance(context).updateViewName();
        reposition();
    }

    @Override
    public void onStatusChanged(int delay) {
        refreshTask.post();
    }

    protected void addToWindow() {
        View smallwWindow = findViewById(R.id.small_window_layout);
        smallwWindow.setBackgroundResource(R.drawable.bg_screen_grain);
        smallwWindow.setPadding(0, 0, 0, 0);

        CheckUpManager.CheckUpState state = CheckUpManager.getInstance(getContext()).getState();

        // Any check-up state other than Idle, ScanFail or ScanFinished counts as scanning.
        if(CheckUpManager.CheckUpState.Idle == state
                || CheckUpManager.CheckUpState.ScanFail == state
                || CheckUpManager.CheckUpState.ScanFinished == state) {
            isScanning = false;
        } else {
            isScanning = true;
        }

        // Runs before the background is chosen, so isContentShown below reflects this refresh's
        // icon-or-text decision.
        startDragging();

        StatusManager statusManager = StatusManager.getInstance(getContext());
        StatusManager.Status currentStatus = statusManager.getCurrentStatus();
        final Drawable background = smallwWindow.getBackground();
        if(background != null && currentStatus != null) {
            if(switcherHelper != null && switcherHelper.isContentShown()) {
                // Background levels form two bands: the status ordinal when text is showing or a
                // scan is shown, and the ordinal plus the number of statuses otherwise. With three
                // statuses, ordinal 1 gives level 1 or 4.
                background.setLevel(currentStatus.ordinal());
                smallwWindow.findViewById(R.id.scan_progress).setVisibility(View.GONE);
            } else {
                if (isScanning && isOnEdge() && isEnabled()) {
                    background.setLevel(currentStatus.ordinal());

                    // The scan progress goes on the side matching the layout direction, right in
                    // RTL and left otherwise.
                    if(isRtl()) {
                        smallwWindow.findViewById(R.id.left_scan_progress).setVisibility(View.GONE);
                        smallwWindow.findViewById(R.id.right_scan_progress).setVisibility(View.VISIBLE);
                    } else {
                        smallwWindow.findViewById(R.id.left_scan_progress).setVisibility(View.VISIBLE);
                        smallwWindow.findViewById(R.id.right_scan_progress).setVisibility(View.GONE);
                    }

                    smallwWindow.findViewById(R.id.scan_progress).setVisibility(View.VISIBLE);
                } else {
                    background.setLevel(currentStatus.ordinal() + StatusManager.Status.values().length);
                    smallwWindow.findViewById(R.id.scan_progress).setVisibility(View.GONE);
                }
            }
        }
        // In RTL the left view shows and the right view hides; otherwise the reverse.
        if(isRtl()) {
            findViewById(R.id.left).setVisibility(View.VISIBLE);
            findViewById(R.id.right).setVisibility(View.GONE);
        } else {
            findViewById(R.id.right).setVisibility(View.VISIBLE);
            findViewById(R.id.left).setVisibility(View.GONE);
        }
        scheduleLayoutUpdate();
    }

    @Override
    public void onTrigger(String shortcut) {
        Logger.debug("Share_Trigger", "onTrigger in FloatingIcon: " + shortcut);
        // Posted through AssistantConstants instead of run inline, so settleAtEdge runs on that
        // poster's thread.
        AssistantConstants.post(getContext(), new Runnable() {
            @Override
            public void run() {
                settleAtEdge();
            }
        });
    }

    public void reposition() {
        // Disabling triggers a refresh through setEnabled, and the small icon stays hidden until
        // the window's close listener re-enables it.
        setEnabled(false);
        findViewById(R.id.small_window_layout).setVisibility(View.GONE);

        int[] location = new int[2];
        getLocationOnScreen(location);

        final DetailsWindow newWindow;
        reportEvent("widget_open", "Widget Opened");
        ReportFactory.trackScreen(context);
        Intent intent = new Intent();
        // The window opens from the end edge in RTL and from the start edge otherwise, and the
        // same flag goes to the window as IS_ON_RIGHT_EDGE.
        intent.putExtra("IS_ON_RIGHT_EDGE", isRtl());
        if(isRtl()) {
            bigWindow = new DetailsWindow(getContext(), this,
                    R.style.AssistantAnimationPopFromEnd, getPositionYFromTop(), windowManager);
        } else {
            bigWindow = new DetailsWindow(getContext(), this,
                    R.style.AssistantAnimationPopFromStart, getPositionYFromTop(), windowManager);
        }
        // Captured so the close listener acts only for this window; after a later reposition
        // replaces bigWindow, an older window's close is ignored.
        newWindow = bigWindow;
        bigWindow.setWindowListener(new WindowListener() {
            @Override
            public void onClosed() {
                if(bigWindow != null && bigWindow == newWindow) {
                    reportEvent("widget_closed", "Widget Closed");
                    // The controller is told only when the close was requested; in every case the
                    // icon is re-enabled, shown again and bigWindow is cleared.
                    if(bigWindow.isCloseRequested()) {
                        AssistantController.getInstance(getContext()).onDetailsClosed();
                    }
                    setEnabled(true);
                    stopDragging();
                    bigWindow = null;
                }
            }

            @Override
            public void onShown() {}
        });

        bigWindow.show(intent);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only last_safe_uri changes open the share view; every other key in assistant.cfg is
        // ignored.
        if("last_safe_uri".equals(key)) {
            Logger.debug("Share_Trigger", "onSharedPreferenceChanged: " + key);
            AssistantConstants.post(getContext(), new Runnable() {
                @Override
                public void run() {
                    settleAtEdge();
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only an actual change of enabled state posts a refresh, because startDragging and
        // addToWindow read isEnabled.
        if (enabled != isEnabled()) {
            super.setEnabled(enabled);
            cancelTouch();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Called by StatusManager as an Observable; any notification just posts a refresh.
        refreshTask.post();
    }
}
