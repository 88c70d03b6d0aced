/*
 * Download-specific name for FileTask.Callback that adds no members of its own.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback;

import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

public interface DownloadCallback<T> extends FileTask.Callback<T> {
}
