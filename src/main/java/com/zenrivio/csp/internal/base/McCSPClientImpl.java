/*
 * Holds the process-wide core client: a lazily created singleton whose static fields keep the
 * context, event dispatcher, telemetry client and analytics model for the static accessors.
 * InitializeCore builds these in order and registers the instance for internal policy refresh
 * events, which onNewEvent turns into analytics policy refreshes. UnInitializeCore tears them down
 * in reverse and resets each database connection. The remaining methods deliver data and events to
 * client apps through local broadcasts; routerProc can fall back to an explicit broadcast aimed at
 * a component in this package.
 */
package com.zenrivio.csp.internal.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.enrollment.CspNetwork;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.enrollment.context.CspContextEnrollModel;
import com.zenrivio.csp.internal.base.environment.CspEnvironmentStore;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventContext;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventPacket;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventRegistrationSerializer;
import com.zenrivio.csp.internal.base.eventdispatcher.CspInternalEventRegistration;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventsListener;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.telemetry.ITelemetry;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.InstruUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;
import java.util.UUID;

public class McCSPClientImpl  implements IEventsListener
{
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile McCSPClientImpl _cspClientImplInstance = null;
    private static CspEventDispatcher _cspEventDispatcher = null;
    private static ITelemetry _cspTelemetryClient = null;
    /**
     * Created by InitializeCore; before that it is null, so getAnalyticsModel returns null and
     * onNewEvent skips the refresh.
     */
    private static AnalyticsModelImpl analyticsModel = null;
    /**
     * Used as a set, with key and value both the app id; callers add entries and onNewEvent
     * removes one when a policy refresh arrives for that app.
     */
    private HashMap<String,String> mAlwaysHitServerPolicyAppids = new HashMap<String,String>();
    /**
     * Static and set only by the constructor, so it stays the context given to the first
     * getInstance call; the static broadcast helpers read it as well.
     */
    private static Context mContext = null;
    private static final String TAG = McCSPClientImpl.class.getSimpleName();
    /**
     * Token used to register for policy refresh events; UnInitializeCore unregisters with the same
     * value.
     */
    private String policyToken;
    /**
     * Starts true and is overwritten from the instrumentation flag by InitializeCore.
     */
    private static boolean isTelemetryEnabled = true;

    /**
     * Broadcasts the new device id locally only when both the intent name and the id are
     * non-empty, but always passes the id to the connection handler, even when it is null or
     * empty. Needs getInstance to have run first, since it uses the stored context.
     */
    public static void OnDeviceIdChange(String intentName, String deviceId)
    {
     if(null != intentName && !intentName.isEmpty() &&
                 null != deviceId && !deviceId.isEmpty()){
            Intent intentObj = new Intent(intentName);
            intentObj.putExtra("deviceid", deviceId);
            LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(mContext);
            if (localMgr.sendBroadcast(intentObj)) {
                Tracer.d(TAG, "Sending new device id to Client");
            } else {
                Tracer.e(TAG, "Could not send new device id");
            }
        }

        //Inform about the device id change to all the clients
        CSPConnectionHandler.getInstance(mContext).updateDeviceIdChangeToClients(deviceId);
    }

    public static void OnUpdateDataCB(Context context,
                                      String strBrSignal,
                                      String dataForNotification)
    {
        // An empty data string is allowed; only a null one is rejected.
        if (strBrSignal == null || strBrSignal.isEmpty() ||
            dataForNotification == null ||
            context == null)
        {
            Tracer.e(TAG, "OnUpdateDataCB fails - invalid argument");
            return;
        }

        // Build and send an intent to the application client.
        Intent intentObj = new Intent(strBrSignal);
        intentObj.putExtra("data", dataForNotification);
        //sending the broadcast to the client to notify the update.
        LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(context);
        if (localMgr.sendBroadcast(intentObj)) {
            Tracer.d(TAG, "Sending data to Client");
        } else {
            Tracer.e(TAG, "Could not send data");
        }
    }

    public static CspErrorInfo buildApiErrorInfo(CspErrorType errorType, String errorDescription)
    {
        CspErrorInfo errorInfo = new CspErrorInfo();
        errorInfo.setErrorType(errorType);
        errorInfo.setErrorDescription(errorDescription);
        return errorInfo;
    }

    public static IAnalyticsModel getAnalyticsModel() {
            return analyticsModel;
        }

    public static IEventDispatcher getCspEventDispatcherClient()
    {
        return _cspEventDispatcher;
    }
    public static ITelemetry getCspTelemetryClient()
    {
        return _cspTelemetryClient;
    }
    private McCSPClientImpl(Context context)
    {
        mContext = context;
    }

    /**
     * Get McCSPClientImpl object instance and if it is null, then create it
     * and return.
     * @return McCSPClientImpl
     */
    public static McCSPClientImpl getInstance(Context context) {

        // Later calls return the existing instance and ignore their context argument.
        if (_cspClientImplInstance == null) {
            synchronized (McCSPClientImpl.class) {
                if (_cspClientImplInstance == null) {
                    _cspClientImplInstance = new McCSPClientImpl(context);
                }
            }

        }
        return _cspClientImplInstance;
    }

    /**
     * Method to update the network of the enrolled CSP Core SDK.
     * @param network
     * reference to network.
     * @return
     * true if the update is successful, false if it fails or no device id is cached.
     */
    public boolean EnrollSelf(CspNetwork network){
        CspComponent parent = new CspComponent();
        parent.setModule("daemon");
        parent.setName("network = ");
        CspBasicEnrollClient enrollInstance = new CspBasicEnrollClient(mContext);
        enrollInstance.setParent(parent);
        String cachedDeviceId = enrollInstance.getDeviceId();
        if (cachedDeviceId != null && !cachedDeviceId.isEmpty()) {
            //deviceid is already available, enroll modules (endpoint of policy and event)
            CspContextEnrollModel contextEnrollModel = new CspContextEnrollModel(mContext);
            return contextEnrollModel.updateNetwork(network);
        }
        return false;
    }

    /**
     * Must run after getInstance. Fails early when the context is missing or the token key store
     * for the fixed app id cannot be built. Otherwise creates the dispatcher, then telemetry only
     * if the instrumentation flag is on, then the analytics model; registers for policy refresh
     * events and returns the core service's init result. Calling it again replaces the telemetry
     * client and analytics model.
     */
    public boolean InitializeCore() {
        Tracer.i(TAG, "Initializing core");

        if (null == mContext)
            return false;

        CspTokenKeyStore staticData = CspTokenKeyStore.getTokenKeyStore(mContext, "YOUR_CSP_APP_ID");
        //if failed to instantiate static data, return

        if (null == staticData)
        {
            Tracer.e(TAG, "Failed to instantiate static data for CSP App Id");
            return false;
        }

        _cspEventDispatcher = CspEventDispatcher.getInstance(mContext);
        isTelemetryEnabled = InstruUtils.getInstruFlag(mContext);
        if (isTelemetryEnabled) {
            //getTelemetry client
            _cspTelemetryClient = new TelemetryManager(mContext, _cspEventDispatcher);
        }

        //creating the analyticsmodel instance
        analyticsModel = new AnalyticsModelImpl(mContext, true, true);

	// The analytics queue is started before the refresh registration below, so a refresh event
	// finds a model ready to queue.
	analyticsModel.initialize();
	
        //register the core sdk for policy refresh events
        CspInternalEventRegistration cspInternalEventRegistration = new CspInternalEventRegistration();

        CspEventContext cspEventContext = new CspEventContext();
        cspEventContext.setRegistrationData("coreSdk");

        CspEventIdentity cspEventIdentity = new CspEventIdentity();
        cspEventIdentity.setPpAppId("YOUR_CSP_APP_ID");
        cspEventIdentity.setEventAppid("YOUR_CSP_APP_ID");
        cspEventIdentity.setCategory("internal");
        cspEventIdentity.setId("policyrefresh");

        cspInternalEventRegistration.setContext(cspEventContext);
        cspInternalEventRegistration.setIdentity(cspEventIdentity);
        cspInternalEventRegistration.setListener(this);
        // A fresh random token on each call; only the latest one is kept for unregistering.
        policyToken = UUID.randomUUID().toString();
        _cspEventDispatcher.internalRegister(cspInternalEventRegistration, policyToken);

        return CspCoreService.getInstance(mContext).init();
    }

    public boolean SetEnvironment(String environment){
        CspEnvironmentStore envStore = new CspEnvironmentStore(mContext);
        return envStore.setEnvironment(environment);
    }

    /**
     * Undoes InitializeCore: the service is stopped first, then the dispatcher drops the refresh
     * listener before it is deinitialised, then telemetry and the analytics queue are shut down.
     * The static fields keep their objects, so the accessors still return them afterwards.
     */
    public void UnInitializeCore() {
        //stop service
        CspCoreService.getInstance(mContext).stop();
        //un init event dispatcher
        if (_cspEventDispatcher != null) {
            _cspEventDispatcher.internalUnregister(policyToken);
            _cspEventDispatcher.deInit();
            }

        if(_cspTelemetryClient != null) {
            _cspTelemetryClient.deinit();
            }

        if(analyticsModel != null) {
            analyticsModel.shutdown();
        }

        // Resets the connection of every database category in the configured list.
        for (DBCategory dbCategory : CspDbConfig.getDbList()) {
            CspDbFactory.getInstance().getDB(dbCategory).resetDBConnection(mContext);
        }
    }


    /**
     * Method to get cached deviceID.
     *
     * @return
     * return the cached deviceID.
     */
    public String getCachedDeviceId(){
        // Returns an empty string rather than null when no device id is cached.
        CspBasicEnrollClient enrollClient = new CspBasicEnrollClient(mContext,
                "YOUR_CSP_APP_ID", true, false);
        String deviceId = enrollClient.getDeviceId();
        return deviceId!=null? deviceId : "";
    }

    public boolean isAppIdExistsInAlwaysHitServerPolicyMap(String appId){
        return mAlwaysHitServerPolicyAppids.containsKey(appId);
    }

    public void setAppIdInAlwaysHitServerPolicyMap(String appId){
        mAlwaysHitServerPolicyAppids.put(appId, appId);
    }

    /*
     * Method to notify the Result to the caller
     */
    public void notifyResult(IResult resultObj)
    {
        Tracer.i(TAG, "Notifying result for obj:" + resultObj);
        // Nothing happens for a null result or one without a callback; the callback runs on the
        // calling thread.
        if (null != resultObj && resultObj.isResultCallback())
        {
            resultObj.getResultCallback().onResult(resultObj);
        }
    }

    /**
     * It is a call back for observer listener. It is triggered when a new event is broadcasted to the client
     * @param cspEventPacket
     * present event data reference.
     * @param cspEventContext
     * event context reference.
     * @return
     * false.
     */
    @Override
    public boolean onNewEvent(CspEventPacket cspEventPacket, CspEventContext cspEventContext)
    {
        // The packet data carries the app id whose policy changed; invalid ids are ignored, and
        // false is returned in every case.
        if(cspEventPacket != null && cspEventPacket.getData() != null) {
            String appId = cspEventPacket.getData();
            if(CoreUtils.isAppIdValid(appId)) {
                //remove from the policy fetched once list
                mAlwaysHitServerPolicyAppids.remove(appId);
                if(analyticsModel != null) {
                    analyticsModel.handlePolicyRefresh(appId);
                }
            }
        }
        return false;
    }

    public static boolean isTelemetryEnabled()
    {
        return isTelemetryEnabled;
    }


    /**
     * Forwards an event packet to the client that registered for it.
     */
    public boolean routerProc(CspEventPacket eventpkt, CspEventContext eventCtx) {
        if(eventpkt == null || eventCtx == null) {
            Tracer.e(TAG, "routerProc fails - invalid argument");
            return false;
        }

        CspEventRegistrationSerializer regData = new CspEventRegistrationSerializer();
        // The target intent action and receiver come from the serialized registration data; data
        // that fails to load returns false without sending anything.
        if(!regData.load(eventCtx.getRegistrationData())) {
            return false;
        }

        // Build and send an intent to the application client.
        Intent intentObj = new Intent(regData.getIntentFilter());
        intentObj.putExtra("event_data", eventpkt.getData());
        intentObj.putExtra("registration_data", eventCtx.getRegistrationData());
        intentObj.putExtra("context_data", eventCtx.getPassThruData());
        //sending the broadcast to the client to notify the update.
        LocalBroadcastManager localMgr = LocalBroadcastManager.getInstance(mContext);
        // The local broadcast reports success only when some receiver in this process matched the
        // action.
        if (localMgr.sendBroadcast(intentObj)) {
            Tracer.d(TAG, "Sending data to Client");
            return true;
        } else {
            //Send broadcast to the requester component
            String component = regData.getReciever();
            if(!StringUtils.isValidString(component)) {
                //use component from context if not available in registration
                component = eventCtx.getPassThruData();
            }
            if(StringUtils.isValidString(component)) {
                Tracer.d(TAG, "Trying to sending data to Client via broadcast");
                Intent requesterIntent = new Intent(intentObj);
                requesterIntent.setComponent(new ComponentName(mContext.getPackageName(), component));
                mContext.sendBroadcast(requesterIntent);
            }
            Tracer.e(TAG, "Could not send data via localbroadcast");
        }
        return false;
    }
}
