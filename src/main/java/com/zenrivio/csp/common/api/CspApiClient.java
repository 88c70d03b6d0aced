/*
 * Holds what an app configures for the module services: the API modules keyed by name, a
 * connection listener, a device-id listener and per-parameter collection flags. Connect,
 * disconnect and status calls pass this client to the shared connection handler. Instances come
 * only from Builder.build. It rejects a null context, initialises the logging, encryption,
 * environment and instrumentation utilities, and checks that every added API reports the same
 * version string as getVersion. validateCspApiClient lets a module check connection and
 * registration before it does any work.
 */
package com.zenrivio.csp.common.api;

import android.content.Context;
import android.os.Looper;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.constants.CoreContextParams;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.common.interfaces.IApi;
import com.zenrivio.csp.common.interfaces.IDeviceIdChangeListener;
import com.zenrivio.csp.common.interfaces.IErrorInfo;
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener;
import com.zenrivio.csp.core.internal.constants.Constants;
import com.zenrivio.csp.internal.base.CSPConnectionHandler;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.logging.LogUtils;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.EnvUtils;
import com.zenrivio.csp.internal.base.utils.InstruUtils;
import com.zenrivio.encryption.AES256Encryptor;

import java.util.HashMap;

public class CspApiClient {

    private static final String TAG = "CspApiClient";

    private final Context mContext;
    /**
     * Keyed by each module's getApiName; the constructor replaces this map with the builder's map.
     */
    private HashMap<String, IApi> apis = new HashMap();
    private IServiceConnectionListener mServiceConnectionListener;
    private IDeviceIdChangeListener mDeviceIdChangeListener;
    /**
     * Says, per context parameter, whether it should be collected; filled through
     * Builder.addContextParamsCollectionStatus.
     */
    private HashMap<CoreContextParams, Boolean> contextParamsCollectionStatus;

    private CspApiClient(Builder builder){
        // Keeps the application context rather than the caller's context; build has already
        // rejected a null one.
        mContext = builder.mContext.getApplicationContext();
        mServiceConnectionListener = builder.mServiceConnectionListener;
        mDeviceIdChangeListener = builder.mDeviceIdChangeListener;
        // The builder's maps are assigned, not copied, so this client and its builder share them.
        apis = builder.apis;
        contextParamsCollectionStatus = builder.contextParamsCollectionStatus;
    }

    public static String getVersion(){
        // Fall back to the default version when the build placeholders were not substituted
        if (Constants.SDK_VERSION_NAME.compareTo("[MAJORVERSION].[MINORVERSION].[BUILDNUMBER].0") == 0) {
           // The fallback is written back into the shared constant, so later calls return it
           // directly.
           Constants.SDK_VERSION_NAME = "2.7.0.0";
        }

        return Constants.SDK_VERSION_NAME;
    }

    /**
     * Connects to the module services and waits for the result.
     * Must not be called on the main thread.
     */
    public ConnectionResult blockingConnect(long timeout) throws CspGeneralException{

        Tracer.i(TAG,"blockingConnect() called");

        // Thread ids are compared with the main looper's thread so that this waiting call is
        // refused on the main thread.
        long mainTid = Looper.getMainLooper().getThread().getId();

        long myTid = Thread.currentThread().getId();

        Tracer.d(TAG,"mainTid = "+mainTid+" myTid = "+myTid);

        if (myTid == mainTid) {
            throw new CspGeneralException("Connection Exception", "ICSPClientService getSDK can't be called in application main thread!");
        }

        // The shared handler gets this client and the timeout unchanged, and its result is
        // returned as is.
        return CSPConnectionHandler.getInstance(mContext).connect(mContext, this, timeout);

    }

    /**
     * Connects to the module services.
     */

    public void connect() {

        Tracer.i(TAG,"connect() called");

        // Returns without waiting; the handler is given this client and does the connecting.
        CSPConnectionHandler.getInstance(mContext).connectAsync(mContext, this);
    }


    /**
     * Disconnects from the module services.
     */
    public void disconnect() {

        Tracer.i(TAG,"disconnect() called");

        CSPConnectionHandler.getInstance(mContext).disconnectAsync(mContext, this);

    }

    public HashMap<String, IApi> getAPIs(){
        return this.apis;
    }


    /**
     * Gives application level <b><i>Context object</i></b>
     *
     * @return ApplicationContext
     */
    public Context getApplicationContext() {
        return this.mContext;
    }


    public HashMap<CoreContextParams, Boolean> getContextParamsCollectionStatus(){
        return this.contextParamsCollectionStatus;
    }


    /**
     * Gives the DeviceIdChangeListener object.
     *
     * @return Listener
     */
    public IDeviceIdChangeListener getDeviceIdChangeListener() {
        return mDeviceIdChangeListener;
    }


    /**
     * Gives caller set ServiceConnectionListener object
     *
     * @return Listener
     */
    public IServiceConnectionListener getServiceConnectionListener() {
        return this.mServiceConnectionListener;
    }


    public boolean isApiAdded(IApi api){
        // Returns false when no map is set; otherwise it matches on getApiName, the same key
        // addAPI stores under, so any module with that name counts as added.
        return apis!=null && apis.containsKey(api.getApiName());
    }

    public boolean isConnected() {
        return CSPConnectionHandler.getInstance(mContext).isClientConnected(this);
    }


    /**
     * Returns null when connected and the API is registered. Otherwise it returns an INVALID_INPUT
     * error describing the first failed check, with connection checked before registration.
     */
    public IErrorInfo validateCspApiClient(IApi api){

        CspErrorInfo retVal = new CspErrorInfo();
        retVal.setErrorType(CspErrorType.INVALID_INPUT);

        if(!isConnected()){
            retVal.setErrorDescription("\u200bService not connected");
        }else if(!isApiAdded(api)){
            retVal.setErrorDescription("\u200bAPI module was not added");
        }else{
            retVal = null;
        }

        return retVal;
    }


    /**
     * Collects the client's settings; each add method returns this builder so calls can be
     * chained.
     */
    public static class Builder {

        private final Context mContext;
        private HashMap<String, IApi> apis = new HashMap();
        private IServiceConnectionListener mServiceConnectionListener;
        private IDeviceIdChangeListener mDeviceIdChangeListener;
        private HashMap<CoreContextParams, Boolean> contextParamsCollectionStatus = new HashMap();


        /**
         * The context is not checked here; build throws if it is null.
         */
        public Builder(final Context context) {
            this.mContext = context;
        }


        public Builder addAPI(final IApi api){
            // A second module with the same name replaces the first.
            apis.put(api.getApiName(), api);
            return this;
        }


        public Builder addContextParamsCollectionStatus(CoreContextParams param, final boolean shouldCollect){
            // Adding the same parameter again keeps only the last flag.
            contextParamsCollectionStatus.put(param, shouldCollect);
            return this;
        }


        public Builder addDeviceIdChangeListener(IDeviceIdChangeListener deviceIdChangeListener) {

            this.mDeviceIdChangeListener = deviceIdChangeListener;
            return this;
        }


        public Builder addServiceConnectionListener(IServiceConnectionListener serviceConnectionListener) {

            this.mServiceConnectionListener = serviceConnectionListener;
            return this;
        }

        public CspApiClient build() throws CspGeneralException {

            if (mContext == null) {

                throw new CspGeneralException("Set Context object is null","Set Context object is null");
            }

            // Runs before the module checks, so the utilities are initialised even when build then
            // throws.
            initUtils();

            for (String key:apis.keySet()) {
                // Throws NullPointerException if a module's name or its entry is null.
                if(key == null || apis.get(key) == null){

                    Tracer.e(TAG,"Added API was null");
                    throw new NullPointerException("Added API is null");
                }else if(apis.get(key).getVersion().compareTo(getVersion()) != 0){

                    Tracer.e(TAG,"API Version mismatch");
                    throw new CspGeneralException("Version mismatch for module",apis.get(key).getClass().getSimpleName());

                }

            }

            return new CspApiClient(this);
        }


        public void initUtils() {

            LogUtils.init(mContext);
            // Matches encryptor logging to the LogUtils setting, which is read only after
            // LogUtils.init has run above.
            AES256Encryptor.Companion.setLogging(mContext,LogUtils.isLogEnabled(mContext),true);
            EnvUtils.init(mContext);
            InstruUtils.init(mContext);

        }

    }
}
