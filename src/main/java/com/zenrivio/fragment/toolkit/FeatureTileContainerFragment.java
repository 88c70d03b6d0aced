/*
 * Hosts a grid of feature tiles inside a card and rebuilds that grid when licensing changes. The
 * fragment registers as a license observer in onCreate and unregisters in onDestroy. onCreateView
 * builds the tiles through a builder set up with a scaled style, a tile count and the
 * R.xml.feature_tiles resource, then binds them to the grid through an adapter. A license callback
 * moves to the UI thread and, depending on the active flag, marks the tiles stale. The next
 * onStart then resets the cached count, rebuilds the tiles and rebinds the adapter.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.license.LicenseManagerDelegate;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.features.FeatureSource;
import com.zenrivio.features.FeatureTileAdapter;
import com.zenrivio.features.FeatureTiles;
import com.zenrivio.features.FeatureTilesBuilder;
import com.zenrivio.features.style.ScaledTileStyle;
import com.zenrivio.features.layout.TileLayoutOptions;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.widget.GridFragmentsView;

/**
 * Feature tiles ui container
 */
public class FeatureTileContainerFragment extends CardFragment implements LicenseListener {

    private FeatureTiles tiles;

    private FeatureSource tileSource;

    private GridFragmentsView tileGrid;

    /**
     * Zero or less means the count has not been loaded yet; getTileCount fills it in.
     */
    private int tileCount;

    private boolean active = false;

    /**
     * Set by the license callback and cleared by onStart, which rebuilds the tiles when it finds
     * it set.
     */
    private boolean tilesStale = false;

    /**
     * Builds a new FeatureTiles on every call and caches nothing. The builder gets the application
     * context, while the tile style uses the given context.
     */
    private FeatureTiles ensureInitialized(
            Context context) {
        TileLayoutOptions opts = new TileLayoutOptions();
        opts.setTileStyle(new ScaledTileStyle(context, 1.0f));

        return new FeatureTilesBuilder(context.getApplicationContext()).setLayoutOptions(opts)
                .setTileCount(getTileCount(context)).setFeatureResource(R.xml.feature_tiles).build();
    }

    /**
     * Any positive cached value is returned as is. Otherwise the resource default is read and
     * passed as the fallback to the "count" entry of the "mms.features" store. For example, a
     * resource value of 6 and a stored value of 8 give 8, and later calls keep returning 8 until
     * tileCount is reset.
     */
    private int getTileCount(Context context) {
        if (tileCount > 0)
            return tileCount;

        tileCount = context.getResources().getInteger(R.integer.feature_tile_count);
        final StorageManagerDelegate loader = new StorageManagerDelegate(context);
        // The cast expects the storage registered under this name to be a BrandingStore; any other
        // type throws ClassCastException.
        final BrandingStore store = (BrandingStore) loader.getStorage("mms.features");
        tileCount = store.getInt("count", tileCount);
        return tileCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
        licenseManager.unregisterLicenseObserver(this);
        active = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Call super to create the default view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            tileGrid = (GridFragmentsView) view.findViewById(R.id.feature_grid);

            // Init the show all button
            View moreBtn = view.findViewById(R.id.all_features_btn);

            // The tiles must exist before bindAdapter runs, because that method reads both tiles
            // and tileGrid.
            tiles = ensureInitialized(getActivity());
            bindAdapter();

            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LicenseManager licensing = new LicenseManagerDelegate(getActivity());
        licensing.registerLicenseObserver(this);
        active = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initializing the header layout
        cardView = new HeaderController(getActivity(), view);
    }

    public void bindAdapter() {
        // Needs tiles and tileGrid to be set, so it only works after onCreateView has found the
        // grid; called earlier it throws NullPointerException. Each call attaches a new adapter in
        // place of the previous one.
        tileSource = tiles.getSource();
        FeatureTileAdapter adapter = new FeatureTileAdapter(getParentFragmentManagerHelper(), tiles);
        tileGrid.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (tilesStale) {
            tilesStale = false;
            // Setting -1 makes getTileCount read the resource and store again, so a changed count
            // takes effect in the rebuild.
            tileCount = -1;
            tiles = ensureInitialized(getActivity());
            bindAdapter();
        }
    }

    @Override
    public void onLicenseChanged() {
        Activity act = getActivity();
        if (act == null)
            return;
        // The flag change is posted to the UI thread, where onStart reads it. With no attached
        // activity the notification is dropped.
        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (Logger.isLoggable("FeatureTileContainerFragment",
                        Log.DEBUG)) {
                    Logger.debug("FeatureTileContainerFragment",
                            "License changed, so reset tiles.");
                }
                // This only marks the tiles stale; the rebuild waits for the next onStart.
                if (!active)
                    tilesStale = true;
            }

        });
    }
}
