/*
 * Shows a selectable list of modes and switches the active mode when the user presses the activate
 * button. onActivityCreated finds the group of radio entries and wires the button. onResume
 * registers a content observer on the mode settings and calls refreshModes, which fills each entry
 * from ModeLoader and marks the current one; onPause unregisters the observer. onActivateClick
 * reads the selected entry and either returns to the main mode or activates the chosen mode,
 * restarts HomeActivity and sends a report. A stored current mode of "" stands for the main mode.
 */
package com.zenrivio.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.toolkit.SelectableGroupFragment;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.modes.manager.ModeController;
import com.zenrivio.modes.manager.ModeLoader;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.applock.AppLockManager;
import com.zenrivio.resources.R;
import com.zenrivio.widget.TextView;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.apprating.RateTheApp;
import com.ixsarix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.Map;

public class LaunchModeFragment extends SubPaneFragment {

    ModeController modeController;

    SelectableGroupFragment modeSelectorGroup;
    /**
     * Keyed by the names in modeNames and replaced on every refreshModes call, so it reflects the
     * latest mode settings.
     */
    Map<String, ModeInfo> modeDetails;
    /**
     * The order matters: group task i (from 1) takes its data from modeNames.get(i - 1), so task 1
     * is "Office", task 2 "Kids" and task 3 "Guest"; task 0 is the main mode and has no entry
     * here.
     */
    ArrayList<String> modeNames;
    String selectedMode;

    /**
     * Set on each activation click from the selected entry's isModeClickable flag.
     */
    private boolean modeNotClickable;

    /**
     * Runs on the TaskRunner handler whenever the mode settings URI changes, so the list follows
     * changes made outside this screen while it is resumed.
     */
    private final ContentObserver profileObserver = new ContentObserver(TaskRunner.getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The observer can fire after the fragment is detached; refreshModes needs the
            // activity for its context and resources.
            if (getActivity() != null)
                refreshModes();
        }
    };

    private void refreshModes() {
        Activity activity = getActivity();
        if (activity != null) {
            ModeLoader modeLoader = new ModeLoader(activity.getApplicationContext());
            modeDetails = modeLoader.getModes();
            if (Tracer.isLoggable("LaunchModeFragment", 3)) Tracer.debug("LaunchModeFragment", "Mode Details:" + modeDetails);

            // Task 0 is always the main mode: its titles come from a string resource, and its next
            // arrow is hidden so it cannot open the edit screen.
            RadioEntryFragment master = (RadioEntryFragment) modeSelectorGroup.getTask(0).getFragment();
            master.profileName = getResources().getString(R.string.mode_main);
            master.modeTitle = getResources().getString(R.string.mode_main);
            master.nextButton.setVisibility(View.INVISIBLE);
            // Each pass resets title, icon and lock state, so a repeated refresh leaves no stale
            // "current" suffix or lock icon from the last pass.
            for (int i = 1; i < modeSelectorGroup.getTaskCount(); i++) {
                RadioEntryFragment fragment = (RadioEntryFragment) modeSelectorGroup.getTask(i).getFragment();
                ModeInfo modeInfo = modeDetails.get(modeNames.get(i - 1));
                fragment.profileName = modeInfo.getProfileName();
                fragment.modeTitle = modeInfo.getTitle();
                fragment.setTitle(fragment.modeTitle);
                // Type 1 marks a locked mode; the flag travels to the edit screen through
                // RadioEntryFragment.openEditMode.
                if (modeInfo.getType() == 1) {
                    fragment.setIconResource(R.drawable.guestprofile_locked);
                    fragment.locked = true;
                } else {
                    fragment.setIconResource(R.drawable.guestprofile);
                    fragment.locked = false;
                }
                // The match ignores case, so a stored "kids" still selects a "Kids" entry and
                // appends the current-mode suffix to its title.
                if (fragment.getModeTitle() != null && fragment.getModeTitle().equalsIgnoreCase(ModeSettings.getCurrentMode(activity.getApplicationContext()))) {
                    modeSelectorGroup.setSelected2(i);
                    fragment.setTitle(fragment.modeTitle + " " + getResources().getString(R.string.current_mode));
                }
            }
            // Only an empty stored mode selects the main entry; a null stored mode leaves the main
            // title without the suffix, and so does any named mode.
            if (ModeSettings.getCurrentMode(activity.getApplicationContext()) != null && ModeSettings.getCurrentMode(activity.getApplicationContext()).equalsIgnoreCase("")) {
                modeSelectorGroup.setSelected2(0);
                master.setTitle(getResources().getString(R.string.mode_main) + " " + getResources().getString(R.string.current_mode));
            } else {
                master.setTitle(getResources().getString(R.string.mode_main));
            }
        }
    }

    /**
     * Sends nothing when the sender is disabled. prevProfile goes into "trigger" and the new
     * profile into "label", so one event records the switch in both directions.
     */
    private void reportProfileChanged(Context ctx, String prevProfile, String curProfile) {
        ReportSender sender = new ReportSenderImpl(ctx);
        if (sender.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "privacy_profile_activated");
            report.putField("category", "Profile");
            report.putField("action", "Profile Activated");
            report.putField("label", curProfile);
            report.putField("feature", "Privacy");
            report.putField("trigger", prevProfile);
            report.putField("screen", "Privacy - Profiles");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");
            sender.report(report);
            Tracer.debug("REPORT", "reportEventProfileChanged");
        }
    }

    /**
     * Records a view of the profiles screen; called once per onActivityCreated, not on every
     * resume.
     */
    private void reportScreenSet(Context ctx) {
        ReportSender sender = new ReportSenderImpl(ctx);
        if (sender.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Privacy - Profiles");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            sender.report(report);
            Tracer.debug("REPORT", "reportScreenSetProfileReport");
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_modes);
        layoutResId = R.layout.activity_modeselector;
    }

    public void onActivateClick(View view) {

        Activity activity = getActivity();
        if (activity != null) {
            // The entry to act on comes from the group's selection and not from the button, so the
            // radio state decides which mode is applied.
            int selIndex = modeSelectorGroup.getSelectedIndex();

            RadioEntryFragment fragment = (RadioEntryFragment) modeSelectorGroup.getTask(selIndex).getFragment();
            selectedMode = fragment.getModeTitle();
            if (selectedMode.equals(activity.getString(R.string.mode_main))) {
                // Choosing the main mode stores an empty name, the same value refreshModes checks
                // to select task 0.
                ModeSettings.setCurrentMode("", activity.getApplicationContext());

                ToastHelper.makeText(activity.getApplicationContext(), getResources().getString(R.string.lbl_admin_mode_activated), Toast.LENGTH_LONG).show();
                modeController.deactivateMode();
            } else {
                if (fragment.isModeClickable()) {
                    modeNotClickable = false;
                } else {
                    modeNotClickable = true;
                }
                // Both this branch and the next test the same blocked check, so whether or not the
                // entry is clickable, a blocked mode only gets the not-activated toast and nothing
                // is changed.
                if (!modeNotClickable && ModeLoader.isActivationBlocked(activity.getApplicationContext(), selectedMode)) {
                    ToastHelper.makeText(activity.getApplicationContext(), selectedMode + " " + getResources().getString(R.string.lbl_mode_not_activated), Toast.LENGTH_LONG).show();
                } else if (ModeLoader.isActivationBlocked(activity.getApplicationContext(), selectedMode)) {
                    ToastHelper.makeText(activity.getApplicationContext(), selectedMode + " " + getResources().getString(R.string.lbl_mode_not_activated), Toast.LENGTH_LONG).show();
                } else {
                    Context ctx = activity.getApplicationContext();
                    // Read before setCurrentMode overwrites it so the report can name the mode
                    // being left.
                    String prevProfile = ModeSettings.getCurrentMode(ctx);

                    modeController.activateMode();
                    // The settings and app-lock caches are reset after activation so later reads
                    // pick up the new mode; profileUpdated tells HomeActivity to refresh.
                    ModeSettings.reset();
                    AppLockManager.getInstance(activity).reset();
                    HomeActivity.profileUpdated = true;
                    ToastHelper.makeText(activity.getApplicationContext(), selectedMode + " " + getResources().getString(R.string.lbl_mode_activated), Toast.LENGTH_LONG).show();
                    ModeSettings.setCurrentMode(selectedMode, activity.getApplicationContext());

                    Intent modeintent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    // CLEAR_TOP with NEW_TASK brings up HomeActivity from the application context
                    // and drops any activities above it, and the extra passes the new mode title.
                    modeintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    modeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    modeintent.putExtra("EXTRA_MODE_TITLE", selectedMode);
                    startActivity(modeintent);
                    RateTheApp.setHideRatingDialogFlag(true);
                    activity.finish();
                    // The report uses the application context captured earlier, so it can still be
                    // sent after the activity has been finished.
                    reportProfileChanged(ctx, prevProfile, selectedMode);

                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        FragmentStack dtm = getParentFragmentManagerHelper();
        // Runs pending transactions first so the mode group fragment is attached and findById can
        // return it.
        dtm.getFragmentManager().executePendingTransactions();
        this.modeSelectorGroup = (SelectableGroupFragment) dtm.findById(R.id.modeGroup).getFragment();

        this.modeController = new ModeController(getActivity().getApplicationContext());

        modeNames = new ArrayList<String>();
        modeNames.add("Office");
        modeNames.add("Kids");
        modeNames.add("Guest");

        // Format the Text
        String title = StringFormatter.format(getString(R.string.text_setmode_content),
                new String[]{SettingsStorage.getInstance(getActivity()).getAppName()});

        // Set the description text
        TextView tv = (TextView) getView().findViewById(R.id.pageSummary);
        tv.setText(title);

        // Handle the click listener
        View btn = getView().findViewById(R.id.btn_activate);
        // Clicks on the activate button go through onActivateClick, which needs modeSelectorGroup
        // and modeController set just above.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActivateClick(view);
            }
        });

        // The app context is null-guarded here although getActivity was already used above in this
        // method.
        Context ctx = getActivity() == null ? null : getActivity().getApplicationContext();
        if (ctx != null) reportScreenSet(ctx);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the observer only fires while the screen is
        // visible.
        getActivity().getContentResolver().unregisterContentObserver(profileObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            // When the feature is not available the screen closes at once, before any observer is
            // registered or the list is filled.
            if (!isFeatureAvailable()) {
                activity.finish();
            } else {
                // Passing true for descendants means changes under child URIs of the mode settings
                // also trigger a refresh.
                getActivity().getContentResolver().registerContentObserver(
                        ModeSettings.getContentUri(getActivity()),
                        true,
                        profileObserver
                );
                refreshModes();
            }
        }
    }
}
