/*
 * Extends the tile base with feature licensing and status. onInitialize copies the subclass's
 * title, icon, tip, description and premium values into the inherited tile fields. refreshTile
 * then asks a lazily created TileStatusProvider for a status and passes it to updateTile, which
 * sets the icon, tip text, remind icon, setup link and premium badge. onStart registers a local
 * receiver for the dismiss-dialog action and a license observer, then refreshes at once; onStop
 * unregisters both. Resume, destroy and activity results are also forwarded to a lazily created
 * LifecycleHelper.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.LifecycleDelegate;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;

public abstract class TileFeatureFragment extends TileFragment
        implements LicenseListener, LifecycleDelegate {   
	/**
	 * Starts false; readAttributes registers the feature with PermissionUtils only while this is
	 * true.
	 */
	protected boolean needsRefresh;
	/**
	 * Icon for a status that is not enabled; 0 means fall back to iconResId, as
	 * getIconResOrDefault does.
	 */
	protected int disabledIcon = 0;
	/**
	 * Activation action; when null at onInitialize it is replaced by the action of the main-menu
	 * intent.
	 */
	protected String disabledIntent = null;
	protected String disabledFragment = null;
    /**
     * Tip shown for a status that is not enabled; onInitialize sets it to an empty string.
     */
    protected CharSequence tipText2 = null;
    
    private FeatureCategory category;
    private TileStatusProvider tileStatusProvider;
    private LifecycleHelper lifecycleHelper;
    private Dialog disabledDialog;
    /**
     * True only when the status is not enabled and setup is not hidden. It drives the setup link's
     * visibility in updateTile and sets tileEnabled during onInitialize.
     */
    private boolean isStatusEnabled(TileStatusProvider.TileStatus status) {
        return !status.enabled && !status.hideSetup;
    }
	private BroadcastReceiver dismissReceiver;

	  {		  
		  // Closes disabledDialog when the dismiss action arrives through LocalBroadcastManager.
		  // It is registered in onStart and unregistered in onStop, so it only acts while the
		  // fragment is started.
		  dismissReceiver = new BroadcastReceiver()
		  	{	 									
					@Override
					public void onReceive(Context context, Intent intent) {
						if(Logger.isLoggable("TileFeatureFragment", 3))
							Logger.d("TileFeatureFragment","Local Receiver receive :" + intent.getAction());	
						if("com.quavevex.suite.fragments.DISMISS_DIALOG".equals(intent.getAction())){					
							// A null or already hidden dialog is left alone, so repeated
							// broadcasts have no further effect.
							if((disabledDialog != null) && disabledDialog.isShowing()){							
								disabledDialog.dismiss();							
							}									
						}		
					}
			 };	
	}
    
    @Override
    public void onStop() {
    	
    	super.onStop();
    	// Mirrors the registrations made in onStart; each call builds a new LicenseManagerDelegate
    	// around the activity.
    	LocalBroadcastManager.getInstance(getActivity())
    		.unregisterReceiver(dismissReceiver);    	
    	
    	LicenseManager manager = new LicenseManagerDelegate(getActivity());
        manager.unregisterLicenseObserver(this);
    }
    
    
    @Override
    public void onResume() {

        super.onResume();
        getLifecycleHelper().activate();
        // Refreshes on every resume so a status change made while another screen was in front is
        // shown.
        refreshTile();
    }
    
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with activate in onResume, but runs once at destroy rather than at each pause.
        getLifecycleHelper().deactivate();
    }
    
    /**
     * Returns the premium bundle when the feature is available, and that bundle holds only
     * premium_feature_key = action. Otherwise it returns a new bundle with
     * action_after_activation. For example, an unavailable feature with action "A" and
     * after-action "B" gives a bundle holding only action_after_activation = "B".
     */
    protected Bundle buildActivationBundle(String action, String afterActivationAction) {
        Bundle result = createPremiumBundle(action);
        if (result == null) {
            result = new Bundle();
            result.putString("action_after_activation", afterActivationAction);
        }
        return result;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the lifecycle helper after the base class has handled it.
        getLifecycleHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseFragment asBaseFragment() {

        return this;
    }
    
    @Override
    public boolean isTipEnabled() {

        return false;
    }

    @Override
    public void onTileClick() {

        onClick(getView());
    }

    /**
     * Chooses the tip and remind icon. An enabled status with a missing permission or needed
     * access shows the matching string with the remind icon. Any other enabled status shows getTip
     * without it. A status that is not enabled shows getTipText and the disabled icon. For
     * example, enabled with needsAccess true and missingPermission false gives the enable-access
     * string and remindable true.
     */
    protected void updateTile(View tileView, TileStatusProvider.TileStatus status) {

        Context context = getContext();

        // The enabled look of title and icon follows canUseFeature, not status.enabled.
        setTileEnabled(canUseFeature());
        updatePremiumBadge(status.premium);
        setTitle(getTitle(context));
        
        setSetupVisible(isStatusEnabled(status));

        boolean remindable = true;
        CharSequence tip = null;
        if (status.enabled) {
            setIcon(getIconResId(context));
            if (status.missingPermission) {
                tip = getString(R.string.missing_permission);
            }else if (status.needsAccess) {
                tip = getString(R.string.enable_access_to_this_feature);
            }
            else {
                tip = getTip(context);
                remindable = false;
            }
        }
        else {
            tip = getTipText(context);
            setIcon(getIconResOrDefault(context));
            remindable = false;
        }
        if (Logger.isLoggable("TileFeatureFragment", 4) && !TextUtils.isEmpty(tip)) {
            Logger.i("TileFeatureFragment", "Tile " + getTitle(context) + ", tip = " + tip);
        }
        setTipText(tip);
        setRemindIcon(remindable);
    }

    /**
     * Acts only while the fragment is attached with a view and an activity, and only if the layout
     * has an R.id.tile_premium view. When the configuration's freemium check fails, the badge is
     * hidden and the tile background is removed.
     */
    protected void updatePremiumBadge(boolean premiumAvailable) {

    	Activity activity = getActivity();
        if (isAdded() && (getView() != null) && (activity != null)) {
        
                View premiumIcon = getView().findViewById(R.id.tile_premium);  
                View ll =  getView();
                Context context=activity.getApplicationContext();
                if (premiumIcon != null) {
                	if (ConfigManager.getInstance(context).isFreemiumFeatureEnabled(1)) {	
		                if (premiumAvailable) {
		                    // Walk up to the nearest parent fragment whose feature is available
		                    FragmentHolder parent = getParentFragmentHelper();
		                    while (parent != null) {
		                        Object parentObject = parent.getFragment();
		                        if (parentObject instanceof BaseFragment) {
		                            BaseFragment parentFragment = (BaseFragment) parentObject;
		                            if (parentFragment.isFeatureAvailable())
		                                break;
		                        }
		                        if (parentObject instanceof FragmentEx) {
		                            FragmentEx parentFragmentEx = (FragmentEx) parentObject;
		                            parent = parentFragmentEx.getParentFragmentHelper();
		                        }
		                        else {
		                            parent = null;
		                        }
		                    } 
		                }    
                	}
                	else{
                		// INVISIBLE keeps the badge's space, so the tile layout does not shift.
                		premiumIcon.setVisibility(View.INVISIBLE);
	                	ll.setBackgroundResource(0);
                	}
                }
           
            }
        }
    
    
    /**
     * Calls before onCreateView, after detach, or when the provider returns no status leave the
     * tile unchanged.
     */
    public void refreshTile() {

    	Activity activity = getActivity();
        View tileView = getView();
        if ((activity != null) && (tileView != null) && isAdded()) {
            TileStatusProvider.TileStatus status = getTileStatusProvider().getStatus(this);
            if (status != null) {
                if (Logger.isLoggable("TileFeatureFragment", 3)) {
                    Logger.d("TileFeatureFragment", "refresh tile " + getTitle(activity) + " status = " + status);
                }
                updateTile(tileView, status);
            }
        }
    }

    public abstract CharSequence getTitle(Context context);
	/**
	 * ensureInitialized returns the feature key; a null or empty result leaves featureUri
	 * unchanged, as updateFeatureKey shows.
	 */
	public abstract String ensureInitialized(Context context);
	public abstract int getIconResId(Context context);
	public abstract FeatureCategory getCategory();
	public abstract String getDescription(Context context);
	public abstract int getTipIconResId(Context context);
	public abstract boolean isPremium();

    /**
     * Created on first use and kept for the fragment's lifetime; onInitialize calls this, so the
     * provider exists before the first refresh.
     */
    public TileStatusProvider getTileStatusProvider() {

        if (tileStatusProvider == null) {
            tileStatusProvider = new TileStatusProvider();
        }
        return tileStatusProvider;
    }

    @Override
    public boolean isFeatureLocked() {
    	return false;
    } 

    @Override
    public boolean requiresLicense() {
        return false;
    }
    
    /**
     * Refreshes the key, reloads the feature with it, then reports whether the feature can now be
     * used.
     */
    public boolean refreshLicenseState(Context context) {
        updateFeatureKey(context);
        reloadFeature(context);
        return canUseFeature();
    }

    @Override
    public LifecycleDelegate.LifecycleHelper getLifecycleHelper() {

        // Created on first use so onResume, onDestroy and onActivityResult all share one helper.
        if (lifecycleHelper == null) {
            lifecycleHelper = new LifecycleDelegate.LifecycleHelper(this);
        }
        return lifecycleHelper;
    }

    @Override		
	public void onStart()
	{	
		super.onStart();	    
		 IntentFilter filter =  new IntentFilter();
		 filter.addAction("com.quavevex.suite.fragments.DISMISS_DIALOG");		
		LocalBroadcastManager.getInstance(getActivity())
			.registerReceiver(dismissReceiver, filter);
	    
	    LicenseManager manager = new LicenseManagerDelegate(getActivity());	   
	    manager.registerLicenseObserver(this);	    
	    // Refreshes immediately so the tile reflects the current license before any change is
	    // reported.
	    onLicenseChanged();		
	}
	
	protected void updateFeatureKey(Context context)
	{
		 String key = ensureInitialized(context);
		 
	     // Keeps the previous featureUri when the subclass returns null or an empty key.
	     if (!TextUtils.isEmpty(key)) {	 
	    	 featureUri = key;	 
	     }
	}
	
	@Override
	protected boolean skipDefaultClick()
	{		
		return false;		
	}
	
	@Override
	protected void onInitialize(Context context)
    {		
    	// Runs the base initialization first; in TileFragment this picks the default layout before
    	// the tile fields below are filled.
    	super.onInitialize(context);  
    	
    	updateFeatureKey(context);
        tipText2 = "";      
       
        // getActivationAction keeps a disabledIntent read from attributes; only a null one is
        // replaced by the main-menu action.
        disabledIntent = getActivationAction(context);
     
        titleText = getTitle(context); 
        iconResId = getIconResId(context);
        // getTip returns tipText unless overridden, so a tip read from attributes is kept by
        // default.
        tipText = getTip(context);
        actionIntentName = getDescription(context); 
        tipIconResId = getTipIconResId(context);
       
        premiumFeature = isPremium();
        bgResId = R.drawable.bg_tile;
        lifecycleHelper = this.getLifecycleHelper(); 
        tileStatusProvider = this.getTileStatusProvider(); 
        category = this.getCategory();
        TileStatusProvider.TileStatus status = tileStatusProvider.getStatus(this);
        // Uses the same status test as the setup link, and applyTileState later passes tileEnabled
        // to setSetupVisible.
        this.tileEnabled = isStatusEnabled(status);   
 
    }
    /**
     * Performs the same steps as refreshLicenseState but does not return the result.
     */
    public void updateTileIcon(Context context)
	{
		updateFeatureKey(context);
		reloadFeature(context);
	}
	
	protected CharSequence getTip(Context context)
	{
		return tipText;
	}
 
    protected CharSequence getTipText(Context context)
	{
		return tipText2;
	}
	
    protected int getIconResOrDefault(Context context){  
    	// For example, disabledIcon 0 with iconResId 5 gives 5, while disabledIcon 7 gives 7.
    	int icon = disabledIcon == 0? iconResId : disabledIcon;  
    	return icon;
    }
    
  	@Override
    public void readAttributes(Context context, AttributeSet attrs, Bundle args) {
  		
  		// Reads the disabled-state attributes after the base tile attributes; any attribute not
  		// set keeps its field default.
  		super.readAttributes(context, attrs, args);
  		  
		TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FeatureFragment);

		int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int at = a.getIndex(i);
		
			if(at == R.styleable.FeatureFragment_disabledIcon)
				disabledIcon = a.getResourceId(at, 0); 
			else if(at ==  R.styleable.FeatureFragment_disabledIntent)
				 disabledIntent = a.getString(at);
			else if(at == R.styleable.FeatureFragment_disabledFragment)
				 disabledFragment = a.getString(at);		
		}

		a.recycle();    	
    	
		// Registration failures are logged at debug level and swallowed, so attribute reading
		// still completes.
		try {
			if (featureUri != null && needsRefresh) {
			    PermissionUtils.registerFeature
			        (featureUri, isTipEnabled(), isFeatureLocked(), requiresLicense(), getPermissions());
			}
		}
		catch (Exception ex) {
			Logger.d("TileFeatureFragment", "error", ex);
		}

    }


	/**
	 * Returns null when the feature is not available; buildActivationBundle relies on that to
	 * build its fallback bundle.
	 */
	protected Bundle createPremiumBundle(String featureKey) {

        Bundle value = null;
        if (isFeatureAvailable()) {  	 	
        	value = new Bundle();
        	value.putString("premium_feature_key", featureKey);
		}
        return value;
	}
	
	 @Override
     public void onLicenseChanged() {
         Activity activity = getActivity();
         if (activity != null) {
             // Posted to the UI thread because refreshTile changes views, whichever thread
             // delivers the license callback.
             activity.runOnUiThread(new Runnable() {

                 @Override
                 public void run() {

                     refreshTile();
                 }
             });
         }
     }

	 protected String getActivationAction(Context context){   
		 // With disabledIntent null, builds the main-menu intent only to read its action string.
		 return (disabledIntent == null ? QuaveVexIntents.SHOW_MAIN_MENU.createIntent(context).getAction() : disabledIntent);
	 }     

   /**
    * Requires the mugshot feature to be enabled or the user to be unregistered. When the feature
    * is enabled, it also requires a license status other than 1, 3 or 4. For example, feature
    * disabled and user_registered false gives true, feature enabled with status 3 gives false, and
    * a null context gives false.
    */
   public boolean shouldShowMugshot(Context context){
    	boolean show = false;  
    	if(context != null){  
    		LicenseStatus licenseManager = new LicenseStatus(context);
    		int licenseStatus = licenseManager.getLicenseStatus();
    		FeatureChecker checker = new FeatureChecker(context, context.getString(R.string.feature_mugshot)); 
    		if((checker.isEnabled() || !PreferenceHelper.getBoolean(context, "user_registered"))
    				&& (!checker.isEnabled() || (1 != licenseStatus && 3 != licenseStatus && 4 != licenseStatus)))
    			show = true;
    	}
		return show;
	}
   
}
