/*
 * Shows a report panel with two counts read from IdentityPrefs, the monitored emails and the
 * resolved breaches, and disables its text views when the EIDTP component is off. onInitialize
 * sets the layout, the superclass creates the view in onCreateView, and bindViews then looks up
 * the text views, sets accessibility focus and fills in the counts. onResume runs bindViews again
 * so counts and enabled state follow prefs changed while the fragment was away.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.identity.storage.prefs.IdentityPrefs;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.quavevex.suite.R;

public class VZWSecurityReportIdentityFragment extends StatusFeatureFragment {

    /**
     * Null until onCreateView runs; onResume skips rebinding then.
     */
    private View rootView;
    private TextView pageTitleView;
    private TextView monitoredEmailsCountView;
    private TextView monitoredEmailsView;
    private TextView breachAddressedCountView;
    private TextView breachAddressedView;
    private static final String logTag = VZWSecurityReportIdentityFragment.class.getSimpleName();

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        layoutResId = R.layout.security_report_identity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        monitoredEmailsCountView = (TextView) view.findViewById(R.id.txt_monitoredEmailsCount);
        monitoredEmailsView = (TextView) view.findViewById(R.id.txt_monitoredEmails);
        breachAddressedCountView = (TextView) view.findViewById(R.id.txt_BreachAddressedCount);
        breachAddressedView = (TextView) view.findViewById(R.id.txt_BreachAddressed);
        pageTitleView = (TextView) view.findViewById(R.id.pageTitle);
        configureAccessibility();
        setEnabledState(MSSComponentConfig.EIDTP.isEnabled(getActivity()));
    }

    private void configureAccessibility() {
        // Traversal order and focus only change on API 22 and up; on older releases these views
        // keep their layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            monitoredEmailsView.setAccessibilityTraversalBefore(R.id.txt_monitoredEmails);
            monitoredEmailsCountView.setAccessibilityTraversalBefore(R.id.txt_monitoredEmailsCount);
            breachAddressedView.setAccessibilityTraversalBefore(R.id.txt_BreachAddressed);
            breachAddressedCountView.setAccessibilityTraversalBefore(R.id.txt_BreachAddressedCount);
            AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With touch exploration on, the four text views become focusable so the screen reader
            // can land on each one; otherwise they are made non-focusable.
            if (accessibilityManager.isTouchExplorationEnabled()) {
                monitoredEmailsView.setFocusable(true);
                monitoredEmailsCountView.setFocusable(true);
                breachAddressedView.setFocusable(true);
                breachAddressedCountView.setFocusable(true);

                // Selection is cleared on the title too, though it isn't made focusable here.
                pageTitleView.setSelected(false);
                monitoredEmailsView.setSelected(false);
                monitoredEmailsCountView.setSelected(false);
                breachAddressedView.setSelected(false);
                breachAddressedCountView.setSelected(false);

            } else {
                monitoredEmailsView.setFocusable(false);
                monitoredEmailsCountView.setFocusable(false);
                breachAddressedView.setFocusable(false);
                breachAddressedCountView.setFocusable(false);
            }
        }
    }

    public void setEnabledState(boolean isEnabled) {
        // Exits while the count views are still null, as before bindViews has run; the other views
        // are looked up in the same pass, so only these two are checked.
        if (breachAddressedCountView == null || monitoredEmailsCountView == null) {
            return;
        }
        monitoredEmailsView.setEnabled(isEnabled);
        breachAddressedCountView.setEnabled(isEnabled);
        breachAddressedView.setEnabled(isEnabled);
        monitoredEmailsCountView.setEnabled(isEnabled);
        // Counts are written whatever isEnabled is; e.g. a stored dws_asset_count of 3 shows "3",
        // and a missing key shows "0" via the default.
        monitoredEmailsCountView.setText(String.valueOf(getMonitoredEmailsCount()));
        breachAddressedCountView.setText(String.valueOf(getResolvedBreachCount()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading prefs here refreshes the counts and EIDTP state each time the fragment
        // returns to the foreground.
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both counts default to 0 when IdentityPrefs has no value for the key.
     */
    private int getMonitoredEmailsCount() {
        return IdentityPrefs.getInt(getContext(), "dws_asset_count", 0);
    }

    private int getResolvedBreachCount() {
        return IdentityPrefs.getInt(getContext(), "dws_resolved_breach_count", 0);
    }
}
