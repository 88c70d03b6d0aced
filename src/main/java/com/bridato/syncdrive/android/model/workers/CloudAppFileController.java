/*
 * Adds to FileController a delete that takes a list of item queries plus a purge flag and returns
 * paths.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.List;

public interface CloudAppFileController extends FileController {

	/**
	 * The returned list holds the paths that were submitted for deletion.
	 */
	List<Path> deleteFiles(List<? extends ItemQueryDto> listOfPath, boolean purge) throws ModelException;
}
