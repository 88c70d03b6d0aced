/*
 * Shows the security-scan entry on the main screen: a title, an HTML summary of scan status,
 * threat count and auto-scan protection state, and a risk level. buildScanSummary fills statusHtml
 * and threatCount from the scan status and the threat manager. loadProtectionSettings fills
 * protectionHtml and oasEnabled from three settings switches. updateStatusView turns those fields
 * into the title, summary and risk level, so both loaders must run before it. Threat events
 * rebuild the summary on the BackgroundExecutor handler and then redraw on the UI thread; switch
 * changes reload the settings and redraw the same way.
 */
package com.zenrivio.vsm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public class VSMMainEntryFragment extends StatusFeatureFragment implements SettingsStore.ConfigChangeListener, ThreatManager.ThreatListener {

    /**
     * Static, so every instance shares the last status read; updateStatusView compares it with 3
     * to choose between Info and Safe.
     */
    private static int scanStatus = 0;
    private int threatCount = 0;
    /**
     * Set by loadProtectionSettings; true only when all three switches are on.
     */
    private boolean oasEnabled = false;
    private String securityScanTitle = "";
    /**
     * Scan-status and threat lines built by buildScanSummary, each ending in a line break so the
     * protection text can follow directly.
     */
    private String statusHtml = "";
    private String protectionHtml = "";
    /**
     * Looked up only in onRestoreState; until then the threat count reads as 0 and onStart
     * registers no threat listener.
     */
    private ThreatManager threatManager = null;
    private final Handler handler = BackgroundExecutor.getHandler();

    /**
     * Does nothing without an activity, and only sets the title while the feature is not ready.
     * Risk is chosen in order: any threat gives Risk; otherwise protection not fully on gives
     * Reminding; otherwise a scan status other than 3 gives Info; otherwise Safe. For example,
     * threatCount 0, oasEnabled true and scanStatus 1 give Info.
     */
    private void updateStatusView(){
        Activity activity = getActivity();
        RiskLevel riskLevel = RiskLevel.Reminding;
        if(activity != null){
            setTitle(Html.fromHtml(securityScanTitle));
            if(isFeatureReady()){
                // When selected, the protection text is replaced by a non-breaking space, so only
                // the scan and threat lines show.
                if (isSelected()){
                    setSummary(Html.fromHtml(statusHtml +"<font>&nbsp;</font>"));
                }else{
                    setSummary(Html.fromHtml(statusHtml + protectionHtml));
                }

                if(threatCount != 0){
                    riskLevel = RiskLevel.Risk;
                }else{
                    if(oasEnabled == false)
                        riskLevel = RiskLevel.Reminding;
                    else if(scanStatus != 3) // 3: the scan has completed
                        riskLevel = RiskLevel.Info;
                    else
                        riskLevel = RiskLevel.Safe;
                }
                setRiskLevel(riskLevel);
            }
        }
    }

    /**
     * The title is refreshed even when the feature is not ready; protectionHtml and oasEnabled are
     * left unchanged in that case.
     */
    private void loadProtectionSettings(Activity activity){
        if (activity != null) {
            securityScanTitle = activity.getString(R.string.securityscan_string);
            if(isFeatureReady()) {
                String oasSwitch = SettingsStore.getInstance(activity).getValue("SETTINGS", "OasSwitch");
                // Boolean.valueOf accepts "true" in any letter case, and empty or missing values
                // count as off. The block below always overwrites this value.
                oasEnabled = ((TextUtils.isEmpty(oasSwitch) == false) && (Boolean.valueOf(oasSwitch)));

                int stringId = R.string.state_on;
                int textColorId = R.color.text_safe;
                {
                    String oasStr = SettingsStore.getInstance(activity).getValue("SETTINGS", "OasSwitch");
                    boolean m_oasEnabled = ((TextUtils.isEmpty(oasStr) == false) && (Boolean.valueOf(oasStr)));
                    String ossStr = SettingsStore.getInstance(activity).getValue("SETTINGS", "OssSwitch");
                    boolean m_ossEnabled = ((TextUtils.isEmpty(ossStr) == false) && (Boolean.valueOf(ossStr)));
                    String osuStr = SettingsStore.getInstance(activity).getValue("SETTINGS", "OsuSwitch");
                    boolean m_osuEnabled = ((TextUtils.isEmpty(osuStr) == false) && (Boolean.valueOf(osuStr)));
                    // All three on gives the "on" text in the safe color, none on gives "off", and
                    // any mix gives "limited". Only the all-on case sets oasEnabled, so Oas and
                    // Oss on with Osu off shows "limited" and still yields Reminding when there
                    // are no threats.
                    if (m_oasEnabled && m_ossEnabled && m_osuEnabled) {
                        stringId = R.string.state_on;
                        textColorId = R.color.text_safe;
                        oasEnabled = true;
                    }else if (!m_oasEnabled && !m_ossEnabled && !m_osuEnabled) {
                        stringId = R.string.state_off;
                        textColorId = R.color.text_reminder;
                        oasEnabled = false;
                    }else {
                        stringId = R.string.vsm_state_limited ;
                        textColorId = R.color.text_reminder;
                        oasEnabled = false;
                    }
                }

                int color = activity.getResources().getColor(textColorId);
                // Masking with 0xFFFFFF drops the alpha byte so %06X prints six RGB hex digits; a
                // color of 0xFF2E7D32 becomes "#2E7D32".
                protectionHtml = String.format("<font>%s</font>" +
                                "<font color=\"#%06X\">%s</font>",
                        activity.getString(R.string.vsm_auto_scan_status),
                        0xFFFFFF & color,
                        activity.getString(stringId));

            }

        }

    }

    /**
     * Rebuilds statusHtml only while the feature is ready; it clears the field first, then adds an
     * optional status line and an optional threat line, each as a colored font tag.
     */
    private void buildScanSummary(Activity activity){
        String statusStr = null;
        String threatsStr = null;
        int colorId = R.color.text_risk;
        if (activity != null) {
            if(isFeatureReady()) {
                statusHtml = "";
                scanStatus = ScanModeProvider.getInstance(activity).getScanStatus();
                // Status 3 and any unlisted code leave statusStr null, so no status line is added.
                // Codes -1, 0, 1 and 2 each select their own text in the normal color.
                switch(scanStatus){
                    case -1:
                        colorId = R.color.text_normal;
                        statusStr = activity.getString(R.string.vsm_str_scan_status_never_safe);
                        break;

                    case 0:
                        colorId = R.color.text_normal;
                        statusStr = activity.getString(R.string.vsm_str_init_update_in_progress);
                        break;

                    case 1:
                        colorId = R.color.text_normal;
                        statusStr = activity.getString(R.string.vsm_str_init_scan_in_progress_apps);
                        break;

                    case 3:
                        colorId = R.color.text_safe;
                        break;

                    case 2:
                        colorId = R.color.text_normal;
                        statusStr = activity.getString(R.string.vsm_str_scan_status_canceled);
                        break;

                    default:
                        colorId = R.color.text_safe;
                        break;

                }

                if(statusStr != null){
                    int color = activity.getResources().getColor(colorId);

                    statusHtml = String.format("<font color=\"#%06X\">%s</font><br/>",
                            0xFFFFFF & color,
                            statusStr);
                }

                // With no threat manager the count is treated as 0, which also clears a count left
                // from an earlier call.
                if (threatManager != null){
                    threatCount = threatManager.getThreatCount();
                }else{
                    threatCount = 0;
                }

                // With zero threats, the "no threats found" line appears only once the status is
                // 3. One threat has its own string; larger counts fill the count into a format
                // string, so 4 threats pass "4".
                switch (threatCount){
                    case 0:
                        if(scanStatus == 3){
                            threatsStr = activity.getString(R.string.vsm_str_no_threats_found);
                            colorId = R.color.text_safe;
                        }

                        break;

                    case 1:
                        threatsStr = activity.getString(R.string.vsm_str_1_threat_found);
                        colorId = R.color.text_risk;
                        break;

                    default:
                        threatsStr = activity.getString(R.string.vsm_str_threats_found, Integer.toString(threatCount));
                        colorId = R.color.text_risk;
                        break;

                }

                if(threatsStr != null){
                    int color = activity.getResources().getColor(colorId);
                    // Appended after the status line, so the threat line always comes second.
                    statusHtml += String.format("<font color=\"#%06X\">%s</font><br/>",
                            0xFFFFFF & color,
                            threatsStr);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from both sources that call back into this fragment; the settings listener
        // is removed only while an activity is still attached.
        super.onDestroy();
        if(threatManager != null){
            threatManager.unregisterListener(this);
        }

        Activity activity = getActivity();
        if(activity != null)
            SettingsStore.getInstance(activity).unregisterListener(this);
    }

    @Override
    public boolean performAction() {
        if(isFeatureReady()){
            super.performAction();
        }else if(PreferenceHelper.getBoolean(getActivity(), "user_registered")){
            startActivityByIntent(disabledIntent);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("action_after_activation","mcafee.intent.action.main.vsm");
            this.actionExtras = bundle;
            startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
            return true;
        }

        return true;
    }

    @Override
    public void onStop5() {
        super.onStop5();
    }

    @Override
    public List<String> getThreatKeys() {
        return null;
    }

    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);

        // The only place threatManager is set, so this must run before onStart for threat updates
        // to register.
        threatManager = (ThreatManager)SdkRegistry.getInstance(getActivity())
                .getManager("sdk:ThreatMgr");
    }
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Sets the feature URI, the watermark icon and the fragment that the base class opens for
        // this entry.
        this.featureUri = context.getString(R.string.feature_vsm_mainpage);
        iconResId = R.drawable.ic_scan_watermark;
        actionFragmentName = "com.zenrivio.main.MainFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info("VSMMainEntryFragment", "onStart.");
        // Listeners are registered before the first build, so a change arriving during the build
        // still triggers a later refresh.
        if(threatManager != null)
            threatManager.registerListener(this);

        Activity activity = getActivity();
        if (activity != null){
            SettingsStore.getInstance(activity).registerListener(this);

            // The same status is read again inside buildScanSummary.
            scanStatus = ScanModeProvider.getInstance(getActivity()).getScanStatus();
            // Both loaders fill the fields that updateStatusView reads, so they must run first.
            buildScanSummary(activity);
            loadProtectionSettings(activity);
            updateStatusView();
        }
    }

    @Override
    public void onThreatAdded(Threat threat) {
        handler.post(threatRefresher);
    }

    @Override
    public void onThreatRemoved(Threat threat) {
        handler.post(threatRefresher);
    }

    @Override
    public void onThreatUpdated(Threat oldThreat, Threat newThreat) {

    }

    /**
     * Rebuilds the summary on the handler's thread, then moves only the view update to the UI
     * thread. Nothing happens once the fragment has no activity.
     */
    private final Runnable threatRefresher = new Runnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            if (activity != null) {
                buildScanSummary(activity);
                activity.runOnUiThread(uiRefresher);
            }
        }
    };

    private final Runnable uiRefresher = new Runnable() {
        @Override
        public void run() {
            updateStatusView();
        }
    };

    @Override
    public void onConfigChanged(String key, String value) {
        // Only the three protection switches matter here; any other key is ignored. The settings
        // reload runs on the notifying thread and the redraw on the UI thread.
        if(key.equals("OasSwitch")||key.equals("OssSwitch")||key.equals("OsuSwitch")){
            Activity activity = getActivity();
            if (activity != null){
                loadProtectionSettings(activity);
                activity.runOnUiThread(uiRefresher);
            }
        }

    }

    @Override
    protected void refreshState(boolean enabled) {
        super.refreshState(enabled);
        buildScanSummary(getActivity());
        loadProtectionSettings(getActivity());
        updateStatusView();
    }

    @Override
    public void setChecked(boolean selected) {
        // Selection changes which summary form updateStatusView shows, so the entry is redrawn.
        super.setChecked(selected);
        updateStatusView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        ReportClient client = new ReportTrackerImpl(getContext());
        if(client.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "application_menu_security");
            report.putField("category","Application");
            report.putField("action", "Menu - Security");
            report.putField("feature", "General");
            report.putField("screen", "Application - Main Screen");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            RiskLevel rl = getRiskLevel();
            if (rl == RiskLevel.Safe){
                report.putField("Event.Label.1", "Green");
            }
            else if (rl == RiskLevel.Risk)
                report.putField("Event.Label.1", "Red");
            else if (rl == RiskLevel.Reminding)
                report.putField("Event.Label.1", "Orange");
            client.report(report);
        }
    }
}
