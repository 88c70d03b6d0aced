/*
 * Declares the file-listing and local size-check operations that the UI side calls, with a boxed
 * Boolean result so an implementation can return null for an unknown answer.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public interface FileController {

    DescriptionContainer<DescriptionItem> getDescriptionsItems(ListQueryDto queryDto,
            ListGuiCallback<DescriptionContainer<DescriptionItem>> callbacks);

    Boolean checkLocalFileSize(long bytesWillBeUsed);
}
