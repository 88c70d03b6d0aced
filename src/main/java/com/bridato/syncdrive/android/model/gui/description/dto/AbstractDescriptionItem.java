/*
 * Serializable base for description items, holding a content number, token, creation date, title
 * and selected, deleted and cache flags with plain accessors, while subclasses supply the item uid
 * and last-modified date.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractDescriptionItem implements Serializable {

    /**
     * Keeping this value fixed lets items serialized earlier still be read back.
     */
    private static final long serialVersionUID = -7074131173840072372L;

    /**
     * -1 marks an item whose content number was never set.
     */
    protected int mContentNumber = -1;

    protected String mContentToken = null;

    protected Date mCreationDate = null;

    /**
     * Transient, so an item read back from serialized form always comes back with false here,
     * whatever it was when written.
     */
    protected transient boolean mIsDeleted = false;

    protected boolean mIsSelected = false;

    /**
     * Also transient, and no setter exists in this class, so only subclasses or same-package code
     * can turn it on.
     */
    protected transient boolean mLoadedFromCache = false;

    /**
     * Starts as an empty string rather than null, though setTitle can still store null.
     */
    protected String mTitle = "";

    public int getContentNumber() {
        return mContentNumber;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public abstract String getItemUid();

    public abstract Date getLastModifiedDate();

    public String getTitle() {
        return mTitle;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public boolean isLoadedFromCache() {
        return mLoadedFromCache;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setContentNumber(final int mContentNumber) {
        this.mContentNumber = mContentNumber;
    }

    public void setContentToken(final String newContentToken) {
        mContentToken = newContentToken;
    }

    public void setCreationDate(final Date creationDate) {
        mCreationDate = creationDate;
    }

    public void setDeleted(final boolean isDeleted) {
        mIsDeleted = isDeleted;
    }

    public void setSelected(final boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }
}
