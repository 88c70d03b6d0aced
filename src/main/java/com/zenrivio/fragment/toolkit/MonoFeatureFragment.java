/*
 * Makes the enabled state follow the license flag passed to refreshState.
 */
package com.zenrivio.fragment.toolkit;

public class MonoFeatureFragment extends FeatureFragment {

    @Override
    protected void refreshState(boolean lic) {
        setEnabledState(lic);
    }

    @Override
    protected boolean canUseFeature() {
        return super.canUseFeature();
    }
}
