package com.zenrivio.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activities that host toolkit fragments: they give their fragment stack and
 * start activities on behalf of a fragment.
 */
public interface FragmentHost {
    FragmentStack getFragmentStack();

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode);
}
