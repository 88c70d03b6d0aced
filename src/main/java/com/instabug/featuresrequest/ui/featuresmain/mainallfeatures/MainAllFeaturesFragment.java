/*
 * Creates a features list screen with its "my_posts" argument set to false, and gives it a
 * presenter built over the MainAllFeaturesDao data source.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.instabug.featuresrequest.ui.base.FeaturesListBo;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListFragment;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListPresenter;

/**
 * fragment for all features
 */
public class MainAllFeaturesFragment extends FeaturesListFragment {


    /**
     * Create the fragment through this factory so both flags travel in the arguments Bundle, which
     * Android keeps when it recreates the fragment; newInstance(true) gives sort_by_top_voted=true
     * and my_posts=false.
     */
    public static MainAllFeaturesFragment newInstance(final boolean isSortedByTopVoted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sort_by_top_voted", isSortedByTopVoted);
        bundle.putBoolean("my_posts", false);
        MainAllFeaturesFragment mainAllFeaturesFragment = new MainAllFeaturesFragment();
        mainAllFeaturesFragment.setArguments(bundle);
        return mainAllFeaturesFragment;
    }

    @Override
    public String getInstabugName() {
        // The name is a fixed literal, so it does not change if the class is renamed or moved.
        return "com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.MainAllFeaturesFragment";
    }

    @Override
    @NonNull
    public FeaturesListPresenter getPresenter() {
        return new MainAllFeaturesPresenter(this, new FeaturesListBo(MainAllFeaturesDao.getInstance()));
    }

}
