package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment whose view visibility can be set by its container, which is told of changes.
 */
public interface VisibilityControl {
    void addVisibilityListener(Listener listener);

    void setVisibility2(int visibility);

    /** Told when a child fragment's visibility changed. */
    interface Listener {
        void updateChildVisibility(FragmentHolder fragment);
    }
}
