/*
 * Turns items of a DescriptionContainer into positions at the service by adding the container's
 * mStartItem offset to their index in mResultList, and counts how many items the list holds.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DescriptionContainerUtils {

    @Inject
    public DescriptionContainerUtils() {
    }

    public <T extends AbstractDescriptionItem> int getFolderItemPosition(DescriptionContainer<T> descContainer, FolderItem folderItem) {
        String folderItemKey = FolderItemExtensionKt.getFolderItemKey(folderItem);
        if (folderItemKey != null) {
            // Linear scan in list order, so with duplicate keys the first match wins; a match at
            // index 2 with mStartItem 20 gives 22.
            for (int i = 0; i < descContainer.mResultList.size(); i++) {
                String descItemKey = FolderItemExtensionKt.getDescriptionItemKey(descContainer.mResultList.get(i));
                if (descItemKey != null && descItemKey.equals(folderItemKey)) {
                    return i + descContainer.mStartItem;
                }
            }
        }
        // Returned when the folder item has no key or no list entry has an equal key.
        return -1;
    }

    /**
     * Returns the position at the service represented by an {@link AbstractDescriptionItem
     * AbstractDescriptionItem} if available. Otherwise returns {@code -1}
     */
    public <T extends AbstractDescriptionItem> int getItemPosition(DescriptionContainer<T> descContainer, T item) {
        // indexOf matches by the item's equals method, and the offset is added only on a hit.
        final int position = descContainer.mResultList.indexOf(item);
        return (-1 != position) ? position + descContainer.mStartItem : -1;
    }

    public <T extends AbstractDescriptionItem> int getRealItemsCount(DescriptionContainer<T> descContainer) {
        List<T> resultList = descContainer.mResultList;
        // A null result list counts as zero items.
        return resultList == null ? 0 : resultList.size();
    }

}
