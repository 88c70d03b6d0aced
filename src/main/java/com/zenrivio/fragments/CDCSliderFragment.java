/*
 * Drawer entry for a cross-device console. It decides whether it is active from config,
 * registration, policy initialization and licence subscription type, and on the first active pass
 * it reports a showdevicedrawer event. clearActions holds that decision and runs again on resume,
 * on licence changes and when CDCInitializeObserver notifies; the last two go through
 * licenseRefreshTask on the UI thread. onCreateView waits for the drawer arrow to be measured,
 * then pulls the main pane's bottom margin under the bottom banner by the arrow height and brings
 * the banner to front. performAction refreshes the launch action and sends a console-open report
 * before delegating to EntryFragment.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvavo.cdc.CdcEventReporter;
import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.CDCInitializeObserver;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.MainActivity;
import com.zenrivio.csp.mms.R;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.ActionUtils;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.Observable;
import java.util.Observer;

public class CDCSliderFragment extends EntryFragment implements View.OnClickListener,
        LicenseListener, Observer {
    /**
     * Set once the drawer event has been reported, so clearActions reports it at most once per
     * fragment instance.
     */
    private boolean shownFirstTime = false;

    
    /**
     * Posted with runOnUiThread from onLicenseChanged and update so that clearActions, which can
     * change the background level, runs on the UI thread.
     */
    private final Runnable licenseRefreshTask = new Runnable() {
        @Override
        public void run() {
            clearActions();
    		Logger.debug("CDCSliderFragment", "updating from lic change");
        }
    };

    
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // layoutResId and actionIntentName are inherited fields. The action is recomputed in
        // performAction and onLicenseChanged so it tracks the current state.
        layoutResId = com.quavevex.suite.R.layout.cdc_fragment;
        actionIntentName = ActionUtils.getCdcAction(context);

        Logger.debug("CDCSliderFragment", "Intent action to launch: " + actionIntentName);
    }
    
    public boolean updateSelectedState() {
        boolean ret = false;
        return ret;
    } 

    /**
     * Looks for R.id.bottomBanner under cont. Failing that, it moves up one parent per call until
     * the banner is found or the parent is not a ViewGroup. mainContainer becomes cont when the
     * banner is found directly, or the banner's own parent when it is found from a parent. Any
     * exception is logged, and whatever view was found so far is returned, possibly null.
     */
    private View getBottomBanner(ViewGroup cont) {
        View view = null;
        try {
            view = cont.findViewById(R.id.bottomBanner);
            if(view != null) {
                mainContainer = cont;
            }
            else if(cont.getParent() instanceof ViewGroup) {
                // Not found here: search from the parent upwards
                ViewGroup parent = (ViewGroup) cont.getParent();
                if(parent != null) {
                    View parentBanner = parent.findViewById(R.id.bottomBanner);
                    if(parentBanner == null) {
                        view = getBottomBanner(parent);
                    }
                    else {
                        mainContainer = (ViewGroup) parentBanner.getParent();
                        view = parentBanner;
                    }
                }
            }
        }
        catch(Exception ex) {
            Logger.debug("CDCSliderFragment", "error in getBottomBanner: " + ex.toString());
        }
        return view;
    }

    /**
     * Container holding the bottom banner and the main pane; it is overwritten by
     * setBottomBannerOffset and getBottomBanner and used only inside them.
     */
    private ViewGroup mainContainer = null;

    /**
     * Starts from the fragment's root view and looks two levels up, to the root's parent's parent,
     * for the container; each missing step ends the method silently.
     */
    private void setBottomBannerOffset(int height, View view) {
        Logger.debug("CDCSliderFragment", "Set top: " + height); 
        ViewGroup cont;
        
        if(view != null) {
            Logger.debug("CDCSliderFragment", "view not null"); 
            
            cont = (ViewGroup) view.getParent();

            if(cont != null) {
                Logger.debug("CDCSliderFragment", "cont not null"); 
                mainContainer = (ViewGroup) cont.getParent();
                if(mainContainer != null) {
                    Logger.debug("CDCSliderFragment", "main not null"); 
                    View bannerView = getBottomBanner(mainContainer);
                    
                    if(bannerView != null) {
                        Logger.debug("CDCSliderFragment", "banner not null");

                        View mainPaneView = mainContainer.findViewById(R.id.mainPaneScroll);
                        if(mainPaneView != null) {
                            Logger.debug("CDCSliderFragment", "main pane not null");
                            
                            if(mainPaneView instanceof ScrollView) { 
                                Logger.debug("CDCSliderFragment", "instance of scroll view");
                                ScrollView scrollView = (ScrollView) mainContainer.findViewById(R.id.mainPaneScroll);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                                // Pulls the pane 10 pixels past the arrow height below its layout
                                // edge so the pane extends under the banner; for example, a 24 px
                                // arrow gives a bottomMargin of -34. The cast assumes the pane
                                // sits in a RelativeLayout.
                                params.bottomMargin = -height - 10;
                                scrollView.setLayoutParams(params);
                            }
                            else if(mainPaneView instanceof LinearLayout) {
                                Logger.debug("CDCSliderFragment", "instance of LL");
                                LinearLayout scrollView = (LinearLayout) mainContainer.findViewById(R.id.mainPaneScroll);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                                params.bottomMargin = -height - 10;
                                scrollView.setLayoutParams(params);
                            }

                            // Bringing the banner to the front keeps it drawn over the pane that
                            // now overlaps it, and requestLayout plus invalidate apply the new
                            // margins and redraw.
                            mainContainer.bringChildToFront(bannerView);
                            Logger.debug("CDCSliderFragment", "brought to front");

                            bannerView.requestLayout();
                            Logger.debug("CDCSliderFragment", "req lay");
                            bannerView.invalidate();
                            Logger.debug("CDCSliderFragment", "inval");
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Recomputes whether the console is active and applies the result; it does nothing while no
     * activity is attached.
     */
    private final void clearActions() {
        
        boolean isActive = false;
        Activity activity = getActivity();
        
        if (activity != null) {

            boolean isCdcEnabled =  ConfigManager.getInstance(activity)
                .isConfigTrue(
                    ConfigManager.Configuration.IS_CDC_DRAWER_ENABLED);
            boolean isRegistered = PreferenceHelper.getBoolean(activity
                    , "user_registered");
    		Logger.debug("CDCSliderFragment", "Is cdc enabled: "+isCdcEnabled);
    		Logger.debug("CDCSliderFragment", "Is user reg: "+isRegistered);
            boolean isInit = PolicyManager.getInstance(activity).isInitialized();
    		Logger.debug("CDCSliderFragment", "Is cdc init: "+isInit);
    		
            LicenseManager lm = new LicenseManagerDelegate(activity);
            int licstate = lm.getSubscriptionType();
            
            // With updateSelectedState returning false, the outcome below rests on config,
            // registration, initialization and licence state.
            isActive = updateSelectedState();
            
            // Example: config enabled, user registered, policy initialized and subscription type 3
            // give true; the same with type 2 gives false. Config or registration being off gives
            // false whatever the licence.
            if(isCdcEnabled && isRegistered && (isActive || isInit))
            {
                if(licstate == 1 || 
                   licstate == 3 ||
                   licstate == 4 || 
                   isActive) {
                    isActive = true;
                }
                else {
                    isActive = false;
                }
            } else {
                isActive = false;
            }
    		Logger.debug("CDCSliderFragment", "is lic active: "+isActive);
            
            if(isActive && !shownFirstTime) {
                Logger.debug("CDCSliderFragment", "in show first time");
                shownFirstTime = true;
                showDeviceDrawer();
            }
            
            // The background level is changed only when isActive matches isHidden(), which makes repeat
            // calls change nothing.
            if(isActive == isHidden()) {
                setBackgroundLevel(isActive ? false : true);
            }
        }
    }

    private void showDeviceDrawer()
    {
        Activity activity = getActivity();
	    Class acClass = activity.getClass();
	    
	    // equals matches only MainActivity itself and not its subclasses, so the event is reported
	    // only from that activity.
	    if(acClass.equals(MainActivity.class))
	    {
			CdcEventReporter.reportEvent(activity, CSPReportEventTask.EventType.genappevent, "showdevicedrawer", "", "", "", "");
	    }
    }

    private void reportConsoleOpen() {
        
        ReportClient reportClient = new ReportTrackerImpl(getActivity());
        // The event is built and sent only when reporting is enabled; all its fields are fixed
        // strings.
        if(reportClient.isReportEnabled()){
            Report rObject = ReportFactory.create("event");
            rObject.putField("event",   "cross_device_console_open");
            rObject.putField("category","Cross Device Console");
            rObject.putField("action",  "Open Console");
            rObject.putField("feature", "Cross Device Console");
            rObject.putField("screen",  "Cross Device Console - Main Screen");
            rObject.putField("interactive", "true");
            rObject.putField("userInitiated", "true");
            reportClient.report(rObject);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("CDCSliderFragment", "onresume");
        (new LicenseManagerDelegate(getActivity())).addLicenseListener(this);
        clearActions();
    }
    
    @Override
    public boolean performAction() {
        // The action is read again at tap time, so the launched intent follows the latest licence
        // and config state.
        actionIntentName = ActionUtils.getCdcAction(getActivity());
        Logger.debug("CDCSliderFragment", "Take action, open drawer. Intent action to launch: " 
               + actionIntentName);
        
        reportConsoleOpen();
        
        return super.performAction();
    }

    @Override
    public void c_() {
        // After the base c_ runs, the licence listener added in onResume is removed through a
        // fresh delegate.
        super.c_();
        (new LicenseManagerDelegate(getActivity())).removeLicenseListener(this);
    }

    @Override
    public void onLicenseChanged() {
        // The subscription type is read here only for the log line. The actual refresh happens in
        // clearActions on the UI thread and is skipped when no activity is attached.
        actionIntentName = ActionUtils.getCdcAction(getActivity());
        LicenseManager lm = new LicenseManagerDelegate(getActivity());
        int licenseState = lm.getSubscriptionType();
        Logger.debug("CDCSliderFragment", "onLicenseChanged: " + licenseState);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(licenseRefreshTask);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Unregisters from CDCInitializeObserver so its notifications stop reaching this fragment
        // after destruction.
        CDCInitializeObserver.getInstance(getActivity()).deleteObserver(this);
        Logger.debug("CDCSliderFragment", "Deleted observer.");
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
		Logger.debug("CDCSliderFragment", "onCreateView: ");

        final View v = view;
        
        final ImageView arrow = (ImageView) view.findViewById(com.quavevex.suite.R.id.drawer_handle_arrow);
        // The listener fires before each draw until the arrow has a nonzero measured height. It
        // then applies the offset once and removes itself, even if setBottomBannerOffset threw.
        // Returning true never cancels the draw.
        arrow.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
                public boolean onPreDraw() {
                    try {
                        int height = arrow.getMeasuredHeight();
                        if (height > 0) { 
                            Logger.debug("CDCSliderFragment","arrow height: " + height);
                            try {
                                setBottomBannerOffset(height, v);
                            }
                            catch (Exception ex) {
                                Logger.debug("CDCSliderFragment", "err: " + ex.toString()); 
                            }
                            arrow.getViewTreeObserver().removeOnPreDrawListener(this); 
                        }
                    } catch (Exception ex2) {
                        Logger.debug("CDCSliderFragment", "err in predraw: : " + ex2.toString()); 
                    }
                    
                    return true;
                    }
            });
        
        // Registers only when CDCInitializeObserver has no observers at all, so registration is
        // skipped while any observer, this fragment or another, is present.
        if (CDCInitializeObserver.getInstance(getActivity()).countObservers() == 0) {
            CDCInitializeObserver.getInstance(getActivity()).addObserver(this);
            Logger.debug("CDCSliderFragment", "Added observer.");
        }

        return view;
	}

    @Override
    public void update(Observable o, Object arg) {
        Activity activity = getActivity();
        if (activity != null) {
            Logger.debug("CDCSliderFragment", "Observer got notified.");
            activity.runOnUiThread(licenseRefreshTask);
        }
    }

}
