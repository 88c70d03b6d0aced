/*
 * Supplies the web-security tile's title and icon, returns 0 for the tip icon, and after the
 * parent's click handling sets actionFragmentTag to "Web security".
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.view.View;

import com.zenrivio.android.mmssuite.SATileFragment;
import com.quavevex.suite.R;

public class VZWSATileFragment extends SATileFragment {

    @Override
    public CharSequence getTitle(Context appContext) {
        return getString(R.string.web_security_title);
    }

    @Override
    public int getIconResId(Context appContext) {
        return R.drawable.web_security_main;
    }

    @Override
    public int getTipIconResId(Context appContext) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag is assigned after super.onClick(v), so the parent's handling of this same click
        // does not see the new value.
        actionFragmentTag = "Web security";
    }
}
