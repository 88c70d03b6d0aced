package com.quavevex.suite.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Ties a list fragment to its screen while it is started: the fragment's arguments are handed to
 * the screen's intent, so options given either way (e.g. "is_show_ignore_file") read the same.
 */
final class FragmentHelper {

    private WeakReference<Fragment> fragment = new WeakReference<Fragment>(null);

    void attach(Fragment f) {
        fragment = new WeakReference<Fragment>(f);
    }

    void detach(Fragment f) {
        if (fragment.get() == f) {
            fragment = new WeakReference<Fragment>(null);
        }
    }

    /** Adds the arguments to the attached fragment's screen intent (intent extras already set win). */
    void applyArguments(Bundle args) {
        Fragment f = fragment.get();
        Activity activity = f != null ? f.getActivity() : null;
        if (activity == null || args == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle merged = new Bundle(args);
        if (intent.getExtras() != null) {
            merged.putAll(intent.getExtras());
        }
        intent.putExtras(merged);
    }
}
