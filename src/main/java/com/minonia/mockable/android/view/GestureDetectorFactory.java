/*
 * Builds a new GestureDetector for the given context and listener on each call. Because the
 * factory holds no state, it can be a singleton while every caller still gets its own detector.
 */
package com.minonia.mockable.android.view;

import android.content.Context;
import android.view.GestureDetector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GestureDetectorFactory {

    @Inject
    public GestureDetectorFactory() {
        // Required for dagger
    }

    public GestureDetector create(Context context, GestureDetector.OnGestureListener listener) {
        return new GestureDetector(context, listener);
    }
}
