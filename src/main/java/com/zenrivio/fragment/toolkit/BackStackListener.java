package com.zenrivio.fragment.toolkit;

/**
 * A fragment that its activity tells when the back stack has been popped.
 */
public interface BackStackListener {
    void onPopBackStack();
}
