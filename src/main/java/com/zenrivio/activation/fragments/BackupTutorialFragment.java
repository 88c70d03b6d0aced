/*
 * Sets up a tutorial entry for the secure, restore and backup views. While the user_registered
 * preference is false, its action opens activation with extras that name a follow-up backup
 * action. In that state a license change also keeps the entry enabled with its actions cleared,
 * instead of deferring to the superclass. Both the view creation and license-change paths post a
 * summary refresh.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.unifiedregistration.resources.R;
import com.ixsarix.utils.QuaveVexIntents;

public class BackupTutorialFragment extends TutorialFragment {

    private Context appContext = null;

    @Override
    public boolean performAction() {
        boolean result;

        // Registered users get the superclass action. Otherwise the bundle carries trigger_id 2
        // and the backup action to follow activation, and actionExtras is assigned before
        // startActivityByIntent is called.
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            result = super.performAction();
        } else {
            Bundle b = new Bundle();
            b.putInt("trigger_id", 2);
            b.putString("action_after_activation", "mcafee.intent.action.main.backup");
            actionExtras = b;
            result = startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        }
        return result;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary refresh is posted only after the superclass has created the view.
        postSummaryUpdate();
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Three view names separated by "|" make up the feature URI.
        featureUri = "ws.view.secure|ws.view.restore|ws.view.backup";
        disabledIcon = R.drawable.bg_screen_grain;
        iconResId = R.drawable.bg_screen_grain;
        titleText = context.getText(R.string.ws_menu_manage_data_with_wipe);
        summaryText = context.getText(R.string.ws_menu_manage_data_with_wipe_sub);
        appContext = context.getApplicationContext();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.ws_welcome_popup_manage_data_header);
    }

    @Override
    protected String getHelpContent() {
        // Uses the application context stored in onInitialize, so onInitialize must run first.
        com.zenrivio.help.HelpFileLocator _loc = new com.zenrivio.help.HelpFileLocator(appContext);
        return _loc.loadHtml("help_tutorial_backup.xml",
                "tutorial-group-backup",
                "body{color:#FF52565A; background-color:#FFFFFF;} " +
                "a{word-break:break-all;} " +
                "a:link{color: #FF00AEEF;} " +
                "a:visited{color: #bdbdbd;}");

    }


    @Override
    public void onLicenseChanged() {
        // When not registered, the entry is forced enabled and its actions are cleared. The
        // summary is refreshed in both cases.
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
