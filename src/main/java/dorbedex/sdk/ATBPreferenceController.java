/*
 * Sends the ATB preference to a cloud service and, when the send succeeds while the VPN is
 * connected, queues a WorkManager job that carries the flag to FilterPodPostWorker. The blocking
 * setter checks both conditions inline. The async setter gives a PreferenceCallback the flag, so
 * the same job can be scheduled when the service reports back. Both paths share
 * schedulePreferenceWork and the public vpnManager field, which the callback reads directly.
 */
package dorbedex.sdk;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.mmscloudservice.ATBMMSService;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.tbcloudservice.ATBServiceParams;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.impl.FilterPodPostWorker;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces.ATBPreferenceCallbacks;
import com.zenrivio.vpn_sdk.impl.VPNManagerImpl;

public final class ATBPreferenceController implements ATBPreferenceCallbacks {
    private static String TAG = "d";
    private ATBMMSService mmsService;
    private Context context;
    public VPNManagerImpl vpnManager;

    @Override
    public final void a(boolean enabled, final ATBPreferenceCallbacks.Callback callback) {
        ATBMMSService atbmmsService = this.mmsService;
        // The service reports its outcome to a PreferenceCallback that holds this controller and
        // the requested flag.
        atbmmsService.sendPreferenceToMMSCloud(enabled, new PreferenceCallback(this, enabled));
    }

    @Override
    public final boolean a(boolean enabled) {
        boolean sendPreferenceToMMSCloud = this.mmsService.sendPreferenceToMMSCloud(enabled);
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Success status = " + sendPreferenceToMMSCloud);
        }
        // Because of short-circuiting, a failed send never queries the VPN state and nothing is
        // scheduled.
        if (sendPreferenceToMMSCloud && this.vpnManager.isVpnConnected()) {
            schedulePreferenceWork(enabled);
        }
        return sendPreferenceToMMSCloud;
    }

    public ATBPreferenceController(ATBServiceParams atbServiceParams, VpnSdkBase vpnSdkBase) {
        this.context = atbServiceParams.getContext();
        this.mmsService = new ATBMMSService(atbServiceParams.getUserId(), atbServiceParams.getProvisionId(), vpnSdkBase);
        this.vpnManager = VPNManagerImpl.getInstance(atbServiceParams.getContext());
        this.context = atbServiceParams.getContext();
    }

    // Queues a unique background job that posts the preference once a network is available.
    public final void schedulePreferenceWork(boolean enabled) {
        // Without a context, WorkManager can't be reached, so the preference is dropped without
        // any error.
        if (this.context == null) {
            return;
        }
        Gson gson = new Gson();
        gson.toJson((Object) null);
        String json = gson.toJson((Object) null);
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data data = new Data.Builder().putBoolean("isATBEnabled", enabled).putString("ATBLicense", json).build();
        // Using REPLACE with the worker's TAG as the unique name means a newer call cancels any
        // job still pending, so only the latest flag gets posted.
        WorkManager.getInstance(this.context).beginUniqueWork(FilterPodPostWorker.TAG, ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(FilterPodPostWorker.class).setConstraints(constraints).setInputData(data).build()).enqueue();
    }
}
