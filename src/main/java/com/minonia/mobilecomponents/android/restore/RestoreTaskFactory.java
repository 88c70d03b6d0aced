/*
 * Declares a creation contract for RestoreTask that takes the same six per-restore options as
 * RestoreTask.Factory, without Dagger's assisted annotations.
 */
package com.minonia.mobilecomponents.android.restore;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import java.util.List;

public interface RestoreTaskFactory {
    /**
     * Null or empty items mean no media restore, and null counts make the expected call count
     * zero.
     */
    RestoreTask create(@Nullable List<DescriptionItem> restoreDownloadItems,
                       @Nullable MessagesCounts messagesCounts,
                       boolean restoreMessages,
                       boolean restoreCallLogs,
                       boolean wifiOnly,
                       @Nullable RestoreTimeRange restoreTimeRange);
}
