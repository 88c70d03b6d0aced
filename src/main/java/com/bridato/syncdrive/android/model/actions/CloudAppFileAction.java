/*
 * Extends the basic file action with a numeric type code and a bundle accessor, and defines the
 * type codes along with a string constant for copy.
 */
package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

public interface CloudAppFileAction extends FileAction {
    /**
     * The codes are not contiguous, so compare them by constant rather than by ordering or ranges.
     */
    public int COPY_ACTION = 16;
    public String COPY_QUERY_PARAMETER_VALUE = "copy";
    public int DELETE_ACTION = 1;
    public int DETAILS_RETRIEVAL_ACTION = 4;
    public int DOWNLOAD_ACTION = 2;
    public int FAVORITE_ACTION = 14;
    public int JOB_ACTION = 19;
    public int MOVE_ACTION = 15;
    public int NEW_PLAYLIST_ALBUM_ACTION = 13;
    public int PRINT_FOLDER_ACTION = 17;
    public int SCREENSHOTS_ACTION = 18;
    public int UPDATE_ACTION = 7;
    public int UPDATE_ITEM_INFO_ACTION = 8;
    public int UPDATE_PLAYLISTS_ALBUMS_ACTION = 10;
    public int UPLOAD_ACTION = 3;

    public int getActionType();

    public Bundle getBundle();

}
