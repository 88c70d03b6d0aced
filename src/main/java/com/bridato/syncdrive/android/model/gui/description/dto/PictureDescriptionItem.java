/*
 * Description item for a photo: file type "PICTURE", data class type 32, its title as the
 * displayed title, and visitors dispatched to the picture overload. It stores pixel width and
 * height as ints, orientation and resolution as strings as given, sort info, an element count and
 * an album-hero flag. The setters store values without checks. PermissionController treats an item
 * of exactly this class as not transcoded when its link was not found.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

public class PictureDescriptionItem extends MediaDescriptionItem 
{
	 private static final long serialVersionUID = 1L;
	    /**
	     * Package-private, so other classes in this package can set it directly as well as through
	     * setIsAlbumHeroImage.
	     */
	    boolean isAlbumHeroImage;
	    private String mOrientation;
	    private String mResolution;
	    private SortInfoDto mSortInfoDto;
	    private int numberofElements;
	    /**
	     * Zero until setWidth or setHeight is called; the getters return these stored values only.
	     */
	    private int mWidth;
	    private int mHeight;

	    @Override
	    public void acceptVisitor(DescriptionVisitor visitor)
	    {
	        visitor.visit(this);
	    }

	    @Override
	    public long getDataClassType()
	    {
	        return 32L;
	    }

	    @Override
	    public String getDisplayedTitle()
	    {
	        return getTitle();
	    }

	    @Override
	    public String getFileType()
	    {
	        return "PICTURE";
	    }

	    @Override
	    public int getNumberOfElements()
	    {
	        return this.numberofElements;
	    }

	    public String getOrientation()
	    {
	        return this.mOrientation;
	    }

	    public String getResolution()
	    {
	        return this.mResolution;
	    }

	    @Override
	    public SortInfoDto getSortInfo()
	    {
	        return this.mSortInfoDto;
	    }

	    public boolean isAlbumHeroImage()
	    {
	        return this.isAlbumHeroImage;
	    }

	    public void setIsAlbumHeroImage(boolean albumHeroImage)
	    {
	        this.isAlbumHeroImage = albumHeroImage;
	    }

	    @Override
	    public void setNumberOfElements(int numberOfElements)
	    {
	        this.numberofElements = numberOfElements;
	    }

	    public int getWidth()
	    {
	        return this.mWidth;
	    }

	    public void setWidth(int width)
	    {
	        this.mWidth = width;
	    }

	    public int getHeight()
	    {
	        return this.mHeight;
	    }

	    public void setHeight(int height)
	    {
	        this.mHeight = height;
	    }

	    public void setOrientation(String orientation)
	    {
	        this.mOrientation = orientation;
	    }

	    public void setResolution(String resolution)
	    {
	        this.mResolution = resolution;
	    }

	    @Override
	    public void setSortInfo(SortInfoDto sortInfoDto)
	    {
	        this.mSortInfoDto = sortInfoDto;
	    }

}
