package com.zenrivio.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Creates toolkit fragments by class name.
 */
public final class FragmentFactory {
    private FragmentFactory() {
    }

    /**
     * Creates the fragment of the given class (which must have a public no-argument constructor).
     *
     * @throws IllegalArgumentException if the class cannot be found or instantiated.
     */
    public static FragmentHolder create(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, true, context.getClassLoader());
            return new FragmentHolder((Fragment) cls.getConstructor().newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to create fragment " + className, e);
        }
    }
}
