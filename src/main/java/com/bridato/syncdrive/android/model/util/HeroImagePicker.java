/*
 * Marks the first item of a list as an album's hero picture or hero video, based on the media type
 * that TypeRecognizationUtils derives from the item's file extension. Items of any other type are
 * left unchanged. One method handles description items and the other handles playlist elements.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;

import java.util.List;

import javax.inject.Inject;

public class HeroImagePicker  {

    protected final TypeRecognizationUtils typeRecognizationUtils;

    @Inject
    public HeroImagePicker(TypeRecognizationUtils typeRecognizationUtils){
        this.typeRecognizationUtils = typeRecognizationUtils;
    }

    /**
     * items must not be null; an empty list is ignored. Only items.get(0) is examined, and later
     * items are never changed or cleared.
     */
    public void setFirstItemAsHeroImage(List<DescriptionItem> items) {
        if (!items.isEmpty()) {
            DescriptionItem item = items.get(0);
            LatestMediaLoader.MediaType mediaType = typeRecognizationUtils.getMediaType(item.getExtension());
            // The casts assume a picture-type item is a PictureDescriptionItem and a video-type
            // item is a MovieDescriptionItem; any other class throws ClassCastException.
            if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                ((PictureDescriptionItem)item).setIsAlbumHeroImage(true);
            } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                ((MovieDescriptionItem)item).setIsAlbumHeroVideo(true);
            }
        }
    }

    /**
     * Same selection as setFirstItemAsHeroImage, but tolerates a null list and needs no cast,
     * since PlaylistElement has both setters.
     */
    public void setFirstItemAsHeroImageForPlaylistElement(final List<PlaylistElement> items) {
        if (items != null && !items.isEmpty()) {
            final PlaylistElement item = items.get(0);
            LatestMediaLoader.MediaType mediaType = typeRecognizationUtils.getMediaType(item.getExtension());
            if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                item.setIsAlbumHeroImage(true);
            } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                item.setIsAlbumHeroVideo(true);
            }
        }
    }
}
