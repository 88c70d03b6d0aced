/*
 * Hosts the web-security screen and guides the user toward turning protection on. onCreate either
 * launches an accessibility guide with request code 2 or calls setPendingCheck(true) directly.
 * Returning from the guide, or being created with the accessibility:self_launch extra set, also
 * leads to showProtectionReminder(). The auto-preference dialog appears when four things hold: the
 * reminder preference is on, there is no saved state, site advisor is enabled, and
 * ensureInitialized() says protection is not fully active. Its OK button syncs the child
 * PreferenceUpdater's checkboxes from StorageSettings and may open a reminder dialog, whose No
 * button turns the reminder preference off.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.accessibility.AccessibilityUtil;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.mmssuite.SAStorage;
import com.zenrivio.android.mmssuite.SAStorageAgent;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.Refreshable;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class VZWSAMMSMainFragment extends SubPaneFragment implements Refreshable {


    private TextView titleView,subtitleView;
    /**
     * These dialog ids are passed to showDialog2() and mapped to builders in createDialog(): 1
     * builds the auto-preference dialog and 4 builds the reminder.
     */
    private static final int DIALOG_BUTTON_OK = 1;
    private static final int DIALOG_REMINDER = 4;
    /**
     * This stays false until onInitialize reads MSSComponentConfig. While it is false, no
     * preference store is fetched, no guide is launched and no dialog is shown.
     */
    private boolean siteAdvisorEnabled = false;
    /**
     * This stays null unless site advisor was enabled when onCreate ran. While it is null,
     * ensureInitialized() returns false and the reminder dialog has no message.
     */
    private SAStorage preferenceStore = null;
    private boolean accessibilityReturned = false;
    /**
     * This is a one-shot flag: showAccessibilityGuide() clears it, so the guide launches at most
     * once per fragment instance.
     */
    private boolean accessibilityGuidePending = true;
    private boolean reminderPending = true;
    PreferenceUpdater preferencesFragment;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code used by showAccessibilityGuide(), so returning from the guide,
        // with any result code, re-runs the protection reminder check.
        if (requestCode == 2) {
            setPendingCheck(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is recorded so that showProtectionReminder() skips the auto-preference dialog when
        // the fragment is recreated from saved state.
        hasSavedState = savedInstanceState != null;
        Activity activity = getActivity();
        if (activity != null) {
            if (siteAdvisorEnabled) {
                preferenceStore = SAStorageAgent.getSettingsStorage(activity);
            }
            final Intent intent = activity.getIntent();
            boolean selfLaunched = intent.getBooleanExtra("accessibility:self_launch", false);
            // Setting the extra to false on the activity's intent means a later onCreate that
            // reads the same intent takes the guide branch instead.
            if (selfLaunched) {
                intent.putExtra("accessibility:self_launch", false);
                setPendingCheck(true);
            }else {
                // When the guide is not launched (accessibility present, guide already shown, or
                // site advisor off), the reminder check runs at once; otherwise it waits for
                // onActivityResult.
                if (!showAccessibilityGuide(activity)) {
                    setPendingCheck(true);
                }
            }
            setActivityTitle(getString(R.string.web_security_title));
        }
    }


    private static View sharedView = null;
    protected boolean hasSavedState;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updatePreferences() null-checks this field, so a layout without preferences_fragment
        // just skips the checkbox sync.
        preferencesFragment = (PreferenceUpdater) getChildFragmentManager().findFragmentById(R.id.preferences_fragment);
        titleView = (TextView)view.findViewById(R.id.banner_title_web_security);
        subtitleView = (TextView)view.findViewById(R.id.banner_sub_title_web_security);
        titleView.setText(com.zenrivio.csp.mms.R.string.title_web_security_overview);
        subtitleView.setText(R.string.web_security_desc);
    }

    protected boolean isReminderEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // This defaults to true, so the reminder keeps showing until disableReminder() writes
        // false under the same key.
        return prefs.getBoolean("sa_pref_protection_show_reminder_key", true);
    }

    protected Dialog createReminderDialog() {
        final FragmentActivity activity = getActivity();
        AppAlertDialog dialogBuilder = null;
        if (activity != null) {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            builder.setStyle(1);
            // The message is set only when a preference store exists and protection is not fully
            // active; otherwise the dialog shows its buttons with no message.
            boolean enabled = preferenceStore != null ? !ensureInitialized(activity) : false;
            if (enabled){
                builder.setMessage(R.string.web_security_reminder_dialog_msg);
            }
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.sa_security_reminder_dialog_btn_later, 0,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
            // Choosing No saves the opt-out before dismissing, so isReminderEnabled() returns
            // false from then on.
            builder.setNegativeButton(R.string.sa_security_reminder_dialog_btn_no, 1,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    disableReminder();
                    dialog.dismiss();
                }
            });
            dialogBuilder = builder.create();
        }
        return dialogBuilder;
    }

    private Dialog createAutoPreferenceDialog() {
        AlertDialog dialog = null;
        final Activity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View view = LayoutInflater.from(activity).inflate(R.layout.sa_popup_auto_preference, null);
            builder.setCancelable(false);
            ((TextView)view.findViewById(com.zenrivio.csp.mms.R.id.okButtonPrimaryDialog)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dialog is dismissed before protection is re-checked, so a reminder
                    // dialog opened below does not stack on top of it.
                    dismissDialog2(VZWSAMMSMainFragment.DIALOG_BUTTON_OK);
                    boolean check = ensureInitialized(activity);
                    Context context  = getActivity().getApplicationContext();
                    StorageSettings settings = StorageSettings.getInstance(context);
                    // The checkboxes follow StorageSettings.isFentaRelEnabled(), not the
                    // protection flag that ensureInitialized() reads.
                    boolean web = settings.isFentaRelEnabled();
                    updatePreferences(web);
                    // reminderPending is set to true in showProtectionReminder() before this
                    // dialog can appear, so the reminder follows whenever protection is still not
                    // fully active.
                    if (reminderPending && !check) {
                        showDialog2(VZWSAMMSMainFragment.DIALOG_REMINDER);
                    }
                }
            });
            builder.setView(view);
            dialog = builder.create();
        }
        return dialog;
    }

    private void showProtectionReminder() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean protectionListed = ensureInitialized(activity);
            reminderPending = true;
            // Example: with the reminder preference true, a fresh start, site advisor on, and the
            // protection flag true but accessibility missing, ensureInitialized() returns false
            // and the auto-preference dialog opens. With accessibility present it returns true and
            // no dialog opens.
            if (isReminderEnabled() && !hasSavedState) {
                if (siteAdvisorEnabled) {
                    if (!protectionListed) {
                        showDialog2(VZWSAMMSMainFragment.DIALOG_BUTTON_OK);
                    }
                }
            }
        }
    }

    private boolean ensureInitialized(Context context) {
        boolean check = false;
        // A null context or a missing preference store returns false, which treats protection as
        // not active.
        if (context != null && preferenceStore != null ) {
            boolean a11yEnabled = AccessibilityUtil.isAccessibilityMissing(context);
            boolean saIsOn = preferenceStore.getBoolean("protection", false);
            // a11yEnabled holds the result of isAccessibilityMissing(), so the check passes only
            // when the stored protection flag is true and accessibility is not missing.
            if (saIsOn && !a11yEnabled){
                check = true;
            }
        }
        return check;
    }

    private void setPendingCheck(boolean pending) {
        accessibilityReturned = pending;
        if (accessibilityReturned) {
            // Exceptions from the reminder flow are logged rather than rethrown, so a dialog
            // failure does not abort onCreate or onActivityResult.
            try {
                showProtectionReminder();
            }catch (Exception e) {
                Logger.error("VZWSAMMSMainFragment", "error", e);
            }
        }
    }

    private void updatePreferences(boolean enabled) {
        if (preferencesFragment != null) {
            // In VZWSASettingsFragment this sets both the alert and the protection checkbox to the
            // same value.
            preferencesFragment.setProtectionChecked(enabled);
        }
    }

    protected void disableReminder() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sa_pref_protection_show_reminder_key", false);
        // commit() writes synchronously, so the preference is stored before the dialog is
        // dismissed.
        editor.commit();
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        layoutResId = R.layout.sa_web_preferences;
        // Every later site-advisor branch in this fragment depends on this flag, which is read
        // through the application context.
        siteAdvisorEnabled = MSSComponentConfig.ESiteAdvisor.isEnabled(appContext.getApplicationContext());
    }


    protected boolean showAccessibilityGuide(final Activity activity) {
        boolean show = false;
        // The guide is shown only when accessibility is missing, this instance has not shown it
        // yet, and site advisor is enabled.
        if (AccessibilityUtil.isAccessibilityMissing(activity)) {
            if (accessibilityGuidePending && siteAdvisorEnabled) {
                // This stores the protection flag as true on a background thread, so once
                // accessibility is granted, ensureInitialized() can report protection as active.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SAStorage storage = SAStorageAgent.getSettingsStorage(activity);
                        storage.edit().putBoolean("protection", true).commit();
                    }
                });
                accessibilityGuidePending = false;
                final Intent intent = IntentFactory.createIntent(activity, "mcafee.intent.action.accessibility_guide");
                intent.putExtra("icon", com.zenrivio.csp.mms.R.drawable.accessibility_icon_general);
                intent.putExtra("title", getString(R.string.sa_as_guide_title));
                intent.putExtra("desc", getString(R.string.sa_as_guide_description));

                // This intent is handed to the guide as base-activity and carries self_launch set
                // to true, the extra that onCreate checks in order to skip the guide.
                Intent baseIntent = new Intent("mcafee.vzw.intent.action.main.sa");
                baseIntent.putExtra("accessibility:self_launch", true);
                intent.putExtra("base-activity", baseIntent);
                String product = activity.getString(com.zenrivio.vpn_sdk.R.string.app_short_name);
                intent.putExtra("product-name", product);
                intent.putExtra("initiate-feature", "Web Protection");
                intent.putExtra("steps",
                        StringFormatter.format(getString(com.zenrivio.csp.mms.R.string.steps_enable_accessibility), new String[]{product}));

                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is-single-feature", true);
                // Request code 2 is matched in onActivityResult, which then runs the reminder
                // check.
                startActivityForResult(intent, 2);
                show = true;
            }
        }
        return show;
    }



    @Override
    public void refresh() {
    }

    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        // Any id other than the two constants returns null.
        switch (id) {
            case DIALOG_BUTTON_OK:
                dialog = createAutoPreferenceDialog();
                break;
            case DIALOG_REMINDER:
                dialog = createReminderDialog();
                break;
        }
        return dialog;
    }

    public void setActivityTitle(String title){
        // This needs an attached activity; onCreate calls it only inside its null check.
        getActivity().setTitle(title);
    }
}
