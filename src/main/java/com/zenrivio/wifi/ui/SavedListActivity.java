/*
 * Hosts UserSavedListFragment in the subPane container of the assistant_csf_screen layout.
 */
package com.zenrivio.wifi.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import androidx.fragment.app.FragmentTransaction;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Display the user's saved list of Wi-Fi networks.
 */
public class SavedListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When getIntent() gives null, the method returns before super.onCreate and before any
        // layout is set.
        if (intent == null)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assistant_csf_screen);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            UserSavedListFragment fragment = new UserSavedListFragment();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(new Bundle());
            trans.add(R.id.subPane, fragment);
            trans.commit();
        }
    }
}
