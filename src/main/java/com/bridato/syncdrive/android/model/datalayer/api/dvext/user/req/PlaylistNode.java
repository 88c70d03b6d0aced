/*
 * Holds a page of playlist elements with a total count; the count is kept as an int whichever
 * setter is used.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.minonia.mobilecomponents.android.dvapi.repo.Link;

import java.util.List;

public class PlaylistNode {

    protected List<PlaylistElement> mPlaylistElements;

    private int mTotalCount;

    public PlaylistNode() {
    }

    public void setLinks(List<Link> links) {

    }

    public void setPlaylistElements(List<PlaylistElement> playlistElements) {
        mPlaylistElements = playlistElements;
    }

    /**
     * Narrows with a cast, so totals above Integer.MAX_VALUE wrap: 2147483648L becomes
     * -2147483648.
     */
    public void setTotalCount(long total) {
        mTotalCount = (int) total;
    }

    public List<PlaylistElement> getPlaylistElements() {
        return mPlaylistElements;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * Overload taking int: an int argument binds here, and a long argument binds to the narrowing
     * version.
     */
    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }
}
