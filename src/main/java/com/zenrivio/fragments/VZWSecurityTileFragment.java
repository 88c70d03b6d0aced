/*
 * Dashboard tile for the security and privacy feature. It supplies the title, the icon and the
 * feature_snp string. It reports itself as not premium, with no category, description or tip icon.
 * On a tap, the base class handles the click first, and then an SNP_FEATURE_SELECTED analytics
 * event is logged.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.view.View;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.csp.mms.R;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;

public class VZWSecurityTileFragment extends TileFeatureFragment
{
    @Override
    public String ensureInitialized(Context context)
    {
        // Reads feature_snp from the csp.mms resources, unlike the other getters, which use the
        // suite resources.
        return getString(R.string.feature_snp);
    }

    @Override
    public CharSequence getTitle(Context context)
    {
        return getString(com.quavevex.suite.R.string.security_privacy);
    }

    @Override
    public int getIconResId(Context context)
    {
        return com.quavevex.suite.R.drawable.ic_vs_security;
    }

    @Override
    public int getTipIconResId(Context context)
    {
        // 0 is not a valid Android resource id, so no tip icon is supplied.
        return 0;
    }

    @Override
    public boolean isPremium()
    {
        return false;
    }

    @Override
    public FeatureCategory getCategory()
    {
        return null;
    }

    @Override
    public String getDescription(Context context)
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // The base click handling runs first. The event is then tracked with the application
        // context, and the dashboard report string is passed as its last argument.
        super.onClick(v);
        AnalyticsTracker
                .trackEvent(getActivity()
                        .getApplicationContext(),
                        VZGAEvent.SNP_FEATURE_SELECTED,
                        null,
                        null,
                        getString(com.quavevex.suite.R.string.application_dashboard_report));
    }
}
