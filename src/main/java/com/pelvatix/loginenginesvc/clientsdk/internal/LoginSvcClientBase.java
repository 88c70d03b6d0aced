package com.pelvatix.loginenginesvc.clientsdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.pelvatix.loginenginesvc.ILoginEngineService;
import com.pelvatix.loginenginesvc.IResponseCallback;
import com.pelvatix.loginenginesvc.clientsdk.UserDisableResult;
import com.pelvatix.loginenginesvc.data.LoginServiceConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to the login engine service and sends it one JSON request per operation; the answer comes
 * back as one JSON response through an {@link OperationHandler}. All results are delivered on the
 * client's looper (the main looper when none is given).
 */
public abstract class LoginSvcClientBase {

    /** The bind did not complete in time. */
    public static final int ERROR_BIND_TIMEOUT = 402;
    /** The service could not be found or refused the bind. */
    public static final int ERROR_BIND_FAILED = 403;
    /** The request could not be sent to the service. */
    public static final int ERROR_REMOTE = 404;
    /** The service answered with something that is not a JSON object. */
    public static final int ERROR_BAD_RESPONSE = 405;

    protected final Context mContext;
    protected final Handler mHandler;

    private ILoginEngineService mService;
    private boolean mBound = false;
    private boolean mBindPending = false;

    private final Runnable mBindTimeout = () -> {
        if (mBindPending) {
            mBindPending = false;
            unbind();
            handleBindError(ERROR_BIND_TIMEOUT, "bind timeout");
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mHandler.removeCallbacks(mBindTimeout);
            mService = ILoginEngineService.Stub.asInterface(binder);
            if (mBindPending) {
                mBindPending = false;
                handleBind();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public LoginSvcClientBase(Context ctx, Looper looper) {
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Called once the service is bound; sends the pending request. */
    public abstract void handleBind();

    /** Called when the bind fails or times out. */
    public abstract void handleBindError(int errorCode, String message);

    /** Name of the engine feature the user may have disabled for this client. */
    public abstract String getFeatureName();

    /** Lowest engine version that supports the client's operations. */
    public long getMinServiceEngineVersion() {
        return 0L;
    }

    /**
     * The service that requests go to: the engine package's component answering the service's
     * interface action, or null when none is installed.
     */
    public ComponentName getServiceComponentName() {
        Intent intent = new Intent(ILoginEngineService.DESCRIPTOR);
        intent.setPackage(FeatureStateProviderClient.PACKAGE_MVS);
        ResolveInfo info = mContext.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /**
     * True when the engine service is installed in a version that supports this client, false
     * when it is too old, null when it is not installed.
     */
    public Boolean isOperationSupportedByService() {
        ComponentName component = getServiceComponentName();
        if (component == null) {
            return null;
        }
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(component.getPackageName(), 0);
            return info.getLongVersionCode() >= getMinServiceEngineVersion();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the user has disabled this client's feature in the engine. */
    public UserDisableResult getUserDisableState(Context context) {
        ComponentName component = getServiceComponentName();
        String packageName = component != null ? component.getPackageName() : null;
        return FeatureStateProviderClient.getInstance().getUserDisableState(context, packageName, getFeatureName());
    }

    public JSONObject buildJsonRequest(String opName, Integer subId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put(LoginServiceConstants.REQUEST_PROPERTY_VERSION, LoginServiceConstants.API_VERSION);
        request.put(LoginServiceConstants.REQUEST_PROPERTY_CALLING_PKG, mContext.getPackageName());
        request.put(LoginServiceConstants.REQUEST_PROPERTY_OPERATION, opName);
        if (subId != null) {
            request.put(LoginServiceConstants.REQUEST_PROPERTY_SIM_SUB_ID, subId);
        }
        return request;
    }

    /** Binds to the service; handleBind or handleBindError follows. */
    protected void startBind(long timeoutMs) {
        mBindPending = true;
        if (mService != null && mBound) {
            mBindPending = false;
            mHandler.post(this::handleBind);
            return;
        }
        ComponentName component = getServiceComponentName();
        boolean bound = false;
        if (component != null) {
            try {
                bound = mContext.bindService(new Intent().setComponent(component), mConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                bound = false;
            }
        }
        if (!bound) {
            mBindPending = false;
            handleBindError(ERROR_BIND_FAILED, "login engine service not available");
            return;
        }
        mBound = true;
        mHandler.postDelayed(mBindTimeout, timeoutMs);
    }

    /** Stops waiting for a pending bind. */
    protected void cancelBind() {
        mBindPending = false;
        mHandler.removeCallbacks(mBindTimeout);
    }

    protected void unbind() {
        if (mBound) {
            mBound = false;
            mService = null;
            try {
                mContext.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                // not bound any more
            }
        }
    }

    /**
     * Sends the request to the bound service. The handler gets exactly one of response, error or
     * timeout, on the client's looper.
     */
    protected void performServiceRequest(JSONObject request, long timeoutMs, OperationHandler handler) {
        ILoginEngineService service = mService;
        if (service == null) {
            mHandler.post(new OperationFailureNotifier(handler, new RemoteException("service not bound"), 0));
            return;
        }
        mHandler.postDelayed(handler.mTimeoutRunnable, timeoutMs);
        try {
            service.request(request.toString(), new IResponseCallback.Stub() {
                @Override
                public void onResponse(String response) {
                    mHandler.post(() -> {
                        try {
                            handler.deliverResponse(new JSONObject(response));
                        } catch (JSONException | NullPointerException e) {
                            notifyOperationFailure(handler, e);
                        }
                    });
                }
            });
        } catch (RemoteException | RuntimeException e) {
            mHandler.post(new OperationFailureNotifier(handler, e, 0));
        }
    }

    /** Reports that the request could not be sent. */
    public static void notifyOperationError(OperationHandler handler, Exception ex) {
        handler.deliverError(ERROR_REMOTE, "service request failed: " + (ex != null ? ex.getMessage() : null), ex);
    }

    /** Reports that the service's answer could not be read. */
    public static void notifyOperationFailure(OperationHandler handler, Exception ex) {
        handler.deliverError(ERROR_BAD_RESPONSE, "invalid service response: " + (ex != null ? ex.getMessage() : null), ex);
    }

    /**
     * One operation of a client; only the first outcome (response, error or timeout) after
     * {@link #reset()} is handed on, later ones are dropped.
     */
    public abstract static class OperationHandler {
        private final LoginSvcClientBase mClient;
        private final String mOperationName;
        private boolean mDone = false;

        final Runnable mTimeoutRunnable = () -> {
            if (!mDone) {
                mDone = true;
                handleTimeout();
            }
        };

        public OperationHandler(LoginSvcClientBase client, String operationName) {
            mClient = client;
            mOperationName = operationName;
        }

        public String getOperationName() {
            return mOperationName;
        }

        public void reset() {
            mDone = false;
            mClient.mHandler.removeCallbacks(mTimeoutRunnable);
        }

        /** Drops whatever outcome arrives later. */
        public void cancel() {
            mDone = true;
            mClient.mHandler.removeCallbacks(mTimeoutRunnable);
        }

        void deliverResponse(JSONObject response) {
            if (!mDone) {
                mDone = true;
                mClient.mHandler.removeCallbacks(mTimeoutRunnable);
                handleResponse(response);
            }
        }

        void deliverError(int errorCode, String message, Throwable error) {
            if (!mDone) {
                mDone = true;
                mClient.mHandler.removeCallbacks(mTimeoutRunnable);
                handleError(errorCode, message, error);
            }
        }

        public abstract void handleError(int errorCode, String message, Throwable error);

        public abstract void handleResponse(JSONObject response);

        public abstract void handleTimeout();
    }
}
