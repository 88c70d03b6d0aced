/*
 * Collects the phone number unless ActivityHelper already has one, in which case it closes at
 * once. Otherwise it puts the register fragment in main_content when preferences mark the number
 * registered, and the notice fragment when they do not.
 */
package com.zenrivio.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.fragments.MDNNoticeFragment;
import com.zenrivio.fragments.MDNRegisterFragment;
import com.zenrivio.utils.ActivityHelper;
import com.zenrivio.verizon.prefs.CoachMarkPrefs;
import com.quavevex.suite.R;

public class MDNCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdn_collection);
        ActivityHelper activityHelper = new ActivityHelper(this);
        if (activityHelper.hasMdn()) {
            finish();
            // Returning stops the fragment transaction from running on a finishing activity.
            return;
        }

        boolean isRegistered = CoachMarkPrefs.getInstance(this).isMdnRegistered();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace swaps out any fragment already in the container instead of stacking another one.
        transaction.replace(R.id.main_content, isRegistered ? MDNRegisterFragment.newInstance() :
                MDNNoticeFragment.newInstance());
        transaction.commit();
    }

}
