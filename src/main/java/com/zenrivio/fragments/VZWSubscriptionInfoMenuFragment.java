/*
 * Subscription info menu entry whose position comes from the menu_subcription_info integer
 * resource; the same value is used as its menu id.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.res.Resources;

import com.ixsarix.fragments.SubscriptionInfoMenuFragment;
import com.quavevex.suite.R;

public class VZWSubscriptionInfoMenuFragment extends SubscriptionInfoMenuFragment
{

    @Override
    protected void onInitialize(Context context)
    {
        super.onInitialize(context);
        final Resources res = context.getResources();
        menuOrder = res.getInteger(R.integer.menu_subcription_info);
        menuId = menuOrder;
    }
}
