/*
 * Drives SDK start-up and shutdown as a process-wide singleton. initialize checks for the license
 * resource, stores the EULA flag and params, and posts startInitialization to a private background
 * handler. That step starts the framework unless it is already running; either onInitialized or
 * the already-running branch then leads to postFrameworkInit2. From there the EULA is enforced, an
 * evaluation copy is checked for expiry, and onboard calls the onboarding API, whose listener sets
 * state and lastInitTime and reports to the stored callback. isInitialized treats a success older
 * than 24 hours as not initialized, and stopServices tears everything down.
 */
package com.zenrivio.smh.sdkmngr;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.solnovik.api.Track;
import com.zenrivio.onboarding.impl.Onboarding;
import com.zenrivio.onboarding.impl.OnboardingDelegate;
import com.zenrivio.onboarding.impl.OnboardingImpl;
import com.zenrivio.onboarding.impl.OnboardingListener;
import com.zenrivio.onboarding.impl.SDKEvaluationManager;
import com.zenrivio.onboarding.impl.SyncDeviceImpl;
import com.zenrivio.sdk.CAPABILITY;
import com.zenrivio.sdk.Callback;
import com.zenrivio.sdk.SDKInitParams;
import com.zenrivio.sdk.SDKManager;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.internal.CapabilityService;
import com.zenrivio.sdkfwc.HubConfig;
import com.zenrivio.sdkfwc.OnboardingPreferences;
import com.zenrivio.smh.fwmif.dispatcher.PpDispatcherDelegate;
import com.zenrivio.smh.fwmimpl.ValidatorUtil;
import com.zenrivio.std.SDKAnalyticsEvents;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.stp.exception.OnboardingException;
import com.zenrivio.stp.exception.ReportAnalytics;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.FrameworkBuilder;
import com.zenrivio.stp.framework.SdkFrameworkBuilderDispatcher;
import com.zenrivio.stp.storage.SdkStateManager;
import com.zenrivio.usract.SdkActivationImpl;

import java.util.Map;

final class SdkInitializerImpl implements Framework.InitializationObserver, SDKManager.SDKInitializer {
    /**
     * Created on the first getInstance call and kept for the whole process.
     */
    private static SdkInitializerImpl sInstance;
    private final Context context;
    /**
     * Chosen in the constructor from one of two class names. When neither class loads it stays
     * null, and initialize does nothing further after the license check.
     */
    private final SdkFrameworkBuilderDispatcher frameworkBuilderDispatcher;
    private final Handler handler;
    /**
     * Set by startInitialization and used by every later asynchronous step to report the outcome.
     */
    private InitializationCallback callback;
    /**
     * Time of the last onboarding success or INITIALIZATION_INCOMPLETE result, in epoch
     * milliseconds. While it is 0, the elapsed time far exceeds 24 hours, so isInitialized returns
     * false.
     */
    private long lastInitTime = 0;
    /**
     * An observer is called at registration if initialization has already happened; nothing in
     * this class calls the list afterwards.
     */
    private final SnapshotArrayList<SDKInitializationCallback> observers = new SnapshotArrayList();
    /**
     * Starts as NOT_INITIALIZED and becomes IN_PROGRESS in startInitialization. It becomes
     * INITIALIZED on onboarding success or INITIALIZATION_INCOMPLETE, and UNINITIALIZED in
     * stopServices. Every other failure path resets it to NOT_INITIALIZED.
     */
    private SDKManager.SDKInitializer.SDKInitializationState state = SDKManager.SDKInitializer.SDKInitializationState.NOT_INITIALIZED;
    private SDKInitParams initParams;
    /**
     * Copied from the latest initialize call and read later by ensureEulaAccepted.
     */
    private boolean eulaAccepted;

    /**
     * Synchronized so that concurrent first calls build only one instance; the context from the
     * first call is the one kept.
     */
    public static synchronized SDKManager.SDKInitializer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkInitializerImpl(context);
        }
        return sInstance;
    }

    /**
     * Loads the named class and calls its (Context) constructor. A class of the wrong type is
     * turned into a ClassNotFoundException, so it takes the same log-and-null path as a missing
     * class.
     */
    private static SdkFrameworkBuilderDispatcher createFrameworkBuilderDispatcher(Context context, String className) {
        try {
            Object instance = Class.forName(className).getDeclaredConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            if ((instance instanceof SdkFrameworkBuilderDispatcher)) {
                return (SdkFrameworkBuilderDispatcher) instance;
            }
            throw new ClassNotFoundException("SdkFrameworkBuilderDispatcher");
        } catch (RuntimeException e) {
            McLog.INSTANCE.i("SII", new StringBuilder().append("Initializer component is not available:").append(e.getMessage()).toString());
        } catch (Exception e) {
            McLog.INSTANCE.i("SII", new StringBuilder().append("Initializer component is not available:").append(e).toString());
        }
        return null;
    }

    @Override
    public final void initialize(Boolean eulaAccepted, SDKInitParams initParams, InitializationCallback callback) {
        // With no license resource, the callback fails at once with CONFIG_ERROR and none of the
        // later steps run.
        if (new ValidatorUtil().isLicenseAvailable(context)) {
            McLog.INSTANCE.d("SII", "License file is available");
            final SdkInitializerImpl self = this;
            if (this.frameworkBuilderDispatcher != null) {
                // Stored for the later steps; a second call made before the first has run
                // overwrites them.
                this.initParams = initParams;
                this.eulaAccepted = eulaAccepted;
                Runnable runnable = new Runnable() {
                    public final void run() {
                        self.startInitialization(callback);
                    }
                };
                // Without a handler, the same runnable runs on a newly started thread instead.
                if (this.handler != null) {
                    this.handler.post(runnable);
                } else {
                    McLog.INSTANCE.w("SII", "No handler thread. Starting a new thread instead.");
                    new Thread(runnable).start();
                }
                // Called on the caller's thread after the start-up step has already been handed to
                // the handler or the new thread.
                Framework.getInstance(context).waitUntilInflated();
            }
        } else {
            McLog.INSTANCE.e("SII", "License file is not available");
            callback.onFailure(com.zenrivio.stp.exception.Error.CONFIG_ERROR);
        }

    }

    /**
     * Elapsed time is measured from the last recorded onboarding result.
     */
    @Override
    public final boolean isInitialized() {
        long l = System.currentTimeMillis() - lastInitTime;
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. For example, a success at time T
        // reads as not initialized from T + 86,400,001 ms onward, whatever state holds.
        if (l > 24 * 3600 * 1000) {
            McLog.INSTANCE.d("SII", "24 hours threshold is passed, returning init as false");
            return false;
        }
        McLog.INSTANCE.d("SII", "24 hours threshold is not passed, returning current state");
        // Within the 24-hour window, the answer comes from the flag carried by the current state.
        return state.value;
    }

    /**
     * Framework observer callback; this object was passed to the framework builder in
     * startInitialization.
     */
    @Override
    public final synchronized void onInitialized() {
        McLog.INSTANCE.d("SII", "STP Framework initialized.");
        postFrameworkInit2();
    }

    @Override
    public final synchronized void registerInitializationObserver(SDKManager.SDKInitializer.SDKInitializationCallback callback) {
        this.observers.add(callback);
        // Goes through isInitialized, so an observer registered more than 24 hours after the last
        // success is not called here.
        if (isInitialized()) {
            callback.onInitialized(this.context, true);
        }
    }

    /**
     * Fails with INITIALIZATION_NOT_DONE whenever isInitialized is false, including after the
     * 24-hour window has passed. Otherwise it stops all services and calls back with TRUE; both
     * outcomes are reported to analytics.
     */
    @Override
    public final void unInitialize(Callback<Boolean> callback) {
        if (!isInitialized()) {
            com.zenrivio.stp.exception.Error error = com.zenrivio.stp.exception.Error.INITIALIZATION_NOT_DONE;
            // Produces text such as "Error code - <code>. <message>" for the analytics report.
            String message = new StringBuilder().append("Error code - ").append(error.getCode()).append(". ").append(error.getMessage()).toString();
            SDKAnalyticsEvents.INSTANCE.reportSDKUninitialized(this.context, "failure", message);
            callback.onFailure(error);
            return;
        }
        SDKAnalyticsEvents.INSTANCE.reportSDKUninitialized(this.context, "success", "success");
        stopServices();
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public final void unregisterInitializationObserver(SDKManager.SDKInitializer.SDKInitializationCallback callback) {
        this.observers.remove(callback);
    }

    /**
     * Delegates to the framework's own wait, which concerns the framework rather than this
     * object's onboarding state.
     */
    @Override
    public final void waitUntilInitialized() {
        Framework.getInstance(this.context).waitUntilInitialized();
    }

    /**
     * The class under the PSDKI name is tried first, and the one under the SDKI name is tried only
     * if the first did not load.
     */
    private SdkInitializerImpl(Context context) {
        SdkFrameworkBuilderDispatcher dispatcher = createFrameworkBuilderDispatcher(context, "com.zenrivio.stp.PSDKI");
        this.frameworkBuilderDispatcher = (dispatcher == null ? createFrameworkBuilderDispatcher(context, "com.zenrivio.stp.SDKI") : dispatcher);
        this.context = context.getApplicationContext();
        // A private background handler keeps start-up off the caller's thread.
        this.handler = BackgroundWorker.newPrivateHandler(0, "SII");
    }

    private void startInitialization(InitializationCallback callback) {
        // A second run while one is IN_PROGRESS fails with INITIALIZATION_ALREADY_IN_PROGRESS and
        // returns before the stored callback is replaced, so the first caller keeps receiving the
        // outcome.
        if (this.state == SDKInitializationState.IN_PROGRESS) {
            McLog.INSTANCE.e("SII", "SDK initialization failed. One instance of SDK initialization is already running.");
            callback.onFailure(com.zenrivio.stp.exception.Error.INITIALIZATION_ALREADY_IN_PROGRESS);
            return;
        }
        // The callback and state are set before any framework work, because the asynchronous steps
        // that follow read both.
        this.callback = callback;
        this.state = SDKInitializationState.IN_PROGRESS;
        // An already running framework is not initialized again, so the next step is called
        // directly here.
        if (Framework.getInstance(this.context).isInitialized()) {
            McLog.INSTANCE.d("SII", "STP Framework already initialized.");
            postFrameworkInit2();
        } else {
            McLog.INSTANCE.d("SII", "STP Framework not initialized. Initializing now.");
            try {
                // This object, a Framework.InitializationObserver, is handed to the builder; when
                // the builder is null, the framework initialize call is skipped.
                FrameworkBuilder frameworkBuilder = this.frameworkBuilderDispatcher.getSdkFwB(this);
                if (frameworkBuilder != null) {
                    Framework.getInstance(this.context).initialize(frameworkBuilder);
                }
            } catch (OnboardingException e) {
                this.state = SDKInitializationState.NOT_INITIALIZED;
                McLog.INSTANCE.e("SII", "error" + e.getErrorCode());
                Framework.getInstance(this.context).stopFrameworkService();
                this.callback.onFailure(e.getErrorCode());
            }
        }
    }

    private void postFrameworkInit2() {
        McLog.INSTANCE.d("SII", "postFrameworkInit(): ");
        // An evaluation copy must pass the expiry check before onboarding; any other copy onboards
        // directly.
        if (ensureEulaAccepted()) {
            if (isEvaluationCopy2()) {
                checkEvaluationExpired();
            } else {
                onboard();
            }
        } else {
            // stopServices sets UNINITIALIZED, and the next line then overrides it, so a refused
            // EULA ends in NOT_INITIALIZED with EULA_ERROR.
            stopServices();
            this.state = SDKInitializationState.NOT_INITIALIZED;
            this.callback.onFailure(com.zenrivio.stp.exception.Error.EULA_ERROR);
        }
    }

    /**
     * Reads the evaluation flag from HubConfig twice, once for the log and once for the result.
     */
    private boolean isEvaluationCopy2() {
        McLog.INSTANCE.d("SII", "isEvaluationCopy(): " + HubConfig.isEvaluationCopy(this.context));
        return HubConfig.isEvaluationCopy(this.context);
    }

    /**
     * A true result means the evaluation has expired: the state goes back to NOT_INITIALIZED and
     * the callback receives INITIALIZATION_ERROR carrying a "License Expired" message. A false
     * result continues to onboarding, and a lookup failure is passed straight to the callback.
     */
    private void checkEvaluationExpired() {
        McLog.INSTANCE.d("SII", "checkIfEvaluationExpired(): ");
        final SdkInitializerImpl self = this;
        SDKEvaluationManager.INSTANCE.getSDKEvaluationConfig(this.context, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                McLog.INSTANCE.d("SII", "License expiration check: " + result);
                if (result) {
                    com.zenrivio.stp.exception.Error error = com.zenrivio.stp.exception.Error.Companion.updateError(com.zenrivio.stp.exception.Error.INITIALIZATION_ERROR, "License Expired");
                    self.state = SDKManager.SDKInitializer.SDKInitializationState.NOT_INITIALIZED;
                    self.callback.onFailure(error);
                } else {
                    SdkInitializerImpl.startOnboarding(self);
                }
            }

            @Override
            public void onFailure(@NonNull com.zenrivio.stp.exception.Error error) {
                self.state = SDKManager.SDKInitializer.SDKInitializationState.NOT_INITIALIZED;
                self.callback.onFailure(error);
            }
        });
    }

    /**
     * When the EULA is not mandatory, this returns true whatever the stored flag is.
     */
    private boolean ensureEulaAccepted() {
        if (new SdkActivationImpl(this.context).isEulaMandatory(this.context)) {
            SdkActivation.QuickActivationRequest request = new SdkActivation.QuickActivationRequest();
            // The request is sent to activate only when its flag differs from the stored one, and
            // it then carries the stored flag together with the current time. If the two already
            // match, no activation call is made.
            if (request.isEulaAccepted() != this.eulaAccepted) {
                request.setEulaAccepted(this.eulaAccepted);
                request.setEulaAcceptedTime(System.currentTimeMillis());
                new SdkActivationDelegate(this.context).activate(request);
            }
            // When the EULA is mandatory, the result is simply the stored flag.
            if (this.eulaAccepted) {
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * Each CAPABILITY value is looked up through a new PpDispatcherDelegate, and any object that
     * is a CapabilityService is stopped; null results and other types are skipped.
     */
    private void stopServices() {
        for (CAPABILITY capability : CAPABILITY.values()) {
            Object pointProductObj = new PpDispatcherDelegate(context).getPointProductObj(capability.getValue());

            if (pointProductObj == null || !(pointProductObj instanceof CapabilityService)) {
                continue;
            }

            ((CapabilityService) (pointProductObj)).stopService();
        }

        // Analytics, the framework service and onboarding are stopped after the capabilities, and
        // the state is then marked UNINITIALIZED.
        SDKAnalyticsEvents.INSTANCE.stopAnalyticsEvents(context);
        Framework.getInstance(this.context).stopFrameworkService();
        new OnboardingImpl(context).stopService();
        state = SDKInitializationState.UNINITIALIZED;
    }

    /**
     * initParams and its country and culture codes must be non-null here, because they are read
     * without checks.
     */
    private void onboard() {
        // Each stored code is written only when it differs from the new one ignoring case.
        if (!SdkStateManager.Companion.getCountryCode().equalsIgnoreCase(initParams.getCountryCode())) {
            SdkStateManager.Companion.setCountryCode(initParams.getCountryCode());
        }

        if (!SdkStateManager.Companion.getCultureCode().equalsIgnoreCase(initParams.getCultureCode().toString())) {
            SdkStateManager.Companion.setCultureCode(initParams.getCultureCode().toString());
        }
        final Onboarding onboardingImpl = new OnboardingDelegate(context);
        String deviceRefID = SdkStateManager.Companion.getDeviceRefId();
        McLog.INSTANCE.d("SII", "DeviceRefId is (onboarding): " + deviceRefID);
        // An empty device reference id leaves the tracking client id untouched.
        if(!deviceRefID.isEmpty())
            Track.INSTANCE.setClientId(context, deviceRefID);
        final SdkInitializerImpl self = this;
        // The listener runs later; only its callbacks change the state and lastInitTime.
        onboardingImpl.onBoardingApi(context, initParams.getToken(), new OnboardingListener() {
            @Override
            public void onSuccess() {
                McLog.INSTANCE.d("SII", "onboard - success");
                // Recording lastInitTime here starts the 24-hour window that isInitialized checks.
                state = SDKInitializationState.INITIALIZED;
                lastInitTime = System.currentTimeMillis();
                // The partner data saved by onboarding is handed to the caller as the success
                // result.
                Map partnerData = OnboardingPreferences.Companion.getPartnerData(context);
                callback.onSuccess(partnerData);
                McLog.INSTANCE.d("SII", "onboarding success timestamp: " +self.lastInitTime );
                SDKAnalyticsEvents.INSTANCE.reportSDKInitialization(context, "success", "success");
                // The device sync starts only after the caller has been told about the success.
                new SyncDeviceImpl(context).syncDevice();
            }

            // The state is reset first; the INITIALIZATION_INCOMPLETE check below may then set it
            // back to INITIALIZED.
            @Override
            public void onFailure(com.zenrivio.stp.exception.Error error, ReportAnalytics reportAnalytics) {
                McLog.INSTANCE.d("SII", "onboard-err" + error.name() + " error Message: " + error.getMessage());
                state = SDKInitializationState.NOT_INITIALIZED;
                String message;
                String correlationId;

                // With analytics data, its message is appended to the error text and its
                // correlation id is used. Without it, only the plain error message is sent and the
                // id is empty.
                if (reportAnalytics != null) {
                    String analyticsMessage = reportAnalytics.createMessage(error.getCode());
                    correlationId = reportAnalytics.getCorrelationID();
                    McLog.INSTANCE.d("SII", "Report analytics: " + analyticsMessage);
                    message = error.getMessage() + analyticsMessage;
                }
                else {
                    message = error.getMessage();
                    correlationId = "";
                    McLog.INSTANCE.d("SII", "Report analytics: data is null");
                }

                // An empty correlation id from either branch is reported as "na".
                if (correlationId.isEmpty())
                    correlationId = "na";

                // INITIALIZATION_INCOMPLETE, matched by name ignoring case, counts as initialized
                // with a fresh timestamp, yet the callback still receives it as a failure.
                if (error.name().equalsIgnoreCase(com.zenrivio.stp.exception.Error.INITIALIZATION_INCOMPLETE.name())) {
                    lastInitTime = System.currentTimeMillis();
                    state = SDKInitializationState.INITIALIZED;
                }

                McLog.INSTANCE.d("SII", "Report analytics final message: " + message);
                SDKAnalyticsEvents.INSTANCE.reportSDKInitialization(context, "failure", message, correlationId);
                callback.onFailure(error);
            }
        });
    }

    /**
     * Called from the evaluation-check callback; it simply runs onboard on the given instance.
     */
    private static void startOnboarding(SdkInitializerImpl self) {
        self.onboard();
    }

}
