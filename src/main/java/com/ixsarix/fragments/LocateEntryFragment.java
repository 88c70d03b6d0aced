/*
 * Feature entry for locating the device: performAction shows a help dialog when the feature is
 * ready, or starts the disabled-feature intent otherwise. The dialog for id 1 is inflated from a
 * layout whose first step embeds the stored phone number and a link to the configured server login
 * URL. The plain-text command section and the track section are hidden depending on feature and
 * SMS configuration. onInitialize sets the entry's icon, title and feature URI and decides
 * hideTrackSection, which createDialog later reads. Each time dialog 1 is prepared, a screen
 * report is sent if reporting is enabled.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.LinkSpanHelper;
import com.ixsarix.utils.StringFormatter;

import java.util.LinkedList;

public class LocateEntryFragment extends FeatureFragment {
    /**
     * Set in onInitialize when SMS commands are not allowed; createDialog reads it to hide the
     * track section.
     */
    private boolean hideTrackSection = false;

    @Override
    protected  Dialog createDialog(int id) {
        Dialog dialog = null;

        if (1 == id) {
            Activity activity = getActivity();
            DataStorage dataStorage = DataStorage.getInstance(activity);
            // The stored phone number fills both the first step's text and its link text.
            String serialNumber = dataStorage.getPhoneNumber();
            LayoutInflater factory = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.ws_locate_device, null);
            view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            StringFormatter.setText((TextView) view.findViewById(R.id.ws_locate_header_id1),
                    getString(R.string.ws_locate_header_1));

            TextView textView = (TextView) view.findViewById(R.id.ws_locate_step_1_id);
            final String values [] = {serialNumber};
            String text = StringFormatter.format(getString(R.string.ws_locate_info_step_1), values);
            // Fallback link target, kept when the config lookup for the login URL throws
            // UseConfigSpecificMethod.
            String url = "https://home.vendor.example";
            try {
                Context appContext = activity.getApplicationContext();
                ConfigManager cfgManager = ConfigManager.getInstance(appContext);
                url = cfgManager.getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue();
            } catch (UseConfigSpecificMethod e) {
                Logger.warn("LocateEntryFragment", "onCreateDialog:", e);
            }
            // The link text is formatted with the same phone number so addLinkSpan can locate it
            // inside the full step text and turn that part into a link to url.
            String replaceText = StringFormatter.format(getString(R.string.ws_locate_info_step_1_link), values);
            LinkSpanHelper saveLaterHelper = new LinkSpanHelper(getActivity());
            SpannableStringBuilder actionBarText = new SpannableStringBuilder(text);
            saveLaterHelper.addLinkSpan(
                    textView,
                    replaceText,
                    text,
                    url,
                    actionBarText);
            textView.setText(actionBarText);

            StringFormatter.setText((TextView)view.findViewById(R.id.ws_locate_step_2_id),
                    getString(R.string.ws_locate_info_step_2));
            StringFormatter.setText((TextView)view.findViewById(R.id.ws_locate_step_3_id),
                    getString(R.string.ws_locate_info_step_3));
            StringFormatter.setText((TextView)view.findViewById(R.id.ws_locate_step_4_id),
                    getString(R.string.ws_locate_info_step_4));
            StringFormatter.setText((TextView)view.findViewById(R.id.ws_locate_step_5_id),
                    getString(R.string.ws_locate_info_step_5));

            final TextView headTwo = (TextView) view.findViewById(R.id.ws_locate_tm_header_1_id);
            StringFormatter.setText(headTwo, getString(R.string.ws_locate_header_2));

            final TextView stepTwoOne = (TextView) view.findViewById(R.id.ws_locate_tm_step_1_id);
            StringFormatter.setText(stepTwoOne, getString(R.string.ws_locate_info_step_2_1));

            final TextView stepTwoTwo = (TextView) view.findViewById(R.id.ws_locate_tm_step_2_id);
            // With plain-text commands enabled the section is filled, including its second step;
            // otherwise all three views are set to GONE so they take no space.
            if (WSFeatureConfig.ESystem_PlainTextCommands.isEnabled(activity)) {
                StringFormatter.setText(headTwo, getString(R.string.ws_locate_header_2));
                StringFormatter.setText(stepTwoOne, getString(R.string.ws_locate_info_step_2_1));
                StringFormatter.setText(stepTwoTwo, getString(R.string.ws_locate_info_step_2_2));
            } else {
                headTwo.setVisibility(View.GONE);
                stepTwoOne.setVisibility(View.GONE);
                stepTwoTwo.setVisibility(View.GONE);
            }

            // Hides the whole track section when onInitialize found SMS commands disallowed.
            if(hideTrackSection) {
                LinearLayout trackSection = (LinearLayout) view.findViewById(R.id.ws_locate_track_section_id);
                trackSection.setVisibility(View.GONE);
            }

            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            builder.setView(view);
            builder.setTitle(R.string.ws_locate_popup_title);
            // Button orientation 0 is passed as given; the close button uses the matching slot 0.
            builder.setButtonOrientation(0);
            builder.setPositiveButton(R.string.btn_close, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog2(1);
                        }
                    });
            dialog = builder.create();
        } else {
            // Any other id is built by the base FeatureFragment.
            dialog = super.createDialog(id);
        }

        return dialog;
    }

    @Override
    protected void prepareDialog(int id, Dialog dialog) {
        super.prepareDialog(id, dialog);

        if (1 == id) {
            // The screen report is tied to preparing dialog 1 rather than to creating it.
            ensureInitialized(getActivity());
        }
    }

    @Override
    public boolean performAction() {
        // Always returns true, marking the action handled on either branch.
        if (isFeatureReady()) {
            showDialog2(1);
        } else {
            startActivityByIntent(disabledIntent);
        }
        return true;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_track);
        iconResId = R.drawable.bg_screen_grain;
        disabledIcon = R.drawable.bg_screen_grain;
        titleText = context.getText(R.string.ws_locate_entry_title);
        reservedFlag = true;

        ConfigManager cfg = ConfigManager.getInstance( context.getApplicationContext() );
        // The flag is only ever set to true here, never cleared, so once set it stays set for this
        // instance.
        if (!cfg.isSmsCommandsAllowed()) {
            hideTrackSection = true;
        }
    }
    
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 1);
    }

    private void ensureInitialized(Context context) {
        ReportClient reportTracker = new ReportTrackerImpl(context);

        // The report is built and sent only when the tracker is enabled; otherwise nothing is
        // recorded.
        if (reportTracker.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Find Device - Locate");
            report.putField("feature", "Security");
            report.putField("userInitiated","true");

            reportTracker.report(report);
            Logger.debug("REPORT", "reportScreenFindDeviceLocate");
        }
    }

    @Override
    public String getTitle() {
        return "Locate";
    }

    @Override
    public String[] getPermissions() {
        // Fine location is the single permission requested.
        LinkedList<String> permissions = new LinkedList<String>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissions.toArray(new String[0]) ;
    }
}
