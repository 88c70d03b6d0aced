/*
 * Group fragment that remembers the child inflated into paneMenus and ties it to menu visibility.
 * setMenuVisibility shows or hides that child through a parent transaction before passing the flag
 * on. Once that child exists, every visibility change closes the soft keyboard.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentTransaction;
import com.zenrivio.framework.resources.R;
import com.zenrivio.utils.ViewUtils;

public class PaneFragment extends GroupFragment {
    /**
     * Set only when a child with id paneMenus is inflated; until then the menu and keyboard
     * handling below do nothing.
     */
    private Object menuPane;

    @Override
    protected void onChildFragmentInflated(FragmentHolder holder) {
        super.onChildFragmentInflated(holder);
        if (holder.getId() == R.id.paneMenus) {
            menuPane = holder.getFragment();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (menuPane != null) {
            ViewUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // Requires the fragment to be added, so calls made before attachment only pass the flag to
        // the superclass.
        if(menuPane != null && isAdded()){
            FragmentTransaction transaction = getParentFragmentManagerHelper().beginTransaction();
            if(visible)
                transaction.show(menuPane);
            else
                transaction.hide(menuPane);
            transaction.commit();
        }

        super.setMenuVisibility(visible);
    }

}
