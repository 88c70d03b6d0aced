/*
 * Sets the fields that MenuFragment reads: the log menu resource and item id, plus the class name,
 * container id and back-stack tag of the fragment it acts on.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.vsm.resources.R;

public class VsmActivityLogFragment extends MenuFragment {

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        menuRes = R.menu.vsm_log;
        menuId = R.id.vsm_menu_log;

        actionFragmentName = "com.zenrivio.vsmandroid.LogFragment";
        actionFragmentId = R.id.subPane;
        actionFragmentStack = "VSMStack";
    }

}
