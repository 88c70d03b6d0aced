package com.zenrivio.utils;

import android.content.Context;

import com.zenrivio.vsm.sdk.McsUpdateManager;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.SdkRegistry;

/**
 * Signature update requests of the screens and the state of the update under way, read from the
 * update manager of the registry.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    /**
     * An update request named by the command that asked for it ("UpdateManual", "UpdateInitial",
     * ...), with the update source, target, scope and options of the settings.
     */
    public static class Request extends McsUpdateMgr.UpdateRequest {
        public final String command;
        public final String source;
        public final String target;
        public final String scope;
        public final String options;

        public Request(String command, int type, String source, String target, String scope,
                       String options, String token) {
            super(type, command, null, null, null, token);
            this.command = command;
            this.source = source;
            this.target = target;
            this.scope = scope;
            this.options = options;
        }
    }

    private static McsUpdateMgr getManager(Context context) {
        if (context == null) {
            return null;
        }
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:McsUpdateMgr");
        return mgr instanceof McsUpdateMgr ? (McsUpdateMgr) mgr : null;
    }

    /** Status of the update under way, else of the last one (Ready when none ran). */
    public static McsUpdateMgr.Status getStatus(Context context) {
        McsUpdateMgr mgr = getManager(context);
        if (mgr instanceof McsUpdateManager) {
            return ((McsUpdateManager) mgr).getStatus();
        }
        McsUpdateMgr.UpdateTask task = mgr != null ? mgr.getCurrentUpdate() : null;
        return task != null ? task.getStatus() : McsUpdateMgr.Status.Ready;
    }

    /** Share of the download done (0 to 1) of the update under way, 0 when none runs. */
    public static float getDownloadProgress(Context context) {
        McsUpdateMgr mgr = getManager(context);
        McsUpdateMgr.UpdateTask task = mgr != null ? mgr.getCurrentUpdate() : null;
        return task != null ? task.getProgress() : 0f;
    }
}
