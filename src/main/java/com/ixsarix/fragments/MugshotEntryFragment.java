/*
 * Provides a camera-capture feature entry. When the feature is ready, performAction requests
 * dialog id 2; otherwise it starts the disabled intent. createDialog builds that dialog through
 * updateSummary, and prepareDialog for the same id sends a screen report through
 * ensureInitialized. The dialog text contains a link to the configured server login URL, and
 * getPermissions asks for the camera permission.
 */
package com.ixsarix.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.provider.Product;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.utils.LinkSpanHelper;
import com.ixsarix.utils.StringFormatter;

public class MugshotEntryFragment extends FeatureFragment {
    protected static final String TAG = MugshotEntryFragment.class
            .getSimpleName();

    /**
     * Dialog id used by createDialog, prepareDialog and dismissDialog2(2); these must stay the same
     * value.
     */
    private final int cameraRequestCode = 2;

    @Override
    public String getTitle() {
        return "CaptureCam";
    }

    /**
     * Returns null when detached. Otherwise it inflates the warning layout, formats the third
     * summary string around the tracking-site text and turns that text into a link. It fills the
     * fourth summary with the product name and adds a Close button that dismisses dialog 2.
     */
    private Dialog updateSummary() {
        Dialog dialog = null;
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            DeviceAdminManager.getInstance((Context) activity);
            final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(
                    activity);
            builder.setTheme(0);
            builder.setCancelable(false);
            final View appView = LayoutInflater.from(activity).inflate(
                    R.layout.mugshot_deviceadmin_popup_warn, null);
            TextView desc = (TextView) appView
                    .findViewById(R.id.mugshot_summary3);
            final int linkTemplateId = R.string.ws_mugshot_summary3;
            final String trackText = getString(R.string.ws_missing_device_site);
            final SpannableStringBuilder spannable = new SpannableStringBuilder();
            final StringBuffer buffer = new StringBuffer(
                    StringFormatter.format(
                    getString(linkTemplateId),
                    new String[] { trackText }));
            spannable.append(buffer);
            // Hard-coded fallback, used when the config lookup throws UseConfigSpecificMethod; the
            // exception is logged and the dialog is still built.
            String serverUrl = "https://login.example";
            try {
                serverUrl = ConfigManager.getInstance(getActivity())
                        .getConfigValue(ConfigManager.Configuration.SERVER_LOGIN_URL).getValue();
            } catch (UseConfigSpecificMethod e) {
                Logger.warn(TAG, "onViewCreated; ", e);
            }
            final LinkSpanHelper spanHelper = new LinkSpanHelper(getActivity());
            // The helper gets trackText, the full formatted text and the URL, and works on the
            // same spannable that is then set on desc.
            spanHelper.addLinkSpan(desc, trackText, buffer.toString(), serverUrl,
                    spannable);
            if (null != desc) {
                desc.setMovementMethod(LinkMovementMethod.getInstance());
                desc.setText(spannable);
            }
            TextView desc2 = (TextView) appView
                    .findViewById(R.id.mugshot_summary4);
            desc2.setText(String.format(getString(R.string.ws_mugshot_summary4),
                    Product.getString(getContext(), "product_name")));
            getString(R.string.ws_mugshot_web_account);
            builder.setTitle(R.string.ws_mugshot_entry_title);
            builder.setCancelable(true);
            builder.setView(appView);
            builder.setPositiveButton(R.string.btn_close, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog2(2);
                        }
                    });
            dialog = builder.create();
        }
        return dialog;
    }

    /**
     * Sends a screen-view report for this page only when the report client is enabled; otherwise
     * nothing is recorded.
     */
    private void ensureInitialized(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Find Device - Capture Cam");
            report.putField("feature", "Security");
            report.putField("userInitiated", "true");
            reportClient.report(report);
            Logger.debug("REPORT", "reportScreenFindCaptureCam");
        }
    }

    @Override
    public boolean performAction() {
        // Returns true in both cases, whether the dialog was requested or the disabled intent was
        // started.
        if (isFeatureReady()) {
            showDialog2(cameraRequestCode);
        } else {
            startActivityByIntent(disabledIntent);
        }
        return true;
    }

    @Override
    protected void prepareDialog(int id, Dialog dialog) {
        super.prepareDialog(id, dialog);
        // The report is tied to preparing dialog 2, not to building it in createDialog.
        if (cameraRequestCode == id) {
            ensureInitialized(getActivity());
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_mugshot);
        iconResId = R.drawable.ws_capturecam;
        disabledIcon = R.drawable.ws_capturecam_disabled;
        titleText = context.getText(R.string.ws_mugshot_entry_title);
        reservedFlag = true;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        updateBackground(R.drawable.bg_entry, 0);
    }

    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        // Works as a case label only because cameraRequestCode is a final int with a constant
        // initializer, which makes it a compile-time constant. Any other id returns null.
        case cameraRequestCode:
            dialog = updateSummary();
            break;
        }
        return dialog;
    }

    @Override
    public String[] getPermissions() {
        return new String[] { "android.permission.CAMERA" };
    }
}
