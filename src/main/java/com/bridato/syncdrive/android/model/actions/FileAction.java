/*
 * Contract for a cancellable file operation started with a bundle of arguments and a listener,
 * plus shared bundle keys for original size and for upload or download status.
 */
package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

public interface FileAction {

    String FILE_ORIGINAL_SIZE = "original_size";
    String DOWNLOAD_IN_PROGRESS_NAME_KEY = "download_in_progress_name_key";
    String UPLOAD_IN_PROGRESS_NAME_KEY = "upload_in_progress_name_key";
    String IS_DOWNLOAD_IN_PROGRESS_KEY = "is_download_in_progress_key";
    String IS_UPLOAD_IN_PROGRESS_KEY = "is_upload_in_progress_key";


	void cancel();
	boolean perform(Bundle bundle, FileActionListener listener);
}
