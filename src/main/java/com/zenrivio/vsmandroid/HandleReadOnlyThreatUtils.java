/*
 * Starts GuideDialog and supplies its data. showGuideDialog picks a route by the threat's content
 * type. Apps, files and NO_PERMISSION messages open the dialog directly. Other message cases first
 * launch the default SMS app and show the dialog after a delay. startGuideDialogActivity packs the
 * content set and a parcelable threat holder into the intent under fixed keys, and getContentSet
 * and getThreatHolder read them back under the same keys.
 */
package com.zenrivio.vsmandroid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.provider.Settings;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.RuntimeRepository;

public class HandleReadOnlyThreatUtils {
    /**
     * Selects the guide screen. FAQ has no branch of its own in GuideDialog and falls to its
     * default or else branches.
     */
    public enum GuideDialogContentSet{
        NO_PERMISSION,
            MSG_MANUAL_REMOVE,
        FILE_TRUSTED,
        FILE_RESTORE_FROM_TRUSTED_ITEMS,
        APP_RESTORE_FROM_QUARANTINED_ITEMS,
        FAQ
    }

    public static GuideDialogContentSet getContentSet(Intent intent){
        // Returns null when the extra is missing. The key must match the one written in
        // startGuideDialogActivity.
        return (GuideDialogContentSet)intent.getSerializableExtra("guide_dialog_content_set");
    }

    public static void showGuideDialog(Context context, Threat threat, GuideDialogContentSet contentSet) {
        // A null context, threat or content type is ignored. A content type other than app, SMS,
        // MMS or file also shows nothing.
        if (context == null || threat == null || threat.getContentType() == null) return;

        if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
            startGuideDialogActivity(context, threat, contentSet);
        } else if (ContentType.SMS.getTypeString().equals(threat.getContentType()) || ContentType.MMS.getTypeString().equals(threat.getContentType())) {
            if (contentSet == GuideDialogContentSet.NO_PERMISSION) {
                startGuideDialogActivity(context, threat, contentSet);
            } else {
                openSmsAppThenShowGuide(context, threat, contentSet);
            }
        } else if (ContentType.FILE.getTypeString().equals(threat.getContentType())) {
            startGuideDialogActivity(context, threat, contentSet);
        }
    }

    /**
     * Rebuilds the holder from the RuntimeRepository.Stub parcelable, or returns null if the extra
     * is absent.
     */
    public static ReadOnlyThreatHolder getThreatHolder(Intent intent){
        ReadOnlyThreatHolder readOnlyThreatHolder = null;
        RuntimeRepository.Stub parcelableHolder =
                (RuntimeRepository.Stub)intent.getParcelableExtra("guide_holder_readonly_threat");

        if ( parcelableHolder != null )
            readOnlyThreatHolder = ReadOnlyThreatHolder.fromStub(parcelableHolder);
        return readOnlyThreatHolder;
    }

    /**
     * Launches the default SMS app when its package resolves to a launch intent. Two seconds
     * later, from a background thread, it shows the guide whether or not that launch happened.
     */
    public static void openSmsAppThenShowGuide(final Context context, final Threat threat, final GuideDialogContentSet contentSet) {
        try {
            String defaultSmsPackage = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
            PackageManager mm = context.getPackageManager();
            Intent intentSmsApp = mm.getLaunchIntentForPackage(defaultSmsPackage);
            // Without a launch intent the guide still appears, just without the SMS app behind it.
            if (intentSmsApp != null) {
                context.startActivity(intentSmsApp);
            }
        } catch (ActivityNotFoundException e1) {
            Logger.debug("HandleReadOnlyThreatUtils", "activity not found!", e1);
        }

        // Give the SMS app time to come up before showing the guide on top of it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt during the wait drops the guide, and the interruption is only
                    // logged.
                    Thread.sleep(2000);
                    startGuideDialogActivity(context, threat, contentSet);
                } catch (InterruptedException e2) {
                    Logger.debug("HandleReadOnlyThreatUtils", "pop up guide dialog failed!", e2);
                }
            }
        });
    }
    /**
     * Start GuideDialog activity with threat information.
     */
    private static void startGuideDialogActivity(Context context, Threat threat, GuideDialogContentSet contentSet) {
        try {
            // The threat travels as a stub from ReadOnlyThreatHolder rather than as the Threat
            // itself; getThreatHolder reverses this.
            RuntimeRepository.Stub parcelableHolder = new ReadOnlyThreatHolder(threat).toStub();

            Intent i = IntentFactory.createIntent(context, "mcafee.intent.action.handle_threat_read_only_guide");
            i.setClass(context, GuideDialog.class);
            i.putExtra("guide_dialog_content_set", contentSet);
            i.putExtra("guide_holder_readonly_threat", (Parcelable) parcelableHolder);
            // Needed because callers may pass a non-activity context, or start from a background
            // thread through openSmsAppThenShowGuide.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Logger.debug("HandleReadOnlyThreatUtils", "Activity Not Found!");
        }
    }
}
