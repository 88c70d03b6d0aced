/*
 * Creates Bundle objects through instance methods rather than direct constructor calls.
 */
package com.minonia.mockable.android.os;

import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A factory for {@link android.os.Bundle} class.
 */
@Singleton
public class BundleFactory {

    public Bundle create() {
        return new Bundle();
    }

    public Bundle create(
            final Bundle bundle) {
        // Copies the given bundle's mappings into a new Bundle. The copy is shallow, so contained
        // objects are shared.
        return new Bundle(bundle);
    }

    @Inject
    public BundleFactory() {
    }
}
