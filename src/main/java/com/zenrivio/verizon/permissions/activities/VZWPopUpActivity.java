/*
 * Shows a single popup fragment full screen. onCreate makes a FrameLayout with id 1 the content
 * view, and loadFragment then adds, shows and commits VZWPopUpFragment into it. No back-stack
 * entry and no result are set, so the activity stays until the fragment or the system closes it.
 */
package com.zenrivio.verizon.permissions.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.verizon.permissions.fragments.VZWPopUpFragment;
import com.android.mcafee.widget.FrameLayout;

public class VZWPopUpActivity extends BaseActivity implements ActivityPluginCallback {

    private static final String TAG = VZWPopUpActivity.class.getSimpleName();

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        container.setId(1);
        setContentView(container);

        VZWPopUpFragment vzwPopUpFragment = new VZWPopUpFragment();
        loadFragment(vzwPopUpFragment);
    }

    /**
     * Commits right away from onCreate, so the fragment is attached to the container created just
     * before.
     */
    private void loadFragment(Fragment fragment) {
        Logger.debug(TAG, "Loading " + fragment.getClass().getSimpleName());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.add(container.getId(), fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

}
