/*
 * Shows BAMainFragment inside a full-screen FrameLayout that is built in code rather than from a
 * layout file.
 */
package com.zenrivio.so.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.batteryadvisor.fragment.BAMainFragment;
import com.android.mcafee.widget.FrameLayout;
import com.zenrivio.widget.WraperLayout;

public class ExtendBatteryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout v = new FrameLayout(this);
        // The id 1 is the container that ft.add targets, so the two values must match.
        v.setId(1);
        setContentView(v, new WraperLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            BAMainFragment fragment = new BAMainFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(1, fragment);
            ft.commit();
        }

    }

}
