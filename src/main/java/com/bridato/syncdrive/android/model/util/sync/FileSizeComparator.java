/*
 * Orders DescriptionItem objects by file size, smallest first, and treats a null item as size
 * zero.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class FileSizeComparator implements Comparator<DescriptionItem> {
    @Inject
    public FileSizeComparator() {
    }

    @Override
    public int compare(DescriptionItem descriptionItem, DescriptionItem t1) {

        // A null item yields 0 instead of throwing, so nulls sort together with zero-byte files.
        // For example, comparing null with a 10-byte item returns a negative number.
        long size1 = descriptionItem == null ? 0 : descriptionItem.getFileSize();
        long size2 = t1 == null ? 0 : t1.getFileSize();


        // Long.compare returns -1, 0 or 1, which avoids the overflow that subtracting the sizes
        // and casting to int would cause.
        return Long.compare(size1, size2);
    }
}
