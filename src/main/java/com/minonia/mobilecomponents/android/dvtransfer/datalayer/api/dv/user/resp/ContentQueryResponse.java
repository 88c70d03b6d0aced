/*
 * Carries the result of a content query: the item that was described, a path, and where it was
 * found. The location starts as NONE, and the item and path stay null until their setters are
 * called.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

public class ContentQueryResponse extends ContentResponse {

    public enum Location { NONE, SAL, ACCOUNT, LOCAL };

    private FolderItem item;

    private Location location = Location.NONE;

    private String path;

    public FolderItem getDescriptionItem() {
        return item;
    }

    public Location getLocation() {
        return location;
    }

    public String getPath() {
        return path;
    }

    public void setDescriptionItem(FolderItem item) {
        this.item = item;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
