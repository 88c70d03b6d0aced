/*
 * Shows a virus-scan summary with three rows: threats found, last scan time and the auto-scan
 * setting, each built from HTML strings and resource ids held in fields. updateScanStatus and
 * updateThreatSummary compute those fields from ScanModeProvider, SettingsStore and the
 * ThreatManager, and clearActions then writes them into the views and sets row visibility and
 * click handlers. While resumed, threat callbacks, config-key changes and the two observed scan
 * data sources recompute the fields and post refreshRunnable to the UI thread. onActivityCreated
 * must run before onResume because it sets hostActivity and threatManager, which the callbacks and
 * SettingsStore lookups rely on. A tap on the setting row opens dialog 1, whose inline link leads
 * to the scan settings screen.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.storage.VsmStorage;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles taps on the title and rows, config-key changes and threat changes; onThreatUpdated has
 * an empty body, so only additions and removals refresh the view.
 */
public class VsmSummary extends EntryFragment implements
		View.OnClickListener, SettingsStore.ConfigChangeListener, ThreatManager.ThreatListener
{
	
    /**
     * Set in onActivityCreated and used for SettingsStore and ScanModeProvider lookups and for
     * runOnUiThread in threat callbacks; it stays null before that, which is why those callbacks
     * check it.
     */
    private Activity hostActivity = null;
    
    /**
     * Read from VsmStorage in onCreateView. When true, the last-scan text also names the scan
     * type, and the scan time row is not hidden just because there is no last-scan text.
     */
    private boolean profileEnabled = false;
    
    /**
     * Fetched from SdkRegistry in onActivityCreated and may be null; in that case
     * updateThreatSummary keeps the previous threatCount.
     */
    private ThreatManager threatManager = null;
    
    /**
     * last scan description
     */
    protected String lastScanText = null;

    /**
     * scan type
     */
    protected int[] scanTypeLabels = {
        R.string.vsm_ods_quick_scan_abbr, 
        R.string.vsm_ods_full_scan_abbr,
        R.string.vsm_ods_custom_scan_abbr
    };
    
    protected Uri helpUri = null;

    protected Uri contentUri = null;

    /**
     * threat status icon
     */
    protected ImageView threatStatusIcon = null;
    
    /**
     * scan setting icon
     */
    protected ImageView scanSettingIcon = null;

    /**
     * summary text view
     */
    protected TextView pageSummaryView = null;

    /**
     * page title view
     */
    protected TextView pageTitleView = null;    

    /**
     * threat status description
     */
    protected TextView threatStatusText = null;

    /**
     * last scan description
     */
    protected TextView lastScanView = null;

    /**
     * scan setting description
     */
    protected TextView scanSettingText = null;
    
    /**
     * Table row for threat summary
     */
    protected TableRow threatRow = null;
    
    /**
     * Table row for scan settings
     */
    protected TableRow settingRow = null;

    /**
     * Table row for scan time
     */
    protected TableRow scanTimeRow = null;
    
    /**
     * SafeDial summary row
     */
    protected TableRow safeDialRow = null;
    
    /**
     * scan status type
     */
    protected int scanStatusType = 0;
    
    /**
     * Status icon resource id
     */
    protected int statusIconRes = 0;
    
    /**
     * threat status text
     */
    protected String threatSummaryHtml = null;

    /**
     * scan setting html
     */
    protected String scanSettingHtml = null;
    
    /**
     * Indicate threat has been found
     */
    protected boolean hasThreats = false;

    /**
     * Indicates setting can be changed
     */
    protected boolean canChangeSetting = false;          
    
    /**
     * Number of threats found.
     */
    protected int threatCount = 0;
    
    /**
     * Task handler
     */
    protected final Handler handler = BackgroundExecutor.getHandler();
    
    /**
     * Runnable to refresh the display
     */
    protected final Runnable refreshRunnable = new Runnable() {

		// Runs on the UI thread through runOnUiThread. It recomputes only the threat summary, not
		// the scan status, before re-rendering, and does nothing once the fragment is detached.
		@Override
		public void run() {
			
			final FragmentActivity activity = getActivity();
			if (activity != null) {
				updateThreatSummary(activity);
				clearActions();
			}
		}
    };

    /**
     * Observer that updates the scan status and refreshes the display
     */
    protected final Observer<Boolean> lifecycleObserver = new Observer<Boolean>() {

        // The Boolean value is ignored: any change in scan status or scan settings data recomputes
        // every field on the delivering thread, then renders on the UI thread.
        @Override
        public void onChanged(Boolean value) {
            final Activity activity = getActivity();
            if(activity != null) {
            	updateScanStatus(activity);
            	activity.runOnUiThread(refreshRunnable);
            }
        }    	
    };    
    
    
    /**
     * Show scan information help
     */
    private void showScanInfoHelp()
    {
        // Inflated with a null parent because the dialog supplies its own container for the view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View messageView = inflater.inflate(R.layout.scan_info_contextual_help, null);
        // setCancelable(false) means only the "got it" button closes this help dialog.
        new AlertDialogBuilder.Builder(getContext()).setIcon(0)
                .setView(messageView)
                .setCancelable(false)
                .setButton(R.string.got_it, 0, new DialogInterface.OnClickListener() 
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
    
    @Override
    public void onResume()
    {
        Logger.debug("VsmSummary", "onResume.");
        super.onResume();
        if (threatManager != null) {
        	threatManager.registerListener(this);
        }
        
        // Observing with this fragment as the owner ties delivery to its lifecycle. onPause also
        // removes the observer explicitly.
        ConfigDefaults.getScanStatusData().observe(this, lifecycleObserver);
        ConfigDefaults.getScanSettingsData().observe(this, lifecycleObserver);
        
        // Registered here and unregistered in onPause, so config callbacks arrive only while the
        // fragment is resumed.
        SettingsStore.getInstance(hostActivity).registerListener(this);
        
        // Fields must be recomputed before clearActions, because clearActions only reads them and
        // never queries the stores itself.
        updateScanStatus(hostActivity);
        
        clearActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // The superclass inflates layoutResId, which onInitialize sets to the summary layout; the
        // view lookups below are cached for clearActions.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        pageSummaryView = (TextView)view.findViewById(R.id.pageSummary);
        pageTitleView = (TextView)view.findViewById(R.id.pageTitle);
        threatStatusIcon = (ImageView)view.findViewById(R.id.threat_status_icon);
        threatStatusText = (TextView)view.findViewById(R.id.threat_status_text);

        lastScanView = (TextView)view.findViewById(R.id.last_scan_text);
        
        scanSettingIcon = (ImageView)view.findViewById(R.id.scan_setting_icon);
        scanSettingText = (TextView)view.findViewById(R.id.scan_setting_text);
        
        threatRow = (TableRow)view.findViewById(R.id.threat_table_row);
        scanTimeRow = (TableRow)view.findViewById(R.id.scantime_table_row);
        settingRow = (TableRow)view.findViewById(R.id.setting_table_row);
        safeDialRow = (TableRow)view.findViewById(R.id.safedial_table_row);

        // Read before updateScanStatus because updateLastScanSummary branches on profileEnabled.
        profileEnabled = VsmStorage.getBoolean(getActivity().getApplicationContext(), "enable_vsm_profile", 
        		false);
        
        updateScanStatus(getActivity());
            
        // A tap on the page title opens the scan-info help dialog through onClick.
        pageTitleView.setOnClickListener(this);
        
        return view;
    }

      
	/**
	 * The Threat argument is ignored; refreshRunnable re-reads the count from the manager. Posting
	 * through runOnUiThread keeps view changes on the UI thread whatever thread calls back.
	 */
	@Override
	public void onThreatAdded(Threat arg0) {
		
		if (hostActivity != null) {
			hostActivity.runOnUiThread(refreshRunnable);
		}
	}

	@Override
	public void onThreatUpdated(Threat arg0, Threat arg1) {		
	}

    /**
     * Only the four listed keys trigger a refresh; changes to any other key are ignored.
     */
    @Override
	public void onConfigChanged(String key, String value) {

		final Activity activity = getActivity();
		if ((activity != null) && (
				key.equals("OasSwitch") ||
				key.equals("OssSwitch") ||
				key.equals("OsuSwitch") || 
				"SettingsReadonly".equals(key))) {
			updateScanStatus(activity);
			activity.runOnUiThread(refreshRunnable);
		}
	}
 
	/**
	 * Renders the computed fields into the views, so it must run on the UI thread after
	 * onCreateView has cached them. Row visibility follows these rules: with no last-scan text and
	 * the profile off, only the scan time row is hidden and the threat row is left as it was.
	 * Otherwise, when ScanModeProvider is enabled, the rows depend on scanStatusType; when it is
	 * disabled, the threat row is shown without its icon and the scan time row appears only if
	 * lastScanText is non-empty.
	 */
	protected void clearActions()
	{
		// When settings become read-only, any open setting dialog (id 1) is removed, because its
		// choices can no longer apply.
		if (SettingsStore.getInstance(hostActivity).isSettingsReadOnly()) {
			removeDialog2(1);
		}
		safeDialRow.setVisibility(View.GONE);
		pageSummaryView.setText(R.string.vsm_module_summary_new);        
		if (threatCount > 0) {
			threatStatusIcon.setImageResource(R.drawable.ic_risk);
		} else {
			threatStatusIcon.setImageResource(R.drawable.ic_safe);
		}
		threatStatusText.setText(Html.fromHtml(threatSummaryHtml));
		// The arrow and the click listener are attached only when threats exist, so the threat row
		// opens the infection alert screen only in that case.
		if (hasThreats) {
			CommonPhoneUtils.setCompoundDrawableIds(threatStatusText, 0, 0, R.drawable.ic_right_arrow, 0);
			threatRow.setOnClickListener(this);
		} else {
			CommonPhoneUtils.setCompoundDrawableIds(threatStatusText, 0, 0, 0, 0);
			threatRow.setOnClickListener(null);
		}
		if(lastScanText == null) {
			lastScanView.setVisibility(View.GONE);
		}
		else {
			lastScanView.setText(Html.fromHtml(lastScanText));
			lastScanView.setVisibility(View.VISIBLE);
		}
		scanSettingIcon.setImageResource(statusIconRes);
		scanSettingIcon.setVisibility(View.GONE);
		scanSettingText.setText(Html.fromHtml(scanSettingHtml));
		// canChangeSetting is true only for the Limited and Off modes with writable settings, so
		// the row stays inert in On mode.
		if (canChangeSetting) {		
			Drawable drawable = getResources().getDrawable(R.drawable.ic_right_arrow);			
			CommonPhoneUtils.setCompoundDrawables(scanSettingText, null, null, drawable, null);			
			settingRow.setOnClickListener(this);
		} else {
			CommonPhoneUtils.setCompoundDrawables(scanSettingText, null, null, null, null);			
			settingRow.setOnClickListener(null);
		}

		if((lastScanText == null) && !profileEnabled) {
			scanTimeRow.setVisibility(View.GONE);
		} else {
			if(ScanModeProvider.getInstance(hostActivity).isEnabled()) {
				// Example: status 1 with threatCount 0 hides both rows; status 2 shows both;
				// status 3 shows both but hides the threat icon; an unlisted value leaves
				// visibility unchanged.
				switch(scanStatusType) {
				case -1:
				case 0:
					if (threatCount <= 0) {
						threatRow.setVisibility(View.GONE);
					}
					else {
						threatRow.setVisibility(View.VISIBLE);
					}
					scanTimeRow.setVisibility(View.GONE);
					break;
				case 1:
					if (threatCount > 0){
						threatRow.setVisibility(View.VISIBLE);
					}else{
						threatRow.setVisibility(View.GONE);
					}
					scanTimeRow.setVisibility(View.GONE);
					break;
				case 2:
					threatRow.setVisibility(View.VISIBLE);
					scanTimeRow.setVisibility(View.VISIBLE);					
					break;
				case 3:
					threatRow.setVisibility(View.VISIBLE);
					threatStatusIcon.setVisibility(View.GONE);
					scanTimeRow.setVisibility(View.VISIBLE);
					break;
				default:
					/// nothing to update
					break;
				}
			}
			else {
				threatRow.setVisibility(View.VISIBLE);
				threatStatusIcon.setVisibility(View.GONE);
				if(TextUtils.isEmpty(lastScanText)) {
					scanTimeRow.setVisibility(View.GONE);
				}
				else {
					scanTimeRow.setVisibility(View.VISIBLE);
				}
			}
		}
	}
    
    /**
     * Returns the scan mode
     * @return scan mode
     */
    protected int getScanMode() {
    	// The returned state is matched in updateScanStatus and createDialog as 0 on, 1 limited
    	// and 2 off.
    	return SettingsStore.getInstance(hostActivity).getAutoState();
    }
    
	/**
	 * Updates the last scan time summary.
	 * 
	 * @param activity The host activity.
	 */
	protected void updateLastScanSummary(Activity activity) 
    {
    	// With no stored date and ScanModeProvider enabled, the result is null (profile off), a
    	// canceled message (status 2) or a full-scan-required message. With no stored date and the
    	// provider disabled, lastScanText keeps its previous value.
    	String scanDate = SettingsStore.getInstance(activity).getValue("SCAN", "LastScanDate");
    	if(TextUtils.isEmpty(scanDate)) {
    		if(ScanModeProvider.getInstance(hostActivity).isEnabled()) {
	    		if(!profileEnabled) {
	    			lastScanText = null;
	    		}
	            else if(scanStatusType == 2) {
	            	// Masking with 0xffffff drops the alpha byte so %06X prints exactly six hex
	            	// digits; for example, 0xFFD32F2F becomes D32F2F.
	            	int color = activity.getResources().getColor(R.color.text_risk) & 0xffffff;    	
	            	lastScanText = String.format(
	                        "<b><font color=\"#%06X\">%s</font><b>", color, activity.getString(R.string.vsm_str_scan_status_canceled));
	            }
	            else {
	            	int color = activity.getResources().getColor(R.color.text_risk) & 0xffffff;    	
	            	lastScanText = String.format(
	                        "<b><font color=\"#%06X\">%s</font><b>", color, activity.getString(R.string.vsm_str_scan_status_fullscan_require));
	            }
    		}
    	} else {
	        String typeIndex = SettingsStore.getInstance(activity).getValue("SCAN", "LastScanType");
        	
	        if(typeIndex == null) {
	        	Logger.debug("VsmSummary", "last scan type is empty.");
	        	// "1" selects the full-scan label in scanTypeLabels.
	        	typeIndex = "1";
	        }
	        
	        //format last scan data
	        try {
	            //try parse scan date to long value in mili seconds
	            long time = Long.valueOf(scanDate);
	            // The date is first tried as epoch milliseconds; a value that is not a long falls
	            // through to the yyyy-MM-dd pattern below.
	            scanDate = DateFormatter.format(activity, time);
	        }
	        catch(Exception e) {
	            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	            try {
	                //new date format
	                Date date = df.parse(scanDate);
	                scanDate = DateFormatter.format(activity, date.getTime());
	            }
	            catch(ParseException pe) {
	            	// When both parses fail, scanDate keeps the stored string and is shown
	            	// unchanged.
	            	Logger.error("VsmSummary", "could not convert date. display as it is");
	            }
	        }
        
	        //scan type index into scanTypeLabels (0 quick, 1 full, 2 custom); defaults to full
	        if(profileEnabled) {
	        	// typeIndex must be the text of 0, 1 or 2; Integer.parseInt throws on non-numeric
	        	// text, and other numbers fall outside scanTypeLabels.
	        	int color = activity.getResources().getColor(R.color.text_normal) & 0xffffff;
	   	        lastScanText = String.format(
	                        "%s<b><font color=\"#%06X\">%s (%s)</font></b>", 
	                        activity.getString(R.string.vsm_str_last_scan_date),
	                        color, scanDate, activity.getString(scanTypeLabels[Integer.parseInt(typeIndex)]));
	        }
	        else {
		        int color = activity.getResources().getColor(R.color.text_normal) & 0xffffff;
		        lastScanText = String.format(
		                        "%s<b><font color=\"#%06X\">%s</font></b>", 
		                        activity.getString(R.string.vsm_str_last_scan_date),
		                        color, scanDate);
	        }
    	}    
    }  
    
	@Override
	protected void onInitialize(Context context) 
	{
		super.onInitialize(context);
		
		// featureUri and layoutResId are consumed by the superclass, and onCreateView inflates
		// layoutResId.
		featureUri = "vsm";
		layoutResId = R.layout.summary_fragment;             
	}
	
	/**
	 * Mirrors onThreatAdded, because a removal changes the count shown in the threat row.
	 */
	@Override
	public void onThreatRemoved(Threat arg0) {

		if (hostActivity != null) {
			hostActivity.runOnUiThread(refreshRunnable);
		}
	}

	/**
	 * Updates the scan status displayed on the screen
	 * @param activity
	 */
	protected void updateScanStatus(Activity activity)
	{
		ScanModeProvider scanProvider = ScanModeProvider.getInstance(activity);
		// scanStatusType is stored first because both updateLastScanSummary and clearActions read
		// it.
		scanStatusType = scanProvider.getScanStatusType();
		updateThreatSummary(activity);
		updateLastScanSummary(activity);

		SettingsStore settingsStore = SettingsStore.getInstance(activity);
        boolean readOnly = settingsStore.isSettingsReadOnly();
        int displayTextRes = R.string.state_on;
        int displayColorRes = R.color.text_safe;
        // The icon is reset to the safe icon on each call; only the On case keeps it.
        statusIconRes = R.drawable.ic_safe;

    	switch (getScanMode()) {
    	case 1: // Limited
    	// default shares the Limited branch, so any unexpected mode is shown as limited.
    	default:
        	canChangeSetting = !readOnly;
	    	statusIconRes = R.drawable.ic_reminder;
	    	displayTextRes = R.string.vsm_state_limited;
	    	displayColorRes = R.color.text_reminder;
            // displayColorRes is reused to hold the resolved color value, which is then masked to
            // RGB for the HTML.
            displayColorRes = activity.getResources().getColor(displayColorRes);
	    	scanSettingHtml = String.format(
                    "<font>%s</font><font color=\"#%06X\">%s</font> ",
                    activity.getString(R.string.vsm_auto_scan_status), displayColorRes & 0xffffff, activity.getString(displayTextRes));
	    	break;
    	case 2: // Off
        	canChangeSetting = !readOnly;
	    	statusIconRes = R.drawable.ic_reminder;
	    	displayTextRes = R.string.state_off;
	    	displayColorRes = R.color.text_reminder;
            displayColorRes = activity.getResources().getColor(displayColorRes);
	    	scanSettingHtml = String.format(
                    "<font>%s</font><font color=\"#%06X\">%s</font> ",
                    activity.getString(R.string.vsm_auto_scan_status), displayColorRes & 0xffffff, activity.getString(displayTextRes));
	    	break;			
    	case 0: // On
        	// In On mode the setting is never changeable from here, even when settings are
        	// writable.
        	canChangeSetting = false;
	    	displayTextRes = R.string.state_on;
	    	displayColorRes = R.color.text_safe;    		    		
            displayColorRes = activity.getResources().getColor(displayColorRes);
	    	scanSettingHtml = String.format(
                        "<font>%s</font><font color=\"#%06X\">%s</font> ",
                        activity.getString(R.string.vsm_auto_scan_status), displayColorRes & 0xffffff, activity.getString(displayTextRes));
	    	break;
    	}
    }
	
	@Override
	public void onPause() 
	{
		super.onPause();
		if (threatManager != null) {
			threatManager.unregisterListener(this);
		}
		// Mirrors the registrations made in onResume, so no callbacks reach a paused fragment.
		SettingsStore.getInstance(hostActivity).unregisterListener(this);
		ConfigDefaults.getScanSettingsData().removeObserver(lifecycleObserver);
		ConfigDefaults.getScanStatusData().removeObserver(lifecycleObserver);
	}
    
	/**
	 * update threat summary display
	 * 
	 * @param activity The host activity.
	 */
	protected void updateThreatSummary(Activity activity)
    {
        String summaryText = null;
        int color = R.color.text_risk;
    	if (threatManager != null) {
    		// Example: 3 threats picks the plural string with "3" and keeps the risk color; 0
    		// switches to the safe color; 1 uses the singular string.
    		threatCount = threatManager.getThreatCount();
    	}
    	switch(threatCount) {
    		case 0:
    			hasThreats = false;
	            color = R.color.text_safe;
	            summaryText = activity.getString(R.string.vsm_str_no_threats_found);
	            break;
	            
    		case 1:
    			hasThreats = true;
	            summaryText = activity.getString(R.string.vsm_str_1_threat_found);
	            break;
	            
    		default:
    			hasThreats = true;
	            summaryText = activity.getString(R.string.vsm_str_threats_found, Integer.toString(threatCount));
    	}

        color = activity.getResources().getColor(color) & 0xffffff;
        threatSummaryHtml = String.format(
                "<font color=\"#%06X\">%s</font> ",
                color, summaryText);
    }

	@Override
	public List<String> getThreatKeys() 
	{	
		// No threat keys are supplied to the superclass.
		return null;
	}

	@Override
	public void onClick(View v) 
	{
		final int id = v.getId();
		if(id == R.id.setting_table_row) {
			// Read-only state is checked again at tap time, because it can change after the
			// listener was attached in clearActions.
			if (!SettingsStore.getInstance(getActivity()).isSettingsReadOnly()) {
				showDialog2(1);
			} 
		} else if(id == R.id.threat_table_row) {
			startActivity(IntentFactory.createIntent(hostActivity, "mcafee.intent.action.InfectionAlert"));
		} else if(id == R.id.pageTitle){
			showScanInfoHelp();
		}
	}	
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // Set before the ThreatManager lookup, which uses its application context.
        hostActivity = getActivity();
        
        threatManager = (ThreatManager) SdkRegistry.getInstance(
				hostActivity.getApplicationContext()).getService("sdk:ThreatMgr");
    }
	
	@Override
    protected Dialog createDialog(int id) {

		Dialog dialog = null;

		if (id == 1) {
			final FragmentActivity activity = getActivity();
			// Modes outside 0..2 leave msgId at the "on" string for the title.
			int scanMode = getScanMode();
			AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);

	        LayoutInflater inflater = LayoutInflater.from(activity);
	        View view = inflater.inflate(R.layout.vsm_popup_auto_preference, null);
	        
	        int msgId = R.string.state_on;
	        int msgId2 = R.string.vsm_popup_settings_msg;
	        
            switch (scanMode) {
                case 0:
                    msgId = R.string.state_on;
                    break;
                case 1:
                    msgId = R.string.vsm_state_limited;
                    break;
                case 2:
                    msgId = R.string.state_off;
                    break;
            }		        
	        builder.setTitle(getString(R.string.vsm_popup_settings_title,
                    getString(msgId).toLowerCase(Locale.getDefault())));
	        
	        TextView detailView = (TextView) view.findViewById(R.id.details);
            String linkText = getString(R.string.vsm_popup_settings_msg_link);
            
            String htmlText = getString(msgId2, linkText);
            // BufferType.SPANNABLE lets getText be cast to Spannable below, so the click span can
            // be attached.
            detailView.setText(htmlText, TextView.BufferType.SPANNABLE);
            
            detailView.setMovementMethod(LinkMovementMethod.getInstance());
            
            // make the link part only be active
            int start = htmlText.indexOf(linkText);
            int end = start + linkText.length();

            Spannable spannable = (Spannable) detailView.getText();
            ClickableSpan clickableSpan = new ClickableSpan() {
                
                @Override
                public void onClick(View widget)
                {
                	// The dialog is removed before the settings screen starts, so it does not
                	// reappear when the user returns.
                	removeDialog2(1);
                    Intent intent = IntentFactory.createIntent(
                            getActivity(), "mcafee.intent.action.settings.vsm");
                    VsmSummary.this.startActivity(intent);
                }
            };
            spannable.setSpan(clickableSpan, start, end, 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
	        
	        builder.setView(view);

			builder.setButton(R.string.btn_done, 
					1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			dialog = builder.create();
			
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					// Removing dialog 1 on dismiss makes the next showDialog2(1) rebuild it with
					// the current scan mode in the title.
					removeDialog2(1);
				}
			});
			
			// The dialog can be closed only by Done or by the link, not by back or an outside
			// touch.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

		} else {
			dialog = super.createDialog(id);
		}

		return dialog;
	}	

}
