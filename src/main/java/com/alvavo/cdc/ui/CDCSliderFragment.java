/*
 * Decides whether a cross-device console drawer entry is attached, places a bottom banner relative
 * to the drawer handle, and handles the entry's action. updateSelectedState folds configuration,
 * the stored registration flag, policy state and license status into one flag, then calls
 * setFragmentAttached. It runs directly from F(), and through updateRunnable whenever
 * onLicenseChanged or update posts that runnable to the UI thread. The license observer is
 * registered in F() and removed in c_(); the initialize observer is added in onCreateView and
 * removed in Y_(). onCreateView installs a pre-draw listener that calls positionBanner once the
 * arrow has a measured height.
 */
package com.alvavo.cdc.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alvavo.common.policy.PolicyManager;
import com.alvavo.csp.CDCInitializeObserver;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.MainActivity;
import com.zenrivio.cdc.resources.R;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Observable;
import java.util.Observer;

/**
 * Acts as a license listener and a java.util.Observer of CDCInitializeObserver; both callbacks end
 * in updateSelectedState on the UI thread.
 */
public class CDCSliderFragment extends EntryFragment implements
		View.OnClickListener, LicenseListener, Observer{

    /** Whether the drawer has already been shown once */
    private boolean firstShowDone = false;
    

	/** Re-evaluates the drawer visibility on the UI thread. */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateSelectedState();
            Logger.debug("CDCSliderFragment", "updating from lic change");
        }
    };
    
    /**
     * Shared between findBottomBanner and positionBanner: it holds the container where the banner
     * was last found, and positionBanner then searches it for mainPaneScroll.
     */
    private ViewGroup bannerParent = null;

    /**
     * Searches parent for bottomBanner and, if absent, climbs one ancestor at a time by recursion
     * until it is found or the parent is no longer a ViewGroup, which returns null. If the banner
     * is found in the first container searched, bannerParent becomes that container; if it is
     * found in an ancestor, bannerParent becomes the banner's direct parent.
     */
    private View findBottomBanner(ViewGroup parent){
		
		ViewGroup cont = parent;
		View banner = null;
		
		try{
			banner = cont.findViewById(R.id.bottomBanner);
			
			if(banner != null){
				bannerParent = cont;
				return banner;
			}else{
				
				
				// At the top of the hierarchy getParent returns a non-ViewGroup parent, so the
				// climb stops there and null is returned.
				if(cont.getParent() instanceof ViewGroup){

					ViewGroup cont1 = (ViewGroup)cont.getParent();
					
					if(cont1 != null){
						banner = cont1.findViewById(R.id.bottomBanner);
						
						if(banner == null){
							return findBottomBanner(cont1);
						}else{
							bannerParent = (ViewGroup)banner.getParent();
							return banner;
						}
					}
				}
			}
		}catch(Exception e){
			// Any exception is logged and swallowed; the method then returns whatever banner held
			// at that point.
			Logger.debug("CDCSliderFragment", "error in getBottomBanner: "+e.toString());
		}
		
		return banner;
	}
    
    /**
     * Climbs two levels from the given view, finds the banner, and gives mainPaneScroll a negative
     * bottom margin of the handle height plus 10 px. Only a ScrollView or LinearLayout pane is
     * adjusted; any other type keeps its margin but the banner is still brought to front.
     */
    private void positionBanner(int marginToAddBottom, View arrow){
    	Logger.debug("CDCSliderFragment", "Set top: "+marginToAddBottom);
		
		if(arrow != null){
			
			Logger.debug("CDCSliderFragment", "view not null");
			
			ViewGroup cont = (ViewGroup)arrow.getParent();
			
			if(cont != null){
				
				Logger.debug("CDCSliderFragment", "cont not null");
				ViewGroup main = (ViewGroup)cont.getParent();
				bannerParent = main;
				
				if(main != null){
					
					Logger.debug("CDCSliderFragment", "main not null");
					// findBottomBanner may move bannerParent to the banner's own parent
					View banner = findBottomBanner(main);
					
					if(banner != null){
						
						Logger.debug("CDCSliderFragment", "banner not null");
						// Looked up in bannerParent as set by findBottomBanner, not in main.
						View mainPane = bannerParent.findViewById(R.id.mainPaneScroll);
						
						if(mainPane != null){
							Logger.debug("CDCSliderFragment", "main pane not null");
							
							if(mainPane instanceof ScrollView){
								
								Logger.debug("CDCSliderFragment", "instance of scroll view");
								
								ScrollView mainSV = (ScrollView)bannerParent.findViewById(R.id.mainPaneScroll);
								
								// The cast requires the pane to sit in a RelativeLayout; otherwise
								// the ClassCastException reaches the try block in onPreDraw.
								RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mainSV.getLayoutParams();
								// Example: an arrow height of 48 gives bottomMargin = -48 - 10 =
								// -58.
								lp.bottomMargin = -marginToAddBottom -10;
								mainSV.setLayoutParams(lp);
								
							}else if(mainPane instanceof LinearLayout){
								
								Logger.debug("CDCSliderFragment", "instance of LL");
								
								LinearLayout mainSV = (LinearLayout)bannerParent.findViewById(R.id.mainPaneScroll);
								
								RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mainSV.getLayoutParams();
								lp.bottomMargin = -marginToAddBottom -10;
								mainSV.setLayoutParams(lp);
								
							}
							// Changes the drawing order so the banner is drawn above its siblings,
							// including the pane whose margin was just changed; requestLayout and
							// invalidate then apply the new margin and order.
							bannerParent.bringChildToFront(banner);
						
							Logger.debug("CDCSliderFragment", "brought to front");
							banner.requestLayout();
							
							Logger.debug("CDCSliderFragment", "req lay");
							banner.invalidate();
							
							Logger.debug("CDCSliderFragment", "inval");
						}
					}
				}
			}
		}	
	
    }
    
    /**
     * Sends the showdevicedrawer event only when the host class is exactly MainActivity; equals
     * excludes subclasses. It runs at most once per fragment instance, guarded by firstShowDone.
     */
    private void clearActions() {
		// event for opening the cdc page
		if (getActivity().getClass().equals(MainActivity.class)) {
			com.alvavo.cdc.CDCEventReporter.reportEvent(getActivity(), CSPReportEventTask.EventType.genappevent,
					"showdevicedrawer", "", "", "", "");
		}
	}

    /**
     * Builds a fixed event and sends it through a fresh ReportTrackerImpl; if the client reports
     * it is unavailable, the event is dropped without logging.
     */
    private void reportConsoleOpened() {
		Context ctx = getActivity();
		ReportClient mReportClient = new ReportTrackerImpl(ctx);
		if (mReportClient.isAvailable()) {
			Report event = ReportFactory.create("event");
			event.putField("event", "cross_device_console_open");
			event.putField("category", "Cross Device Console");
			event.putField("action","Open Console");
			event.putField("feature","Cross Device Console");
			event.putField("screen", "Cross Device Console - Main Screen");
			event.putField("interactive", "true");
			event.putField("userInitiated", "true");
			mReportClient.report(event);
		}
	}

    /**
     * Shows or hides the drawer depending on configuration, registration and license state.
     */
    private final void updateSelectedState() {
        Activity host = getActivity();
        // getActivity is null while the fragment is detached, and then the whole evaluation is
        // skipped.
        if (host != null) {
        	
        	boolean isFlex = ConfigManager.getInstance(host).isFlex();
        	boolean isPreinstall = ConfigManager.getInstance(host).isPreinstall();
        	boolean isCDCEnabled = ConfigManager.getInstance(host).getBooleanConfig(ConfigManager.Configuration.IS_CDC_DRAWER_ENABLED);
        	
        	boolean isUserReg = PreferenceHelper.getBoolean(host, "user_registered");
        	boolean isCDCInit = PolicyManager.getInstance(host).isCdcInitialized();
        	boolean shouldShowMLSQuickTour = ConfigManager.getInstance(host).shouldShowMlsQuickTour();
        	boolean tourComplete = StorageSettings.getInstance(host).isMlsQuickTourComplete();
        	boolean isLicenseActive = false;
        	
        	if(Logger.isLoggable("CDCSliderFragment", Log.DEBUG)){
        		Logger.debug("CDCSliderFragment", "Is flex: "+isFlex);
	        	Logger.debug("CDCSliderFragment", "Is Preinstall: "+isPreinstall);
				Logger.debug("CDCSliderFragment", "Is cdc enabled: "+isCDCEnabled);
	        	
				Logger.debug("CDCSliderFragment", "Is user reg: "+isUserReg);
				Logger.debug("CDCSliderFragment", "Is cdc init: "+isCDCInit);
				
				Logger.debug("CDCSliderFragment", "should show mls quicktour"+shouldShowMLSQuickTour);
	        	Logger.debug("CDCSliderFragment", "mls quicktour complete"+tourComplete);
        	}
			
			// The flex-and-preinstall path ignores isCDCInit and treats an unregistered user as
			// active. Example: flex, preinstall, enabled, quick tour not required, not registered
			// gives true without querying the license. A pending quick tour forces false. The
			// other path requires enabled, registered and initialized before the license status is
			// read.
			if (isFlex && isPreinstall){
				if (isCDCEnabled){
					if (shouldShowMLSQuickTour && !tourComplete ) {
						isLicenseActive = false;	
					}else{
						if (!isUserReg){
							isLicenseActive = true;
						}else{
							LicenseManager licenseManager = new LicenseManagerDelegate(host);
							int status = licenseManager.getLicenseStatus();
							// statuses 1, 3 and 4 count as an active license
							switch (status) {
							case 1:
							case 3:
							case 4:
								isLicenseActive = true;
								break;
							default:
								isLicenseActive = false;
							}
						}
					}
				}else{
					isLicenseActive = false;
				}
			}else{
				if(isCDCEnabled && isUserReg && isCDCInit){
					LicenseManager licenseManager = new LicenseManagerDelegate(host);
					int status = licenseManager.getLicenseStatus();
					// statuses 1, 3 and 4 count as an active license
					switch (status) {
					case 1:
					case 3:
					case 4:
						isLicenseActive = true;
						break;
					default:
						isLicenseActive = false;
					}
				}else{
					isLicenseActive = false;
				}
			}
        	
        	if(Logger.isLoggable("CDCSliderFragment", Log.DEBUG)){
        		Logger.debug("CDCSliderFragment", "is lic active: "+isLicenseActive);
        	}
        	
			// firstShowDone is per instance, so a newly created fragment reports the event again
			// on its first active evaluation.
			if (isLicenseActive && !firstShowDone){

				Logger.debug("CDCSliderFragment", "in show first time");
				
				firstShowDone = true;
				clearActions();
			}
			
			boolean isVisible = D();
					
			// setFragmentAttached is called only when the computed flag equals D()'s result, and
			// it receives the flag negated; otherwise nothing changes.
			if(isLicenseActive == isVisible){
				setFragmentAttached(!isLicenseActive);
        	}
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Sets the inherited layoutResId and actionIntentName after super.onInitialize has run.
        layoutResId = R.layout.cdc_fragment;
        actionIntentName = QuaveVexIntents.SHOW_CDC_DRAWER.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		Logger.debug("CDCSliderFragment", "onCreateView: ");
		
		
		// The layout must contain drawer_handle_arrow, because the next line dereferences it.
		final ImageView arrow = (ImageView)root.findViewById(R.id.drawer_handle_arrow);

		arrow.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
			@Override
			public boolean onPreDraw() {
				try{

					// The measured height stays 0 until the arrow has been measured, so the
					// listener remains registered and retries on each pre-draw until it sees a
					// positive height. It then removes itself, and returning true lets every frame
					// draw.
					int marginToAddBottom = arrow.getMeasuredHeight();

					if(marginToAddBottom > 0){

						Logger.debug("CDCSliderFragment", "arrow height: "+marginToAddBottom);

						try{
							// root is passed, so positionBanner starts its two-level climb from
							// the fragment's root view.
							positionBanner(marginToAddBottom, root);
						}catch(Exception e){
							Logger.debug("CDCSliderFragment", "err: "+e.toString());
						}
						arrow.getViewTreeObserver().removeOnPreDrawListener(this);
					}
				}catch(Exception e){

					Logger.debug("CDCSliderFragment", "err in predraw: : "+e.toString());
				}

				return true;
			}
		});

		//added observer
		if(CDCInitializeObserver.getInstance(getActivity()).countObservers() == 0){
			CDCInitializeObserver.getInstance(getActivity()).addObserver(this);
			Logger.debug("CDCSliderFragment", "Added observer.");
		}
		
		if (StorageSettings.getInstance(getActivity()).shouldHideDrawerArrow()) {
			arrow.setVisibility(View.GONE);
		} 
		return root;
	}
	
	    
	@Override
	public void F() {
		super.F();
		
		Logger.debug("CDCSliderFragment", "onresume");
		// Each call uses a new LicenseManagerDelegate. The immediate update makes the state
		// current without waiting for a license change.
		new LicenseManagerDelegate(getActivity()).registerLicenseObserver(this);
		updateSelectedState();
	}

	@Override
	public void Y_() {
		super.Y_();
		//delete observer
		CDCInitializeObserver.getInstance(getActivity()).deleteObserver(this);
		Logger.debug("CDCSliderFragment", "Deleted observer.");
	}

    @Override
    public boolean performAction() {
    	// The open event is reported on every call, including those redirected to activation.
    	reportConsoleOpened();
    	boolean result = false;
    	
    	Context context = getActivity();
    	
    	if(PreferenceHelper.getBoolean(context, "user_registered")){
    		result = super.performAction();
    	}else{
    		Logger.debug("CDCSliderFragment", "not registered, should jump to registration");
    		Bundle bundle = new Bundle();
    		bundle.putString("action_after_activation", "com.alvavo.cdc.show_cdc");
    		bundle.putInt("trigger_id", 5);
    		// The registration-pending path stores the follow-up action and trigger in the
    		// inherited actionExtras before starting the activation intent, and it returns true
    		// without calling the superclass.
    		actionExtras = bundle;
    		startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
    		result = true;
    	}
    	return result ;
    }

	@Override
	public void c_() {
		super.c_();
		// Paired with the registration in F(); as there, a new delegate instance is used.
		new LicenseManagerDelegate(getActivity()).unregisterLicenseObserver(this);
		
	}

	@Override
	public void onLicenseChanged() {
		// The license status is queried only for the debug log, so it costs nothing when debug
		// logging is off.
		if (Logger.isLoggable("CDCSliderFragment", Log.DEBUG)) {
			LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
			int status = licenseManager.getLicenseStatus();
			Logger.debug("CDCSliderFragment", "onLicenseChanged: " + status);
		}
		Activity activity = getActivity();
		if (activity != null) {
			// runOnUiThread runs the update at once if called on the UI thread and posts it
			// otherwise; while detached the change is dropped.
			activity.runOnUiThread(updateRunnable);
		}
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		Activity activity = getActivity();
        if (activity != null) {
			Logger.debug("CDCSliderFragment", "Observer got notified.");
            activity.runOnUiThread(updateRunnable);
        }
	}
}
