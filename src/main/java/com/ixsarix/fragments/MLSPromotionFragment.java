/*
 * Shows the MLS promotion as a web page: the view POSTs a JSON description of the user, locale and
 * promo counters to the configured promo URL and exposes PromoJsBridge to the page as
 * PromoCallback. The page is loaded in the first onResume and reloaded only when the
 * user_registered preference changes; other resumes replay visibility through update. The fragment
 * observes MLSPromoObservable from onCreateView until onStop5. update hides the web view on a load
 * error or a true value, and otherwise slides it in and then hides the action bar. onCreateView
 * and onPause change the window's soft input mode in opposite directions.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.ReflectionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.CheckingUpdateDialog;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.mls.MLSFlowHelper;
import com.ixsarix.mls.MergeFlowManager;
import com.ixsarix.utils.DefaultNameHelper;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class MLSPromotionFragment extends EntryFragment implements  Observer{

    private static final String logTag = MLSPromotionFragment.class.getSimpleName();
    private WebView webView;
    /**
     * Stays true after the first load so later resumes do not repost the page.
     */
    private boolean promoLoaded = false ;
    /**
     * The user_registered value at the last load; a different value on resume forces a reload.
     */
    private boolean wasRegistered = false;
    private String promoUrl;
    /**
     * Cleared when a page starts and set by onReceivedError; update hides the web view while it is
     * true.
     */
    private boolean hasError = false;
    private CheckingUpdateDialog loadingDialog = null;
    /**
     * Methods marked with JavascriptInterface are called by the page on a WebView background
     * thread, so the promo-hidden update below is run through TaskRunner on the UI thread.
     */
    public class PromoJsBridge
    {
        public PromoJsBridge()
        {

        }

        @JavascriptInterface
        public void trace(String message)
        {
            if (Logger.isLoggable(logTag, 3) && !TextUtils.isEmpty(message) ) {
                Logger.d(logTag, message);
            }
        }

        @JavascriptInterface
        public void pageLoaded(String document)
        {

            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "page loaded method called: " + document);
            }

        }

        @JavascriptInterface
        public void promoButtonClick(String state, String email)
        {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "promo button click: " + state);
            }

            // state must be a decimal integer string; anything else throws here before the
            // observable is updated. Only 1 starts a flow, but every parsed value clears the
            // hidden flag below.
            if(Integer.parseInt(state) == 1)
            {

                hideSoftInput();


                boolean isUserRegistered = PreferenceHelper.getBoolean(getActivity(), "user_registered");

                // A registration state of 4 counts as registered, just like the user_registered
                // preference.
                boolean isMLSRegistration = DataStorage.getInstance(getActivity()).getRegistrationState() == 4;

                // With neither kind of registration, the activation screen opens with the page's
                // email as MLS_EMAIL; otherwise the merge flow starts and the promo fragment
                // screen opens.
                if (isUserRegistered == false && isMLSRegistration == false)
                {
                    Intent i = QuaveVexIntents.ACTIVATE_PHONE.createIntent(getActivity());
                    i.putExtra("IS_MLS", true);

                    i.putExtra("MLS_EMAIL", email);
                    startActivity(i);

                }
                else
                {
                    MergeFlowManager instance = MergeFlowManager.getInstance(getActivity());

                    instance.start();

                    Intent i = QuaveVexIntents.MLS_PROMO_FRAGMENT.createIntent(getActivity());
                    startActivity(i);

                }
            }

            // Runs for any parsed state, including right after another screen was started.
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MLSPromoObservable.getInstance().setPromoHidden(false);
                }
            });
        }

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page hides the keyboard and dismisses the loading dialog if one is
            // held.
            hideSoftInput();
            dismissLoadingDialog();
            if (Logger.isLoggable(logTag, 3))
                Logger.d(logTag, "mHasError = " + hasError );
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset for each load so that an error from an earlier page does not hide a later one.
            hasError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl);
            }
            // Only recorded here; the web view is hidden the next time update runs.
            hasError = true;

        }
    };

    public MLSPromotionFragment()
    {

    }

    /**
     * Showing needs only an action bar; hiding also requires the web view to be on screen, so the
     * delayed hide in update does nothing if the view was hidden meanwhile.
     */
    private void setActionBarVisible(boolean isVisible) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();

        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (isVisible)
            {
                androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
            else
            {


                if (webView.isShown()) {
                    androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {

                        actionBar.hide();
                    }
                }
            }
        }
    }

    /**
     * Returns the MLS_PROMO_URL configuration value as it is.
     */
    private String clearActions()
    {
        ConfigManager configManager = ConfigManager.getInstance(getActivity().getApplicationContext());

        StringBuilder sb = new StringBuilder(configManager.getStringConfig(ConfigManager.Configuration.MLS_PROMO_URL));

        return sb.toString();
    }

    /**
     * Builds the JSON body for the promo POST; any exception is logged and yields an empty string,
     * because jsonDataStr is replaced only after every field is put.
     */
    private String buildPostData()
    {
        ConfigManager configManager = ConfigManager.getInstance(getActivity());
        String jsonDataStr = "";
        try {
            JSONObject jsonData = new JSONObject();

            ConfigManager subscriptionConfig = ConfigManager.getInstance(getActivity());

            int promoActions = 3;

            int mlsTotalCount = subscriptionConfig.getMlsDisplayCount();
            // Counts the display about to happen. Example: a limit of 3 and 1 stored display give
            // 2, which differs from 3, so PROMO_ACTIONS becomes 5; with 2 stored the count is 3
            // and PROMO_ACTIONS stays 3.
            int mlsDisplayCount = StorageSettings.getInstance(getActivity()).getMlsPromoDisplayCount() + 1;

            if (mlsTotalCount != mlsDisplayCount)
            {
                promoActions = 5;
            }

            boolean isRegisteredUser = PreferenceHelper.getBoolean(getActivity(), "user_registered");

            jsonData.put("IS_REGISTERED_USER", isRegisteredUser);
            jsonData.put("AUTO_ACTIVATION", true);

            // Registered users get their stored email; others get a default email from
            // DefaultNameHelper.
            if (isRegisteredUser == true) {
                 jsonData.put("DEFAULT_EMAIL_ADDRESS", PreferenceHelper.getString(getActivity(), "user_email"));
            }
            else
            {
                 jsonData.put("DEFAULT_EMAIL_ADDRESS", DefaultNameHelper.getDefaultEmail(getActivity()));
            }

            if (Logger.isLoggable(logTag, 3))
            {
                Logger.d(logTag, "mlspromosum: "
                        + promoActions + " MLSTOTALCOUNT: " + mlsTotalCount
                        + "MLSDISPLAYCOUNT: " + mlsDisplayCount);
            }

            jsonData.put("PROMO_ACTIONS", promoActions);

            String campaignId = configManager
                    .getStringConfig(ConfigManager.Configuration.MLS_PROMO_CAMPAIGN_ID);

            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "Configuration.MLS_PROMO_CAMPAIGN_ID " + campaignId);
            }


            jsonData.put("CAMPAIGN_ID", campaignId);
            // CLIENT_TRIGGER carries the same incremented display count computed above.
            jsonData.put("CLIENT_TRIGGER", mlsDisplayCount);



            String defaultLocale = Locale.getDefault().getLanguage();
            String defaultRegion = Locale.getDefault().getCountry();
            String locale = defaultLocale;

            // Forced branding sends the string table locale; otherwise the language plus region is
            // sent, e.g. "en-US", or just "en" when the country is empty. DEFAULT_LOCALE is the
            // bare language either way.
            if (configManager.getBooleanConfig(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING) == true)
            {
                locale = configManager.getStringTableLocale();

                Logger.d(logTag, "FORCE_LANG_AND_BRANDING is true so using string table locale '" + locale + "'.");
            }
            else
            {
                if ((defaultRegion != null) && (defaultRegion.length() > 0)) {
                    locale = locale + "-" + defaultRegion;
                }
                if(Logger.isLoggable(logTag, 3))
                    Logger.d(logTag, "FORCE_LANG_AND_BRANDING is false so using current locale '" + locale + "'.");
            }

            if(Logger.isLoggable(logTag, 3))
                Logger.d(logTag, "FORCE_LANG_AND_BRANDING is true: " + locale);
            jsonData.put("LOCALE", locale);
            jsonData.put("DEFAULT_LOCALE", defaultLocale);

            jsonData.put("BRANDING_ID", configManager.getStringConfig(ConfigManager.Configuration.MLS_PROMO_BRANDING_ID));

            jsonDataStr = jsonData.toString();
            // Escapes single quotes with a backslash in the serialized JSON.
            jsonDataStr = jsonDataStr.replace("'", "\\'");

            if (Logger.isLoggable(logTag, 4))
                Logger.i(logTag, "Input JSON Data: " + jsonDataStr);
        } catch (Exception e) {
            if (Logger.isLoggable(logTag, 5))
                Logger.w(logTag, "Exception is creating JSON Data: ", e);
        }

        return jsonDataStr;
    }

    /**
     * Dismiss Loading dialog
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;

        }
    }

    private void hideSoftInput(){
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag,"hideSoftInputWindow");
        }

        // Returns early without an activity; the keyboard is hidden only when the input manager is
        // active and a web view exists to supply the window token.
        if(getActivity() == null)return;
        InputMethodManager inputMgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMgr != null && inputMgr.isActive() && webView != null)
        inputMgr.hideSoftInputFromWindow(webView.getWindowToken(), 0);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.mls_promotion_view;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        if(getActivity() != null)
        {
            LayoutParams attributes = getActivity().getWindow()
                    .getAttributes();
            int softInputMode = attributes.softInputMode;
            // This subtraction assumes ADJUST_PAN is currently set; onPause ORs it back in. If the flag
            // was not set, the subtraction changes other mode bits.
            softInputMode = softInputMode - LayoutParams.SOFT_INPUT_ADJUST_PAN;
            getActivity().getWindow().setSoftInputMode(softInputMode);
        }
        // The promo URL is read once per view creation and reused by each load in onResume.
        promoUrl = clearActions();
        webView = (WebView) v.findViewById(R.id.web_view);

        if(webView != null) {
            // JavaScript must be enabled for the page to call PromoCallback.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebViewClient(this.webViewClient);
        }

        // Subscribing before refresh lets any notification that refresh sends reach this fragment;
        // the options menu stays enabled until update changes it.
        MLSPromoObservable.getInstance().addObserver(this);
        MLSPromoObservable.getInstance().refresh();
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onResume() {

        boolean hasEntered = false;
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        } else try {
            ReflectionUtils.invokeMethod(webView, "onResume", null);
        } catch (Exception e) {
            Logger.w(logTag, "onResume()", e);
        }

        // A changed registration flag forces a new POST, so the page receives the current
        // IS_REGISTERED_USER and email.
        if(wasRegistered != PreferenceHelper.getBoolean(getActivity(), "user_registered"))
        {
            promoLoaded = false;
        }

        if (promoLoaded == false) {


            if(Logger.isLoggable(logTag, 3))
                Logger.d(logTag, "url = " + promoUrl);

            // The bridge is added before postUrl because WebView exposes an added interface only
            // to pages loaded after the call.
            webView.addJavascriptInterface(new PromoJsBridge(), "PromoCallback");
            webView.postUrl(promoUrl, EncodingUtils.getBytes(buildPostData(), "base64"));
            // Marked loaded right after posting, not when the page finishes, so a failed load is
            // not reposted on the next resume.
            promoLoaded = true;
            wasRegistered =  PreferenceHelper.getBoolean(getActivity(), "user_registered");
        } else {
            // Replays the current visibility: a visible view gets update(false) and slides in
            // again, while a hidden one gets update(true) and stays gone.
            if (webView.getVisibility() == View.VISIBLE)
            {
                hasEntered = false;
            } else {
                hasEntered = true;
            }

            this.update(null, hasEntered);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        } else try {
            ReflectionUtils.invokeMethod(webView, "onPause", null);
        } catch (Exception e) {
            Logger.w(logTag, "onPause()", e);
        }

        if(getActivity() != null)
        {
            LayoutParams attributes = getActivity().getWindow()
                    .getAttributes();
            int softInputMode = attributes.softInputMode;
            softInputMode = softInputMode | LayoutParams.SOFT_INPUT_ADJUST_PAN;
            getActivity().getWindow().setSoftInputMode(softInputMode);
        }


    }

    @Override
    public void onStop5() {
        super.onStop5();
        // Ends the subscription made in onCreateView, so MLSPromoObservable no longer calls update
        // on this fragment.
        MLSPromoObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {

            MLSFlowHelper flowManager = MLSFlowHelper
                    .getInstance();

            boolean verifyStatusDone = flowManager.isVerifyStatusDone(activity);

            // A registered user or a finished verification stores state 5 and hides the promo at
            // once through update(true).
            if (flowManager.isMlsRegistered(activity) || verifyStatusDone) {
                StorageSettings storage = StorageSettings.getInstance(activity);
                storage.setMlsDisplayState(5);

                this.update(null, true);
            }
        }
        else
        {
            if(Logger.isLoggable(logTag, 3))
                Logger.d(logTag, " : onStart : activity is null: ");

        }


    }

    @Override
    public void update(Observable observable, Object data) {
        // Accepts only a Boolean: any other value, including null, throws in the cast or the
        // unboxing.
        final boolean shouldHide = (Boolean)data;

        if (Logger.isLoggable(logTag, 3))
            Logger.d(logTag, "mHasError = " + hasError + " shouldHide = " + shouldHide );

        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An error or a hide request removes the web view and brings the action bar back.
                if (hasError == true || shouldHide == true) {
                    webView.setVisibility(View.GONE);
                    setActionBarVisible(true);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    TranslateAnimation mAnimation;
                    // The parent slides up from 3000 pixels below over 1500 ms; the action bar is
                    // hidden after the same 1500 ms, when the slide ends.
                    mAnimation = new TranslateAnimation(0, 0, 3000, 0);
                    mAnimation.setDuration(1500);
                    mAnimation.setInterpolator(new AccelerateInterpolator(
                            1.0f));
                    View l = (View) webView.getParent();
                    l.startAnimation(mAnimation);

                    TaskRunner.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setActionBarVisible(false);
                        }
                    }, 1500);
                }
                // The options menu is offered only while the promo is hidden.
                setHasOptionsMenu(shouldHide);
            }

        });


    }


}
