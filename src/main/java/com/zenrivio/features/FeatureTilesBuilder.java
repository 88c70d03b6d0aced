package com.zenrivio.features;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.zenrivio.features.layout.TileLayoutOptions;
import com.zenrivio.features.store.FeatureStore;
import com.zenrivio.features.style.TileStyles;

import java.util.List;

/**
 * Builds the feature tiles of a feature resource: the tiles come in the stored order, and each
 * tile view gets the styles once it is created.
 */
public class FeatureTilesBuilder {
    private final Context context;
    private TileStyles styles;
    private int featureResId;
    private int tileCount = Integer.MAX_VALUE;

    public FeatureTilesBuilder(Context context) {
        this.context = context;
    }

    public FeatureTilesBuilder setStyles(TileStyles styles) {
        this.styles = styles;
        return this;
    }

    /** The tile style of the layout options replaces the styles set before. */
    public FeatureTilesBuilder setLayoutOptions(TileLayoutOptions options) {
        TileStyles tileStyles = new TileStyles();
        if (options.getTileStyle() != null) {
            tileStyles.add(options.getTileStyle());
        }
        this.styles = tileStyles;
        return this;
    }

    /** At most this many tiles are given. */
    public FeatureTilesBuilder setTileCount(int count) {
        this.tileCount = count;
        return this;
    }

    public FeatureTilesBuilder setFeatureResource(int xmlResId) {
        this.featureResId = xmlResId;
        return this;
    }

    public FeatureTiles build() {
        final TileStyles tileStyles = styles;
        return new DefaultFeatureFragmentsManager(context, new FeatureStore(context),
                new FeatureSource(context, featureResId), tileCount) {
            @Override
            public List<Fragment> getFragments() {
                List<Fragment> fragments = super.getFragments();
                if (tileStyles != null) {
                    for (Fragment fragment : fragments) {
                        styleWhenCreated(fragment, tileStyles);
                    }
                }
                return fragments;
            }
        };
    }

    private static void styleWhenCreated(final Fragment fragment, final TileStyles tileStyles) {
        fragment.getViewLifecycleOwnerLiveData().observeForever(new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner != null && fragment.getView() != null) {
                    tileStyles.apply(fragment.getView());
                }
            }
        });
    }
}
