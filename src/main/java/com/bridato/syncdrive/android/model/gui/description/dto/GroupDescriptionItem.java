/*
 * Base for grouped items such as albums and playlists. Subclasses name their kind through an enum
 * value and a string key, while this class holds the repository paths in the group, an element
 * count, a share location and a collection category. The GROUP_TYPE strings serve as the keys
 * subclasses return, and the CATEGORY_TYPE ints are the values of the collection category, which
 * starts at none.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description item for Group Items
 *
 */

public abstract class GroupDescriptionItem extends DescriptionItem implements CloudAppDescriptionItem {
    private static final long serialVersionUID = 1L;
    public static final String GROUP_TYPE_PICTURE = "image";
    public static final String GROUP_TYPE_MUSIC = "music";
    public static final String GROUP_TYPE_GALLERY = "image-video";
    public static  final String GROUP_TYPE_VIDEO = "video";

    public enum GroupDescriptionItemType {
        PICTURE_ALBUM,
        VIDEO_PLAYLIST,
        GALLERY_ALBUM,
        MUSIC_PLAYLIST,
        TIME_LINE,
        MEMORY
    }

    /**
     * Starts as an empty list, but setReposPath can replace it with any list, including null,
     * which toString handles.
     */
    private List<String> mReposPath = new ArrayList<>();
    /**
     * Protected so subclasses read and write the count directly.
     */
    protected int mNumberOfElements;
    private String mShareLocation;
    public static final int CATEGORY_TYPE_NONE = 0;
    public static final int CATEGORY_TYPE_SMART_ALBUM = 1;
    public static final int CATEGORY_TYPE_STORY_ALBUM = 2;
    private int collectionCategory = CATEGORY_TYPE_NONE;


    /**
     * {@link GroupDescriptionItemType} is a type of the implemented GroupDescriptionItem.
     *
     * @return {@link GroupDescriptionItemType}
     */
    abstract public GroupDescriptionItemType getGroupDescriptionItemType();

    /**
     * {@link String} is a unique key of the implemented GroupDescriptionItem.
     *
     * @return {@link String}
     */
    abstract public String getKeyOfGroupDescriptionItemType();

    public List<String> getReposPath() {
        return mReposPath;
    }

    public String getShareLocation() {
        return this.mShareLocation;
    }

    public int getCollectionCategory() {
        return collectionCategory;
    }

    public void setCollectionCategory(int collectionCategory) {
        this.collectionCategory = collectionCategory;
    }

    public void setReposPath(List<String> reposPath) {
        this.mReposPath = reposPath;
    }

    public void setShareLocation(String shareContextId) {
        this.mShareLocation = shareContextId;
    }

    /**
     * Describes the group by its repository paths; two paths "a" and "b" give "size[2]: [a, b]".
     * Falls back to the inherited form when the list is null.
     */
    @Override
    public String toString() {
        if (mReposPath != null) {
            return "size[" + mReposPath.size() + "]: " + Arrays.toString(mReposPath.toArray());
        }
        return super.toString();
    }

}
