/*
 * Callback that receives the new version number when the stories database upgrades.
 */
package com.minonia.android.stories.api;

public interface StoriesUpgradeListener {

    void onStoriesDataBaseUpgrade(int newVersion);

}
