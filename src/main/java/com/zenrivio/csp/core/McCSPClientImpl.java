package com.zenrivio.csp.core;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.common.BuildConfig;
import com.zenrivio.csp.common.NetworkType;
import com.zenrivio.csp.common.environment.EnvironmentSetter;
import com.zenrivio.csp.common.instrumentation.ApiInstrumentation;
import com.zenrivio.csp.common.logging.CommonLogger;
import com.zenrivio.csp.common.scheduler.CspScheduledTaskManager;
import com.zenrivio.csp.common.storage.CoreCleaner;
import com.zenrivio.csp.common.storage.DbUpgrader;
import com.zenrivio.csp.core.cdc.CdcServiceClient;
import com.zenrivio.csp.core.discovery.AppIdStore;
import com.zenrivio.csp.core.discovery.AppInfoParser;
import com.zenrivio.csp.core.discovery.ServiceDiscovery;
import com.zenrivio.csp.core.discovery.ServiceDiscoveryResult;
import com.zenrivio.csp.core.enrollment.AppDataStore;
import com.zenrivio.csp.core.enrollment.DeviceIdManager;
import com.zenrivio.csp.core.enrollment.EnrollmentCache;
import com.zenrivio.csp.core.enrollment.EnrollmentData;
import com.zenrivio.csp.core.enrollment.EnrollmentDataParser;
import com.zenrivio.csp.core.enrollment.NetworkIdBuilder;
import com.zenrivio.csp.core.enrollment.NetworkStore;
import com.zenrivio.csp.core.enrollment.TaskScheduler;
import com.zenrivio.csp.core.event.ClientEventReporter;
import com.zenrivio.csp.core.messaging.ChannelInfoStore;
import com.zenrivio.csp.core.messaging.ChannelKeyFetcher;
import com.zenrivio.csp.core.messaging.ChannelKeyStore;
import com.zenrivio.csp.core.messaging.MessagingEventStore;
import com.zenrivio.csp.core.messaging.MessagingSender;
import com.zenrivio.csp.core.messaging.RegistrationRequest;
import com.zenrivio.csp.core.messaging.RegistrationStore;
import com.zenrivio.csp.sdk.CdcException;
import com.zenrivio.csp.sdk.CspGeneralException;
import com.zenrivio.csp.service.CSPClientService;
import com.zenrivio.csp.util.ChannelHandler;
import com.zenrivio.csp.util.DataMerger;

import java.util.ArrayList;

/**
 * Process-wide facade over the core stores and clients. The context is held in a static field, so
 * the static methods use whichever context the first getInstance call supplied; before that call
 * it is null.
 */
public class McCSPClientImpl {
    private static Context mContext = null;
    private static McCSPClientImpl instance = null;
    private static final String TAG = "McCSPClientImpl";

    /**
     * Private constructor
     *
     * @param context
     */
    private McCSPClientImpl(Context context) {
        // Assigning the static field here means the singleton and every static method share this
        // one context.
        mContext = context;

    }

    /**
     * Returns the singleton instance, creating it on first use.
     *
     * @param contex
     * @return the instance
     */
    public static McCSPClientImpl getInstance(Context contex) {
        // Not synchronized: two threads racing on the first call can each build an instance, and
        // the later context overwrites the earlier one.
        if (instance == null) {
            // Later calls return this instance and ignore their context argument.
            instance = new McCSPClientImpl(contex);
        }
        return instance;
    }

    /**
     * Not implemented.
     *
     * @return always null
     */
    public static String GetDBQueries() {
        return null;
    }

    /**
     * Not implemented.
     *
     * @param serviceName
     * @param deviceType
     * @param filter
     * @return always null
     */
    public static String GetDiscoveredDevices(String serviceName, String deviceType, String filter) {
        return null;
    }

    /**
     * Builds the network id from the given network details.
     *
     * @param networkType   network type
     * @param friendlyName  network friendly name
     * @param routerHash    router hash
     * @param netGearHash   netgear hash
     * @param guardianSerNo guardian serial number
     * @return string containing the network id
     */
    public static String GetNetworkId(NetworkType networkType, String friendlyName, String routerHash, String netGearHash,
                                      String guardianSerNo) {
        NetworkIdBuilder networkIdBuilder = new NetworkIdBuilder();
        networkIdBuilder.setRouterHash(routerHash);
        networkIdBuilder.setFriendlyName(friendlyName);
        networkIdBuilder.setNetGearHash(netGearHash);
        networkIdBuilder.setGuardianSerialNumber(guardianSerNo);
        networkIdBuilder.setNetworkType(networkType);

        return networkIdBuilder.getNetworkId();
    }

    /**
     * Not implemented.
     *
     * @param serviceName
     * @return always false
     */
    public static boolean StartDiscovery(String serviceName) {
        return false;
    }

    /**
     * Not implemented.
     *
     * @param serviceName
     * @return always false
     */
    public static boolean StopDiscovery(String serviceName) {
        return false;
    }

    /**
     * Not implemented.
     *
     * @return always false
     */
    public static boolean IsLogEnabled() {
        return false;
    }

    /**
     * Not implemented.
     *
     * @param envI
     */
    public static void SetLogEnabled(final boolean envI) {
    }

    /**
     * Sets the environment to be used.
     *
     * @param environment
     * @return true on success
     */
    public boolean SetEnvironment(String environment) {
        return new EnvironmentSetter(mContext).setEnvironment(environment);
    }

    /**
     * Subscribes the app to updates of the given service.
     *
     * @param appId
     * @param serviceName
     * @param callBack
     * @return true/false
     */
    public boolean Subscribe(String appId, final String serviceName, String callBack) {
        return CdcServiceClient.getInstance(mContext).subscribe(appId, serviceName, callBack);
    }

    /**
     * Cancels the subscription of the app to the given service.
     *
     * @param appId
     * @param serviceName
     * @return true/false
     */
    public boolean Unsubscribe(String appId, final String serviceName) {
        return CdcServiceClient.getInstance(mContext).unsubscribe(appId, serviceName);
    }

    /**
     * Resets the time to live (TTL) of the given service for the app.
     *
     * @param appId
     * @param serviceName
     * @return true/false
     */
    public boolean ResetTTLForService(String appId, final String serviceName) throws CdcException {
        return CdcServiceClient.getInstance(mContext).resetTTLForService(appId, serviceName);
    }

    /**
     * Sets CDC data.
     *
     * @param appId
     * @param cdcName
     * @param dataType
     * @param data
     * @param respTYPE
     * @param appToSendData
     * @return true/false
     */
    public boolean SetData(String appId, String cdcName, String dataType,
                           String data, int respTYPE, String appToSendData) throws CdcException {
        return CdcServiceClient.getInstance(mContext).setData(appId, cdcName, dataType, data, respTYPE, appToSendData);
    }

    /**
     * Gets CDC data.
     *
     * @param appId
     * @param cdcName
     * @return the data
     */
    public String GetData(String appId, String cdcName) throws CdcException {
        return CdcServiceClient.getInstance(mContext).getData(appId, cdcName);
    }

    /**
     * Initializes CDC for the given app.
     *
     * @return true/false
     */
    public boolean Initialize(String appId)throws CdcException {
        CdcServiceClient cdcServiceClient = CdcServiceClient.getInstance(mContext);
        return cdcServiceClient.initialize(appId);
    }

    /**
     * Returns the client ID
     *
     * @return the client id, or an empty string if there is none
     */
    public String GetClientID() {
        DeviceIdManager dm = new DeviceIdManager(mContext);
        EnrollmentData ed = dm.getEnrollmentData();
        return ed != null ? ed.getClientId() : "";
    }

    /**
     * @return the stored data of the first registered app, or null if no app is registered
     */
    public String GetIntent() {
        RegistrationStore rs = new RegistrationStore(mContext);
        ArrayList<String> listOfApps = rs.getAppIds();
        String data = null;
        if (listOfApps.isEmpty()) {
            CommonLogger.error("McCSPClientImpl", "GetIntent(): 0 apps registered");
        } else {
            data = rs.getIntentData(listOfApps.get(0));
        }
        return data;
    }

    /**
     * Enrolls the device for the given network
     *
     * @return true on success
     */
    public boolean EnrollSelf(NetworkIdBuilder networkIdBuilder) {
        // Networks of UNKNOWN type are refused before any store or enrollment work is done.
        if (networkIdBuilder.getNetworkType().getValue() == NetworkType.UNKNOWN.getValue()) {
            CommonLogger.info("McCSPClientImpl", "invalid network type passed ");
            return false;
        }
        //If already enrolled to this network ,do nothing.
        NetworkStore networkStore = new NetworkStore(mContext);
        // Keyed by the built network id, so a second call for the same network returns true
        // without enrolling the device again.
        if (networkStore.getNetworks().containsKey(networkIdBuilder.getNetworkId())) {
            CommonLogger.info("McCSPClientImpl", String.format("Already enrolled for this network %s", networkIdBuilder.getNetworkId()));
            return true;
        }
        DeviceIdManager deviceIdManager = new DeviceIdManager(mContext);
        // The network is recorded only when enrollment yields a non-empty client id; a null result
        // or an empty id leaves the network store unchanged.
        EnrollmentData data = deviceIdManager.enrollDevice(true);
        boolean res = false;
        if (data != null && (data.getClientId() != null && !data.getClientId().isEmpty())) {
            res = true;
            CommonLogger.info("McCSPClientImpl", "enroll is successfull.Updating network store");
            networkStore.addNetwork(networkIdBuilder);
        } else
            CommonLogger.info("McCSPClientImpl", "failed enrolling device");
        return res;
    }

    /**
     * Upgrades the internal database
     *
     * @param fileName
     * @return true/false
     */
    public boolean UpgradeDB(String fileName) {
        return DbUpgrader.upgrade(mContext, fileName);
    }

    /**
     * De-initializes the core and cleans up its data
     */
    public static void UnInitializeCore() {
        // Uninitialize runs before the cleanup, so the core stops before its stored data is
        // removed. Both steps use the static context and need getInstance to have run first.
        CoreInitializer.getInstance(mContext).uninitialize();
        CoreCleaner coreCleaner = new CoreCleaner();
        coreCleaner.cleanUp(mContext);
    }

    /**
     * Initializes the core
     *
     * @return success or failure as true or false
     */
    public boolean InitializeCore() {
        boolean result = false;
        // No context means getInstance was never called; the method returns false without loading
        // anything.
        if (mContext == null)
            return result;
        // Core initialization runs only when the static data for the app id loads; otherwise the
        // method returns false and only logs the error.
        if (StaticDataLoader.load(mContext, "YOUR_CSP_APP_ID") != null) {
            CoreInitializer coreInitializer = CoreInitializer.getInstance(mContext);
            result = coreInitializer.initialize();
        } else {
            CommonLogger.error(TAG, "Failed to instantiate static data for CSP App Id");
        }
        return result;
    }

    /**
     * Save the regInfo locally.
     *
     * @param regInfo
     * @return true/false
     */
    public boolean RegisterMessaging(String regInfo) {
        // A null regInfo throws a NullPointerException here; an empty one returns false.
        if (regInfo.isEmpty()) {
            CommonLogger.debug(TAG, "regInfo empty");
            return false;
        }

        //store regInfo to db
        boolean retStatus = false;
        RegistrationRequest reqData = new RegistrationRequest();
        if (reqData.load(regInfo)) {
            RegistrationStore regStore = new RegistrationStore(mContext);
            if (regStore.store(reqData)) {
                String channelName = reqData.getChannelName();
                // Only the trimmed channel name "GCM" triggers a key fetch. Any other channel is
                // still stored, but the method returns false.
                if (channelName.trim().equals("GCM")) {
                    // get app_id's channel keys
                    ChannelKeyFetcher channelKeyFetcher = new ChannelKeyFetcher(
                            mContext);
                    // True only when both the store and the key fetch succeed; a failed fetch
                    // leaves the registration stored and returns false.
                    retStatus = true;
                    if (!channelKeyFetcher.fetchChannelKeys(reqData.getAppId())) {
                        retStatus = false;
                        CommonLogger.error(TAG, "Failed to get channel keys for app_id: "
                                + reqData.getAppId());
                    }
                } else {
                    CommonLogger.debug(TAG, "registerMessaging(): unknown channelName= "
                            + channelName.trim());
                }
            } else {
                CommonLogger.error(TAG, "CspRegistrationStore:store() Failed.");
            }
        } else {
            CommonLogger.error(TAG, "CspegistrationRequest:loadJSON() Failed.");
        }
        return retStatus;
    }

    /**
     * Removes the messaging registration of the app.
     *
     * @param appId
     * @return true/false
     */
    public boolean UnregisterMessaging(final String appId) {
        boolean success = false;
        // App ids must be 1 to 50 characters. A null id throws here.
        if (appId.isEmpty() || (appId.length() > 50)) {
            CommonLogger.debug(TAG, "app id is invalid");
            return success;
        }
        //delete channel key
        ChannelKeyStore channelKeyStore = new ChannelKeyStore(mContext);
        // A failed key delete is only logged; the result comes from deleting the registration
        // alone.
        if (channelKeyStore.delete(appId)) {
            CommonLogger.debug(TAG, "CspChannelKeyStore::delete() succeeded, appid= " + appId);
        } else {
            CommonLogger.debug(TAG, "CMspChannelKeyStore::delete() failed, appid= " + appId);
        }

        //delete app registration
        RegistrationStore regStore = new RegistrationStore(mContext);
        success = regStore.delete(appId);
        if (success) {
            CommonLogger.debug(TAG, "unregistering app" + appId + " from messaging.");
        }
        return success;
    }

    /**
     * Stores the GCM channel information
     *
     * @param szChannelInfo
     * @return true/false
     */
    public boolean UpdateChannelInfo(String szChannelInfo) {
        ChannelInfoStore channelInfoStore = new ChannelInfoStore(mContext);
        return channelInfoStore.store("GCM", szChannelInfo);
    }

    /**
     * Updates the stored messaging event
     *
     * @param eventID
     * @param isAckNeeded
     * @return true/false
     */
    public boolean UpdateMessagingEvent(String eventID, boolean isAckNeeded) {
        if (eventID.isEmpty()) {
            CommonLogger.error(TAG, "szEvent: empty.");
            return false;
        }
        MessagingEventStore eventStore = new MessagingEventStore(mContext);
        return eventStore.update(eventID, isAckNeeded);
    }

    /**
     * Reports a client event
     *
     * @param szEventData
     * @return true/false
     */
    public boolean ReportClientEvent(String szEventData) {
        ClientEventReporter clientEventReporter = new ClientEventReporter(mContext);
        return clientEventReporter.report(szEventData);
    }

    /**
     * Sends a messaging event report.
     *
     * @param szData
     * @return true/false
     */
    public boolean SendMessagingEvent(String szData) {
        MessagingSender messagingSender = new MessagingSender(mContext);
        return messagingSender.send(szData);
    }

    /**
     * Stores the enrollment data of an app. Unless overwrite is set, new values are merged into the cached data.
     *
     * @param appId
     * @param enrollmentData
     * @param overwrite
     * @return true/false
     */
    public boolean SetEnrollmentData(String appId, String enrollmentData, boolean overwrite) {
        boolean success = false;
        // App ids may be up to 64 characters here, which differs from the 50-character limit in
        // UnregisterMessaging.
        if (appId.isEmpty() || appId.length() > 64) {
            return success;
        }
        EnrollmentDataParser newData = new EnrollmentDataParser();
        if (!newData.load(enrollmentData)) {
            CommonLogger.error(TAG, "Failed to load enrollment data passed to SetEnrollmentData");
            return success;
        }
        EnrollmentCache enrollmentCache = new EnrollmentCache(mContext);
        String cachedData = enrollmentCache.get(appId);
        // A merge happens only when overwrite is false and non-empty data is already cached;
        // otherwise the new data replaces the entry.
        if (!overwrite && cachedData != null && !cachedData.isEmpty()) {
            EnrollmentDataParser existingData = new EnrollmentDataParser();
            // If the cached JSON fails to parse, the cache is left as it was and false is
            // returned; the new data is not stored.
            if (!existingData.load(cachedData)) {
                CommonLogger.error(TAG, "Failed to load enrollment data cached in DB");
            } else {
                // The new properties come first in both merges, at the top level and again for the
                // device data.
                existingData.setProperties(DataMerger.merge(newData.getProperties(), existingData.getProperties()));
                existingData.getDeviceData().setProperties(
                        DataMerger.merge(newData.getDeviceData().getProperties(), existingData.getDeviceData().getProperties()));
                // The entry is deleted before the merged JSON is stored. If the store then fails,
                // the app has no cached data and false is returned.
                enrollmentCache.delete(appId);
                CommonLogger.info(TAG,
                        String.format("Existing enrollmentData for APPId = '%s' is updated in cache", appId));
                if (enrollmentCache.store(appId, existingData.toJson())) {
                    success = true;
                }
            }
        } else {
            enrollmentCache.delete(appId);
            CommonLogger.info(TAG,
                    String.format("New enrollmentData is being stored in cache for APPId = '%s'", appId));
            // The return value of this store is ignored; this branch always returns true.
            enrollmentCache.store(appId, newData.toJson());
            // Only on an app's first enrollment data: resetting the last run time to 0 makes the
            // scheduled tasks count as never run before they are scheduled.
            if (cachedData == null || cachedData.isEmpty()) {
                // nothing was cached before: reset the timer and schedule the tasks
                TaskScheduler.setLastRunTime(0L);
                Intent intent = new Intent(mContext, CspScheduledTaskManager.class);
                CspScheduledTaskManager.getInstance().scheduleTasks(mContext, intent);
            }
            success = true;
        }
        return success;
    }

    /**
     * Passes the channel keys on to the channel handler
     *
     * @param szData
     */
    public static void OnChannels(String szData) {

        ChannelHandler channelHandler = new ChannelHandler();
        CommonLogger.debug(TAG, "OnChannels channel key");
        channelHandler.onChannels(szData, mContext);
    }

    /**
     * Notifies the client service, if it is running, of a device id change
     *
     * @param brcPkgName
     * @param szData
     */
    public static void OnDeviceIdChange(String brcPkgName, String szData) {
        CommonLogger.debug(TAG, "OnDeviceIdChange intent filter: " + brcPkgName + ", new device id : " + szData);
        CSPClientService cspClientService = CSPClientService.getInstance();
        // getInstance returns null when the service is not running; the notification is then
        // dropped.
        if (cspClientService != null) {
            cspClientService.OnDeviceIdChange(brcPkgName, szData);
        }
    }

    /**
     * Gets the application info
     *
     * @param szSrc
     */
    public String GetAppInfo(String szSrc) throws CspGeneralException {
        AppInfoParser appInfoParser = new AppInfoParser();
        // A parse failure throws, and the exception details include the raw input.
        if (!appInfoParser.load(szSrc))
            throw new CspGeneralException("AppInfo Seriliazer failed", "AppInfo Seriliazer failed for JSON :" + szSrc);

        if (appInfoParser.getAppData().length() > 0) {
            AppDataStore finalAppDataStore = new AppDataStore(mContext);
            finalAppDataStore.store(appInfoParser.getAppId(), appInfoParser.getAppData());
        }

        AppIdStore appIdStore = new AppIdStore(mContext);
        // True when the stored install status is anything other than "1"; the status is then set
        // to "1", so later calls see false.
        boolean appInstall = (appIdStore.getInstallStatus(appInfoParser.getAppId()).compareTo("1")) != 0;
        if (appInstall)
        {
            // A failed status write is only logged. The device id lookup still runs with the
            // install flag set to true.
            if (!appIdStore.setInstallStatus(appInfoParser.getAppId(), "1"))
                CommonLogger.error("McCSPClientImpl", "CMcAppIdStore::Store failed during installation of " + appInfoParser.getAppId());
        }

        DeviceIdManager deviceIdManager = new DeviceIdManager(mContext);
        String deviceId = deviceIdManager.getDeviceId(appInfoParser.getAppId(), appInstall);
        if (deviceId == null || deviceId.isEmpty()) {
            throw new CspGeneralException("Device Id is null or empty", "Device Id is null or empty");
        }
        ServiceDiscovery discoveryObj = new ServiceDiscovery(mContext);
        ServiceDiscoveryResult res = discoveryObj.discover(appInfoParser);
        if (res == null) {
            throw new CspGeneralException("ServiceDiscovery for PP failed", "ServiceDiscovery for PP failed");
        }

        // Every backslash is removed from the result JSON, including the ones inside escaped
        // characters.
        return res.getJson().replaceAll("\\\\", "");
    }


    /**
     * Forwards updated data to the client service, if it is running.
     *
     * @param szData
     * @param szSrc
     */

    public static void OnUpdateDataCB(String szData, String szSrc) {
        CSPClientService cspClientService = CSPClientService.getInstance();
        // Dropped when the service is not running.
        if (cspClientService != null) {
            cspClientService.OnUpdateDataCB(szData, szSrc);
        }
    }

    /**
     * Logs an API call through ApiInstrumentation, if enabled.
     *
     * @param apiName the api name
     * @param status  the status codes
     */
    public static void LogApiInstru(String apiName, String status) {
        // A build-time switch; when it is off, no instrumentation object is created.
        if (BuildConfig.ENABLE_API_INSTRUMENTATION)
            new ApiInstrumentation(mContext).log(apiName, status);
    }

}
