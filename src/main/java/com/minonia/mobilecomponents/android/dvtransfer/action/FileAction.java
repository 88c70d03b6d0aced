package com.minonia.mobilecomponents.android.dvtransfer.action;

import java.util.Map;

/**
 * Representation of a file action for example download, upload, delete, etc. 
 * 
 */
public interface FileAction {
    /**
     * Action type codes returned by getActionType. Values 6, 9, 11 and 12 are not used here; a new
     * code must not collide with an existing one.
     */
    int DELETE_ACTION = 1;
    int DOWNLOAD_ACTION = 2;
    int UPLOAD_ACTION = 3;
    int DETAILS_RETRIEVAL_ACTION = 4;
    int REFRESH_ACTION = 5;
    int UPDATE_ACTION = 7;
    int UPDATE_ITEM_INFO_ACTION = 8;
    int UPDATE_PLAYLISTS_ALBUMS_ACTION = 10;
    int NEW_PLAYLIST_ALBUM_ACTION = 13;
    int FAVORITE_ACTION = 14;
    int MOVE_ACTION = 15;
    int COPY_ACTION = 16;
    int PRINT_FOLDER_ACTION = 17;
    int SCREENSHOTS_ACTION = 18;

    /**
     * Keys for entries in the parameter maps passed to perform and returned by getParameters.
     */
    String DOWNLOAD_IN_PROGRESS_NAME_KEY = "download_in_progress_name_key";
    String IS_DOWNLOAD_IN_PROGRESS_KEY = "is_download_in_progress_key";

    String UPLOAD_IN_PROGRESS_NAME_KEY = "upload_in_progress_name_key";
    String IS_UPLOAD_IN_PROGRESS_KEY = "is_upload_in_progress_key";

    String FILE_ORIGINAL_SIZE = "original_size";

    /**
     * Values for a copy query parameter. The second one presumably copies only when the target
     * differs.
     */
    String COPY_QUERY_PARAMETER_VALUE = "copy";
    String COPY_QUERY_PARAMETER_VALUE_IF_DIFFERENT = "copyIfDifferent";

    /**
     * Get type of file action.
     * 
     * @return The file action type.
     */
    int getActionType();

    /**
     * Get action parameters.
     * 
     * @return The parameters.
     */
    Map<String, Object> getParameters();

    /**
     * Perform requested file action.
     * 
     * @param params The parameters.
     * @param observer The observer.
     * @return True if successful, False otherwise.
     */
    boolean perform(Map<String, Object> params, FileActionListener observer);

    /**
     * Cancel any in progress action.
     */
    void cancel();
}
