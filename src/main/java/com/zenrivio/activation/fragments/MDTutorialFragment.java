/*
 * Sets up a tutorial entry for lock, location and mugshot views on a missing device. onInitialize
 * reads the config and license once and stores two flags. Those flags choose the summary text and
 * the help sections that getHelpContent hides. While user_registered is false, the action opens
 * activation with a follow-up lock action, and license changes keep the entry enabled with its
 * actions cleared. Both of those paths refresh the summary.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;

public class MDTutorialFragment extends TutorialFragment {

    private Context appContext;
    /**
     * Set true only when ConfigManager's device check returns true. It swaps the summary text and
     * hides the locate and normal description help sections.
     */
    private boolean lwEnabled = false;
    /**
     * True when the feature named by the feature_mugshot string is not enabled in the license.
     */
    private boolean hideMugshot = false;

    @Override
    public boolean performAction() {
        boolean result;

        // Registered users get the superclass action. Otherwise trigger_id 1 and the lock action
        // are stored in actionExtras before activation is started.
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            result = super.performAction();
        } else {
            Bundle b = new Bundle();
            b.putInt("trigger_id", 1);
            b.putString("action_after_activation", "mcafee.intent.action.main.lock");
            actionExtras = b;
            result = startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        }
        return result;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary refresh is posted after the superclass has created the view.
        postSummaryUpdate();
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        // Both flags are computed only here, so they reflect the config and license at
        // initialization time.
        appContext = context.getApplicationContext();
        LicenseManager licenseManager = new LicenseManagerDelegate(context.getApplicationContext());
        ConfigManager cm = ConfigManager.getInstance(appContext.getApplicationContext());

        if (cm.isKindleFire()) {
            lwEnabled = true;
        }

        if (!licenseManager.isFeatureEnabled(context.getString(R.string.feature_mugshot))) {
            hideMugshot = true;
        }

        featureUri = "ws.view.secure|ws.lock|ws.track.location|ws.mugshot";
        disabledIcon = R.drawable.bg_screen_grain;
        iconResId = R.drawable.bg_screen_grain;
        titleText = context.getText(R.string.ws_missing_device_title);
        if (lwEnabled) {
            summaryText = context.getText(R.string.ws_feature_lw);
        } else {
            summaryText = context.getText(R.string.ws_missing_device_sub);
        }
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.ws_missing_device_title);
    }

    @Override
    protected String getHelpContent() {
        HelpFileLocator _loc = new HelpFileLocator(appContext);
        StringBuilder customStyle = new StringBuilder();

        // For example, mugshot disabled with lwEnabled false hides the mugshot and hidelocation
        // sections. With lwEnabled true, the locate-device and desc-normal sections are hidden
        // instead, and desc-hidelocation stays visible.
        if (hideMugshot) {
            customStyle.append(" .tutorial-feature-md-mugshot{display: none;}");
        }

        if (lwEnabled) {
            customStyle.append(" .tutorial-feature-md-locate-device{display: none;}");
            customStyle.append(" .tutorial-feature-md-desc-normal{display: none;}");
        } else {
            customStyle.append(" .tutorial-feature-md-desc-hidelocation{display: none;}");
        }

        return _loc.loadHtml("help_tutorial_md.xml",
                "tutorial-group-md",
                "body{color:#FF52565A; background-color:#FFFFFF;} " +
                "a{word-break:break-all;} " +
                "a:link{color: #FF00AEEF;} " +
                "a:visited{color: #bdbdbd;}"
                + customStyle.toString());
    }

    @Override
    public void onLicenseChanged() {
        // When not registered, the entry is forced enabled with its actions cleared. The summary
        // is refreshed in both cases.
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            super.onLicenseChanged();
        } else {
            setEnabledState(true);
            setEnabled(true);
            clearActions();
        }
        postSummaryUpdate();
    }

}
