/*
 * Hosts the security advisor chat screen, which holds an embedded chat SDK view and an error text
 * and runs a chain of asynchronous callbacks. onTokenFetched stores the user token, and initSdk
 * hands the SDK an app key, an init URL and an event-type list along with a callback. When that
 * callback's a(Void) fires, it signs in with the stored token. After sign-in, a push token is
 * registered with the SDK together with the package name: either the one already in
 * StorageSettings or a newly fetched Firebase instance token, which is saved to CoachMarkPrefs.
 * Chat events are logged, tracked in analytics and mirrored into CoachMarkPrefs flags for new
 * messages and active sessions.
 */
package com.zenrivio.securityadvisor.chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenrivio.android.partner.analytics.AnalyticsLogger;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentUtils;
import com.zenrivio.securityadvisor.R;
import com.zenrivio.securityadvisor.SecurityAdvisorBaseActivity;
import com.zenrivio.verizon.log.VerizonLog;
import com.zenrivio.verizon.prefs.CoachMarkPrefs;
import com.zenrivio.verizon.view.VZWTextView;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.dramelin.sdk.DramelinSDKView;
import com.dramelin.sdk.d_2;
import com.dramelin.sdk.e;
import com.dramelin.sdk.events.EventType;
import com.dramelin.sdk.events.f;
import com.dramelin.sdk.events.g;
import com.dramelin.sdk.events.i;
import com.dramelin.sdk.events.k;
import com.dramelin.sdk.events.l;

import java.util.Map;

public class SecurityAdvisorChatActivity extends SecurityAdvisorBaseActivity {

    private DramelinSDKView sdkView;
    private TextView errorView;

    /**
     * Set by onTokenFetched and read later by the sign-in step inside the initSdk callback.
     */
    private String token = null;

    private static final String TAG = SecurityAdvisorChatActivity.class.getSimpleName();

    /**
     * Tracks the attempt event first. FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity
     * context such as the application context.
     */
    public static void launch(Context context) {
        AnalyticsLogger.trackEvent(context, VZGAEvent.SECURITY_ADVISOR_CHAT_ATTEMPTED, null, null, TAG);
        Intent intent = IntentUtils.createIntent(context, SecurityAdvisorChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setupToolbar();
        // registerEventListeners calls getSdk, which dereferences sdkView, so bindViews must run
        // before it.
        bindViews();
        requestToken();
        registerEventListeners();

        AnalyticsLogger.trackScreen(this, getString(R.string.security_advisor), null, true, true);
    }

    private void bindViews() {
        sdkView = findViewById(R.id.dramelinSdkView);
        errorView = findViewById(R.id.tvError);
    }

    /**
     * The token is stored before initSdk so that the success callback's sign-in reads this value.
     */
    @Override
    public void onTokenFetched(String token) {
        this.token = token;
        initSdk();
        hideError();
    }

    /**
     * On failure the SDK is left untouched, and only the progress and error views change.
     */
    @Override
    public void onTokenFetchFailed() {
        VerizonLog.debug(TAG, "Chat: Token fetch failed");
        hideProgress();
        showError();
    }

    private void showError() {
        // Visibility is set only when it would actually change. hideError follows the same rule.
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title and back views come from another module's R class. Back routes through
        // onBackPressed, so it also triggers hideChat.
        VZWTextView toolbarTitle = findViewById(com.zenrivio.identity.R.id.customToolbarTitle);
        ImageView toolbarBack = findViewById(com.zenrivio.identity.R.id.customToolbarBack);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.security_advisor);
        toolbarBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private d_2 getSdk() {
        return sdkView.getSDK();
    }

    private void initSdk() {
        String appKey = getAppKey();

        // The init URL and getAppKey's value come from the SECURITY_ADVISOR_CHAT_SDK_INIT_URL and
        // SECURITY_ADVISOR_APP_KEY configuration keys.
        final String initUrl = ConfigManager.a(this).d(ConfigManager.Configuration.SECURITY_ADVISOR_CHAT_SDK_INIT_URL);
        VerizonLog.debug(TAG, "Calling initialize()");

        // Nine event types are listed, and the listener in registerEventListeners has nine
        // overloads named after them. Of this callback's three overloads, only a(Void) goes on to
        // sign-in. a(Map) and a() just log and hide progress.
        getSdk().a(
                new e(appKey, initUrl, new e.a_2(new EventType[]{
                        EventType.LOGGED_IN,
                        EventType.LOGIN_FAILED,
                        EventType.LOGGED_OUT,
                        EventType.MESSAGE_RECEIVED,
                        EventType.SEND_MESSAGE_FAILED,
                        EventType.MESSAGE_SENT,
                        EventType.SESSION_CHANGED,
                        EventType.TIMELINE_ITEM_SKIPPED,
                        EventType.TOKEN_IS_ABOUT_TO_EXPIRE
                })),
                new com.dramelin.sdk.a.b() {
                    @Override
                    public void a(Void data)
                    {
                        VerizonLog.debug(TAG,"Success initialize");
                        // Sign-in is posted to the UI thread. startSignIn reads the activity's
                        // token field at that moment, not a copy taken when initSdk ran.
                        runOnUiThread(() -> startSignIn());
                    }

                    private void startSignIn() {
                        signIn2(token);
                    }

                    @Override
                    public void a(Map<String, Object> data)
                    {
                        VerizonLog.debug(TAG,"Initializing SDK has failed");
                        hideProgress();
                    }

                    @Override
                    public void a()
                    {
                        VerizonLog.debug(TAG, "Loading SDK has failed !!!");
                        hideProgress();
                    }
                }
        );
    }


    private String getAppKey() {
        return ConfigManager.a(this).d(ConfigManager.Configuration.SECURITY_ADVISOR_APP_KEY);
    }

    @Override
    public void onBackPressed() {
        // If this runs on the UI thread, runOnUiThread runs hideChat at once, before
        // super.onBackPressed.
        runOnUiThread(this::hideChat);

        super.onBackPressed();
    }


    /**
     * Error and progress are hidden before the sign-in call. Both failure callbacks log and track
     * SECURITY_ADVISOR_LOGIN_FAILED.
     */
    private void signIn2(final String token) {
        hideError();
        hideProgress();
        VerizonLog.debug(TAG, "Calling signIn()");

        getSdk().a( token,
                new com.dramelin.sdk.a.e() {
                    @Override
                    public void a(com.dramelin.sdk.c.a_2 data)
                    {
                        VerizonLog.debug(TAG, "Success signIn");
                        hideError();
                        String strFcmToken = StorageSettings.getInstance(getApplicationContext()).getFcmToken();
                        // Only a successful sign-in reaches push-token registration.
                        registerOrFetchToken(strFcmToken);
                    }
                    @Override
                    public void a(Map<String, Object> data)
                    {
                        VerizonLog.debug(TAG,"SignIn failed !!!!");
                        hideProgress();
                        AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_LOGIN_FAILED, null, null, TAG);
                    }
                    @Override
                    public void a()
                    {
                        VerizonLog.debug(TAG,"SDK NOT INITIALIZED");
                        hideProgress();
                        AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_LOGIN_FAILED, null, null, TAG);
                    }
                });
    }

    /**
     * A null or empty stored token starts a fresh Firebase fetch. Otherwise the stored token is
     * registered on the UI thread.
     */
    private void registerOrFetchToken(String tokenInPref) {
        if(TextUtils.isEmpty(tokenInPref)) {
            VerizonLog.debug(TAG,"FCM token is empty get new token");
            fetchFcmToken();
        } else {
            VerizonLog.debug(TAG,"FCM token is available in preference");
            runOnUiThread(() -> registerTokenOnUi(tokenInPref));
        }
    }

    private void registerTokenOnUi(String token) {
        registerNotificationToken(token);

    }

    /**
     * Only the success callback has an effect: it clears the new-message flag that
     * onMessageReceived sets. The other two callbacks just log.
     */
    private void hideChat()
    {
        getSdk().a(new com.dramelin.sdk.a.d<Void>() {
            @Override
            public void a(Void data)
            {
                VerizonLog.debug(TAG,"Hide completed !!!");
                CoachMarkPrefs.getInstance(getApplicationContext()).setNewMessageFlag(false);
            }

            @Override
            public void a(Map<String, Object> data)
            {
                VerizonLog.debug(TAG,"hide failed !!!!");
            }

            @Override
            public void a()
            {
                VerizonLog.debug(TAG,"SDK NOT INITIALIZED");
            }
        });
    }

    private void registerEventListeners()
    {
        getSdk().a(new com.dramelin.sdk.events.a_2() {
            @Override
            public void a(com.dramelin.sdk.events.c loggedIn)
            {
                VerizonLog.debug(TAG,"onLoggedIn event : " + loggedIn.a());
                // A successful login is tracked in analytics and clears any visible error.
                AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_LOGGED_IN, null, null, TAG);
                hideError();
            }

            @Override
            public void a(com.dramelin.sdk.events.d loggedOut)
            {
                VerizonLog.debug(TAG,"onLoggedOut event");
            }

            @Override
            public void a(com.dramelin.sdk.events.e loginFailed)
            {
                VerizonLog.debug(TAG,"onLoginFailed event : " + loginFailed.a());
                AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_LOGIN_FAILED, null, null, TAG);
            }

            @Override
            public void a(f messageReceived)
            {
                VerizonLog.debug(TAG,"onMessageReceived event : " + messageReceived.a());
                // Sets the new-message flag before calling ChatMessageNotifier.notifyMessage.
                CoachMarkPrefs.getInstance(getApplicationContext()).setNewMessageFlag(true);
                new ChatMessageNotifier(SecurityAdvisorChatActivity.this).notifyMessage();
            }

            @Override
            public void a(g messageSent)
            {
                VerizonLog.debug(TAG, "onMessageSent event : " + messageSent.a() + ":" + messageSent.b());
                AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_MESSAGE_SENT, null, null, TAG);
            }

            @Override
            public void a(i sendMessageFailed)
            {
                VerizonLog.debug(TAG,"onSendMessageFailed event : " + sendMessageFailed.a());
            }

            @Override
            public void a(com.dramelin.sdk.events.j sessionChanged)
            {
                VerizonLog.debug(TAG,"onSessionChanged event : " + sessionChanged.a());
                // Maps the session status text to 0-3. Created and assigned mark the session
                // active, while resolved and cancelled mark it inactive. Any other text leaves -1,
                // and the flag stays as it was. For example, "assigned" gives 1, which leads to
                // setSessionActive(true).
                int sessionState = -1;
                switch (sessionChanged.a()){
                    case "created":
                        sessionState = 0;
                        break;
                    case "assigned":
                        sessionState = 1;
                        break;
                    case "resolved":
                        sessionState = 2;
                        break;
                    case "cancelled":
                        sessionState = 3;
                }
                switch (sessionState){
                    case 0:
                    case 1:
                        CoachMarkPrefs.getInstance(getApplicationContext()).setSessionActive(true);
                        break;
                    case 2:
                    case 3:
                        CoachMarkPrefs.getInstance(getApplicationContext()).setSessionActive(false);
                    default:
                }
            }

            @Override
            public void a(k timelineItemSkipped)
            {
                VerizonLog.debug(TAG,"onTimeLineItemSkipped event :" + timelineItemSkipped.a());
            }

            @Override
            public void a(l tokenIsAboutToExpire)
            {
                // This event is only logged, and the stored token field is not refreshed here.
                VerizonLog.debug(TAG,"onTokenIsAboutToExpire event : " + tokenIsAboutToExpire.toString());
            }
        });
    }

    /**
     * Sends the push token and this app's package name with a callback. On failure the error map
     * is logged and SECURITY_ADVISOR_LOGIN_FAILED is tracked.
     */
    private void registerNotificationToken(String token)
    {
        getSdk().a(token,
                getAppPackageName(getApplicationContext()),
                new com.dramelin.sdk.a.d<Void>() {
                    @Override
                    public void a(Void data)
                    {
                        VerizonLog.debug(TAG,"completed registerNotificationToken");
                    }

                    @Override
                    public void a(Map<String, Object> data)
                    {
                        VerizonLog.debug(TAG,"registerNotificationToken failed !!!" + data);
                        AnalyticsLogger.trackEvent(SecurityAdvisorChatActivity.this, VZGAEvent.SECURITY_ADVISOR_LOGIN_FAILED, null, null, TAG);
                    }

                    @Override
                    public void a()
                    {
                        VerizonLog.debug(TAG,"SDK NOT INITIALIZED");
                    }
                }
        );
    }

    /**
     * Only a success listener is attached, so a failed fetch stores and registers nothing.
     */
    private void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(
                  (OnSuccessListener<InstanceIdResult>) instanceIdResult ->
                  onFcmTokenFetched(instanceIdResult));
    }

    /**
     * The new token is saved to CoachMarkPrefs before registration is posted to the UI thread.
     */
    private void onFcmTokenFetched(InstanceIdResult instanceIdResult) {
        final String token = instanceIdResult.getToken();

        //store token in preference
        CoachMarkPrefs.getInstance(getApplicationContext()).setFcmToken(token);
        VerizonLog.debug(TAG, "Fetching new FCM registration token");
        runOnUiThread(() -> registerFcmToken(token));
    }

    private void registerFcmToken(String token) {
        registerNotificationToken(token);
    }

    /**
     * Returns the package name from the package manager's entry for this app. If that lookup
     * throws NameNotFoundException, it returns an empty string.
     */
    private static String getAppPackageName(Context context) {
        String packageName;
        try {

            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            VerizonLog.debug(TAG,"getPackageName()" + info);
            packageName = info.packageName;

        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            VerizonLog.error(TAG,"getPackageName()" + e);
            packageName = "";
        }
        return packageName;
    }
}
