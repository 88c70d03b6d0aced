/*
 * Description item for a movie: it reports file type "MOVIE" and data class type 64, uses its
 * title as the displayed title, and routes visitors to the movie-specific visit overload. The
 * duration is kept as the string it was given, and the element count and album-hero flag are plain
 * stored values.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;

public class MovieDescriptionItem extends MediaDescriptionItem 
{
    private static final long serialVersionUID = 1L;

    private String mDuration;
    protected boolean isAlbumHeroVideo;
    private int numberofElements;
    
    
    @Override
    public void acceptVisitor(DescriptionVisitor visitor)
    {
        // Double dispatch: the static type of this selects the visitor's MovieDescriptionItem
        // overload.
        visitor.visit(this);
    }

    @Override
    public String getFileType()
    {
        return "MOVIE";
    }

    @Override
    public long getDataClassType()
    {
        return 64L;
    }

    @Override
    public String getDisplayedTitle()
    {
        return getTitle();
    }

    public String getDuration()
    {
        return this.mDuration;
    }

    public void setDuration(String duration)
    {
        this.mDuration = duration;
    }

    public boolean isAlbumHeroVideo()
    {
        return this.isAlbumHeroVideo;
    }

    public void setIsAlbumHeroVideo(boolean albumHeroVideo)
    {
        this.isAlbumHeroVideo = albumHeroVideo;
    }

    @Override
    public int getNumberOfElements()
    {
        return this.numberofElements;
    }

    @Override
    public void setNumberOfElements(int numberOfElements)
    {
        this.numberofElements = numberOfElements;
    }
}
