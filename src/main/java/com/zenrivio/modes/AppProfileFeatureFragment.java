/*
 * Shows the app-profile entry on a feature screen and decides what tapping it does. refreshView
 * posts refreshSummary to the UI thread. refreshSummary picks the summary from registration and
 * license state and tells updateAccessibilityPrompt whether the accessibility hint may appear;
 * that method hides the hint whenever TopAppMonitor reports support. performAction sends an
 * unregistered user to phone activation, sends a registered user without monitor support to an
 * accessibility setup guide, and otherwise defers to the base fragment. onViewCreated binds
 * accessibilityPrompt before its first refresh, so the prompt exists by the time
 * updateAccessibilityPrompt uses it.
 */
package com.zenrivio.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.license.LicenseStatus;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class AppProfileFeatureFragment extends FeatureFragment
{
    /**
     * Bound in onViewCreated and null before then, so updateAccessibilityPrompt must not run
     * earlier.
     */
    private TextView accessibilityPrompt;

    /**
     * Fills the guide intent with icon, title, description, product name and step text, and adds a
     * privacy main-screen intent as "base-activity". The short app name is both the "product-name"
     * extra and the single argument formatted into the steps template.
     */
    private void startAccessibilityGuide(Context context) {
        Intent acctraining = IntentFactory.createIntent(context.getApplicationContext(), "mcafee.intent.action.accessibility_guide");
        acctraining.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        acctraining.putExtra("icon", R.drawable.accessibility_icon_profile);
        acctraining.putExtra("title", getString(R.string.profile_as_guide_title));
        acctraining.putExtra("desc", getString(R.string.profile_as_guide_description));
        String name = context.getString(R.string.app_short_name);
        acctraining.putExtra("product-name", name);
        acctraining.putExtra("initiate-feature", "Set Profile");
        String steps = StringFormatter.format(
                getString(R.string.steps_enable_accessibility), new String[] {name});
        acctraining.putExtra("steps", steps);
        acctraining.putExtra("base-activity", new Intent("mcafee.intent.action.main.privacy"));
        startActivity(acctraining);
    }

    /**
     * Returns early when the fragment is detached or has no view, because both the activity's
     * resources and the summary TextView are needed below.
     */
    private void refreshSummary()
    {
        Activity activity;
        View v;

        activity = getActivity();
        v = getView();
        if (activity == null || v == null)
            return;

        TextView summary = (TextView) v.findViewById(R.id.summary);
        if (!PreferenceHelper.getBoolean(this.getActivity(), "user_registered"))
        {
            // Masking with 0xFFFFFF drops the alpha byte so %06X yields exactly six hex digits;
            // for example 0xFFCC3300 becomes CC3300 and the font tag gets "#CC3300".
            final int	color			= (int)(0xFFFFFF & activity.getResources()
                    .getColor(R.color.text_reminder));

            final String message =
                    String.format("<font color=\"#%06X\">&nbsp;%s</font>", color,
                            activity.getString(R.string.activate_now));

            setSummary(Html.fromHtml(message));
            CommonPhoneUtils.setDrawables(summary, R.drawable.ic_reminder_square, 0, 0, 0);
            summary.setVisibility(View.VISIBLE);
            updateAccessibilityPrompt(false);
        }
        else
        {
            summary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // If there is an activation issue of some kind, show it here in
            // place of the default summary text
            if (2 == (new LicenseStatus(getActivity())).getLicenseState() && !isEnabled())
            {
                LicenseStatus activationStatus = new LicenseStatus(getActivity());
                ConfigManager manager = ConfigManager.getInstance(getActivity());
                // In effect the summary is cleared when activation warnings are disabled, or when
                // state is 2 and no activation time is stored (0); otherwise disabledSubtext is
                // shown.
                if(manager.isActivationWarningDisabled()
                        ||(!manager.isActivationWarningDisabled() && activationStatus.getLicenseState() == 2 && manager.getActivationTime() == 0)) {
                    setSummary((CharSequence)null);
                }
                else {
                    setSummary(disabledSubtext);
                }
                updateAccessibilityPrompt(false);
            }
            else
            {
                setSummary(summaryText);
                updateAccessibilityPrompt(true);
            }
        }
    }

    /**
     * Does nothing while detached. With monitor support the prompt is hidden whatever visible
     * says; it shows only when the monitor is unsupported and visible is true.
     */
    private void updateAccessibilityPrompt(boolean visible) {
        if (getActivity() != null) {
            TopAppMonitor mon = TopAppMonitor.getInstance(
                    getActivity().getApplicationContext());
            if (mon.isSupported()) {
                accessibilityPrompt.setVisibility(View.GONE);
            }
            else {
                CommonPhoneUtils.setDrawables(accessibilityPrompt, R.drawable.ic_as_status, 0, 0, 0);
                if (visible) {
                    accessibilityPrompt.setVisibility(View.VISIBLE);
                }
                else {
                    accessibilityPrompt.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean performAction()
    {
        // A registered user always gets true, whichever branch runs; for an unregistered user the
        // result comes from startActivityByIntent.
        boolean result = false;
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            result = true;
            TopAppMonitor mon = TopAppMonitor
                    .getInstance(getActivity());
            if (!mon.isSupported()) {
                // Need to turn it on first.
                if (getActivity() != null) {
                    startAccessibilityGuide(getActivity());
                }
            }
            else {
                super.performAction();
            }
        }
        else {
            // The bundle goes into actionExtras before startActivityByIntent is called; it carries
            // trigger id 3 and names the privacy main screen as the action after activation.
            Bundle b = new Bundle();
            b.putInt("trigger_id", 3);
            b.putString("action_after_activation", "mcafee.intent.action.main.privacy");
            actionExtras = b;
            result = startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());

        }

        return result;
    }

    @Override
    protected void onInitialize(Context context) {
        layoutResId = R.layout.profile_entry_fragment;
    }

    /** {@inheritDoc} */
    @Override
    protected void refreshState(boolean active)
    {
        // Redraws the summary here only while the user is unregistered; otherwise the redraws come
        // from onLicenseChanged and onViewCreated.
        super.refreshState(active);
        if (!PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            refreshView();

        }
    }

    protected void refreshView()
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            // Posting to the UI thread lets callers such as onLicenseChanged run on any thread;
            // getView is checked again inside run because the view may be gone by the time the
            // runnable executes.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getView() != null)
                    {
                        refreshSummary();
                    }
                }
            });
        }
    }

    @Override
    public void onLicenseChanged() {
        super.onLicenseChanged();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        accessibilityPrompt = (TextView) view.findViewById(R.id.accessibility_prompt);
        refreshView();
    }
}
