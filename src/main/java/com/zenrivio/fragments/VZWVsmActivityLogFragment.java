/*
 * Activity log fragment that, after base initialization, names its action fragment with the
 * str_vzwlogfragment string.
 */
package com.zenrivio.fragments;

import android.content.Context;

import com.zenrivio.vsmandroid.VsmActivityLogFragment;
import com.quavevex.suite.R;

public class VZWVsmActivityLogFragment extends VsmActivityLogFragment
{
    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);
        actionFragmentName = context
                .getString(R.string.str_vzwlogfragment);
    }
}
