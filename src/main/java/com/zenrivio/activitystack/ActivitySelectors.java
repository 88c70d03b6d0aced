/*
 * Ready-made ActivityStack.ActivitySelector predicates that decide, one activity at a time, which
 * activities a find or finish call acts on.
 */
package com.zenrivio.activitystack;

import android.app.Activity;

public final class ActivitySelectors {

    /**
     * Shared selector that matches every activity.
     */
    public static final ActivityStack.ActivitySelector Any = new AnySelector();

    public static final class InstanceOf implements ActivityStack.ActivitySelector {
        private final Class<?> mClass;

        public InstanceOf(Class<?> cls) {
            mClass = cls;
        }

        @Override
        public boolean select(Activity activity) {
            // Matches the class and every subclass of it.
            return mClass.isInstance(activity);
        }

    }

    public static final class NonInstanceOf implements ActivityStack.ActivitySelector {
        private final Class<?> mClass;

        public NonInstanceOf(Class<?> cls) {
            mClass = cls;
        }

        @Override
        public boolean select(Activity activity) {
            return !mClass.isInstance(activity);
        }
    }

    public static final class Others implements ActivityStack.ActivitySelector {
        private final Activity mInstance;

        public Others(Activity instance) {
            mInstance = instance;
        }

        @Override
        public boolean select(Activity activity) {
            // Compares by reference, so only that exact instance is excluded.
            return mInstance != activity;
        }
    }

    public static final class AnySelector implements ActivityStack.ActivitySelector {

        @Override
        public boolean select(Activity activity) {
            return true;
        }

    }

    public static final class OtherInstances implements ActivityStack.ActivitySelector {
        private final Activity mInstance;

        public OtherInstances(Activity instance) {
            mInstance = instance;
        }

        @Override
        public boolean select(Activity activity) {
            // Selects other activities whose class is the given instance's runtime class or a
            // subclass of it, leaving out the instance itself.
            if (mInstance != activity) {
                return mInstance.getClass().isInstance(activity);
            }
            return false;
        }
    }
}
