/*
 * Narrows FileTask.Callback to uploads without adding any members.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

public interface UploadCallback<T> extends FileTask.Callback<T> {
}
