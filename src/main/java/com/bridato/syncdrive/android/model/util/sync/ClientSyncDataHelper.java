/*
 * Wraps one ClientSyncManager to answer folder-item queries. The query methods return a
 * FolderItemSource from the manager's resultsDeprecated call, and getFolderItems turns such a
 * source into a list of ClientSyncFolderItem through ClientSyncUtil.
 */
package com.bridato.syncdrive.android.model.util.sync;

import androidx.annotation.NonNull;

import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class ClientSyncDataHelper {

    protected final ClientSyncManager clientSyncManager;

    protected final Set<Long> includedDataTypes;

    private final ClientSyncUtil clientSyncUtil;

    @Inject
    public ClientSyncDataHelper(ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncUtil clientSyncUtil,
            @Named("recentsAndFavoritesIncludedDataTypes") Set<Long> includedDataTypes) {
        // The manager is created once per helper from the factory, so every query below goes
        // through the same ClientSyncManager instance.
        this.clientSyncManager = clientSyncManagerFactory.create();
        this.clientSyncUtil = clientSyncUtil;
        this.includedDataTypes = includedDataTypes;
    }

    /**
     * Passes empty type and sorter sets, Matcher.NONE for both matchers and Limit.NO_LIMIT. What
     * the empty sets select is decided by ClientSyncManager, not here.
     */
    public FolderItemSource getAllFilesData() {
        return clientSyncManager
                .resultsDeprecated(Collections.emptySet(), Collections.emptySet(), Matcher.NONE, Matcher.NONE,
                        Limit.NO_LIMIT);
    }

    /**
     * The includedDataTypes parameter shadows the field, so this query uses the caller's set, not
     * the injected one.
     */
    public FolderItemSource getFolderItemSource(final Set<Long> includedDataTypes,
            final Set<Sorter> sorters, final Matcher matcher,
            final Matcher excludeDeletesMatcher, final Limit limit) {
        return clientSyncManager.resultsDeprecated(includedDataTypes, sorters, matcher, excludeDeletesMatcher, limit);
    }

    @NonNull
    public FolderItemSource getFolderItemSourceForCheckSumWithFileProjection(
            String checkSum) {
        // A null checksum skips the query and returns a newly constructed
        // ClientSyncFolderItemSource, so the @NonNull return holds for null input too.
        if (checkSum != null) {
            // A fresh HashSet is used here instead of the injected field, so the injected data
            // types play no part in a checksum lookup.
            final Set<Long> includedDataTypes = new HashSet<>();
            return clientSyncManager
                    .resultsDeprecated(includedDataTypes, Collections.emptySet(),
                            new StringMatcher(Field.CHECKSUM, checkSum),
                            Matcher.NONE, Limit.NO_LIMIT);
        }
        return new ClientSyncFolderItemSource();
    }

    /**
     * Conversion from source to list is left wholly to ClientSyncUtil.
     */
    public List<ClientSyncFolderItem> getFolderItems(FolderItemSource folderItemSource) {
        return clientSyncUtil.getFolderItems(folderItemSource);
    }
}
