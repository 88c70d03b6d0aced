package com.bridato.syncdrive.android.model.gui.description.dto;

/**
 * Common parent of the picture and movie description items, the media that the gallery shows.
 */
public class MediaDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1L;

    public MediaDescriptionItem() {
        super();
    }
}
