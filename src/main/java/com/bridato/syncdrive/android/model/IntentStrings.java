/*
 * Declares getters for the upload-status, download-status and restore-cancellation action strings,
 * leaving their values to implementations.
 */
package com.bridato.syncdrive.android.model;

public interface IntentStrings {

    String getActionUploadStatus();

    String getActionDownloadStatus();

    String getActionRestoreCancellation();
}
