/*
 * Holds a list of playlist definitions together with a total count; the list is null until set,
 * and the count is stored separately rather than computed from the list size.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.List;

public class PlaylistDefinitions {

    private List<PlaylistDefinition> mPlaylistDefinitions;
    private int mTotalCount;

    public PlaylistDefinitions() {
    }

    public List<PlaylistDefinition> getPlaylistDefinitions() {
        return mPlaylistDefinitions;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setPlaylistDefinitions(List<PlaylistDefinition> playlistDefinitions) {
        this.mPlaylistDefinitions = playlistDefinitions;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }
}
