/*
 * Answers the base fragment's availability, usability and readiness checks by passing each one to
 * the AssistantBatteryMonitor singleton for the attached activity. With no activity attached,
 * every check returns false, so a detached fragment reports the feature as unavailable, unusable
 * and not ready.
 */
package com.zenrivio.assistant.fragment;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.assistant.AssistantBatteryMonitor;
import com.zenrivio.fragment.toolkit.MonoFeatureFragment;

public class AssistantSettingsEntryFragment extends MonoFeatureFragment {

    @Override
    protected boolean isFeatureAvailable() {
        FragmentActivity ctx = getActivity();
        return ctx == null ? false : AssistantBatteryMonitor.getInstance(ctx).isFeatureAvailable();
    }

    @Override
    protected boolean canUseFeature() {
        FragmentActivity ctx = getActivity();
        return ctx == null ? false : AssistantBatteryMonitor.getInstance(ctx).canUseFeature();
    }

    @Override
    protected boolean isFeatureReady() {
        FragmentActivity ctx = getActivity();
        return ctx == null ? false : AssistantBatteryMonitor.getInstance(ctx).isFeatureReady();
    }
}
