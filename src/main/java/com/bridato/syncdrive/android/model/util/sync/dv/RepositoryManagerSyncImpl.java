/*
 * Implements CloudAppRepositoryManager by wrapping another implementation of the same interface.
 * Creating, fetching, requesting and updating repositories go straight to the wrapped manager, and
 * its ModelException propagates unchanged. Only list() differs: it builds the repository list from
 * CloudAppSearchQueryResultHelper and may add a private repository. Feature flags are read through
 * a provider while list() runs, not when the object is built.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import javax.inject.Inject;
import javax.inject.Provider;

public class RepositoryManagerSyncImpl implements CloudAppRepositoryManager {

	/**
	 * Receives every call except list().
	 */
	private final CloudAppRepositoryManager repositoryManager;
	private final CloudAppSearchQueryResultHelper searchQueryResultHelper;
	protected final CloudAppApiConfigManager apiConfigManager;
	/**
	 * Held as a provider, so list() resolves it again at each get() call, up to three times per
	 * list.
	 */
	private final Provider<CloudAppFeatureManager> featureManagerProvider;

	@Inject
	public RepositoryManagerSyncImpl(CloudAppRepositoryManager repositoryManager, CloudAppSearchQueryResultHelper searchQueryResultHelper,
			CloudAppApiConfigManager apiConfigManager, Provider<CloudAppFeatureManager> featureManagerProvider) {
		this.repositoryManager = repositoryManager;
		this.searchQueryResultHelper = searchQueryResultHelper;
		this.apiConfigManager = apiConfigManager;
		this.featureManagerProvider = featureManagerProvider;
	}
	
	@Override
	public Repository create(ItemRepositoryQuery query) throws ModelException {
		return repositoryManager.create(query);
	}

	@Override
	public void createDefaultRepo() throws ModelException {
		repositoryManager.createDefaultRepo();
	}

	@Override
	public Repository getRepository(String repositoryID) throws ModelException {
		return repositoryManager.getRepository(repositoryID);
	}

	@Override
	public Repositories list() {
		// The display-local-contents flag is passed to the helper, which builds the base list.
		Repositories repositories = searchQueryResultHelper.listRepositories(featureManagerProvider.get().isDisplayLocalContents());

		// A private repository is looked up only when private folders are enabled and the API
		// config reports no SSL pin mismatch; if either check fails, the list is returned as the
		// helper built it.
		if((featureManagerProvider.get().isPrivateFolderEnabled()) && (!apiConfigManager.hasSslPinMismatch())) {
			Repository privateRepository = searchQueryResultHelper.getPrivateRepository();
			// Added only when non-null and the "newPrivateFolderEnabled" flag is off. For example,
			// with private folders enabled, no mismatch, a repository found and that flag on,
			// nothing is added. The add changes the list held by the returned Repositories object.
			if(privateRepository != null && !featureManagerProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
				repositories.getRepositoryList().add(privateRepository);
			}
		}
		return repositories;
	}

	@Override
	public Repository repositoryCreationRequest(Repository requestRepository) throws ModelException {
		return repositoryManager.repositoryCreationRequest(requestRepository);
	}

	@Override
	public Repository updateRepositoryRequest(Repository requestRepository) throws ModelException {
		return repositoryManager.updateRepositoryRequest(requestRepository);
	}

}
