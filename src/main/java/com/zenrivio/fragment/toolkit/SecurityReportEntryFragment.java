/*
 * Clears the summary whenever a state refresh reports the feature inactive, after the base refresh
 * has run.
 */
package com.zenrivio.fragment.toolkit;

public class SecurityReportEntryFragment extends FeatureFragment {

    /**
     * @see com.zenrivio.fragment.toolkit.FeatureFragment#refreshState(boolean)
     */
    @Override
    protected void refreshState(boolean isActive) {
        super.refreshState(isActive);
        if (!isActive) {
            this.setSummary(null);
        }
    }

}
