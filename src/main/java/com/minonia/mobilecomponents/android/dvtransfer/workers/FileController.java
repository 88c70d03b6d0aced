/*
 * Declares two overloads of a remote availability check, one taking a byte size and one taking
 * file query parameters; each returns a Boolean and may throw DvtException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

public interface FileController {

    Boolean checkRemoteAvailability(long fileSize, boolean checkOnlyRemoteQuota, Long availableStorage) throws DvtException;

    Boolean checkRemoteAvailability(FileDetailQueryParameters fileDetailQueryParameters, boolean checkOnlyRemoteQuota, Long availableStorage) throws DvtException;
}
