/*
 * Supplies the privacy-scan tile's title and icon, overriding the base feature tile fragment.
 */
package com.zenrivio.fragments;

import android.content.Context;

import com.zenrivio.ap.fragments.APFeatureTileFragment;
import com.quavevex.suite.R;

public class VZWAPFeatureTileFragment extends APFeatureTileFragment {
    @Override
    public CharSequence getTitle(Context context) {
        return getString(R.string.privacy_scan_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.privacy_scan_main;
    }

    @Override
    public int getTipIconResId(Context context) {
        // Returns 0 as the tip icon id, a value that names no resource.
        return 0;
    }
}
