package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A toolkit fragment that reads its layout attributes and tells its state listeners when it is
 * shown.
 */
public interface StateAware {
    void readAttributes(Context context, AttributeSet attrs, Bundle savedInstanceState);

    void addStateListener(BillingCallback listener);

    /** Told when the fragment is shown. */
    interface BillingCallback {
        void onShown(FragmentHolder fragment);
    }
}
