/*
 * Base class for event handlers of the sync platform service. It receives events from the
 * framework, passes them to the subclass's handleEventInternal, and turns any exception into an
 * error result on the event. start must run before any event is handled, because it stores the
 * bundle context and looks up each shared service (log, session, encryption, token store and
 * others) by class name. After each event, whether it succeeded or failed, the event's result
 * carries the response topic given to the constructor. Helper methods read device and provisioning
 * flags from the session and build the device endpoint id.
 */
package com.torsavio.android.handler;

import android.content.Context;

import com.torsavio.android.eventRunner.EventRunner;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.event.EventHandler;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.Hashtable;

import unnamed.ComposeUtils;

/**
 * This class is the central Handler for all events sent to the SyncPlatformService. It handles all exceptions and
 * sets the result event. To add new Handler this class has to be overwritten.
 */
public abstract class AbstractHandler implements EventHandler, BundleActivator, Params {

    /**
     * Set by start and used for service lookups, bundle properties and sending events.
     */
    public BundleContext bundleContext;
    private static final String LOG_TAG = AbstractHandler.class.getSimpleName();

    public Context androidContext;
    /**
     * Topic that handleEvent stamps on every result event.
     */
    private String responseTopic;
    protected Log log;
    protected Reachability reachability;
    protected SessionManager sessionManager;
    protected EventRunner eventRunner;
    protected Encryption encryption;
    protected AppTokenStore appTokenStore;
    protected SettingsDatabaseWrapper settingsDatabaseWrapper;
    protected ThreadUtils threadUtils;


    /**
     * Construct by passing the topic for the result event.
     */
    public AbstractHandler(String responseTopic) {
        this.responseTopic = responseTopic;
    }

    /**
     * Reads device_id from the bundle properties and prefixes it according to device type. For
     * example, device_id "abc" gives "cloud-28-abc" on a tablet and "cloud-24-abc" on a phone. The
     * result is also saved in the session under "device_id".
     */
    public String buildDeviceEndPointId() {
        String deviceId = bundleContext.getProperty("device_id");
        String idPrefix = isDeviceTypeTablet() ? "cloud-28-" : "cloud-24-";
        String str = idPrefix;
        String finalDeviceId = ComposeUtils.appendTwoStrings(new StringBuilder(), str, deviceId);
        sessionManager.save("device_id", finalDeviceId);
        return finalDeviceId;
    }


    public ErpUtils getErpUtilsInstance() {
        return ErpUtils.getInstance(androidContext, log);
    }

    /**
     * Returns the class name of the service behind the reference, which handleEvent logs. Throws
     * NullPointerException if the reference yields no service.
     */
    public Object getNameFromServiceReference(ServiceReference ref) {
        Object service = ref.getService();
        return service.getClass().getName();
    }

    public SessionManager getSession() {
        return sessionManager;
    }

    /**
     * The central Event handle method for all event that the Syncplatform  service should handle.
     * It delegates to handleEventInternal and handles all exceptions. The result event always gets the response topic.
     */

    @Override
    public void handleEvent(Event event, ServiceReference ref) {
        // Any exception thrown below, including one from the log call, ends in handleException
        // with a code chosen by the exception's type.
        try {
            log.d(LOG_TAG, "AbstractHandler: handleEvent %s ,ref.getService %s", event.getTopic(), getNameFromServiceReference(ref));
            handleEventInternal(event, ref);
        } catch (SyncPlatformServiceException e) {
                // Catch order matters: the specific types must come before Exception. A
                // SyncPlatformServiceException supplies its own code instead of a fixed one.
                handleException(event, (e).getErrorCode(), e);

        } catch (DatabaseException e) {
            // Fixed codes: database errors get 10, class-cast errors get 3, and anything else gets
            // 11.
            handleException(event, 10, e);

        } catch (ClassCastException e) {
            handleException(event, 3, e);

        } catch (Exception e) {
            handleException(event, 11, e);

        } finally {
            // Runs on every path, so the caller always finds a result with the response topic. An
            // existing result, whether set by handleException or by the subclass, keeps its
            // content and only has its topic replaced.
            if(event.getResult() == null) {
                event.setResult(new Event(responseTopic, null, null, 0, event
                        .getProgressListener(), event.getNabRetrofitApi()));
            } else {
                event.getResult().setTopic(responseTopic);
            }
        }
    }

    public abstract void handleEventInternal(Event event, ServiceReference ref) throws SyncPlatformServiceException, DatabaseException;

    /**
     * Reuses the event's result if one exists, otherwise starts a new one, and marks it with
     * operation result 3. Its properties are replaced by a new table holding only resultCode, the
     * exception if it is non-null, and any SSO failure code, so earlier result properties are
     * lost.
     */
    public void handleException(Event event, int errorCode, Exception e) {
        Event resultEvent = event.getResult() != null ? event.getResult() : new Event();
        Hashtable<String, Object> resultEventProperties = new Hashtable<String, Object>();
        log.e(LOG_TAG, "handleException error code=%s ,exception %s", errorCode, e);

        resultEvent.setOperationResult(3);
        updateSsoFailureIfRequired(event, resultEventProperties);

        if (e != null) {
            resultEventProperties.put("exception", e);
        }
        resultEventProperties.put("resultCode", errorCode);

        resultEvent.setProperties(resultEventProperties);
        event.setResult(resultEvent);

        // Only sync events also record error trace data through ErpUtils.
        if ("sp/action/sync".equals(event.getTopic())) {
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }

    }


    /**
     * Reads the tablet flag from the session, false when unset; it selects the endpoint prefix
     * above.
     */
    public boolean isDeviceTypeTablet() {
        return sessionManager.getBoolean("device_tablet_type", false);
    }

    public boolean isTheAppStateProvisioned() {
        return sessionManager.getBoolean("phProvisionState", false);
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public synchronized String readStringFromSessionPrefs(String key) {
        return sessionManager.getString(key, "");
    }

    @Override
    public void start(BundleContext context) {
        // Stored first, because every lookup below goes through it.
        this.bundleContext = context;
        log                    = (Log)bundleContext.getService(Log.class.getName());
        reachability           = (Reachability)bundleContext.getService(Reachability.class.getName());
        androidContext         = (Context) bundleContext.getService(Context.class.getName());
        sessionManager         = (SessionManager) bundleContext.getService(SessionManager.class.getName());
        eventRunner            = (EventRunner) bundleContext.getService(EventRunner.class.getName());
        encryption             = (Encryption) bundleContext.getService(Encryption.class.getName());
        threadUtils            = (ThreadUtils) bundleContext.getService(ThreadUtils.class.getName());
        appTokenStore          = (AppTokenStore) bundleContext.getService(AppTokenStore.class.getName());
        settingsDatabaseWrapper= (SettingsDatabaseWrapper) bundleContext.getService(SettingsDatabaseWrapper.class.getName());
    }


    @Override
    public void stop(BundleContext arg0) {
    }

    /**
     * Copies the SSO failure code from the request event into the result properties when it is
     * present. The value must be an Integer, or a ClassCastException is thrown.
     */
    public void updateSsoFailureIfRequired(Event event, Hashtable<String, Object> resultEventProperties) {
        if (event.getPropertyByName("sso_failure_error_code") != null) {
            Integer ssoErrorCode = (Integer) event.getPropertyByName("sso_failure_error_code");
            ssoErrorCode.intValue();
            resultEventProperties.put("sso_failure_error_code", ssoErrorCode);
            log.d(LOG_TAG, "updateSsoFailureIfRequired, ssoErrorCode: %d", ssoErrorCode);
        }
    }

}
