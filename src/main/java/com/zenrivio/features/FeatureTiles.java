package com.zenrivio.features;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The feature tiles of a screen: one fragment per configured feature, in the stored order.
 */
public interface FeatureTiles {

    /** New tile fragments for the licensed features, at most the configured tile count. */
    List<Fragment> getFragments();

    /** The tiles shown before any feature list is known. */
    List<Fragment> getDefaultFragments();

    /** Reads the feature configs again from the source and the stored order. */
    void reload();

    FeatureSource getSource();
}
