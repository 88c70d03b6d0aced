package com.zenrivio.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Extension to the Fragment
 */
public class FragmentEx extends Fragment {
    /**
     * Attaches or detaches this fragment.
     * 
     * @param attached whether to attach the fragment or not.
     */
    public void setFragmentAttached(boolean attached) {
        // Any exception from the manager or transaction is swallowed, so a fragment with no
        // manager simply stays in its current state.
        try {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = new FragmentTransaction(fm);
            
            // Attach and detach keep the fragment in the manager; only its view hierarchy is built
            // or torn down.
            if (attached) {
                transaction.attach(this);
            } else {
                transaction.detach(this);
            }
            
            // Committing here means each call is its own transaction; calls are not batched.
            transaction.commit();
        } catch (Exception e) {
            // Ignored
        }
    }
    
    /**
     * Gets a helper for the FragmentManager of this Fragment.
     * 
     * @return
     *      A {@link FragmentStack} instance, or null if there is no manager.
     */
    public final FragmentStack getFragmentManagerHelper() {
        FragmentManager fm = getFragmentManager();
        return (fm != null) ? new FragmentStack(fm) : null;
    }
    
    /**
     * Gets a helper for the parent FragmentManager of this Fragment.
     * 
     * @return
     *      A {@link FragmentStack} instance, or null if there is no manager.
     */
    public final FragmentStack getParentFragmentManagerHelper() {
        FragmentManager fm = getChildFragmentManager();
        return (fm != null) ? new FragmentStack(fm) : null;
    }
    
    /**
     * Gets a FragmentHolder instance for the parent fragment.
     * @return
     *      A {@link FragmentHolder} instance, or null if there is no parent.
     */
    public final FragmentHolder getParentFragmentHelper() {
        // Q_ is used as the parent-fragment accessor; a top-level fragment gets null rather than a
        // holder.
        Fragment parent = super.getParentFragment();
        return (parent != null) ? new FragmentHolder(parent) : null;
    }
    
    /**
     * Lets the hosting activity start the new activity on behalf of this fragment.
     */
    @Override
    public void startActivityForResult (Intent intent, int requestCode) {
        // The host activity must implement FragmentHost or this cast throws; with no activity the
        // request is silently dropped.
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).startActivityFromFragment(this, intent, requestCode);
        }
    }

    /**
     * Toolkit lifecycle hooks: onStop5 runs on stop, onRestoreState when the saved view state is
     * restored, onVisibilityChanged when the fragment is shown or hidden, onShown on resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        onStop5();
    }

    public void onStop5() {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }

    public void onShown() {
    }
}
