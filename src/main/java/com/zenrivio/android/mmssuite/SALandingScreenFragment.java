/*
 * Drives the web-protection landing screen: a protection checkbox, a start-browsing button, four
 * browser rows shown according to API level, and a contextual help dialog. onInitialize sets the
 * feature metadata and captures the settings storage. onViewCreated then wires the views, and
 * onResume refreshes them. isProtectionEnabled combines the accessibility permission, the stored
 * "protection" flag and the SA config, and it drives both the checkbox and whether the button is
 * enabled. Turning the checkbox off stores nothing directly; it opens dialog 1, whose buttons
 * decide the final flag.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.util.AccessibilityUtil;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.DialogTextUtil;

public class SALandingScreenFragment extends SubPaneFragment {
    private TextView pageTitle;
    private RelativeLayout browserRow2;
    private RelativeLayout browserRow3;
    private RelativeLayout browserRow4;
    private RelativeLayout browserRow5;
    private CheckBox browserCheckBox;
    private Button startBrowsingButton;
    /**
     * Settings storage captured in onInitialize; every read and write of the "protection" flag on
     * this screen goes through it.
     */
    private SAStorage storageAgent;

    /**
     * Inflates the help layout with no parent and shows it in a non-cancelable dialog, so only the
     * got-it button dismisses it.
     */
    private void showContextualHelp() {
        LayoutInflater mInflater = (LayoutInflater) q().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = mInflater.inflate(R.layout.safe_web_contextual_help, null);
        new AppAlertDialog.Builder(q())
                .setStyle(0)
                .setView(customView)
                .setCancelable(false)
                .setPositiveButton(R.string.got_it, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Passes the current activity's intent as base-activity and uses
     * FLAG_ACTIVITY_REORDER_TO_FRONT to bring an existing guide activity forward rather than start
     * another. setFlags replaces any flags IntentFactory set.
     */
    private void launchAccessibilityGuide(Activity activity) {
        Intent intent = IntentFactory.createIntent(activity, "mcafee.intent.action.accessibility_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is-single-feature", true);
        intent.putExtra("icon", R.drawable.ic_websecurity);
        intent.putExtra("base-activity", s().getIntent());
        intent.putExtra("initiate-feature", "Web Protection");
        startActivity(intent);
    }

    /**
     * Tries a fixed browser package first by setting the URI on its launch intent. Without that
     * package it falls back to a generic ACTION_VIEW intent if some activity resolves it, and
     * shows a toast when none does.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        boolean foundChromeInstalled = false;
        PackageManager packageManager = q().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.android.chrome");
        if (launchIntent != null) {
            launchIntent.setData(uri);
            startActivity(launchIntent);
            foundChromeInstalled = true;
        }
        if (!foundChromeInstalled) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            } else {
                ToastHelper.makeText(q(), R.string.sa_no_browsers_found, 0).show();
            }
        }
    }

    /**
     * All three conditions must hold. The SA config is read last, through
     * SAComponent.getSiteAdvisorConfig, and only when the first two pass. For example, permission
     * granted, flag true and SA disabled gives false, which leaves the checkbox unchecked and the
     * button disabled.
     */
    private boolean isProtectionEnabled() {
        return !AccessibilityUtil.isAccessibilityPermissionMissing(q()) && storageAgent.getBoolean("protection", false)
                && com.zenrivio.android.mmssuite.SAComponent.getSiteAdvisorConfig(q()).isSAEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when detached; the view fields stay null until onViewCreated assigns them, hence
        // the checks below.
        if (s() != null) {
            // refresh the protection toggle from the current state
            if (null != browserCheckBox) {
                browserCheckBox.setChecked(isProtectionEnabled());
            }
            if (null != startBrowsingButton) {
                startBrowsingButton.setEnabled(isProtectionEnabled());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageTitle = (TextView)view.findViewById(R.id.pageTitle);
        pageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContextualHelp();
            }
        });

        browserRow2 = (RelativeLayout)view.findViewById(R.id.rl_browser2);
        browserRow3 = (RelativeLayout)view.findViewById(R.id.rl_browser3);
        browserRow4 = (RelativeLayout)view.findViewById(R.id.rl_browser4);
        browserRow5 = (RelativeLayout)view.findViewById(R.id.rl_browser5);
        // API 23 (M) and above show rows 3 to 5 and hide row 2; older versions show only row 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            browserRow2.setVisibility(View.GONE);
            browserRow3.setVisibility(View.VISIBLE);
            browserRow4.setVisibility(View.VISIBLE);
            browserRow5.setVisibility(View.VISIBLE);
        } else {
            browserRow2.setVisibility(View.VISIBLE);
            browserRow3.setVisibility(View.GONE);
            browserRow4.setVisibility(View.GONE);
            browserRow5.setVisibility(View.GONE);
        }
        browserCheckBox = (CheckBox)view.findViewById(R.id.check_browser_protection);
        // Initial states come from isProtectionEnabled, the same value onResume reapplies later.
        browserCheckBox.setChecked(isProtectionEnabled());

        startBrowsingButton = (Button)view.findViewById(R.id.btn_start_browsing);
        startBrowsingButton.setEnabled(isProtectionEnabled());
        startBrowsingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button always opens about:blank through openUrl.
                String url = "about:blank";
                openUrl(url);
            }
        });

        browserCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggled state when the click listener runs.
                // Checking stores true and enables the button at once, then opens the guide only
                // if the accessibility permission is missing. The stored flag can therefore be
                // true while isProtectionEnabled is still false.
                if (browserCheckBox.isChecked()) {
                    storageAgent.edit().putBoolean("protection", true).apply();
                    startBrowsingButton.setEnabled(true);
                    if (AccessibilityUtil.isAccessibilityPermissionMissing(q())) {
                        FragmentActivity actContext = s();
                        if (actContext != null) {
                            launchAccessibilityGuide(actContext);
                        }
                    }
                } else {
                    // Unchecking writes nothing here; dialog 1 from createDialog sets the flag,
                    // the checkbox and the button according to the button pressed.
                    showDialog2(1);
                }
            }
        });
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        com.zenrivio.android.logging.Logger.log("SALandingScreenFragment", "onInitializeAttributes");
        this.featureUri = appContext.getString(R.string.feature_sa);
        this.name = appContext.getString(R.string.feature_safe_web);
        this.layoutResId = R.layout.sa_landing_screen;
        storageAgent = SAStorageAgent.getSettingsStorage(s());
    }

    @Override
    protected Dialog createDialog(int id) {
        AppAlertDialog.Builder builder;
        Dialog dialog;
        // Id 1 is the turn-off confirmation requested by the checkbox; every other id goes to the
        // superclass. Back and outside touches cannot cancel it, so the user must pick one of its
        // two buttons.
        if (1 == id) {
            FragmentActivity activity = s();
            builder = new AppAlertDialog.Builder(activity)
                    .setStyle(1)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(DialogTextUtil.buildMessage(activity,
                            b(R.string.dialog_web_security_label),
                            b(R.string.sa_popup_disabled)))
                    .setPositiveButton(R.string.btn_let_on, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Keep-on restores the flag to true and re-checks the box,
                                    // undoing the uncheck from the click.
                                    storageAgent.edit().putBoolean("protection", true).apply();
                                    browserCheckBox.setChecked(true);
                                    startBrowsingButton.setEnabled(true);
                                }
                            })
                    .setNegativeButton(R.string.btn_turn_off, 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Turn-off stores false and disables the browse button,
                                    // matching the unchecked box.
                                    storageAgent.edit().putBoolean("protection", false).apply();
                                    browserCheckBox.setChecked(false);
                                    startBrowsingButton.setEnabled(false);
                                }
                            });

            dialog = builder.create();
        } else {
            dialog = super.createDialog(id);
        }

        return dialog;
    }


    // The obfuscated support-library accessors this screen was written against.
    private FragmentActivity s() { return getActivity(); }
    private Context q() { return getContext(); }
    private String b(int resId) { return getString(resId); }
}
