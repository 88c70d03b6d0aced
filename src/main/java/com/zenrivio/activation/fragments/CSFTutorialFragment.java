/*
 * Sets up a tutorial entry whose texts and help page change with the platform level. Below SDK 19
 * it uses the standard call-and-message strings, and from 19 up it uses the no-texts variants.
 * getHelpContent hides whichever help section does not match the running version. All three
 * methods use the same threshold of 19, so any change to it must be made in each place.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.os.Build;

import com.zenrivio.help.HelpFileLocator;
import com.zenrivio.unifiedregistration.resources.R;

public class CSFTutorialFragment extends TutorialFragment {

    private Context appContext = null;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = "csf";
        disabledIcon = R.drawable.ic_block_calls_disabled;
        iconResId = R.drawable.ic_block_calls;

        // For example, SDK 18 selects ws_menu_csf, while SDK 19 or higher selects
        // ws_menu_csf_no_texts.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            titleText = context.getText(R.string.ws_menu_csf);
            summaryText = context.getText(R.string.ws_menu_csf_sub);
        } else {
            titleText = context.getText(R.string.ws_menu_csf_no_texts);
            summaryText = context.getText(R.string.ws_menu_csf_sub_no_texts);
        }
        appContext = context.getApplicationContext();
    }

    @Override
    protected CharSequence getTitleText() {
        CharSequence result;
        // This branches the same way as onInitialize but picks the welcome-screen strings.
        if (Build.VERSION.SDK_INT < 19) {
            result = getString(R.string.ws_welcome_csf_1);
        } else {
            result = getString(R.string.ws_welcome_csf_with_no_sms_1);
        }
        return result;
    }

    @Override
    protected String getHelpContent() {
        StringBuilder hideSection = new StringBuilder();
        // Exactly one rule is appended. SDK 19 and above hides the low-version section, and lower
        // levels hide the high-version section.
        if (Build.VERSION.SDK_INT >= 19) {
        	hideSection.append(" .tutorial-feature-csf-low-version{display:none;}");
        } else {
        	hideSection.append(" .tutorial-feature-csf-high-version{display:none;}");
        }
      HelpFileLocator _loc = new HelpFileLocator(appContext);
        return _loc.loadHtml("help_tutorial_csf.xml",
                      "tutorial-group-csf",
                      "body{color:#FF52565A; background-color:#FFFFFF;} " +
                      "a{word-break:break-all;} " +
                      "a:link{color: #FF00AEEF;} " +
                      "a:visited{color: #bdbdbd;}"
                      + hideSection.toString()
                );
    }
}
