/*
 * Exposes switches that stories code reads for menu options, item counts, album-saving rules and
 * generation requirements. It also has a per-extension video check and a photo count limit.
 */
package com.minonia.android.stories.api;

public interface StoriesFeatureFlag {

    boolean hasPlayOption();

    boolean hasDeleteItemOption();

    boolean hasSaveOption();

    boolean showItemCountsForStory();

    boolean useCategoryFlagForSavingAsAlbum();

    boolean isVideoSupportedByExtension(String fileExtension);

    boolean isAssetRequiredForStoryGeneration();

    boolean isVideoSupportedForStoryGeneration();

    boolean isSetAlbumKeyRequired();

    boolean isDateTakenRequired();

    int photosNumberLimit();

}
