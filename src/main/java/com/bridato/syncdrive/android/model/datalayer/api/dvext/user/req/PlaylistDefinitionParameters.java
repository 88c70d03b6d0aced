/*
 * Carries the query options for a playlist definition request and gives them a value identity
 * built from a text key. toString() joins the type, specific playlist UID, start, count,
 * hide-expired flag and path, each followed by "&&". hashCode() hashes that string, and equals()
 * compares the hash codes. Server, media server, DV server, share UID, sort and callback are left
 * out of the key, so two instances that differ only in those compare equal.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

public class PlaylistDefinitionParameters implements Serializable {

    /**
     * Separator placed after every key component, including the last one.
     */
    private static final String coma = "&&";
    /**
     * Fixed so that a serialized instance stays readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 8237700208422908739L;

    private String mType;
    private String mSpecificPlaylistUID;
    private Integer mStart;
    private Integer mCount;
    private String mServer;
    private String mDvServer;
    private String mMediaServer;
    private SortInfoDto mSort;
    private String mShareUid;
    private String mPath;
    private boolean mHideexpired;
    /**
     * Transient, so it is not serialized and is null after deserialization; it is also outside the
     * equality key.
     */
    private transient ListGuiCallback<DescriptionContainer<DescriptionItem>> mCallback;

    public PlaylistDefinitionParameters() {
        mType = "";
        mSpecificPlaylistUID = "";
        // The chained assignment autoboxes 0 into both Integer fields, so getStart() and
        // getCount() are non-null by default.
        mCount = mStart = 0;
        mPath = "";

    }

    @Override
    public boolean equals(Object obj) {
        // Any other type, including null, yields false; two parameter objects are equal when the
        // hashes of their toString() results match.
        if (obj instanceof PlaylistDefinitionParameters) {
            return this.hashCode() == ((PlaylistDefinitionParameters) obj).hashCode();
        }
        return false;
    }

    public ListGuiCallback<DescriptionContainer<DescriptionItem>> getCallback() {
        return mCallback;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public SortInfoDto getSort() {
        return mSort;
    }

    public String getSpecificPlaylistUID() {
        return mSpecificPlaylistUID;
    }

    public Integer getStart() {
        return mStart;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    public boolean isHideexpired() {
        return mHideexpired;
    }

    public void setCallback(ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
        mCallback = callback;
    }

    public void setCount(Integer count) {
        mCount = count;
    }

    public void setMediaServer(String mediaServer) {
        mMediaServer = mediaServer;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public void setSort(SortInfoDto sort) {
        mSort = sort;
    }

    public void setSpecificPlaylistUID(String specificPlaylistUid) {
        mSpecificPlaylistUID = specificPlaylistUid;
    }

    public void setStart(Integer start) {
        mStart = start;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        // Start and count are concatenated directly, so a null set through setStart or setCount
        // appears as "null", and the flag prints as true or false. For example, start 0, count 20
        // and hide-expired false contribute 0&&20&&false&& to the middle of the key.
        return CloudAppQueryParameters.getStringValue(mType) + coma
                + CloudAppQueryParameters.getStringValue(mSpecificPlaylistUID) + coma + mStart
                + coma + mCount + coma + mHideexpired + coma
                + CloudAppQueryParameters.getStringValue(mPath) + coma;
    }
}
