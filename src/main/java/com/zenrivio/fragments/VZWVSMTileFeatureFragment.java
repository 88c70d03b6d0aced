/*
 * Privacy tile for the VSM feature. It overrides only the title, fixed to "Privacy", the icon, and
 * the tip icon, which is 0, so no tip icon is shown.
 */
package com.zenrivio.fragments;

import android.content.Context;

import com.zenrivio.vsm.VSMTileFeatureFragment;
import com.quavevex.suite.R;

public class VZWVSMTileFeatureFragment extends VSMTileFeatureFragment
{
    @Override
    public CharSequence getTitle(Context context)
    {
        return "Privacy";
    }

    @Override
    public int getIconResId(Context context)
    {
        return R.drawable.privacy_scan_main;
    }

    @Override
    public int getTipIconResId(Context context)
    {
        return 0;
    }
}
