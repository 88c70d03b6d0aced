/*
 * Resolves this device's client id through a fixed sequence of steps. It reads the stored
 * enrollment record, then discovers enrollment hosts and takes the nonce cap from policy. Under a
 * process-wide lock it picks one path: a basic sync for a new device, with an optional
 * offline-generated id as fallback; registration of an offline id; or a resync once the stored TTL
 * has expired. Every sync posts JSON built by CspBasicEnrollRequest to each discovered host in
 * turn until a response parses. Each successful result is stored with its status and time, and the
 * saved nonces are then cleared.
 */
package com.zenrivio.csp.internal.base.enrollment.basic;

import android.content.Context;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceId;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceIdCallBackStore;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceIdStore;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceNonceStore;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollInfo;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollStatus;
import com.zenrivio.csp.internal.base.enrollment.offline.CspOfflineEnrollmentClient;
import com.zenrivio.csp.internal.base.errorexception.CspErrorId;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoSerializerType;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.logging.CloudLogger;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.CspPolicySerializer;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;
import com.zenrivio.csp.common.RESTErrors;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <pre>
 * This class provides methods to perform basic enrollment on devices.
 * </pre>
 */
public class CspBasicEnrollClient extends CspComponent
{
    /**
     * Holds the latest failure recorded by syncWithServer and is read back by handleBasicSync
     * through getCspErrorInfo; nothing shown clears it after a success.
     */
    private CspErrorInfo mCspErrorInfo;

    /**
     * Default path for basic enrollment
     */
    private static final String szEnrolURL = "/SyncClientId";
    /**
     * Path appended to each discovered host when registering an id that was generated offline.
     */
    private static final String szOfflineEnrolURL = "/RegisterOffline";

    private static final String TAG = CspBasicEnrollClient.class.getSimpleName();
    /**
     * Static and fair, so enrollment is serialised across every instance in the process and
     * waiting threads acquire it in arrival order.
     */
    private static final ReentrantLock mLock = new ReentrantLock(true);

    /**
     * Default cap on the length of the nonce list; getCspEnrollInfo replaces it only with a
     * positive value taken from policy.
     */
    private static final int DEFAULT_MAX_OLD_NONCE_VALUES_ALLOWED = 10;
    private Context mContext;
    private String mAppId;

    /**
     * Compared with the size of the nonce list in prepareJsonRequest to choose between sending a
     * fresh nonce and trimming the list.
     */
    private int mMaxNonceCount;
  
    private boolean mGenerateOffline;
    /**
     * When true, getCspEnrollInfo returns the stored record without discovery, policy, locking or
     * network calls.
     */
    private boolean mCacheOnly;
    /**
     * Empty until getCspEnrollInfo copies the discovered host list in under the lock;
     * syncWithServer walks this list, so a sync with no list set contacts no host.
     */
    ArrayList<String> mServerUrls;

    /**
     * Static, so the still-offline report in getDeviceId is sent at most once per loaded class,
     * whichever instance triggers it.
     */
    private static boolean isCloudLogSent = false;

    /**
     * Constructs CspBasicEnroll client
     *
     * @param context
     *            Context requires by client.
     */
    public CspBasicEnrollClient(Context context)
    {
        this(context, "CSP_APP_ID_PLACEHOLDER");
    }

    /**
     * Constructs CspBasicEnroll client
     *
     * @param context
     *            Context requires by client.
     * @param appId
     *            AppId of client .
     */
    public CspBasicEnrollClient(Context context, String appId)
    {
        this(context, appId, false, false);
    }

    /**
     * Constructs CspBasicEnroll client
     *
     * @param context
     *            Context requires by client.
     * @param appId
     *            Application Id
     * @param cacheOnly
     *            true if no network call needs to be performed
     */
    public CspBasicEnrollClient(Context context, String appId, boolean cacheOnly)
    {
        this(context, appId, cacheOnly, false);
    }

    /**
     * Constructs CspBasicEnroll client
     *
     * @param context
     *            Context requires by client.
     * @param appId
     *            Application Id
     * @param cacheOnly
     *            true if no network call needs to be performed
     * @param generateOffLine
     *            set to true, if you want to generate offline id
     */
    public CspBasicEnrollClient(Context context, String appId, boolean cacheOnly, boolean generateOffLine)
    {
        mContext = context;
        // A null or empty app id falls back to the same placeholder that the one-argument
        // constructor passes.
        if(appId!=null && (!appId.isEmpty())) { mAppId = appId; }
        else { mAppId = "CSP_APP_ID_PLACEHOLDER"; } // default app id
        // name is a field inherited from CspComponent.
        name="basicenroll";
        mMaxNonceCount = DEFAULT_MAX_OLD_NONCE_VALUES_ALLOWED;
        mGenerateOffline = generateOffLine;
        mCacheOnly = cacheOnly;
        mServerUrls = new ArrayList<>();

        return;
    }

    /**
     * Asks the offline client for an id; a thrown exception is only logged and counts as failure.
     * On success the id is stored with OFFLINE status and the current time, so a later
     * getCspEnrollInfo call takes the registration path.
     */
    private CspEnrollInfo generateOffline()
    {
        CspEnrollInfo enrollInfo = null;
        CspDeviceId deviceId = null;
        CspOfflineEnrollmentClient offlineEnrollmentClient = getCspOfflineEnrollmentClient();

        try
        {
            deviceId = offlineEnrollmentClient.generate();
        }
        catch(Exception e)
        {
            Tracer.e(TAG, "Exception in generateOffline() :" + e);

        }

        if(deviceId==null)
        {
            Tracer.e(TAG, "GenerateOffline failed");
            return null;
        }

        enrollInfo = new CspEnrollInfo();
        enrollInfo.setCspDeviceId(deviceId);
        enrollInfo.setLastEnrolledTime(DeviceUtils.getCurrentTime());
        enrollInfo.setEnrollStatus(CspEnrollStatus.OFFLINE.getValue());
        new CspDeviceIdStore(mContext).store(enrollInfo);

        // As in both sync handlers, storing a new record is followed by deleting every saved
        // nonce.
        new CspDeviceNonceStore(mContext).deleteAllNonce();
        return enrollInfo;
    };

    /**
     * Builds the request through prepareJsonRequest, which may save a new nonce first, and posts
     * it to the basic path. On success it stores an ENROLLED record and notifies listeners if the
     * id changed. On failure it either switches to offline registration or logs the backend error,
     * and otherwise returns null.
     */
    private CspEnrollInfo handleBasicSync(String deviceid , String nonce,long olddateinmills)
    {

        //create json and send request via basicenrollrequest.
        String json = prepareJsonRequest(deviceid,nonce);

        Tracer.d(TAG,"Client id in sync ="+deviceid);

        //parse
        CspEnrollInfo amcspEnrollInfo = null;
        // Returns null only after every host failed or none was listed.
        CspDeviceId deviceId = syncWithServer(szEnrolURL, json);

        if(deviceId ==null)
        {
            Tracer.e(TAG,"HandleBasicSync failed");

            mCspErrorInfo = getCspErrorInfo();
            // The backend error code is examined only when the error info, its CSP_BACKEND entry
            // and that entry's code are all present; otherwise the failure is only traced.
            if (mCspErrorInfo != null &&
                    mCspErrorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND)
                    != null &&
                    mCspErrorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND)
                    .getErrorCode() != null)
            {
                if (mCspErrorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND)
                    .getErrorCode().equalsIgnoreCase(RESTErrors.EnrollmentMismatchError.toString()))
                {
                    Tracer.e(TAG,"This clientid is offline generated and has not been registered. So try offline sync "+deviceid);
                    // A mismatch code retries the same id as an offline registration and returns
                    // that result directly, null included. The nonce passed is the stored one, not
                    // the fresh nonce prepareJsonRequest may have created.
                    return handleOfflineSync(deviceid,nonce,olddateinmills);
                }
                else
                {
                    // An absent HTTP status becomes an empty string, so the formatted log shows
                    // nothing after httpstatus=.
                    String message = mCspErrorInfo.getExtendedInfoForKey("HTTPSTATUSCODE");
                    if (message == null) {message = "";}
                    
                    CspErrorType errorType = mCspErrorInfo.getErrorType();
                    // A null type falls back to UNKNOWN so that getValue and getStringValue below
                    // can be called.
                    if (errorType == null)
                    {
                        errorType = CspErrorType.UNKNOWN;
                    }

                    CloudLogger.getInstance(mContext)
                            .e(TAG, String.format("Enrollment Failed.Appid=%s ErrorType=%d Error=%s httpstatus=%s",
                                    mAppId,
                                    errorType.getValue(),
                                    errorType.getStringValue(),
                                    message
                                    ));
                }
            }
            return null;
        }

        //store them
        amcspEnrollInfo = new CspEnrollInfo();
        amcspEnrollInfo.setCspDeviceId(deviceId);
        amcspEnrollInfo.setEnrollStatus(CspEnrollStatus.ENROLLED.getValue());
        amcspEnrollInfo.setLastEnrolledTime(DeviceUtils.getCurrentTime());
        new CspDeviceIdStore(mContext).store(amcspEnrollInfo);

        new CspDeviceNonceStore(mContext).deleteAllNonce();

        // The comparison ignores case, and an empty previous id (first enrollment) never counts as
        // a change; for example, old "ab12" and new "AB12" notify nobody.
        if(deviceid!=null && (!deviceid.isEmpty()) && !deviceid.equalsIgnoreCase(deviceId.getDeviceId()))
        {
            CloudLogger.getInstance(mContext).e(TAG, "device id flipped old:"+deviceid+" new:"+deviceId.getDeviceId());

            // Notify listeners
            ArrayList<String> listeners = new CspDeviceIdCallBackStore(mContext).get();

            if (listeners != null)
            {
                for (String listenerClientId : listeners)
                {
                    // Each stored listener client id is passed the new id through a static call on
                    // McCSPClientImpl.
                    McCSPClientImpl.OnDeviceIdChange(listenerClientId , deviceId.getDeviceId());
                }
            }
        }

        //return
        return amcspEnrollInfo;
    }

    /**
     * Needs both a non-empty id and nonce, so a device with no stored record is turned away here.
     * The stored nonce is sent as next_nonce while prev_nonce stays unset, and toJSON writes it as
     * an empty string. Success stores a REGISTERED record.
     */
    private CspEnrollInfo handleOfflineSync(String clientidnew,String noncenew,long lasttime)
    {
        if(clientidnew==null || clientidnew.isEmpty() || noncenew==null || noncenew.isEmpty())
        {
            Tracer.e(TAG,"clientid is empty.So we cant do offline sync.");
            return null;
        }

        CspEnrollInfo info = null;
        Tracer.d(TAG,"handleOfflineSync() client id=" + clientidnew);
        CspBasicEnrollRequest request = new CspBasicEnrollRequest();
        request.setClientId(clientidnew);
        request.setNewNonce(noncenew);
        //we pass nonce as parameter , so the prevnonce will be ""
        CspDeviceId cspDeviceId = syncWithServer(szOfflineEnrolURL,request.toJSON());

        if(cspDeviceId ==null)
        {
            Tracer.e(TAG,"HandleOfflineSync failed");
            return null;
        }

        info = new CspEnrollInfo();
        info.setCspDeviceId(cspDeviceId);
        info.setEnrollStatus(CspEnrollStatus.REGISTERED.getValue());
        info.setLastEnrolledTime(DeviceUtils.getCurrentTime());
        new CspDeviceIdStore(mContext).store(info);


        // The cloud log then reports timetaken as the new enrolled time minus lasttime; for
        // example, 61000 − 1000 gives 60000 in the units of DeviceUtils.getCurrentTime.
        new CspDeviceNonceStore(mContext).deleteAllNonce();
        //report to cloudlogger
        CloudLogger.getInstance(mContext)
                .eWithErrorId(TAG,
                        "clientid status is synced.clientid="+cspDeviceId.getDeviceId()+" "+"timetaken="+String.valueOf(((info.getLastEnrolledTime() - lasttime))),
                        CspErrorId.OE_CLIENT_ID_SYNCED.getErrorId()
                );

        return info;
    }

    /**
     *
     * @param clientid
     * @return  String containing json of this class
     */
    private String prepareJsonRequest(String clientid , String lastseennonce)
    {
        // A null client id leaves the field unset, so toJSON sends an empty client_id.
        CspBasicEnrollRequest request = new CspBasicEnrollRequest();

        if(clientid!=null) {
            request.setClientId(clientid);
        }
        if(lastseennonce==null) lastseennonce = "";

        // With no last seen nonce (no stored record), only a fresh random next_nonce is sent, and
        // the nonce store is left alone.
        if(lastseennonce.isEmpty())
        {
            Tracer.i(TAG,"lastSeenNonce empty, probably first time enrollment");
            request.setNewNonce(UUID.randomUUID().toString());//new nonce
        }
        else
        {
            CspDeviceNonceStore noncestore = new CspDeviceNonceStore(mContext);
            //get the ones in db & prepare
            ArrayList<String> prevnonces = noncestore.get(lastseennonce);
            // A null result from the store is handled as an empty history.
            if(prevnonces==null) prevnonces = new ArrayList<String>();
            // The last seen nonce goes to index 0, so the list size is the stored count plus one.
            // With the default cap of 10, eight stored nonces give a size of 9, which is under 10
            // and takes the fresh-nonce path.
            prevnonces.add(0, lastseennonce);//add last seen nonce

            //fill json with old + lastused nonces
            if ((prevnonces.size() < mMaxNonceCount))
            {
                //add lastseen nonce to prevnonce.
                request.setPrevNonce(StringUtils.ListToString(prevnonces, ","));
                String guid = UUID.randomUUID().toString();
                request.setNewNonce(guid);//new nonce
                // The fresh nonce is saved to the store together with the last seen nonce before
                // the request is even sent.
                noncestore.store(lastseennonce, guid); //store nonce for this new guid
            }
            else
            {
                //more than enough prevnonces . so keep only the first and last ones
                Tracer.i(TAG, String.format("reached maxnonce count %d . so trimming", mMaxNonceCount));
                // The trimmed path makes no new nonce and saves nothing; it reuses the last list
                // entry as next_nonce, and that entry also stays in prev_nonce.
                request.setNewNonce(prevnonces.get(prevnonces.size() - 1)); //last one in array
                ArrayList<String>prevnoncetoupdate = new ArrayList<String>();
                int i=0;
                // The head keeps floor(cap/2) entries and the tail keeps the rest. With a cap of
                // 10 and 12 entries, indices 0–4 and 7–11 are kept, 10 in total.
                i = mMaxNonceCount /2;
                //-- keep the first half
                prevnoncetoupdate = new ArrayList<String>(prevnonces.subList(0, i));
                // An odd cap gives the extra entry to the tail; with a cap of 5 and 6 entries,
                // indices 0–1 and 3–5 are kept.
                if(mMaxNonceCount %2 != 0)
                    ++i;
                //-- keep the last half
                prevnoncetoupdate.addAll(
                        prevnonces.subList(prevnonces.size()-i, prevnonces.size())
                );
                //combine them : first + last nonces is the prevnonces list.
                request.setPrevNonce(StringUtils.ListToString(prevnoncetoupdate,","));

            }
        }

        return request.toJSON();
    }

    /**
     * Hosts are tried in list order, and the first response that loads into a CspDeviceId wins. A
     * thrown exception records error info and moves to the next host; a response that fails to
     * load is skipped without recording anything.
     */
    private CspDeviceId syncWithServer(String server,String json)
    {
        CspHttpClient httpClient = null;

        for(String hosturl: getServerUrls())
        {
            // Null, empty and literal "null" host entries are skipped.
            if(hosturl==null || hosturl.isEmpty() || hosturl.compareToIgnoreCase("null")==0)
            {
                continue;
            }

            // A new HTTP client is built for each host and linked to this component as its parent.
            httpClient = getHttpClient();
            httpClient.setParent(this);

            try
            {
                String content = httpClient.doHttpPost(hosturl+server, json, "application/json", "CSP_APP_ID_PLACEHOLDER").getResponse();
                //-- filter json content
                CspDeviceId obj = new CspDeviceId();
                if(obj.loadFromJson(content))
                {
                    Tracer.e(TAG, "SyncWithServer passed for "+server);
                    return obj;
                }
            }
            catch (Exception e)
            {
                Tracer.e(TAG, "Exception in getFromServer :" + e.getMessage());
                // The error is built from the response of this host's client; only the last
                // exception's info survives the loop.
                mCspErrorInfo = ErrorInfoUtils.buildErrorInfoFromHttpResponse(httpClient.getCspHttpResponse(), mAppId,
                        ServerNames.SERVER_BASIC_ENROLLMENT.toString());
            }

        }

        Tracer.e(TAG, "SyncWithServer failed for "+ server);
        return null;

    }

    /**
     * Each call returns a new store bound to the context.
     */
    public CspDeviceIdStore getCspDeviceIdStore()
    {
        return new CspDeviceIdStore(mContext);
    }

    /**
     *
     * @return Basic device id
     */
    public CspEnrollInfo getCspEnrollInfo()
    {
        // This first read serves only the cacheOnly shortcut; the record is read again under the
        // lock, since another thread may have stored one in between.
        CspDeviceIdStore store = getCspDeviceIdStore();
        CspEnrollInfo info = store.get();

        // May return null when nothing is stored.
        if(mCacheOnly==true)
        {
            Tracer.i(TAG,"returning from cache");
            return info;
        }

        //--discover server
        CspServiceDiscoveryClient discoveryClient = getCspServiceDiscoveryClient();
        discoveryClient.setParent(this);
        // Hosts are discovered on every non-cached call, even when a valid stored record would be
        // returned later.
        ArrayList<String> serverList = discoveryClient.getServersForService("CSP_APP_ID_PLACEHOLDER", "get",ServerNames.SERVER_BASIC_ENROLLMENT.toString());

        if (serverList==null || serverList.size()== 0)
        {
            Tracer.e(TAG, "Failed to get basic enrollment url");

            // A failed discovery returns null even if a stored record exists.
            return null;
        }

        //--set max nonce count
        CspPolicyClientV2 polClient = getCspPolicyClientV2();
        polClient.setParent(this);
        // Policy comes from cache and then from defaults; only a positive maxNonceCount overrides.
        // Because the field belongs to the instance, an earlier override persists when a later
        // policy has none.
        CspPolicyInfo polinfo = polClient.getSerializedPolicy("CSP_APP_ID_PLACEHOLDER", PolicyLookup.cacheThenDefault);
        if(polinfo!= null && polinfo.getPolicy()!= null)
        {
            CspPolicySerializer ser = polinfo.getPolicy();
            if (ser.getGeneralSettings().getMaxNonceCount() > 0)
            {
                mMaxNonceCount = ser.getGeneralSettings().getMaxNonceCount();
            }
        }

        // Start enrollment
        mLock.lock();

        try
        {
            // A stored record is assumed to carry a non-null CspDeviceId; with no record the id
            // and nonce become empty strings and the time becomes 0.
            info = store.get();
            String olddeviceid = (info==null) ? "" : info.getCspDeviceId().getDeviceId();
            String oldnonce = info==null ? "" : info.getCspDeviceId().getNonce();
            long olddateinmills = (info == null) ? 0 : info.getLastEnrolledTime();

            // Must be set before any handler runs, because syncWithServer reads the hosts through
            // getServerUrls.
            mServerUrls = serverList;

            if(info==null)
            {
                //no stored clientid, so check with server first
                Tracer.i(TAG,"clientid empty.so trying basicsyn");
                // With an empty id and nonce, the server receives only a fresh next_nonce.
                info = handleBasicSync(olddeviceid, oldnonce, olddateinmills);
                if (info != null) {
                    return info;
                }

                // An offline id is generated only when the constructor enabled it; otherwise a
                // failed first enrollment returns null.
                if(mGenerateOffline==true)
                {
                    Tracer.i(TAG,"going to generate offline.");
                    info = generateOffline();
                    if (info != null) {
                        return info;
                    }
                }

                //clientid null
                return null;
            }
            else
            {
                //clientid is in offline status, so try to register it with server
                if(info.getEnrollStatus()!=null && info.getEnrollStatus().equalsIgnoreCase(CspEnrollStatus.OFFLINE.getValue()))
                {
                    // A failed registration keeps returning the stored OFFLINE record, so the next
                    // call tries again.
                    CspEnrollInfo syncedInfo = handleOfflineSync(olddeviceid, oldnonce, olddateinmills);
                    if(syncedInfo==null)
                    {
                        return info;//go with old one
                    }

                    return syncedInfo;

                }
                else
                {
                    Tracer.i(TAG,"enrollstatus="+info.getEnrollStatus());

                    // check if updated time is surpassed. then only connect to server.
                    if(info.isTTLExpired()==false)
                    {
                        // Within the TTL, the stored record is returned with no network call.
                        Tracer.i(TAG,"looks enrolldata is good." );
                        return info;
                    }
                    else
                    {
                        Tracer.i(TAG,"already expired.so going for enrollment");
                    }

                    // After the TTL expires, the device resyncs with its previous id and nonce; on
                    // failure the expired record is still returned.
                    CspEnrollInfo syncedInfo = handleBasicSync(olddeviceid, oldnonce, olddateinmills);
                    if(syncedInfo==null)
                    {
                        return info;//go with old one
                    }

                    return syncedInfo;
                }

            }
        }
        finally
        {
            // Releasing in finally covers every early return inside the try.
            mLock.unlock();
        }
    }

    /**
     * Returns the error left by the most recent failed post, which can be stale.
     */
    public CspErrorInfo getCspErrorInfo() { return mCspErrorInfo; }

    /**
     * Each of these factory methods builds a new collaborator bound to the context on every call.
     */
    public CspOfflineEnrollmentClient getCspOfflineEnrollmentClient() {
        return new CspOfflineEnrollmentClient(mContext);
    }

    public CspPolicyClientV2 getCspPolicyClientV2() {
        return new CspPolicyClientV2(mContext, true);
    }

    public CspServiceDiscoveryClient getCspServiceDiscoveryClient()
    {
        return new CspServiceDiscoveryClient(mContext);
    }
    /**
     *
     * @return Deviceid
     */
    public String getDeviceId( )
    {
        // Runs the full enrollment flow, network calls included unless cacheOnly is set.
        CspEnrollInfo info = getCspEnrollInfo();
        if( null!=info && null!=info.getCspDeviceId())
        {
            //--report to cloudlogger if not already reported
            if(info.getEnrollStatus()!=null && info.getEnrollStatus().equals(CspEnrollStatus.OFFLINE.getValue()) && isCloudLogSent==false  )
            {
                // The flag is set before logging, so only the first offline id this class sees is
                // reported, even if later ids differ.
                isCloudLogSent = true;
                CloudLogger.getInstance(mContext).eWithErrorId(TAG, "clientid status is still offline "+info.getCspDeviceId().getDeviceId(), CspErrorId.OE_CLIENT_ID_OFFLINE.getErrorId());
            }
            return info.getCspDeviceId().getDeviceId();
        }

        Tracer.e(TAG, "getCspEnrollInfo failed");
        return null;
    }

    public CspHttpClient getHttpClient() {
        return new CspHttpClient(mContext, mAppId, ServerNames.SERVER_BASIC_ENROLLMENT.toString());
    }

    /**
     * Returns the live list itself, so callers see whatever host list the latest enrollment set.
     */
    public ArrayList<String> getServerUrls() { return mServerUrls; }
}
