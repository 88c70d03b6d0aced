package com.zenrivio.fragment.toolkit;

import android.app.Activity;

/**
 * A menu entry of the header's context menu whose action depends on the screen it is shown on:
 * {@link #menuContext} names that screen (the host activity's class) for help and tutorials.
 */
public class ContextMenuFragment extends MenuFragment {
    protected String menuContext = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        menuContext = activity.getClass().getName();
    }

    /** Closes the host's options menu before the entry's action runs. */
    protected void closeMenu() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.closeOptionsMenu();
        }
    }
}
