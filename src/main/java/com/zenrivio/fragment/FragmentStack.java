package com.zenrivio.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Helper over a {@link FragmentManager}: finds fragments as {@link FragmentHolder}s, begins
 * toolkit transactions and manages the back stack.
 */
public class FragmentStack {
    private final FragmentManager fm;

    public FragmentStack(FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentManager getFragmentManager() {
        return fm;
    }

    private static FragmentHolder hold(Fragment fragment) {
        return (fragment != null) ? new FragmentHolder(fragment) : null;
    }

    public FragmentHolder findByTag(String tag) {
        return hold(fm.findFragmentByTag(tag));
    }

    public FragmentHolder findById(int id) {
        return hold(fm.findFragmentById(id));
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm);
    }

    /** Runs the transactions committed so far. */
    public boolean commit() {
        return fm.executePendingTransactions();
    }

    public int getBackStackEntryCount() {
        return fm.getBackStackEntryCount();
    }

    public void popBackStack() {
        fm.popBackStack();
    }

    /**
     * Closes what this stack drives: the top back-stack entry, or, with nothing stacked, the
     * activity that hosts its fragments.
     */
    public void finish() {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getActivity() != null) {
                fragment.getActivity().finish();
                return;
            }
        }
    }

    public void popBackStack(String name, int flags) {
        fm.popBackStack(name, flags);
    }

    public void popBackStack(int id, int flags) {
        fm.popBackStack(id, flags);
    }

    public void putFragment(Bundle bundle, String key, Object fragment) {
        fm.putFragment(bundle, key, (Fragment) fragment);
    }

    public FragmentHolder getFragment(Bundle bundle, String key) {
        return (bundle != null) ? hold(fm.getFragment(bundle, key)) : null;
    }
}
