/*
 * Sets up a tutorial entry with privacy icons and texts, and builds its help page from a help XML
 * group styled with a fixed stylesheet plus extra rules that hide sections this device or license
 * lacks. onInitialize must run before getHelpContent, because it stores the application context
 * that the license checks and the help loader use.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.unifiedregistration.resources.R;

public class AATutorialFragment extends TutorialFragment {
    private Context appContext = null;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        disabledIcon = R.drawable.ic_appprivacy_disabled;
        iconResId = R.drawable.ic_appprivacy;
        titleText = context.getText(R.string.privacy_string);
        summaryText = context.getText(R.string.ws_menu_appalert_sub);
        appContext = context.getApplicationContext();
    }

    /**
     * The title comes from the same string resource that onInitialize uses for titleText.
     */
    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.privacy_string);
    }

    @Override
    protected String getHelpContent() {

        // Each appended rule starts with a space so it can follow the base stylesheet directly.
        // The two checks are independent, so both sections can be hidden at once.
        StringBuilder customStyle = new StringBuilder();

        // Hide the privacy profile section on Amazon devices or without the "mm" feature
        if (android.os.Build.MANUFACTURER.equals("Amazon")
                || !new LicenseManagerDelegate(appContext).isFeatureEnabled("mm")) {
            customStyle.append(" .tutorial-privacy-setting-profile{display:none;}");
        }

        // Hide the lock/unlock apps section without the "la" feature
        if(!new LicenseManagerDelegate(appContext).isFeatureEnabled("la")){
        	customStyle.append(" .tutorial-privacy-lock-unlock-apps{display:none;}");
        }

        HelpFileLocator _loc = new HelpFileLocator(appContext);
        return _loc.loadHtml("help_tutorial_privacy.xml",
                "tutorial-group-privacy",
                "body{color:#FF52565A; background-color:#FFFFFF;} " +
                "a{word-break:break-all;} " +
                "a:link{color: #FF00AEEF;} " +
                "a:visited{color: #bdbdbd;}"
                + customStyle.toString());
    }
}
