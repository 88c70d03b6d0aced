/*
 * Shares client IDs between apps built on this library through a custom broadcast. sendBroadCast
 * sends a request carrying the caller's package and an authentication code computed for an empty
 * client ID. Each other app's receiver checks the code and answers with its cached device ID,
 * addressed to the requesting package. The requester's receiver then checks the reply's code and
 * stores the ID with the sender's package in CspSharedCIDStore. Both directions use the same
 * action, and the BROADCAST_MY_CLIENTID extra tells a request from a reply.
 */
package com.zenrivio.csp.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.enrollment.context.CspSharedCIDStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CspCommonCIDReceiver extends BroadcastReceiver {
    public static final String CUSTOM_EVENT = "com.zenrivio.csp.clientidinfo";
    public static final String CLIENT_ID = "cliendId";
    public static final String ORIGINATING_PACKAGE = "originating.package";
    public static final String BROADCAST_MY_CLIENTID = "broadcastmyclientid";
    public static final String AUTHENTICATION_CODE = "ac";
    private static final String TAG = CspCommonCIDReceiver.class.getSimpleName();
    /**
     * Static and fair, so stores from concurrent receives anywhere in the process run one at a
     * time in arrival order.
     */
    private static ReentrantLock lock = new ReentrantLock(true);

    private void broadcastClientId(Context context,Intent intent) {

        if(isValidCspBroadCast(context,intent)) {
            Tracer.i(TAG,"Broadcasting Client Id");
            String clientId = McCSPClientImpl.getInstance(context).getCachedDeviceId();
            if(!StringUtils.isValidString(clientId)){
                Tracer.e(TAG,"Invalid clientId can't proceed further");
                return;
            }

            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(CUSTOM_EVENT);
            // The reply names this app as originator, so the requester's onReceive does not
            // discard it as its own broadcast and stores the ID under this package.
            broadcastIntent.putExtra(CspCommonCIDReceiver.ORIGINATING_PACKAGE, context.getPackageName());
            String targetPackage = intent.getStringExtra(CspCommonCIDReceiver.ORIGINATING_PACKAGE);

            // Limits delivery to the app that sent the request.
            broadcastIntent.setPackage(targetPackage);
            broadcastIntent.putExtra(CspCommonCIDReceiver.CLIENT_ID,clientId);
            // The code is computed over the client ID actually sent, which is the value
            // isValidCspBroadCast on the other side recomputes and compares.
            String authCode = CoreUtils.getAuthenticationCode(context, "GET", "", clientId);
            broadcastIntent.putExtra(CspCommonCIDReceiver.AUTHENTICATION_CODE, authCode);
            context.sendBroadcast(broadcastIntent);

        }
    }

    private void handleRecievedClientId(Context context,Intent intent) {

        if(this.isValidCspBroadCast(context,intent)) {
            lock.lock();
            try {
                Tracer.i(TAG,"Handle Recieved Client Id");
                String cid = intent.getStringExtra(CLIENT_ID);
                String pkg = intent.getStringExtra(ORIGINATING_PACKAGE);
                new CspSharedCIDStore(context).setSharedCid(cid, pkg,"");
            }finally {
                lock.unlock();
            }
        }
    }

    private boolean isValidCspBroadCast(Context context,Intent intent){
        String recvClientId = intent.getStringExtra(CspCommonCIDReceiver.CLIENT_ID);
        String recvAuthCode = intent.getStringExtra(CspCommonCIDReceiver.AUTHENTICATION_CODE);
        // Recomputes the code from the received client ID. A missing or invalid own code, or any
        // mismatch (including a missing received code), rejects the broadcast. For a request the
        // ID is empty, so both sides compute the code over an empty ID.
        String ownAuthCode = CoreUtils.getAuthenticationCode(context, "GET", "", recvClientId);
        if(StringUtils.isValidString(ownAuthCode) && ownAuthCode.equals(recvAuthCode)) {
            Tracer.i(TAG, "Valid CSP Broadcast");
            return true;
        }else {
            Tracer.i(TAG, "InValid CSP Broadcast");
            return false;
        }
    }

    private void sendImplicitBroadcast(Context ctxt, Intent i) {
        PackageManager pm=ctxt.getPackageManager();
        // Each matching manifest receiver gets its own explicit copy, because from API 26 manifest
        // receivers generally no longer get implicit broadcasts.
        List<ResolveInfo> matches=pm.queryBroadcastReceivers(i, 0);

        for (ResolveInfo resolveInfo : matches) {
            Intent explicit=new Intent(i);
            ComponentName cn=
                new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name);

            explicit.setComponent(cn);
            ctxt.sendBroadcast(explicit);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(context!=null && intent!=null && intent.getAction()!=null && intent.getAction().equals(CspCommonCIDReceiver.CUSTOM_EVENT)) {
            String originatingPackage = intent.getStringExtra(CspCommonCIDReceiver.ORIGINATING_PACKAGE);
            Tracer.i(TAG, "Received from package: "+originatingPackage);
            // Drops broadcasts that have no originating package, and echoes of this app's own
            // broadcasts, which the explicit fan-out can also deliver here.
            if (originatingPackage == null || originatingPackage.equals(context.getPackageName())) {
                Tracer.i(TAG, "Broadcast recieved from same package or was not valid ");
            } else {

                // The literal equals BROADCAST_MY_CLIENTID. When the extra is absent the value is
                // false, so any broadcast without it is handled as a reply.
                boolean broadcastMyClientId = intent.getBooleanExtra("broadcastmyclientid",false);
                if (broadcastMyClientId) {
                    broadcastClientId(context, intent);
                } else {
                    handleRecievedClientId(context, intent);
                }
            }
        }else{
            Tracer.e(TAG,"Invalid broadcast recieved");
        }
    }

    public void sendBroadCast(Context context){
        if(null == context){
            return;
        }
        Tracer.i(TAG,"SendBroadcast to collect shared cid");
        Intent broadcastIntent = new Intent();

        broadcastIntent.setAction(CspCommonCIDReceiver.CUSTOM_EVENT);
        broadcastIntent.putExtra(CspCommonCIDReceiver.ORIGINATING_PACKAGE, context.getPackageName());
        broadcastIntent.putExtra(CspCommonCIDReceiver.BROADCAST_MY_CLIENTID, true);
        // An empty client ID is sent so the receiver's check recomputes the code over the same
        // empty value used just below.
        broadcastIntent.putExtra(CspCommonCIDReceiver.CLIENT_ID, "");
        String authCode = CoreUtils.getAuthenticationCode(context, "GET", "", "");
        broadcastIntent.putExtra(CspCommonCIDReceiver.AUTHENTICATION_CODE, authCode);

        if(DeviceUtils.getSDKVersion(context) >= 26) {
            this.sendImplicitBroadcast(context, broadcastIntent);
        }else {
            context.sendBroadcast(broadcastIntent);
        }
    }
}
