package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the items of the currently selected group (album or playlist) and serves the "selected"
 * list queries from it in pages, without asking the server.
 */
@Singleton
public class SelectionHandler {

    private static final String LOG_TAG = "SelectionHandler";

    private final Log log;
    private final List<DescriptionItem> selectedItems = new ArrayList<>();
    private String collectionName;
    private String groupUid;

    @Inject
    public SelectionHandler(Log log) {
        this.log = log;
    }

    /**
     * The count items from position start (from 0) of the selection.
     */
    public synchronized DescriptionContainer<DescriptionItem> getDescriptionContainer(
            ListQueryDto query, int start, int count) {
        int total = selectedItems.size();
        int from = Math.max(0, Math.min(start, total));
        int to = Math.max(from, Math.min(from + Math.max(count, 0), total));
        DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
        container.setResultList(new ArrayList<>(selectedItems.subList(from, to)));
        container.setStartItem(start);
        container.setEndItem(start + count - 1);
        container.setTotalCount(total);
        container.setFirstContainer(from == 0);
        container.setFinalContainer(to >= total);
        log.d(LOG_TAG, "getDescriptionContainer(%s) %d..%d of %d",
                query == null ? null : query.getTypeOfItem(), from, to, total);
        return container;
    }

    /**
     * After the group's content changed, keeps in the selection only the items still in it;
     * null paths empty the selection.
     */
    public synchronized void updateGroupDescriptionItem(List<String> repositoryPaths,
            String collectionName, String groupUid) {
        this.collectionName = collectionName;
        this.groupUid = groupUid;
        if (repositoryPaths == null) {
            selectedItems.clear();
        } else {
            List<DescriptionItem> kept = new ArrayList<>();
            for (DescriptionItem item : selectedItems) {
                if (repositoryPaths.contains(item.getIdPathFile())) {
                    kept.add(item);
                }
            }
            selectedItems.clear();
            selectedItems.addAll(kept);
        }
        log.d(LOG_TAG, "updateGroupDescriptionItem %s/%s: %d items", collectionName, groupUid,
                selectedItems.size());
    }
}
