/*
 * Shows a read-only guide dialog for one detected threat and carries out the user's choice.
 * onCreate inflates the layout, reads the content set and the threat holder from the launching
 * intent, and finishes at once when no holder is found. Otherwise the threat's content type picks
 * one of three setup paths (app, SMS/MMS, file), which fill the shared views and attach the click
 * listeners. The OK and cancel listeners then trust, restore, quarantine, rescan or open system
 * app details, depending on the content set, and each ends by finishing the activity. Asynchronous
 * threat actions answer through callbacks that post their toasts and log entries to the UI thread.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;
import com.zenrivio.dsf.threat.quarantine.ThreatHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.core.util.AppInfoUtils;
import com.zenrivio.vsm.utils.ThreatDisplayUtils;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GuideDialog extends BaseActivity implements ActionBarCallback{
    /**
     * Read from the intent in loadThreatFromIntent; it chooses both the texts shown by the setup
     * methods and the branch the OK listener takes, so the two must stay in step.
     */
    private HandleReadOnlyThreatUtils.GuideDialogContentSet contentSet;
    private TextView alertTitleView;
    private TextView alertDescView;
    private Button okButton;
    private Button cancelButton;
    private TextView nameView;
    private TextView riskView;
    private View alertItemView;
    private View splitLine2View;
    private View splitLine3View;

    /**
     * Stays null until loadThreatFromIntent finds a holder; the setup methods and both listeners
     * dereference it without checks, so they rely on onCreate having loaded it first.
     */
    private Threat threat = null;

    /**
     * For an app at risk level 3, setupAppView labels the cancel button "disable" and the OK
     * button "keep", so this button starts the disable flow through initDecorView; in every other
     * case it only closes the dialog.
     */
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int risk = ThreatUtils.getRiskLevel(threat);
            if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
                if (risk == 3) {
                    initDecorView();
                }
            }
            GuideDialog.this.finish();
        }
    };

    /**
     * Dispatches on the content set that also chose the button labels, so a label change in a
     * setup method needs the matching branch changed here.
     */
    private final View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch( contentSet ){
                case NO_PERMISSION:
                    // For an app at risk level 3 the OK button reads "keep", so it trusts the
                    // threat; at any other level it reads "disable" and runs initDecorView.
                    // Non-app threats here are SMS/MMS, which open the messaging app and show this
                    // guide again in MSG_MANUAL_REMOVE mode.
                    if( ContentType.APP.getTypeString().equals(threat.getContentType()) ){
                        if (ThreatUtils.getRiskLevel(threat) == 3) {
                            performThreatAction(threat, ActionType.Trust.getTypeString(), R.string.vsm_str_keep_infected_fail);
                        }
                        else {
                            initDecorView();
                        }
                    }
                    else{
                        HandleReadOnlyThreatUtils.openSmsAppThenShowGuide(GuideDialog.this, threat, HandleReadOnlyThreatUtils.GuideDialogContentSet.MSG_MANUAL_REMOVE);
                    }
                    break;
                case APP_RESTORE_FROM_QUARANTINED_ITEMS: //Restore app from quarantined items
                    if( ThreatHelper.isQuarantineSupported(GuideDialog.this) ){
                        // The restore runs even for an empty ID, but the rescan below is skipped
                        // then; a non-empty ID is rescanned as a one-element package list so the
                        // restored app is checked again.
                        QuarantineManager.getInstance(GuideDialog.this).restore(threat.getInfectedObjID());
                        String str = threat.getInfectedObjID();
                        if ( !TextUtils.isEmpty( str ) ) {
                            ArrayList<String> pkgList = new ArrayList<String>( 1 );
                            pkgList.add( str );
                            ScanUtils.scanApps( GuideDialog.this, pkgList , "OasScanApp" );
                        }
                    }
                    else{
                        // Without quarantine support there is nothing to restore, so the user is
                        // sent to the system details screen for the package.
                        ThreatHelper.openAppDetails(getApplicationContext(), threat.getInfectedObjID());
                    }

                    break;
                case FILE_TRUSTED:
                    performThreatAction(threat, ActionType.Trust.getTypeString(), R.string.vsm_str_keep_infected_fail);
                    break;
                case FILE_RESTORE_FROM_TRUSTED_ITEMS:
                    // Passing -1 tells performThreatAction to show no toast when the restore
                    // fails.
                    performThreatAction(threat, ActionType.Restore.getTypeString(), -1);
                    break;
                default:
                    break;
            }

            // Runs right after the dispatch without waiting for asynchronous actions; their
            // callbacks arrive later on the UI thread.
            GuideDialog.this.finish();
        }
    } ;

    /**
     * Quarantines the current threat through the SDK threat manager; the name is captured up front
     * so the callback can log or format messages with it.
     */
    private void quarantineThreat() {
        ThreatManager manager = (ThreatManager)SdkRegistry.getInstance(getApplicationContext()).getService("sdk:ThreatMgr");
        final String threatName = threat.getInfectedObjName();
        final Context activity = GuideDialog.this;

        // The base callback's onActionComplete is called first, and this override only adds user
        // feedback on top of it.
        manager.performAction(ActionType.Quarantine.getTypeString(), threat, this, new ThreatActionCallback(getApplicationContext(), threat) {
            @Override
            public void onActionComplete(String action, boolean result) {
                super.onActionComplete(action, result);

                // Toasts and log writes are posted to the UI thread, since the callback gives no
                // guarantee about which thread it runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            LogStoreAccess.logQuarantineSuccess(activity, threatName);
                        } else {
                            Resources res = activity.getResources();
                            String errMsg = res.getString(R.string.vsm_str_quarantine_fail, threatName);
                            ToastHelper.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                            LogStoreAccess.logQuarantineFailure(activity, threatName);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a "disable one" analytics event, but only when tracking is enabled and a threat is
     * given.
     */
    private void reportDisableOneEvent(Context context, Threat threat) {
        ReportClient tracker = new ReportTrackerImpl(context);
        if (tracker.isEnabled() && threat != null) {
            Report event = ReportFactory.create("event");
            event.putField("event", "secrutiy_scan_disable_one");
            event.putField("category", "Security Scan");
            event.putField("action", "Disable One");
            event.putField("feature", "Security");
            event.putField("interactive", "true");
            event.putField("userInitiated", "true");
            event.putField("desired", "true");

            String label = null;
            // Apps get the preinstall label plus their label, vendor and package name as extra
            // fields; file, SMS and MMS threats return below without reporting anything.
            if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
                label = "System preinstall App";
                String pkgName = threat.getInfectedObjID();
                String AppLabel = AppInfoUtils.getAppLabel(context, pkgName);
                String vendorName = AppInfoUtils.getAppVendor(context, pkgName);
                event.putField("Event.Label.3", AppLabel);
                event.putField("Event.Label.4", vendorName);
                event.putField("Event.Label.5", pkgName);
            }else if (threat.getContentType().equals(ContentType.FILE.getTypeString()) || threat.getContentType().equals(ContentType.SMS.getTypeString())
                    || threat.getContentType().equals(ContentType.MMS.getTypeString())) {
                return;
            }

            // Reached for apps and for any content type other than file, SMS or MMS; for the
            // latter no label is set.
            event.putField("Product_Detection_MalwareName", threat.getName());
            event.putField("Product_Detection_MalwareType", threat.getType().toString());

            if (label != null) {
                event.putField("label", label);
            }

            tracker.report(event);
            Logger.debug("REPORT", "reportEventDisableOne");
        }
    }

    /**
     * If ThreatUtils gives no drawable, the icon from the layout stays in place; the malicious
     * mark is set in every case.
     */
    private void showThreatIcon(Threat threat){
        ImageView imageIcon = (ImageView)findViewById(R.id.threat_image_icon);
        ImageView imageMark = (ImageView)findViewById(R.id.threat_image_mark);

        Drawable drawable = ThreatUtils.getThreatIcon(this, threat);
        if (drawable != null) {
            imageIcon.setImageDrawable(drawable);
        }

        imageMark.setImageResource(R.drawable.vsm_malicious_mark);
    }

    /**
     * Level 4 maps to "high"; every other level, 3 included, maps to "medium".
     */
    private String getRiskRatingText(Threat threat) {
        Resources res = getResources();
        int risk = ThreatUtils.getRiskLevel(threat);
        if (risk == 4) {
            return res.getString(R.string.app_risk_rating_high);
        } else {
            return res.getString(R.string.app_risk_rating_medium);
        }
    }

    /**
     * Returns true only when a threat holder is present; the content set is stored even when the
     * holder is missing, and a null intent leaves both fields unchanged.
     */
    private boolean loadThreatFromIntent( Intent intent ){
        if (intent != null ) {
            contentSet = HandleReadOnlyThreatUtils.getContentSet(intent);
            ReadOnlyThreatHolder threatHolder = HandleReadOnlyThreatUtils.getThreatHolder(intent);

            if (threatHolder != null) {
                threat = threatHolder.getThreat();
                return true;
            }
        }

        return false;
    }

    /**
     * Binds the shared views, then picks the setup by content type; any other content type keeps
     * the layout's default texts and listener-free buttons. A null threat is only logged, and the
     * activity stays open.
     */
    private void redirectToOnboardingIfNeeded(){
        if ( threat == null ) {
            Logger.debug("GuideDialog", "Threat info NULL!!!");
        }else {
            alertTitleView = (TextView)findViewById(R.id.guide_alert_title);
            alertDescView = (TextView)findViewById(R.id.guide_alert_desc);
            this.okButton = (Button)findViewById(R.id.alert_ok_btn);
            this.cancelButton = (Button)findViewById(R.id.alert_cancel_btn);
            nameView = (TextView)findViewById(R.id.name);
            riskView = (TextView)findViewById(R.id.threat_risk);
            alertItemView = (View)findViewById(R.id.alert_item);
            splitLine2View = (View)findViewById(R.id.split_line2);
            splitLine3View = (View)findViewById(R.id.split_line3);

            if( ContentType.APP.getTypeString().equals( threat.getContentType() ) ) {
                setupAppView();
            }else if (ContentType.SMS.getTypeString().equals(threat.getContentType()) || ContentType.MMS.getTypeString().equals(threat.getContentType())) {
                rebuildOptionMenu2();
            } else if (ContentType.FILE.getTypeString().equals(threat.getContentType())) {
                initRebuildTask();
            }
        }
    }

    /**
     * Restoring from quarantine hides the item row and its divider and shows only a warning;
     * NO_PERMISSION shows the risk rating and, at level 3, swaps the labels so cancel means
     * disable and OK means keep.
     */
    private void setupAppView(){
        int risk = ThreatUtils.getRiskLevel(threat);
        switch( contentSet ){
            case APP_RESTORE_FROM_QUARANTINED_ITEMS: //Restore app from quarantined items
                alertTitleView.setText( R.string.vsm_str_guide_watch_out );
                Resources res = getResources();
                String threatName = threat.getInfectedObjName();
                String watchoutTxt = res.getString(R.string.vsm_str_guide_watch_out_desc, threatName);
                alertDescView.setText( watchoutTxt );
                okButton.setText( R.string.vsm_str_guide_restore_anyway );
                alertItemView.setVisibility(View.GONE);
                splitLine2View.setVisibility(View.GONE);
                break;
            case NO_PERMISSION:
                alertTitleView.setText( R.string.vsm_str_guide_disable_app_title );
                alertDescView.setText( R.string.vsm_str_guide_disable_app_desc );
                String riskText = getRiskRatingText(threat);
                riskView.setText(riskText);
                if (risk == 3) {
                    // The lookup's result is not used.
                    findViewById(R.id.split_line4);
                    cancelButton.setText(R.string.vsm_str_button_disable);
                    okButton.setText(R.string.vsm_str_btn_keep);
                    cancelButton.setVisibility(View.VISIBLE);
                }
                else {
                    okButton.setText(R.string.vsm_str_button_disable);
                }
                break;
            default:
                break;
        }
        showThreatIcon( threat);
        nameView.setText( threat.getInfectedObjName() );
        okButton.setOnClickListener(okClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * Both file cases show the risk rating, reveal the cancel button and place the two buttons
     * side by side; only the texts differ.
     */
    private void initRebuildTask(){
        switch( contentSet ){
            case FILE_TRUSTED:
                alertTitleView.setText(R.string.vsm_str_guide_file_ignore_threat);
                alertDescView.setText(R.string.vsm_str_guide_file_ignore_threat_desc);
                String riskText = getRiskRatingText(threat);
                riskView.setText(riskText);
                okButton.setText( R.string.vsm_str_guide_file_ignore_threat_ok );
                cancelButton.setText(R.string.vsm_str_guide_file_ignore_threat_cancel);
                cancelButton.setVisibility(View.VISIBLE);
                layoutButtonsHorizontally();
                break;
            case FILE_RESTORE_FROM_TRUSTED_ITEMS:
                alertTitleView.setText(R.string.vsm_str_guide_restore_trust_item);
                alertDescView.setText(R.string.vsm_str_guide_restore_trust_item_desc);
                String riskText2 = getRiskRatingText(threat);
                riskView.setText(riskText2);
                okButton.setText( R.string.vsm_str_guide_file_ignore_threat_ok );
                cancelButton.setText(R.string.vsm_str_guide_file_ignore_threat_cancel);
                cancelButton.setVisibility(View.VISIBLE);
                layoutButtonsHorizontally();
                break;
            default:
                break;
        }

        // The item row is filled only while it is visible; the switch above never hides it, so
        // this depends on the layout.
        if (alertItemView.getVisibility() != View.GONE) {
            showThreatIcon(threat);

            String fname = threat.getInfectedObjName();

            // Keeps the text after the last slash: "/sdcard/x.apk" gives pos 7 and "x.apk";
            // without a slash pos is -1 and substring(0) keeps the whole name.
            int pos = fname.lastIndexOf("/");
            try{
                fname = fname.substring(pos + 1);
            }
            catch(IndexOutOfBoundsException e){
                fname = "";
            }
            nameView.setText(fname);
        }
        okButton.setOnClickListener(okClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * A width of 0 with weight 1 makes the two buttons share the row equally; one params object is
     * shared by both buttons, so they get the same margins.
     */
    private void layoutButtonsHorizontally(){
        //Set panel layout to horizontal.
        LinearLayout buttonPanelView = (LinearLayout)findViewById(R.id.button_panel);
        buttonPanelView.setOrientation(android.widget.LinearLayout.HORIZONTAL);

        android.widget.LinearLayout.LayoutParams buttonLayoutParams = new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        // The dimension resource is used as the top and bottom margin, with no side margins.
        int pixels = getResources().getDimensionPixelSize(R.dimen.vsm_guide_dialog_button_margin);
        buttonLayoutParams.setMargins(0, pixels, 0, pixels);

        if (buttonLayoutParams != null) {
            cancelButton.setLayoutParams(buttonLayoutParams);
            okButton.setLayoutParams(buttonLayoutParams);
        }
    }

    /**
     * Sets up SMS/MMS threats. The name view ends up with the display name from
     * ThreatDisplayUtils, which replaces the raw object name set just before it.
     */
    private void rebuildOptionMenu2(){
        TextView nameTextView = (TextView)findViewById(R.id.name);
        nameTextView.setText(threat.getInfectedObjName());

        nameTextView.setText(ThreatDisplayUtils.getDisplayName(getApplicationContext(), threat));

        showThreatIcon(threat);

        // In manual-remove mode the risk view shows the detection time and the message body is
        // revealed; otherwise the risk rating and a prompt to open the messaging app are shown.
        if (contentSet == HandleReadOnlyThreatUtils.GuideDialogContentSet.MSG_MANUAL_REMOVE) {
            long timestamp = ThreatUtils.getDetectionTime(getApplicationContext(), threat);
            // A non-positive time leaves the risk view with its layout text; the pattern gives
            // day, short month name, year and 24-hour time in the default locale.
            if (timestamp > 0) {
                Date d = new Date(timestamp);
                SimpleDateFormat formatDate = new SimpleDateFormat("d MMM yyyy HH:mm:ss", Locale.getDefault());

                String date2String = formatDate.format(d);
                riskView.setText(date2String);
            }

            String txt = threat.getInfectedObjName();
            TextView threatBody = (TextView)findViewById(R.id.threat_body);
            threatBody.setText(txt);
            threatBody.setVisibility(View.VISIBLE);

            alertTitleView.setText(R.string.vsm_str_guide_title_msg);
            alertDescView.setText(R.string.vsm_str_guide_desc_msg);
            okButton.setText(R.string.vsm_str_guide_got_it);
        }
        else {
            String riskText = getRiskRatingText(threat);
            riskView.setText(riskText);

            alertTitleView.setText( R.string.vsm_str_guide_no_permission_title_msg );
            alertDescView.setText( R.string.vsm_str_guide_no_permission_desc_msg );
            okButton.setText( R.string.vsm_str_guide_open_msg_app );
        }

        // Only OK gets a listener here, so the cancel button keeps the layout's behaviour.
        okButton.setOnClickListener(okClickListener);
    }

    /**
     * Disables an app threat: it reports the event first, then quarantines when supported or opens
     * the system app details otherwise.
     */
    private void initDecorView(){
        reportDisableOneEvent(getApplicationContext(), threat);

        if (ThreatHelper.isQuarantineSupported(this)) {
            quarantineThreat();
        } else {
            ThreatHelper.openAppDetails(getApplicationContext(), threat.getInfectedObjID());
        }
    }

    /**
     * Runs an SDK threat action; a null threat does nothing. On success the callback sets
     * RESULT_CANCELED and finishes, and on failure it shows failMsg formatted with the threat name
     * unless failMsg is -1.
     */
    void performThreatAction(Threat threat, String action, int failMsg){
        if(Logger.isLoggable("GuideDialog", 3))
            Logger.debug("GuideDialog", "action :" + action);

        ThreatManager manager = (ThreatManager)SdkRegistry.getInstance(getApplicationContext()).getService("sdk:ThreatMgr");

        if( threat != null ){
            final String threatName = threat.getInfectedObjName();
            manager.performAction(action, threat, this,
                    new ThreatActionCallback(getApplicationContext(), threat) {
                        @Override
                        public void onActionComplete(String action, boolean result) {
                            super.onActionComplete(action, result);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result) {
                                        GuideDialog.this.setResult(RESULT_CANCELED);
                                        GuideDialog.this.finish();
                                    }
                                    else if (failMsg != -1) {
                                        Resources res = GuideDialog.this.getResources();
                                        String errMsg = res.getString(failMsg, threatName);
                                        ToastHelper.makeText(GuideDialog.this, errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_readonly);
        // Without a threat holder there is nothing to show, so the activity closes at once.
        if( loadThreatFromIntent( getIntent() ) )
            redirectToOnboardingIfNeeded();
        else
            finish();
    }


}
