/*
 * Shows the user's subscription and registration state: the email or sign-in header, a status line
 * whose wording and color depend on license type and days left, an optional expiry-date line, and
 * an upgrade control. onCreate builds the LicenseStatus and registers a per-instance key with
 * RiskRatingManager, onCreateView binds the views, and onResume attaches the license listener and
 * runs refreshStatus; onDestroy undoes both registrations. refreshStatus reads the license type
 * and expiration time, derives remaining days, picks the text, color and RiskLevel, and reports
 * that level under the fragment's key. Clicks lead to activation or payment screens depending on
 * the "user_registered" preference.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.activation.ActivationHelper;
import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.drawer.DrawerActivity;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.riskrating.RiskRatingManager;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SubscriptionStatusFragment extends BaseFragment implements View.OnClickListener, LicenseListener  {

    private static final String TAG = "SubscriptionStatusFragment";
    private String subscriptionLabel;
    TextView emailHeader;
    TextView subscriptionHeader;
    TextView daysLeftHeader;
    TextView premiumCodeText;
    TextView upgradeImage;
    ImageView nextIcon;
    private String daysLeftLabel;
    private String riskRatingKey;    
    private LicenseStatus subscriptionManager;
    ActivationHelper activationHelper;
    int activationState = 1;
    View rootView = null;
    Context context = null;
    /**
     * The bold span starts at the length of the second argument and runs to the end of the first,
     * so passing a leading label bolds only what follows it; e.g. a 9-character label in a
     * 20-character text bolds characters 9 to 19. The second argument must not be longer than the
     * first, or setSpan receives an inverted range.
     */
    private SpannableStringBuilder makeBoldSuffix(
			String text, String suffix) {
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		StyleSpan boldSpan = new StyleSpan (android.graphics.Typeface.BOLD);
		sb.setSpan(boldSpan, suffix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}
  	
    /**
     * Month-day-year order, applied to the date shown after the days-left label.
     */
    String dateFormatPattern ="MM-dd-yyyy";
    /**
     * Adds timeDiff whole days to the current date and formats the result; e.g. timeDiff 3 yields
     * the date three calendar days from today. The long is cast to int before Calendar.add.
     */
    private String getExpiryDate(long timeDiff){
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatPattern);
    	Calendar mCalendar = Calendar.getInstance();
    	String currentDate = simpleDateFormat.format(mCalendar.getTime());
    	mCalendar.add(Calendar.DATE, (int) timeDiff);
    	Date laterDate = new Date(mCalendar.getTimeInMillis());
    	String expiryDate = simpleDateFormat.format(laterDate);
    	return  expiryDate;
    }
    
    /**
     * Both flags are added because the Intent is started from the activity's base context rather
     * than the activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that. The two booleans
     * travel as extras for the target screen.
     */
    private void launchActivity(String action, boolean launch, boolean hamburger){
    	Intent activateIntent = null;
    	activateIntent = IntentFactory.createIntent(context, action);
    	activateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    	activateIntent.putExtra("launch_activation_code", launch);
		activateIntent.putExtra("registration_hamburger", hamburger);
    	context.startActivity(activateIntent);
    }
    
    /**
     * Returns the user email
     */
    private String getUserEmail() {
    	// Falls back to the Sign_In string when no email is stored, so the header then reads as a
    	// sign-in prompt rather than showing blank.
    	String emailID = StorageSettings.get(context).getRegisteredEmail();
		if(emailID == null || emailID.isEmpty()) {
			emailID = context.getString(R.string.Sign_In);
		}
		Log.e("", ">>>> USer Email "+emailID);
		return emailID;
    }
    
    /**
     * The stored "user_registered" flag wins; only when it is false does the ActivationHelper
     * state decide, with state 4 still counting as registered.
     */
    private void refreshRegistrationView(){
    	activationState = activationHelper.getState();
    	if (!PreferenceHelper.getBoolean(context, "user_registered")) {
    		if (activationState == 4) {
    			showRegisteredView();
    		} else {
    			showUnregisteredView();
    		}
		} else {
			showRegisteredView();
		}
    }
    
    private void closeMenuIfOpen(){
    	if(this.getActivity() instanceof DrawerActivity){
    		DrawerActivity activity = (DrawerActivity) getActivity();
    		if(activity!=null && activity.isDrawerOpen()){
    			activity.closeDrawer();
    		}
    	}
	}
	
	/**
	 * INVISIBLE keeps the days-left row's space in the layout, unlike the GONE used elsewhere for
	 * the same view.
	 */
	private void showUnregisteredView(){
		daysLeftHeader.setVisibility(View.INVISIBLE);
		premiumCodeText.setVisibility(View.VISIBLE);
	}
	
	private void showRegisteredView(){
		daysLeftHeader.setVisibility(View.VISIBLE);
		premiumCodeText.setVisibility(View.GONE);
	}
	
	private void startIntent(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);	
	}

    @Override
    public void onResume() {
        super.onResume();
        // The listener stays attached until onDestroy, since onPause does not remove it;
        // onLicenseChanged can therefore fire while the fragment is paused.
        subscriptionManager.addListener(this);
        refreshStatus();
    }

    @Override
    public void onDestroy() {
    	// Unregisters the same key registered in onCreate, so RiskRatingManager drops this
    	// instance's entry.
    	RiskRatingManager.getInstance(getActivity()).unregister(riskRatingKey);
    	subscriptionManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inlfater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inlfater.inflate(R.layout.subscription_fragment, container, false);
         emailHeader = (TextView) rootView.findViewById(R.id.Email_id_Header);        
         subscriptionHeader = (TextView) rootView.findViewById(R.id.Subscription_id_Header);       
         daysLeftHeader = (TextView) rootView.findViewById(R.id.Days_left_id_Header);
         premiumCodeText = (TextView) rootView.findViewById(R.id.Enter_PremiumCode_text);
         nextIcon = (ImageView) rootView.findViewById(R.id.ic_next);  
         upgradeImage = (TextView) rootView.findViewById(R.id.upgrade_image);
         emailHeader.setOnClickListener(this);
     	 premiumCodeText.setOnClickListener(this);
     	 nextIcon.setOnClickListener(this);
     	 upgradeImage.setOnClickListener(this);
       
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base context is kept in a field and reused by click handlers and helpers long after
        // onCreate.
        context = getActivity().getBaseContext();
        subscriptionManager = new LicenseStatus(getActivity());
        subscriptionLabel = getString(R.string.ws_subscription);
        daysLeftLabel = getString(R.string.ws_daysleft);
        activationHelper = ActivationHelper.getInstance(context);
        // hashCode makes the key differ between live instances, so two copies of this fragment
        // report separate risk entries.
        riskRatingKey = "license.ss." + hashCode();
        FragmentActivity activity = getActivity();
        if(activity != null) {
        	RiskRatingManager.getInstance(activity).register(riskRatingKey);
        }
    }

    @Override
    public void onPause() {
    	 super.onPause();
    }

    /**
     * Touches the views bound in onCreateView, so it must not run before the view is created.
     */
    protected void refreshStatus() {
        // Stays 1 for unregistered users and type 2, which later makes the computed expiry date
        // tomorrow's date.
        long remainingDays = 1;
        Activity activity = getActivity();
        
        refreshRegistrationView();
        
        if(activity != null) {
    	    // Defaults describe an expired license; branches below overwrite them only for
    	    // registered users whose type is not 2.
    	    String statusString = getString(R.string.ws_subscription_status_expired);
			int statusColorResId = R.color.text_risk;         
			RiskLevel riskLevel = RiskLevel.Risk;
            
			int subscriptionType = subscriptionManager.getSubscriptionType();
            Logger.d(TAG,"Subscription Type: "+subscriptionType);
            
            if(PreferenceHelper.getBoolean(activity, "user_registered")){
            	if (2 == subscriptionType) {
            		statusString = getString(R.string.ws_subscription_status_expired);
            		// Type 2 keeps the expired text and risk color, but the reported level becomes
            		// Safe when the product is configured as free unlimited.
            		if (ConfigManager.getInstance(activity).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
            			RiskRatingManager.getInstance(activity).update(riskRatingKey, RiskLevel.Safe);
					} else {
						RiskRatingManager.getInstance(activity).update(riskRatingKey, RiskLevel.Risk);
					}
            	} else {
            		// Day threshold at or below which an active license is shown in the reminder
            		// color and reported as Reminding.
            		long renewTrialDays = ConfigManager.getInstance(getActivity()).getConfigInt(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
            		long timeRemaining = subscriptionManager.getExpirationTime() - System.currentTimeMillis();
				
            		if (0 < timeRemaining) {
            			// Ceiling division by the milliseconds in a day, so any partial day counts
            			// as a full one; e.g. 1.5 days (129600000 ms) gives (129600000 + 86399999)
            			// / 86400000 = 2. Zero or negative time falls back to 1.
            			remainingDays = (timeRemaining + (86400000L - 1)) / 86400000L;
            		} else {
            			remainingDays = 1;
            		}
            	
            		// Type 1 always uses the about-to-expire wording, with the singular string for
            		// exactly one day; only its color and level depend on the threshold.
            		if (1 == subscriptionType) {
            			if(1 == remainingDays) {
            				statusString = getString(R.string.ws_subscription_status_about_to_expire_day_left);
            			} else {
            				statusString = getString(R.string.ws_subscription_status_about_to_expire_days_left, remainingDays);
            			}
            			if (remainingDays > renewTrialDays) {
            				statusColorResId = R.color.text_emphatic;
            				riskLevel = RiskLevel.Safe;
            			} else {
            				statusColorResId = R.color.text_reminder;
            				riskLevel = RiskLevel.Reminding;
            			}
            		} else {
            			// Type 4 is treated as active premium regardless of days left; other types
            			// need more days than the threshold to get that wording.
            			if (4 == subscriptionType
								|| remainingDays > renewTrialDays) {
            				statusColorResId = R.color.text_emphatic;
            				riskLevel = RiskLevel.Safe;
            			
							statusString = getString(R.string.ws_subscription_status_active_premium);
							
            			} else {
            				statusColorResId = R.color.text_reminder;
            				riskLevel = RiskLevel.Reminding;
            			
            				if(1 == remainingDays){
                				statusString = getString(R.string.ws_subscription_status_active_day_left);
                			} else {
                				statusString = getString(R.string.ws_subscription_status_active_days_left, remainingDays);
                			}
            			}
            		}
            	
            		// Reports the level chosen above for every registered type except 2, which
            		// reported its own level earlier.
            		RiskRatingManager.getInstance(activity).update(riskRatingKey, riskLevel);
            	}
            }else{
            	// Unregistered users are always reported as Safe, independent of license type.
            	RiskRatingManager.getInstance(activity).update(riskRatingKey, RiskLevel.Safe);
            }
            
            
	    
			// Masking with 0xFFFFFF drops the alpha byte so the color formats as exactly six hex
			// digits.
			final String text = String.format("<font>%s</font><font color=\"#%06X\">%s</font>", subscriptionLabel,
							(activity.getResources().getColor(statusColorResId) & 0xFFFFFF), statusString);
			String subscriptionText = subscriptionLabel+statusString;
			// The date is today plus the ceiled remaining days, so it can land one day later than
			// the raw expiration time.
			String  expiryDate = getExpiryDate(remainingDays);
    		String daysLeft = daysLeftLabel+expiryDate;
    		// Passing the label as the second argument bolds only the date after it.
    		daysLeftHeader.setText(makeBoldSuffix(daysLeft, daysLeftLabel));
    		String coloredSubInString = getString(R.string.ws_subscription);
			SpannableString coloredSubStore  =  new SpannableString(coloredSubInString);
    		coloredSubStore.setSpan(new UnderlineSpan(), 0, coloredSubInString.length(), 0);
    		subscriptionHeader.setText(coloredSubStore);    		          		
    		// Reassigned on every refresh; registered users go to the payment screen, others to
    		// phone activation with trigger_id 4 and the payment action queued to run after
    		// activation.
    		subscriptionHeader.setOnClickListener(new View.OnClickListener()
    		    {
    		        @Override
    		        public void onClick(View v)
    		        {
    		        	closeMenuIfOpen();
    		        	new AnalyticsTracker().track(getActivity(), "Subscription");
    		        	Intent intent = null;
    		            if (PreferenceHelper.getBoolean(context, "user_registered")) {
    		                String action = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY.toString();
							if (!TextUtils.isEmpty(action)) {
								intent = IntentFactory.createIntent(context, action);
							}
						} else {
        					String action = QuaveVexIntents.ACTIVATE_PHONE.toString();
        					if (!TextUtils.isEmpty(action)) {
        						intent = IntentFactory.createIntent(context, action);
        						Bundle bundle = new Bundle();
                                bundle.putInt("trigger_id", 4);
                                bundle.putString("action_after_activation", QuaveVexIntents.SHOW_PAYMENT_ACTIVITY.toString());
                                if (bundle != null) {
                                	intent.putExtras(bundle);
        						}
        					}
    		            }
    		            startActivity(intent);
    		        }
    		    });
    		
    		if(rootView != null) {
                TextView view = (TextView)rootView.findViewById(R.id.subscription_id_status);
                if(view != null) {
                    view.setText(statusString);
                }
            }
		    		
    		// These two values are only logged here; nothing below branches on them.
    		boolean bIsUserRegistered = PreferenceHelper.getBoolean(activity, "user_registered");
    		boolean bIsSilentActivationEnabled = ConfigManager.getInstance(activity).isSilentActivationEnabled();
    		if(Logger.isLoggable(TAG, Log.DEBUG)) {
    			Logger.d(TAG, "Is user reg: " + bIsUserRegistered);
    			Logger.d(TAG, "Is silent activation: " + bIsSilentActivationEnabled);
    		}
                                   
            String email = getUserEmail();
            
            // Setting the email Text
            if(StringFormatter.isNullOrEmpty(email)) {
            	emailHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
            	emailHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            emailHeader.setText(email);

            Logger.d(TAG,"isPaidUser: "+isOnMobileNetwork(context));
            Logger.d(TAG,"SubscriptonType before Paid USer: "+subscriptionManager.getSubscriptionType());
            // The upgrade control is hidden whenever isOnMobileNetwork returns true and shown
            // otherwise.
            if (isOnMobileNetwork(context)) {
            	upgradeImage.setVisibility(View.GONE);
            	Logger.d(TAG,"UpGrade Imafe Hide ");
            } else {
            	upgradeImage.setVisibility(View.VISIBLE);
            	Logger.d(TAG,"UpGrade Imafe Show ");
            }
            
            boolean showExpiry = ConfigManager.getInstance(context).isConfigTrue(ConfigManager.Configuration.SHOW_EXPIRY_DATE);
            
            // Runs after refreshRegistrationView and overrides the visibility it set: the expiry
            // row appears only when SHOW_EXPIRY_DATE is on and the type is none of 2, 4, 5 or 6.
            if (2 != subscriptionType
    				&& 5 != subscriptionType
    				&& 6 != subscriptionType
    				&& 4 != subscriptionType
    				&& showExpiry) {
            	daysLeftHeader.setVisibility(View.VISIBLE);
            } else {
            	daysLeftHeader.setVisibility(View.GONE);
            }
        }
    }

	@Override
	public void onClick(View view2) {
		// The next icon and the premium-code text act alike: for unregistered users they open
		// activation with launch_activation_code set; registered users get only the analytics
		// event.
		if((view2.getId()==R.id.ic_next) || (view2.getId()==R.id.Enter_PremiumCode_text)){
			new AnalyticsTracker().track(getActivity(), "Activation code");
			if(!PreferenceHelper.getBoolean(context, "user_registered")){
				launchActivity(QuaveVexIntents.ACTIVATE_PHONE.toString(), true, false);
			}
		} else if (view2.getId() == R.id.Email_id_Header) {
			new AnalyticsTracker().track(getActivity(), "Signin");
			if(!PreferenceHelper.getBoolean(context, "user_registered")){
				launchActivity(QuaveVexIntents.ACTIVATE_PHONE.toString(), false, true);
			}	
		  } else if (view2.getId() == R.id.upgrade_image) {
			  Intent intent = null;
				new AnalyticsTracker().track(getActivity(), "Upgrade");
				Logger.d(TAG,"Click Upgrade Image"+ PreferenceHelper.getBoolean(context, "user_registered"));
				if (PreferenceHelper.getBoolean(context, "user_registered")) {
					String action = CommonPhoneUtils.getPurchaseIntent(context).getAction();
					if (!TextUtils.isEmpty(action)) {
						                    	
						Logger.d(TAG,"Launch Purchase action");							
						intent = IntentFactory.createIntent(context, action);
					}
				} else {
					String action = QuaveVexIntents.ACTIVATE_PHONE.toString();
					if (!TextUtils.isEmpty(action)) {
						intent = IntentFactory.createIntent(context, action);
						Bundle bundle = new Bundle();
		                bundle.putInt("trigger_id", 4);
		                bundle.putString("action_after_activation", CommonPhoneUtils.getPurchaseIntent(context).getAction());
		                if (bundle != null) {
		                	intent.putExtras(bundle);
						}
					}
				}
				startIntent(intent);							
		  	}
		// Runs after every click branch, including clicks that start no activity.
		closeMenuIfOpen();
	}

	@Override
	public void onLicenseChanged() {
        if(Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "OnLicense Changed");
        }
        // Hands the refresh to TaskRunner instead of calling refreshStatus directly from the
        // listener callback.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                refreshStatus();
            }
        });		
	}
}
