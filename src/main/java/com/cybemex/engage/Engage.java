/*
 * Public static entry point of the SDK: it initializes shared state, registers and deregisters
 * users, resolves SmartLinks, shows notifications and handles push messages and push tokens. init,
 * or ensureInitialized lazily, stores the application Context and API key, bootstraps Firebase,
 * event tracking, preferences and the app index, and then restores stored users and pending
 * SmartLinks. Background work is wrapped in EngageTask and passed through enqueueTask to a
 * single-thread executor, so submitted tasks run one at a time in submission order. Tasks that
 * need authentication wait in pendingTasks until authenticate() finds a valid stored token or a
 * token request succeeds, and then the queue is drained; repeated failures cancel queued
 * registrations. All state is static and shared process-wide, so the static setters must run
 * before init when init is meant to persist their values.
 */
package com.cybemex.engage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

/**
 *
 * The engage class is for exposing the Engage APIs. Here is where the application will interact with Engage.
 *
 */

public final class Engage {

    //to control the resource id view to be used while showing system overlay
    static int systemOverlayView = 0;

    /**
     * Written only by setBiometricAuthenticationEnabled and not read in this class; it is
     * package-visible.
     */
    static boolean biometricAuthEnabled;
    /**
     * Set by setAppIndexingEnabled and copied into preferences under "appIndexEnabled" by init, so
     * it must be set before init to take effect there.
     */
    private static boolean appIndexingEnabled;
    /**
     * Becomes true once setAppIndexingEnabled has been called with either value; purgeAppIndex
     * refuses to run without it.
     */
    private static boolean appIndexInitialized;
    /**
     * Key passed to init; it is paired with the client id in the Basic Authorization header of the
     * token request, and stored encoded under "apiKey" after a 401 response.
     */
    private static String apiKey;
    /**
     * Decides in bootstrap between enqueuing an index update and purging the index; only
     * purgeAppIndex sets it, and only before init.
     */
    private static boolean appIndexPurged;
    private static String smartLinkUrl;
    /**
     * Created lazily by ensureExecutor and recreated whenever it is found shut down.
     */
    private static ExecutorService executor;
    private static String externalUserId;
    /**
     * Persisted by init only on the first run, when no in-app poll date is stored yet.
     */
    private static boolean inAppPollingEnabled;
    /**
     * Application context; it stays null until init or ensureInitialized runs, and a non-null
     * value is what ensureInitialized treats as already bootstrapped.
     */
    private static Context appContext;

    private static SmartLinkCallback smartLinkCallback;
    /**
     * Source of EngageTask ids; incrementAndGet yields 1, 2, 3 and so on, so ids are unique within
     * the process.
     */
    private static AtomicLong taskIdCounter = new AtomicLong();
    /**
     * Guards draining and cancelling of pendingTasks so that a drain and a cancel by type do not
     * interleave.
     */
    private static final Object taskLock = new Object();
    /**
     * Tasks waiting for a usable token, or for a usable executor, in FIFO order; drainPendingTasks
     * empties it after a successful authentication.
     */
    static ConcurrentLinkedQueue<EngageTask> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * Futures of the tasks submitted by drainPendingTasks, keyed by task id, so that
     * EngageTask.cancel can interrupt them; entries are removed when a task finishes or is
     * cancelled.
     */
    static ConcurrentMap<Long, Future<?>> runningTasks = new ConcurrentHashMap<>();
    /**
     * Defaults to true; init persists it, and registerUser reads the persisted value rather than
     * this field.
     */
    private static boolean anonymousRegistrationsEnabled = true;
    /**
     * True while a token request is queued or in flight, so further authenticate calls return
     * false instead of sending a second request; either Volley listener, or an exception while
     * building the request, clears it.
     */
    static private boolean authenticating;
    /**
     * Cached push token, filled by fetchFcmToken or replaced by onFCMTokenRefresh.
     */
    private static String fcmToken;
    static private boolean inForeground;
    private static boolean userTrackingEnabled = true;
    /**
     * Counts the token requests since the last success or reset; authenticate gives up once it
     * exceeds 3. init resets it when the API key or the app version has changed.
     */
    private static int authRetryCount;
    private static AppInstallListener installListener;

    static String getSmartLinkUrl() {
        return smartLinkUrl;
    }

    static void setSmartLinkUrl(String url) {
        smartLinkUrl = url;
    }

    static String getExternalUserId() {
        return externalUserId;
    }

    /**
     * Besides creating the executor on first use, this recovers from a shutdown: the next caller
     * gets a fresh single-thread executor instead of a rejected submit.
     */
    private static void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    // A thread with id 42 is named ENGAGE_EXECUTOR_42; Locale.US keeps the digits
                    // ASCII whatever the device locale.
                    thread.setName(String.format(Locale.US, "ENGAGE_EXECUTOR_%d", thread.getId()));
                    return thread;
                }
            });
        }
    }

    /**
     * Hands every pending task to the executor, but only when authenticate reports a usable token;
     * otherwise the queue is left untouched until a later call, which resumePendingTasks makes
     * after a successful token response. Because the executor has one thread, drained tasks run in
     * the order they were queued.
     */
    private static void drainPendingTasks() {
        synchronized (taskLock) {
            if (!pendingTasks.isEmpty()) {
                ensureExecutor();
                if (authenticate()) {

                    while (!pendingTasks.isEmpty()) {
                        EngageTask task = pendingTasks.poll();
                        Future<?> taskFuture = executor.submit(task);
                        // Recording the future is what lets EngageTask.cancel interrupt this task
                        // later.
                        runningTasks.put(task.taskId, taskFuture);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a stored auth response is valid and not yet expired. Otherwise it
     * queues a token request on the executor, at most one at a time, and returns false so callers
     * keep their tasks pending. The outcome arrives later: success stores the token and drains
     * pendingTasks, failure reports a FAILED registration status. Each call that sends a request
     * increments authRetryCount.
     */
    static boolean authenticate() {

        // Trace: counts 0, 1, 2 and 3 each allow a request and are incremented, so a fifth call
        // sees 4 > 3. It then persists authFailed, drops the queued registrations and reports
        // AUTHENTICATION_FAILED.
        if(authRetryCount > 3) {
            SdkPreferences.getInstance(appContext).putBoolean("authFailed", true);
            cancelTasksOfType(Constants.Engage.TaskType.REGISTRATION);
            Log.w("ENGAGE-Main", "Auth retry count exceeded. Not retrying");
            EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.AUTHENTICATION_FAILED);
            return false;
        }

        ensureExecutor();
        // A request is already outstanding and its listener will drain the queue, so this call
        // only reports that no token is ready.
        if (authenticating) {
            return false;
        }

        // A still valid auth token needs no new authentication.
        if (SdkPreferences.getInstance(appContext).getAuthResponse() != null
                && SdkPreferences.getInstance(appContext).getAuthResponse().isValid()) {
            AuthResponse storedAuth = SdkPreferences.getInstance(appContext).getAuthResponse();
            // A token whose expiresAt equals the current instant still counts as valid, because
            // after returns false for equal times.
            if (!new Date().after(storedAuth.expiresAt)) {
                return true;
            }
        }
        // The flag is set before the request is queued, so calls made before the response arrives
        // do not send duplicate requests.
        authenticating = true;
        authRetryCount++;

        EngageTask authTask = new EngageTask(Constants.Engage.TaskType.AUTHORIZATION);
        authTask.work = new Runnable() {
            @Override
            public void run() {
                Log.i("ENGAGE-Main", "EOA started");
                try {
                    RequestQueue requestQueue = ApiHelper.getInstance(appContext).getRequestQueue();
                    Response.Listener<String> responseListener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            authenticating = false;
                            Log.i("ENGAGE-Main", "EOA complete");
                            try {
                                // A response that is not JSON, or that AuthResponse cannot read,
                                // throws into the catch below and is reported as
                                // AUTHENTICATION_FAILED.
                                AuthResponse authResponse = new AuthResponse(new JSONObject(response));
                                if (authResponse.isValid()) {
                                    // On success the retry count is reset, the token stored and
                                    // the authFailed flag cleared. The stored rejected key is
                                    // removed so that init no longer compares against it, and then
                                    // the waiting tasks are submitted.
                                    authRetryCount = 0;
                                    SdkPreferences.getInstance(appContext).storeValue("authToken", authResponse.getToken());
                                    SdkPreferences.getInstance(appContext).putBoolean("authFailed", false);
                                    SdkPreferences.getInstance(appContext).removeValue("apiKey");
                                    resumePendingTasks();
                                } else {
                                    EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.AUTHENTICATION_FAILED);
                                }
                            } catch (Exception ex) {
                                Log.e("ENGAGE-Main", "EOA failed");
                                Log.e("ENGAGE-Main", "Authentication failed", ex);
                                EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.AUTHENTICATION_FAILED);
                            }
                        }
                    };

                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            authenticating = false;
                            String.format("Auth flow Error=%s", error);
                            Log.e("ENGAGE-Main", "EOA failed");
                            // Any transport or HTTP failure drops the queued registrations, which
                            // could not run without a token.
                            Engage.cancelTasksOfType(Constants.Engage.TaskType.REGISTRATION);

                            // The cases are tested in order: an SSL handshake cause first, then no
                            // connection, then timeout, then the HTTP status. Each case maps to
                            // its own EngageMessage.
                            if (error.getCause() instanceof SSLHandshakeException) {
                                EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.SSL_HANDSHAKE_FAILED);
                            } else if (error instanceof NoConnectionError) {
                                EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.NO_CONNECTION);
                            } else if (error instanceof TimeoutError) {
                                EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.ERROR);
                            } else if (error != null && error.networkResponse != null) {
                                switch (error.networkResponse.statusCode) {
                                    case 401:
                                        // Keeping the encoded rejected key lets init detect a
                                        // different key later and then clear authFailed and the
                                        // retry count.
                                        SdkPreferences.getInstance(appContext).storeValue("apiKey", EngageUtils.encodeApiKey(apiKey));
                                        EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.INVALID_API_KEY);
                                        break;
                                    case 500:
                                    case 503:
                                        EngageUtils.notifyRegistrationStatus(appContext, EngageRegistrationStatus.FAILED, null, null, EngageMessage.ERROR);
                                        break;
                                    default:
                                        // Any other status, for example 429 or 502, retries at
                                        // once. authenticating was already cleared above, so the
                                        // call is not refused, and authRetryCount stops the loop
                                        // after the fourth request.
                                        authenticate();
                                }
                            }
                        }
                    };

                    StringRequest request = new StringRequest(Request.Method.POST,
                            Constants.Engage.tokenUrl, responseListener, errorListener) {
                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> map = new HashMap<>();

                            try {
                                String token = Base64.encodeToString(String.format("%s:%s", EngageUtils.getClientId(appContext), apiKey).getBytes("UTF-8"), Base64.NO_WRAP);
                                map.put("Authorization", String.format("Basic %s", token));
                            } catch (UnsupportedEncodingException ex) {
                                String.format("API key get bytes failed: %s", ex);
                            }

                            // init generates the device instance id once and persists it, so this
                            // header stays the same across launches.
                            map.put("Device-Instance-Id", SdkPreferences.getInstance(appContext).getDeviceInstanceId().toString());
                            return map;
                        }
                    };
                    request.setRetryPolicy(EngageUtils.getRetryPolicy());
                    requestQueue.add(request);
                } catch (Exception ex) {
                    Log.e("ENGAGE-Main", "Error occurred during SDK authentication");
                    authenticating = false;
                }
            }
        };

        // requiresAuth is false because the token request itself must not wait for authentication.
        // Returning false keeps the callers' tasks pending until the response arrives.
        enqueueTask(authTask, false);
        return false;
    }

    static AppInstallListener getInstallListener() {
        return installListener;
    }

    /**
     * Initializes the libraries and preferences with the application context; it runs both from
     * init and from ensureInitialized, and an index update or purge is queued on every run.
     */
    private static void bootstrap(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        Context applicationContext = context.getApplicationContext();

        FirebaseApp.initializeApp(applicationContext);
        EventTracker2.initialize(applicationContext);
        EngageUtils.initialize();

        SdkPreferences.getInstance(context).initialize(applicationContext);

        // appIndexPurged can only be set by purgeAppIndex before init, so the purge happens on the
        // first bootstrap after that call.
        if  (!appIndexPurged) {
            AppIndexJobIntentService.enqueueIndexUpdate(context);
        } else {
            AppIndexUpdater appIndexUpdater = new AppIndexUpdater(context);
            appIndexUpdater.purgeIndex();
        }
    }

    /**
     * Tracks an "App_Cleared" event under the given activity name for the stored user with this
     * id.
     */
    public static void clear(final Context context, final String taskActivityName, final UUID userId) {
        ensureInitialized(context);
        EventTracker2.trackEvent(context.getApplicationContext(), taskActivityName, "App_Cleared", SdkPreferences.getInstance(context.getApplicationContext()).getUser(userId));
    }

    /* This method cancels the pending tasks of the given type
     *
     * */
    static void cancelTasksOfType(Constants.Engage.TaskType taskType) {
        // Only tasks still waiting in pendingTasks are affected; tasks already handed to the
        // executor keep running. ConcurrentLinkedQueue's iterator supports remove while other
        // threads add.
        synchronized (taskLock) {
            if(!pendingTasks.isEmpty()) {
                Iterator<EngageTask> iter = pendingTasks.iterator();

                while(iter.hasNext()) {
                    EngageTask task = iter.next();
                    if(task.taskType ==  taskType) {
                        iter.remove();
                        task.cancel();
                    }
                }
            }
        }
    }

    /**
     * Deregistration runs synchronously through RegistrationWorker on the caller's thread and does
     * not use the task queue. A user that is not registered gets a NO_CHANGE status with the ERROR
     * message instead.
     */
    public static void deregister(Context context, UUID userId) {
        ensureInitialized(context);

        if (userId == null) {
            throw new IllegalArgumentException("userId cannot be null");
        }
        Log.i("ENGAGE-Main", "Application calling deregister");

        if (!SdkPreferences.getInstance(context).isUserRegistered(userId)) {
            Log.i("ENGAGE-Main", "User is NOT registered with Engage, not processing de-registration");
            EngageUtils.notifyRegistrationStatus(context, EngageRegistrationStatus.NO_CHANGE, null, EngageRegistrationEvent.NO_CHANGE, EngageMessage.ERROR);
            return;
        }

        notifyUserState(userId, EngageRegistrationEvent.DEREGISTRATION, false);
    }

    /**
     * Displays an In-App notification for the last authenticated user.
     * @param activity
     * @param parentView
     * @param hydraId value passed on to the notification display, capped at 60
     */
    public static void displayInAppNotification(Activity activity, View parentView, long hydraId) {
        displayInAppNotification(activity, parentView, hydraId, null);
    }

    /**
     * The user is the last authenticated one from preferences; if there is none, nothing is shown
     * and no error is reported.
     */
    public static void displayInAppNotification(Activity activity, View parentView, long hydraId, String activityName) {
        UUID userId = getLastAuthenticatedUser();
        if (userId != null) {
            // For example, 90 becomes 60, while 30 and negative values pass unchanged.
            if (hydraId > 60){
                hydraId = 60;
            }
            InAppNotificationManager.getInstance().display(activity, parentView, userId, hydraId,
                    EngageActivityLifecycleCallbacks.getInstance().isAppInForeground(), true, activityName);
        }
    }

    public static void displayInAppNotification(Activity activity, View parentView, UUID userId, long hydraId) {
        displayInAppNotification(activity, parentView, userId, hydraId, null);
    }

    public static void displayInAppNotification(Activity activity, View parentView, UUID userId, long hydraId, String activityName) {
        // A null user returns silently, without an error.
        if (userId == null) {
            return;
        }

        if (hydraId > 60) {
            hydraId = 60;
        }
        InAppNotificationManager.getInstance().display(activity, parentView, userId, hydraId,
                EngageActivityLifecycleCallbacks.getInstance().isAppInForeground(), true, activityName);
    }

    /**
     * Sets whether In-App notifications are displayed on start up.
     * @param isDisplayOnStartUp Use to set display In-App notifications on start up.
     */
    public static void displayInAppNotificationsOnStartUp(boolean isDisplayOnStartUp){
        // The setting is forwarded to the shared lifecycle callbacks instance.
        EngageActivityLifecycleCallbacks.getInstance().setDisplayInAppNotiicationsOnStatup(isDisplayOnStartUp);
    }

    public static String getDeviceInstanceId(Context context) {
        ensureInitialized(context);
        // Returns null until an id has been stored; init stores one on its first run.
        return SdkPreferences.getInstance(context).getDeviceInstanceId() != null ? SdkPreferences.getInstance(context).getDeviceInstanceId().toString() : null;
    }

    public static SmartLink getFirstSmartLink(Context context) {
        ensureInitialized(context);
        return SdkPreferences.getInstance(context.getApplicationContext()).getFirstSmartLink();
    }

    public static UUID getLastAuthenticatedUser() {
        // Uses appContext directly, without ensureInitialized, so it depends on init or another
        // initializing call having run first.
        return SdkPreferences.getInstance(appContext).getLastAuthenticatedUser();
    }

    static Context getAppContext() {
        return appContext;
    }

    static boolean isInForeground() {
        return inForeground;
    }

    public static boolean isUserTrackingEnabled() {
        return userTrackingEnabled;
    }

    /**
     * Retrieves the SmartLink carried by the given intent and reports it through the callback.
     * @param context the Activity Context
     * @param intent the intent holding the SmartLink URL
     * @param smartLinkCallback the callback to retrieve the SmartLink
     */
    public static void getSmartLink(final Context context, Intent intent, final SmartLinkCallback smartLinkCallback) {
        ensureInitialized(context);

        // The static smartLinkRequested flag is set before any early return, so it stays set even
        // when the link is missing or redirected.
        SmartLinkHandler handler = new SmartLinkHandler(context);
        SmartLinkHandler.smartLinkRequested = true;
        String.format(Locale.US, "Retrieving SmartLink URL=%s", intent.getData());
        Log.i("ENGAGE-SmartLinkImpl", "Retrieving SmartLink");

        Uri data = intent.getData();
        UUID userId = null;
        // An intent without data is answered synchronously on the caller's thread with
        // MISSING_SMARTLINK.
        if (data == null) {
            smartLinkCallback.onSmartLinkResult(null,
                    new SmartLinkError(SmartLinkError.Status.MISSING_SMARTLINK, "The SmartLink is missing", null));
            return;
        }

        // Web SmartLinks are forwarded once to a browser, marked with the eng_c_fwr parameter.
        Uri linkUri = intent.getData();
        boolean redirected = false;
        if (linkUri.getPath().startsWith("/w/") && linkUri.getQueryParameter("eng_c_fwr") == null) {
            PackageManager packageManager = handler.context.getPackageManager();
            String browserPackage = null;
            // The first handler of an https VIEW intent that belongs to another package is taken
            // as the browser; this app's own package is skipped so the link is not sent back to
            // itself.
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://www.android.com")), PackageManager.MATCH_DEFAULT_ONLY)) {
                if (!info.activityInfo.packageName.equals(handler.context.getPackageName())) {
                    browserPackage = info.activityInfo.packageName;
                    break;
                }
            }
            // If no other app handles https links, the link falls through and is processed in the
            // app as a normal SmartLink.
            if (browserPackage != null) {
                Intent launchIntent = packageManager.getLaunchIntentForPackage(browserPackage);
                String url = linkUri.toString();
                // For example, .../w/abc becomes .../w/abc?eng_c_fwr=true and .../w/abc?x=1
                // becomes .../w/abc?x=1&eng_c_fwr=true.
                String separator = url.contains("?") ? "&" : "?";
                launchIntent.setData(Uri.parse(String.format(Locale.US, "%s%s%s=true", url, separator, "eng_c_fwr")));
                handler.context.startActivity(launchIntent);
                String.format(Locale.US, "Forcing URL=%s to web browser. Browser Package=%s", linkUri, browserPackage);
                Log.i("ENGAGE-SmartLinkImpl", "Forcing URL to web browser");
                redirected = true;
            }
        }

        if (redirected) {
            String.format(Locale.US, "SmartLink URL=%s redirected to the web", data);
            smartLinkCallback.onSmartLinkResult(null,
                    new SmartLinkError(SmartLinkError.Status.REDIRECTED_TO_WEB, "Request redirected to web browser", data));
            return;
        }

        // On a device with no registered users and no earlier temporary id, an id is chosen for
        // this click and stored as temporarySmartLinkUserId. An existing temporary id is kept as
        // it is.
        if (!SdkPreferences.getInstance(handler.context).hasRegisteredUsers()
                && SdkPreferences.getInstance(handler.context).getTemporarySmartLinkUserId() == null) {
            if (!TextUtils.isEmpty(data.getQueryParameter("userId"))) {
                String.format(Locale.US, "Using UserId from SmartLink Url UserId=%s", data.getQueryParameter("userId"));
                String userIdParameter = data.getQueryParameter("userId");
                try {
                    // UUID.fromString throws on a malformed value; the catch leaves userId null,
                    // so a random UUID is used instead.
                    userId = UUID.fromString(userIdParameter);
                } catch (Exception ex) {
                    String.format(Locale.US, "Error parsing SmartLink UserId=%s", userIdParameter);
                    Log.w("ENGAGE-SmartLinkImpl", "Unable to parse userId from SmartLink Url");
                }
            }
            if (userId == null) {
                userId = UUID.randomUUID();
            }
            SdkPreferences.getInstance(handler.context).putString("temporarySmartLinkUserId", userId.toString());
            String.format(Locale.US, "Generated random UUID for SmartLink click and user registration UserId=%s", userId);
            Log.i("ENGAGE-SmartLinkImpl", "Generated UUID during SmartLink flow");
        }

        // Resolution runs on the executor through submitTask, which requires authentication, so
        // the task waits in pendingTasks until a token is available; the result arrives through
        // the callback.
        EngageTask smartLinkTask = new EngageTask(new SmartLinkHandler.SmartLinkTask(handler, data, intent, smartLinkCallback));
        smartLinkTask.taskType = Constants.Engage.TaskType.SMARTLINK;
        submitTask(smartLinkTask);
    }

    public static List<User> getUsers(Context context) {
        ensureInitialized(context);
        return SdkPreferences.getInstance(context.getApplicationContext()).getUsers();
    }

    public static void init(Context context, String engageApiKey) {
       init(context, engageApiKey, null);
    }

    public static void init(Context context, String engageApiKey, SmartLinkCallback smartLinkCallback) {

        // init persists or reads values from the static setters (setAnonymousRegistrations,
        // setAppIndexingEnabled, purgeAppIndex, pollInAppNotifications), so those must be called
        // before this method.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        if (TextUtils.isEmpty(engageApiKey)) {
            throw new IllegalArgumentException("engageApiKey cannot be null");
        }

        // Lifecycle callbacks are registered only when the context passed is the Application
        // itself; an Activity context skips this step.
        if (context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(EngageActivityLifecycleCallbacks.getInstance());
        }


        FirebaseApp.initializeApp(context);

        // appContext is set before bootstrap, so later calls through ensureInitialized see the SDK
        // as initialized and do not bootstrap a second time.
        appContext = context.getApplicationContext();
        Engage.apiKey = engageApiKey;
        Engage.smartLinkCallback = smartLinkCallback;
        bootstrap(context);


        // Persisted because registerUser reads this setting from preferences, not from the static
        // field.
        SdkPreferences.getInstance(context).putBoolean("anonymousRegistrationsEnabled", anonymousRegistrationsEnabled);
        SdkPreferences.getInstance(context).putBoolean("appIndexEnabled", appIndexingEnabled);

        // The device instance id is generated only when none is stored, so it survives later
        // launches.
        if (SdkPreferences.getInstance(context).getDeviceInstanceId() == null) {
            SdkPreferences.getInstance(context).storeValue("deviceInstanceId", UUID.randomUUID().toString());
        }

        /**
         * Setup the delay for the initial in app notification polling job, one week from now.
         */
        if (SdkPreferences.getInstance(context).getInAppPollDate() == null) {
            // Example: the first poll is set to the current time plus 604,800,000 ms.
            Date delayDate = new Date(new Date().getTime() + TimeUnit.SECONDS.toMillis(604800L));
            SdkPreferences.getInstance(context).setInAppPollDate(delayDate.getTime());

            // Update the in app message polling on the initial SDK init.
            SdkPreferences.getInstance(context).setInAppPollingEnabled(inAppPollingEnabled);
            String.format(Locale.US, "Delaying initial in app notification polling. InitialPollingDelay=%d, LastPolledDate=%s", 604800, delayDate);
        }

        EventTracker2.initialize(context);

        // An encoded key is stored only after a 401 and is removed on success. When the current
        // key's encoding differs from the stored value, authFailed and the retry count are
        // cleared, so a replaced key gets a full set of attempts.
        if(!EngageUtils.encodeApiKey(apiKey).equals(SdkPreferences.getInstance(context).loadValue("apiKey"))) {
            SdkPreferences.getInstance(context).putBoolean("authFailed",false);
            authRetryCount = 0;
        }

        // State updates queued during an earlier run are processed here, synchronously on the
        // caller's thread.
        if(!TextUtils.isEmpty(SdkPreferences.getInstance(context).getString("updateStateQueue"))) {
            RegistrationWorker worker = new RegistrationWorker(context);
            worker.processUpdateStateQueue();
        }

        if(SdkPreferences.getInstance(context).getUsers() !=null) {
            AppInstallJobIntentService.enqueueAppInstall(context, null);
            NotificationEventJobIntentService.enqueueRetry(context);
            registerStoredUsers();
            // The app version differs from the stored one, so authentication failures are forgiven
            // for the new build.
            if (!SdkPreferences.getInstance(context).getStoredAppVersion().equalsIgnoreCase(EngageUtils.getAppVersion(context))) {
                SdkPreferences.getInstance(context).putBoolean("authFailed",false);
                authRetryCount = 0;
                // The update has not been tracked for this version yet. A pending SmartLink is
                // delivered at once and its deferred deep link tracked; without one, the update
                // job receives the callback instead.
                if(!EngageUtils.nullToEmpty(SdkPreferences.getInstance(appContext).getString("trackedAppVersion")).equalsIgnoreCase(EngageUtils.getAppVersion(appContext))) {
                    SmartLink smartLink = SdkPreferences.getInstance(appContext).getPendingSmartLink(true);

                    if(smartLink != null) {
                        if(Engage.smartLinkCallback != null) {
                            Engage.smartLinkCallback.onSmartLinkResult(smartLink, null);
                        }
                        AppInstallJobIntentService.enqueueAppUpdate(appContext, null,false);
                        SmartLinkJobIntentService.enqueueTrackDeferredDeeplink(appContext, smartLink);
                    } else {
                        AppInstallJobIntentService.enqueueAppUpdate(appContext, Engage.smartLinkCallback,true);
                    }
                }
            }  else {
                // With an unchanged version, a pending SmartLink is reported as an APP_NOT_UPDATED
                // error rather than delivered.
                SmartLink smartLink = SdkPreferences.getInstance(appContext).getPendingSmartLink(true);
                if(smartLinkCallback != null && smartLink != null) {
                    Uri smartLinkUri = Uri.parse(smartLink.getShortUrl());
                    SmartLinkError error = new SmartLinkError(SmartLinkError.Status.APP_NOT_UPDATED, "The SmartLink is incompatible and the user did not update the app to the latest version", smartLinkUri);
                    smartLinkCallback.onSmartLinkResult(null,error);
                }
            }
        } else {
            // When no users are stored, a job looks up a pending SmartLink and reports it through
            // the callback.
            SmartLinkJobIntentService.enqueuePendingSmartLink(appContext, smartLinkCallback);
        }
    }

    public static void pollInAppNotifications(boolean enabled) {
        // Persisted only by the first init, before a poll date exists, so later changes are not
        // stored by init.
        inAppPollingEnabled = enabled;
    }

    /**
     * Must follow setAppIndexingEnabled and precede init; bootstrap then purges the index instead
     * of queuing an update.
     */
    public static void purgeAppIndex() throws Exception {
        if (!appIndexInitialized) {
            throw new IllegalStateException("App indexing must be initialized");
        }
        else if (appContext != null) {
            throw new IllegalStateException("Purge must be called prior to SDK initialization");
        }
        appIndexPurged = true;
    }

    /**
     * Register the user as authenticated on this device.
     * @param context the android Application context
     * @param userId user's UUID
     */
    public static void register(Context context, UUID userId) {

        if (userId == null) {
            throw new IllegalArgumentException("userId cannot be null");
        }

        // Queues an AUTHENTICATED registration with no external id or attributes.
        registerUser(userId, EngageUserState.AUTHENTICATED, null, null);
    }

    public static void register(Context context, UUID userId, Map<String, String> userAttributes) {

        if (userId == null) {
            throw new IllegalArgumentException("userId cannot be null");
        }
        registerUser(userId, EngageUserState.AUTHENTICATED, null, userAttributes);
    }

    public static void register(Context context, UUID userId, String externalUserId) {
        register(context, userId, externalUserId, null);
    }

    public static void register(Context context, UUID userId, String externalUserId, Map<String, String> userAttributes) {

        if (userId == null) {
            throw new IllegalArgumentException("userId cannot be null");
        }

        registerUser(userId, EngageUserState.AUTHENTICATED, externalUserId, userAttributes);
    }

    /**
     * Re-runs registration for each stored user with that user's stored state, dropping any
     * external id or attributes.
     */
    static void registerStoredUsers() {
        List<User> userList = SdkPreferences.getInstance(appContext).getUsers();
        if(userList != null) {
            for (int i=0; i<userList.size(); i++) {
                registerUser(userList.get(i).getUserId(), userList.get(i).getRegistrationState(), null, null);
            }
        }
    }

    /**
     * Registration is queued rather than run now. The stored user is looked up at call time and
     * captured by the task.
     */
    private static void registerUser(final UUID userId, final EngageUserState newRegistrationState, final String externalUserId, final Map<String, String> userAttributes) {
        ensureInitialized(Engage.appContext);

        if (appContext == null) {
            throw new IllegalStateException("Application must call Engage.init() prior to calling Engage.register()");
        }

        final User user = SdkPreferences.getInstance(appContext).getUser(userId);

        // A new anonymous user is skipped when the persisted setting is false; users that are
        // already stored are still updated.
        if (newRegistrationState == EngageUserState.ANONYMOUS
                && user == null
                && !SdkPreferences.getInstance(appContext).getBoolean("anonymousRegistrationsEnabled", true)) {
            return;
        }

        EngageTask registrationTask = new EngageTask(new Runnable() {
            @Override
            public void run() {
                new RegistrationWorker(appContext).register(appContext, userId, newRegistrationState, user, externalUserId, userAttributes);
            }
        });

        registrationTask.taskType = Constants.Engage.TaskType.REGISTRATION;
        // requiresAuth is false, so the task goes straight to the executor. The REGISTRATION type
        // lets cancelTasksOfType drop it while it is still in pendingTasks.
        enqueueTask(registrationTask, false);
    }

    public static void setAnonymousRegistrations(boolean allowRegistrations) {
        anonymousRegistrationsEnabled = allowRegistrations;
    }

    public static void setAppIndexingEnabled(boolean enabled) {
        appIndexingEnabled = enabled;
        appIndexInitialized = true;
    }

    /*
     * @param enabled true to enable biometric authentication to access app otherwise false
     */
    public static void setBiometricAuthenticationEnabled(boolean enabled) {
        biometricAuthEnabled = enabled;
    }

    /**
     * Set the externalUserId for installations on this device.
     * @param externalUserId the installation user identifier
     */
    public static void setExternalUserId(String externalUserId) {
        Engage.externalUserId = externalUserId;
    }

    public static void setInAppNotificationListener(EngageInAppNotificationListener listener) {
        InAppNotificationManager.getInstance().listener = listener;
    }

    public static void setInstallListener(AppInstallListener listener) {
        installListener = listener;
    }

    /*
    Use this method to set the proxy url to gain access to the network
     */
    public static void setProxyUrl(String proxyUrl) throws IllegalArgumentException{
       EngageUtils.setProxyUrl(proxyUrl);
    }

    /*
    To control the system overlay, if user is using resource id as custom view
     */
    public static void setSystemOverlayView(int resId) {
        systemOverlayView = resId;
    }

    public static void showDelayedNotification(Context context, String title, String message, String imageUrl, boolean showBigStyle, UUID openAppActivityId) {
        ensureInitialized(context);
        // Delegates to NotificationHandler with the application context.
        NotificationHandler notificationHandler = new NotificationHandler(context.getApplicationContext());
        notificationHandler.showDelayedNotification(title, message, imageUrl, showBigStyle, openAppActivityId);
    }

    static SmartLinkCallback getSmartLinkCallback() {
        return smartLinkCallback;
    }

    static void submitTask(EngageTask engageTask) {
        // Entry point for tasks that must wait for a usable token.
        enqueueTask(engageTask, true);
    }

    /**
     * There are three outcomes: the task is held pending when it needs authentication and none is
     * ready, it is submitted directly, or it falls back to pending plus a drain when the executor
     * is shut down or rejects it.
     */
    private static void enqueueTask(EngageTask engageTask, boolean requiresAuth) {
        String.format(Locale.US, "Submitting task Id=%d, Type=%s",
                 engageTask.taskId, engageTask.taskType);

        ensureExecutor();

        // Tasks that need authentication wait until it has completed.
        if (requiresAuth && !authenticate()) {
            pendingTasks.add(engageTask);
            return;
        }

        if (!executor.isShutdown()) {
            // Submit to the thread pool to be executed.
            try {
                // Tasks submitted here are not recorded in runningTasks, so EngageTask.cancel only
                // sets their flag.
                executor.submit(engageTask);
                return;
            } catch (Exception ex) {
                Log.w("ENGAGE-Main", String.format("Error submitting task: %s to executor. Adding to pending tasks", engageTask.taskId));
            }
        }
        // drainPendingTasks recreates the executor but submits only after authenticate succeeds,
        // so on this path even tasks that did not require authentication wait for a token.
        pendingTasks.add(engageTask);
        drainPendingTasks();
    }

    static void updateUserState(UUID userId, EngageUserState newState) {
        // Package entry for state changes; it queues a registration with the new state.
        Engage.registerUser(userId, newState, null, null);
    }

    /**
     * Bootstraps lazily for public methods called before init. The API key and SmartLink callback
     * are set only by init.
     */
    private static void ensureInitialized(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            Engage.bootstrap(context.getApplicationContext());
        }
    }

    static String fetchFcmToken() {
        // FirebaseInstanceId.getToken(senderId, scope) blocks, so callers should be off the main
        // thread. On failure null is returned and the cache stays empty, so the next call tries
        // again.
        if (Engage.fcmToken == null) {
            try {
                String.format("Application sender id : %s", FirebaseApp.getInstance().getOptions().getGcmSenderId());
                Engage.fcmToken = FirebaseInstanceId.getInstance()
                        .getToken(FirebaseApp.getInstance().getOptions().getGcmSenderId(), "FCM");

            } catch (Exception ex) {
                Log.e("ENGAGE-Main", "Error retrieving FCM push token", ex);
            }
        }
        String.format("FCM Token : %s", fcmToken);

        return Engage.fcmToken;
    }

    /**
     * Returns false for messages without "engageSDKPayload" so the app can handle them itself.
     * True means the SDK took the message, and the handling may still be running when this method
     * returns.
     */
    public static boolean onFCMMessageReceived(final Context context, final RemoteMessage message) {
        ensureInitialized(context);

        final Map<String, String> data = message.getData();
        if (data == null || data.get("engageSDKPayload") == null) {
            return false;
        }

        Runnable messageRunnable = new Runnable() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(message.getCollapseKey())) {
                    data.put("collapseKey", message.getCollapseKey());
                }

                final NotificationHandler notificationHandler = new NotificationHandler(getAppContext());
                notificationHandler.handleMessage(data);

                NotificationEventJobIntentService.enqueueRetry(getAppContext());
            }
        };
        // On the main thread the work goes to AsyncTask's background executor; on any other thread
        // it runs inline before this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AsyncTask.execute(messageRunnable);
        } else {
            messageRunnable.run();
        }
        return true;
    }

    public static void onFCMTokenRefresh(Context context, String refreshPushToken) {

        String.format(Locale.US, "onTokenRefresh(%s)", refreshPushToken);
        ensureInitialized(context);

        // The new token replaces the cached one, so fetchFcmToken returns it without asking
        // Firebase.
        Engage.fcmToken = refreshPushToken;

        // Stored users are re-registered, which carries the new token. Without users an anonymous
        // registration is queued, unless authentication has already given up.
        if (SdkPreferences.getInstance(context).hasRegisteredUsers()) {
            registerStoredUsers();
        } else if(!SdkPreferences.getInstance(context).hasRegisteredUsers() && !SdkPreferences.getInstance(context).preferences.getBoolean("authFailed", false)) {
            registerUser(null, EngageUserState.ANONYMOUS, null, null);
        }
    }

    /*
    Enables or disables the tracking of user activity
     */
    public static void trackUserActivity(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    static void notifyUserState(final UUID userId, final EngageRegistrationEvent event, final boolean prioritize) {
        // Runs synchronously on the caller's thread; prioritize is passed through to
        // RegistrationWorker.
        User storedUser = SdkPreferences.getInstance(appContext).getUser(userId);

        RegistrationWorker worker = new RegistrationWorker(appContext);
        worker.updateRegistration(appContext, storedUser, event, prioritize);
    }

    static void resumePendingTasks() {
        // Called by the token success listener once the new token is stored.
        drainPendingTasks();
    }

    static void setInForeground(boolean isInForeground) {
        inForeground = isInForeground;
    }

    /* This is the engage task used to hold the work and some meta data.
     * The static counter is used to ensure a unique task Id
     *
     */
    final static class EngageTask implements Runnable {
        /**
         * The id is assigned at construction, so the order of ids follows creation order, not
         * submission order.
         */
        long taskId = taskIdCounter.incrementAndGet();
        private boolean cancelled = false;
        Constants.Engage.TaskType taskType;
        Runnable work;

        EngageTask() {
        }

        EngageTask(Constants.Engage.TaskType taskType) {
            this();
            this.taskType = taskType;
        }

        EngageTask(Runnable work) {
            this();
            this.work = work;
        }

        /**
         * The flag makes a task that has not started skip its work. The interrupt reaches only
         * tasks whose future is recorded in runningTasks.
         */
        public final void cancel() {
            cancelled = true;
            Future<?> future = runningTasks.get(taskId);
            if(future != null) {
                if (!future.cancel(true)) {
                    String.format(Locale.US, "Task Id=%d was not cancelled", taskId);
                }
                runningTasks.remove(taskId);
            }
        }

        @Override
        public final void run() {
            // The flag is checked once, at start; cancelling after the work has begun relies on
            // the future's interrupt.
            if(!cancelled) {
                // work must be set before submission; a task built with the type-only constructor
                // gets its work assigned afterwards, as authenticate does.
                work.run();
                runningTasks.remove(taskId);
                taskIdCounter.get();
            } else {
                String.format(Locale.US, "Task Id=%d cancelled", taskId);
            }
        }
    }
}
