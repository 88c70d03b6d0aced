package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment that can be inflated from layout attributes by the fragment that starts it, and that
 * reports back to that fragment through a {@link BillingCallback}.
 */
public interface CapabilityInflatable {
    void readAttributes(Context context, AttributeSet attrs, Bundle savedInstanceState);

    void addListener(BillingCallback callback);

    /** Callbacks to the starting fragment; each defaults to doing nothing. */
    interface BillingCallback {
        default void onFragmentShown(FragmentHolder fragment) {
        }

        default void onFragmentDetached(FragmentHolder fragment) {
        }
    }
}
