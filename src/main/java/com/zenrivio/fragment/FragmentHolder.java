package com.zenrivio.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Holds one fragment of the toolkit and gives the few fragment properties the toolkit reads
 * (id, hidden state, arguments) without the caller depending on the fragment class.
 */
public class FragmentHolder {
    private final Fragment fragment;

    public FragmentHolder(Object fragment) {
        this.fragment = (Fragment) fragment;
    }

    /** The held fragment. */
    public Object get() {
        return fragment;
    }

    /** The held fragment (same as {@link #get()}). */
    public Object getFragment() {
        return fragment;
    }

    public int getId() {
        return fragment.getId();
    }

    public String getTag() {
        return fragment.getTag();
    }

    public boolean isHidden() {
        return fragment.isHidden();
    }

    public void setArguments(Bundle arguments) {
        fragment.setArguments(arguments);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof FragmentHolder) && ((FragmentHolder) o).fragment == fragment;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(fragment);
    }
}
