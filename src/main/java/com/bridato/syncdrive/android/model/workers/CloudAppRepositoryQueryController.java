/*
 * Extends the repository query controller to put a private-folder repository name in front of the
 * special repository names. The constructor forwards its dependencies to the base class. It also
 * keeps the config manager under its narrower cloud-app type, because the override needs that type
 * to look up the private-folder name.
 */
package com.bridato.syncdrive.android.model.workers;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class CloudAppRepositoryQueryController
    extends RepositoryQueryController {

    /**
     * Holds the same object passed to super, kept with the subtype so getPrivateFolderRepoName is
     * reachable.
     */
    private final CloudAppApiConfigManager cloudAppApiConfigManager;

    @Inject
    public CloudAppRepositoryQueryController(QueryMapper queryMapper,
            CloudAppApiConfigManager apiConfigManager,
            Provider<RepositoryManager> repositoryManagerProvider, Log log, PageCountHelper pageCountHelper,
            CoroutineContextProvider coroutineContextProvider) {
        super(queryMapper, apiConfigManager, repositoryManagerProvider, log, pageCountHelper, coroutineContextProvider);
        cloudAppApiConfigManager = apiConfigManager;
    }

    @Override
    public List<String> getSpecialRepoNames() {
        // Builds a new list with the private-folder name first and the base names after it.
        // Duplicates are not removed.
        final List<String> names = new ArrayList<>();
        names.add(cloudAppApiConfigManager.getPrivateFolderRepoName());
        names.addAll(superGetSpecialRepoNames());
        return names;
    }

    /**
     * Delegates to the base implementation.
     * @return List of repo names
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public List<String> superGetSpecialRepoNames() {
        // Calling super here instead of inside the override means a test double that replaces this
        // method also changes the names the override appends.
        return super.getSpecialRepoNames();
    }

}
