/*
 * Creates a features list screen with its "my_posts" argument set to true, and pairs it with a
 * presenter that reads through MainMyFeaturesDao.
 */
package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.instabug.featuresrequest.ui.base.FeaturesListBo;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListFragment;
import com.instabug.featuresrequest.ui.base.featureslist.FeaturesListPresenter;

/**
 * fragment for my features
 */
public class MainMyFeaturesFragment extends FeaturesListFragment {


    /**
     * Uses the same argument keys as the all-features factory but sets my_posts to true;
     * newInstance(false) gives sort_by_top_voted=false and my_posts=true, and these arguments
     * survive fragment recreation.
     */
    public static MainMyFeaturesFragment newInstance(final boolean isSortedByTopVoted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sort_by_top_voted", isSortedByTopVoted);
        bundle.putBoolean("my_posts", true);
        MainMyFeaturesFragment mainAllFeaturesFragment = new MainMyFeaturesFragment();
        mainAllFeaturesFragment.setArguments(bundle);
        return mainAllFeaturesFragment;
    }
    @Override
    public String getInstabugName() {
        return "com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures.MainMyFeaturesFragment";
    }
    @Override
    @NonNull
    public FeaturesListPresenter getPresenter() {
        // Each call builds a new presenter and a new FeaturesListBo; only the DAO comes from
        // getInstance().
        return new MainMyFeaturesPresenter(this, new FeaturesListBo(MainMyFeaturesDao.getInstance()));
    }
}
