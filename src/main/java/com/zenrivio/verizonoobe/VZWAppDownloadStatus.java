package com.zenrivio.verizonoobe;

import com.zenrivio.stubframework.resources.R;

/**
 * 
 * A enum containing status code and status message for OOBE app download callback
 *
 */
public enum VZWAppDownloadStatus {
	/**
	 * Codes 0 to 4 are the values reported in the download callback, so their numbers must stay
	 * fixed.
	 */
	DOWNLOAD_COMPLETE(0, R.string.download_complete_oobe_status_msg),
	STILL_DOWNLOADING(1, R.string.still_downloading_oobe_status_msg),
	CONNECTION_FAILURE(2, R.string.connection_failure_oobe_status_msg),
	NO_SERVICE(3, R.string.no_service_oobe_status_msg),
	SERVER_OR_FATAL_ERROR(4, R.string.server_or_fatal_error_oobe_status_msg);
	
	 // Status code
    private int mStatusCode;

    // Status msg
    private int mStatusMsg;

    // Constructor to set the status code and status msg
    private VZWAppDownloadStatus(int statusCode, int statusMsg) {
        this.mStatusCode = statusCode;
        this.mStatusMsg = statusMsg;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
   
}
