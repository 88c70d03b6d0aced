/*
 * Shows a prompt asking the user to take a survey, or launches the survey straight away when the
 * starting intent asks for that, and reports each step as an analytics event. onCreate reads the
 * intent extras and then takes one of two paths. The layout path inflates the prompt, wires the
 * accept and reject buttons and watches the foreground app so the prompt closes when the user
 * leaves. The auto path launches the survey directly. Both paths compute the days since activation
 * before sending the request and screen reports. The result from the survey activity shows a
 * thanks toast and closes this activity.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.mms.resources.R;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.SurveyController;

/**
 * SurveyActivity asks the user to take the NPS survey and reports the
 * user's choice.
 */
public class SurveyActivity extends BaseActivity implements
        ActionBarCallback {
    static private String emailIdKey  = "email_id";

    static private String countryCodeKey = "country_code";

    static private String deviceLanguageKey = "device_language";

    static private String deviceOsKey = "device_os";

    static private String packageNameKey = "package_name";

    static private String packageIdKey = "package_id";

    static public String affiliateIdKey = "aff_id";

    static public String productNameKey = "product_name";

    static private String productVersionKey = "product_version";

    static private String consentCohortKey = "consent_cohort";

    static private String mhsCohortKey = "mhs_cohort";

    static private String licenseTypeKey = "lic_type";

    /**
     * Created first in onCreate; used to mark the survey handled, launch it and check network
     * availability.
     */
    private SurveyController surveyController;

	/**
	 * These views and animations are set only on the layout path; in auto-redirect mode they stay
	 * null, so only the button handlers and showSurveyGuide touch them.
	 */
	private Button acceptButton = null;
	private Button rejectButton = null;
	private View guideView = null;
	private View contentView = null;
	private Animation showAnimation = null;
	private Animation hideAnimation = null;
	
	/**
	 * Set only when the "survey_hash" extra is non-empty, otherwise it stays null; it is only
	 * passed on to ignoreEvent.
	 */
	private String surveyHash = null;
	
	/**
	 * Read from the "trigger messaging" extra and false when that extra is absent; it decides
	 * whether onCreate shows the prompt or launches the survey at once.
	 */
	private boolean autoRedirectToSurvey = false;
	
	DataStorage dataStorage;
	
	/**
	 * Filled in onCreate before the first report is sent; it is 99 when no activation time is
	 * stored.
	 */
	int daysSinceActivation;
	
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Registered only on the layout path. The activity closes when any other package comes to the
     * front, or when one of its own activities outside the allowed list does. The callback returns
     * false in every case.
     */
    TopAppMonitor.OnTopAppChangedListener topAppListener = new TopAppMonitor.OnTopAppChangedListener() {
        @Override
        public boolean onTopAppChanged(TopAppMonitor.TopAppInfo topAppInfo) {
            if(!(topAppInfo.packageName.equals(SurveyActivity.this.getApplicationContext().getPackageName())) ||
                    !isAllowedTopActivity(topAppInfo)){
                finish();
            }
            return false;
        }
    };
    
    private void ignoreEvent(String dataSource) {
        // No-op.
    }
    
    
    /**
     * Builds an "event" report only when the report client is enabled, so nothing is sent or
     * logged otherwise. Booleans are sent as strings, and the current daysSinceActivation is
     * attached, which is why onCreate computes it first.
     */
    private void reportSurveyEvent(String trigger, String action, boolean desired)
    {
        ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
        if (reportClient.isEnabled()) {
            Report reportEvent = ReportFactory.create("event");
            reportEvent.putField("feature", "Feedback");
            reportEvent.putField("category", "Application");
            reportEvent.putField("action", action);
            reportEvent.putField("interactive", String.valueOf(true));
            reportEvent.putField("userInitiated", String.valueOf(true));
            reportEvent.putField("event", trigger);
            reportEvent.putField("trigger", "NPS Survey");
            reportEvent.putField("desired", String.valueOf(desired));
            reportEvent.putField("Product_DaysSinceActivation", String.valueOf(daysSinceActivation));
            reportClient.report(reportEvent);
            if (Logger.isLoggable("SurveyActivity", 3)) {
                Logger.debug("SurveyActivity", "survey event: " + trigger);
            }
        }
    }


	/**
	 * Matches by substring against the top activity's component string and stops at the first hit,
	 * so any component whose string contains one of these names counts as allowed.
	 */
	private boolean isAllowedTopActivity(TopAppMonitor.TopAppInfo topAppInfo) {
		String allowedActivities[] = {
				"com.zenrivio.app.MainActivity",
				"com.zenrivio.app.SurveyActivity",
				"com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackActivity",
				"com.quavevex.suite/android.app.ProgressDialog",
				"com.zenrivio.app.AlertDialog" };
		boolean isInAllowedList = false;
		for (int count = 0; count < allowedActivities.length; count++) {
			if (topAppInfo.task.topActivity.toString().contains(allowedActivities[count])) {
				isInAllowedList = true;
				break;
			}
		}
		return isInAllowedList;
	}
    
    /**
     * Marks the survey handled before launching it through the controller; ignoreEvent does
     * nothing with the hash.
     */
    private void redirectToOnboardingIfNeeded() {
        surveyController.markSurveyHandled();
        surveyController.launchSurvey();
        ignoreEvent(surveyHash);
    }
    
    private void showSurveyGuide() {
        guideView.startAnimation(showAnimation);
    }
    
    /**
     * Slides the guide out; when the hide animation ends, the listener makes the guide INVISIBLE
     * so it does not reappear in its original place.
     */
    private void initRebuildTask() {
		guideView.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				guideView.setVisibility(View.INVISIBLE);
			}
		});
    }
    
    
    /**
     * Sends a single "screen" report for the prompt, only when reporting is enabled.
     */
    private void reportScreenView() {
        ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
        if (reportClient.isEnabled()) {
            Report reportScreen = ReportFactory.create("screen");
            reportScreen.putField("screen", "NPS Survey - Main Screen");
            reportScreen.putField("feature", "Feedback");
            reportScreen.putField("userInitiated", "true");
            reportClient.report(reportScreen);
            if (Logger.isLoggable("SurveyActivity", 3)) {
                Logger.debug("REPORT", "Screen: NPS Survey - Main Screen");
            }
        }
    }
    

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Logger.isLoggable("SurveyActivity", 3)) {
            Logger.debug("SurveyActivity", "resultCode: " + resultCode);
        }
        // Every result except RESULT_CANCELED shows the thanks toast, including RESULT_OK and any
        // custom code; the activity then finishes whatever the result.
        if (resultCode != Activity.RESULT_CANCELED) {
            // survey not cancelled: show the thanks toast
            ToastHelper.makeText(this, R.string.user_feedback_thanks_msg,
                    Toast.LENGTH_LONG).show();
        }
        
        if (resultCode == Activity.RESULT_OK) {
        	// The respondent id is only logged and is not stored or reported.
        	String respondentId = data.getStringExtra("smRespondent");
        	if (Logger.isLoggable("SurveyActivity", 3)) {
        		Logger.debug("SurveyActivity", "Survey response: " + respondentId);
        	}
        }
        
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        surveyController = new SurveyController(this);
        
        if (!TextUtils.isEmpty(getIntent().getStringExtra("survey_hash"))) {
            surveyHash = getIntent().getStringExtra("survey_hash");
        }
        
        if (getIntent().hasExtra("trigger messaging"))
        {
        	autoRedirectToSurvey = getIntent().getBooleanExtra("trigger messaging", false);
        }
        
        if (Logger.isLoggable("SurveyActivity", 3)) {    
        	Logger.debug("SurveyActivity", "shouldAutoRedirectToSurvey " + Boolean.toString(autoRedirectToSurvey));
        }
        
        // Held in a field because onCreate uses it further down to store and read the display and
        // activation times.
        dataStorage = DataStorage.getInstance(this);
        
        // The prompt is built only when the survey is not auto-launched.
        if (!autoRedirectToSurvey)
        {
        	
        	setContentView(R.layout.survey_layout);
        	
	        acceptButton = (Button)findViewById(R.id.accept_survey_centerBtn);
				rejectButton = (Button)findViewById(R.id.reject_survey_centerBtn);
				showAnimation = AnimationUtils.loadAnimation(this,
									R.anim.popup_bottom_in);
				hideAnimation = AnimationUtils.loadAnimation(this,
									R.anim.popup_bottom_out);
				contentView = findViewById(R.id.survey_content_view);
				guideView = findViewById(R.id.survey_guide);
				// Setting a listener makes the view clickable, so taps on it stop there instead of
				// reaching the views underneath.
				if (contentView != null) {
					contentView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// clicks on the content area are ignored
						}
					});
				}
				if (guideView != null) {
					guideView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// clicks on the guide frame are ignored
						}
					});
				}
				if (acceptButton != null) {
					acceptButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
		            		// Launches and reports acceptance only when the survey is not blocked
		            		// and the network is up. When the network is down, the error dialog is
		            		// shown instead. When it is blocked but online, the tap does nothing.
		            		if (!DataStorage.getInstance(getApplicationContext()).isSurveyBlocked() && surveyController.isNetworkAvailable())
		            		{
		            			redirectToOnboardingIfNeeded();
		            			reportSurveyEvent("feedback_accepted", "Feedback - Accepted", true);
		        				initRebuildTask();
		            		}
		            		// No network: show the error dialog
		            		if (surveyController.isNetworkAvailable() == false)
		            		{
		            			showDialog(1);
		            		}
						}
					});
				}
				if (rejectButton != null) {
					rejectButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
		            		// When the survey is blocked, the tap does nothing. Otherwise the
		            		// survey is marked handled, the decline is reported and the activity
		            		// closes.
		            		if (!DataStorage.getInstance(getApplicationContext()).isSurveyBlocked())
		            		{
		    					surveyController.markSurveyHandled();
		        				initRebuildTask();
		            			reportSurveyEvent("feedback_declined", "Feedback - Declined", false);
		        				finish();
		            		}
						}
					});
				}
				showSurveyGuide();
        	}
     
        
        // The time is stored first and then read back as currentDate, so the day count uses the
        // stored value.
        dataStorage.setSurveyDisplayTime(System.currentTimeMillis());
        
        long fristLaunchDate = dataStorage.getActivationTime() ;
        long currentDate = dataStorage.getSurveyDisplayTime();
        
        // A stored activation time of 0 yields 99; otherwise the day count comes from
        // DateFormatter, for example an activation three days before display gives 3.
        if(fristLaunchDate == 0){
        	daysSinceActivation = Math.abs(-99);
        }else
        {
        	daysSinceActivation = DateFormatter.daysBetween(fristLaunchDate,currentDate);
        }
        
        
        
        if (Logger.isLoggable("SurveyActivity", 3)) 
        	Logger.debug("SurveyActivity", "SurveyDisplayDays"+daysSinceActivation);
        
		// Sent on every creation on both paths, always with desired set to false, before any
		// acceptance event.
		reportSurveyEvent("feedback_request", "Feedback - Requested", false);
		reportScreenView();
	
        // On the auto path, when the survey is blocked or offline, nothing is launched and no
        // dialog is shown.
        if (autoRedirectToSurvey)
        {
    		if (!DataStorage.getInstance(getApplicationContext()).isSurveyBlocked() && surveyController.isNetworkAvailable())
    		{
                if (Logger.isLoggable("SurveyActivity", 3)) 
                	Logger.debug("SurveyActivity", "Will call survey");

            	redirectToOnboardingIfNeeded(); 
            	reportSurveyEvent("feedback_accepted", "Feedback - Accepted", true);
    		}
        }
        else
        {
            TopAppMonitor.getInstance(this).registerListener(topAppListener, 1);
    		
        }

        
    }
    

    /**
     * Only id 1 produces a dialog, the no-internet message titled with the product name. Other
     * ids, or an activity that is finishing, return null. The dialog cannot be cancelled, so the
     * close button, which finishes the activity, is the only way out.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        if (isFinishing()) {
            return null;
        }

        super.onCreateDialog(id);
        String dialogMessage = "";
        switch (id) {
            case 1:
                dialogMessage = this.getString(R.string.ws_error_no_internet);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(dialogMessage)) {
            Dialog alertDialog = new AppAlertDialog.Builder(this).setTitle(
                    StorageSettings.getInstance(this).getProductName()).setMessage(dialogMessage)
                    .setButton(R.string.btn_close,
                            1,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                        			
                                    SurveyActivity.this.finish();
                                }
                            }).create();  
            alertDialog.setCancelable(false);                            
            return alertDialog;
        }

        return null;
    }
    
    @Override
    protected void onDestroy() {
        // Called on both paths, including the auto path where the listener was never registered.
        TopAppMonitor.getInstance(this).unregisterListener(topAppListener);
        super.onDestroy();
    }

    /**
     * Only the ACTION_DOWN of the back key is consumed; every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    
        // the back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
