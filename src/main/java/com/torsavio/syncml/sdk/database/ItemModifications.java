package com.torsavio.syncml.sdk.database;

/**
 * Item modifications.
 */
public interface ItemModifications
{
    /**
     * Item was not changed.
     */
    public static final int ITEM_NOT_CHANGED = 0x00000000;
    /**
     * Item is added.
     */
    public static final int ITEM_ADDED = 0x00000001;
    /**
     * Item is changed.
     */
    public static final int ITEM_CHANGED = 0x00000002;
    /**
     * Item is deleted.
     */
    public static final int ITEM_DELETED = 0x00000003;
    /**
     * Photo does not exist.
     */
    public static final int NO_PHOTO = 0x00000004;
    /**
     * Photo is changed.
     */
    public static final int PHOTO_CHANGED = 0x00000005;
    /**
     * Photo is not changed.
     */
    public static final int PHOTO_NOT_CHANGED = 0x00000006;
    /**
     * Photo is forced to be treated as unchanged.
     */
    public static final int FORCE_PHOTO_UNCHANGED = 0x00000007;
    /**
     * Photo is merged.
     */
    public static final int PHOTO_MERGED = 0x00000008;
}
