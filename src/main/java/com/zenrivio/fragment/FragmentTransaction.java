package com.zenrivio.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment transaction of the toolkit: the fragments are passed as plain objects; it is
 * committed once, by {@link #commit()} or {@link #complete()}.
 */
public class FragmentTransaction {
    private final androidx.fragment.app.FragmentTransaction transaction;
    private boolean complete = false;

    public FragmentTransaction(FragmentManager fm) {
        this.transaction = fm.beginTransaction();
    }

    public FragmentTransaction add(int containerId, Object fragment, String tag) {
        transaction.add(containerId, (Fragment) fragment, tag);
        return this;
    }

    public FragmentTransaction remove(Object fragment) {
        transaction.remove((Fragment) fragment);
        return this;
    }

    public FragmentTransaction show(Object fragment) {
        transaction.show((Fragment) fragment);
        return this;
    }

    public FragmentTransaction hide(Object fragment) {
        transaction.hide((Fragment) fragment);
        return this;
    }

    public FragmentTransaction attach(Object fragment) {
        transaction.attach((Fragment) fragment);
        return this;
    }

    public FragmentTransaction detach(Object fragment) {
        transaction.detach((Fragment) fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Whether the transaction has been committed. */
    public boolean isComplete() {
        return complete;
    }

    /** Commits the transaction, allowing state loss (used while the views are inflated). */
    public int complete() {
        complete = true;
        return transaction.commitAllowingStateLoss();
    }

    public int commit() {
        complete = true;
        return transaction.commit();
    }
}
