/*
 * Fetches, creates and updates repositories against the DV repository endpoint, using fields
 * inherited from RepositoryManagerImpl: the authentication manager, request builder, config
 * manager, DvApi provider and log. Each method refreshes the auth token if needed and builds the
 * URL from the request builder and the user UID. It then sets Content-Type from the config and
 * runs the Retrofit call synchronously. A non-successful response or an IOException yields null
 * rather than an exception, so callers must treat null as failure.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Manager to handle repository requests
 */
public class CloudAppRepositoryManagerImpl extends RepositoryManagerImpl implements CloudAppRepositoryManager{

    /**
     * Tag passed to the log in the IOException branch of all three methods.
     */
    private static final String LOG_TAG = "CloudAppRepositoryManagerImpl";

    /**
     * Passes everything to the superclass. The map is the one bound under the name
     * repository-client-attributes, and nothing extra is stored here.
     */
    @Inject
    public CloudAppRepositoryManagerImpl(Log log, AuthenticationManager authenticationManager,
                    RepositoryRequestBuilder reqBuilder, ApiConfigManager apiConfigManager,
                    Provider<DvApi> dvApiProvider,
                    @Named("repository-client-attributes") Map<String, String> repositoryClientAttributes) {
        super(log, authenticationManager, reqBuilder, apiConfigManager, dvApiProvider, repositoryClientAttributes);
    }

    /**
     * See {@link CloudAppRepositoryManager#getRepository(String)}
     */
    @Override
    public Repository getRepository(String repositoryName) throws ModelException {
        // Runs first so the request goes out with a valid token. The UID read next becomes part of
        // the URL.
        mAuthenticationManager.getAuthTokenIfNeeded();
        String userUid = mAuthenticationManager.getUserUid();
        // Appends the repository name as a path segment: a base URL B and the name photos give
        // B/photos.
        String rootFolderSearchUrl = reqBuilder.buildRequest(mApiConfigManager, userUid)
                        .concat("/" + repositoryName);

        Map<String, String> headerMap = reqBuilder.getHeaderMap();
        // put replaces any Content-Type the builder already set with the DV accept value from the
        // config.
        headerMap.put("Content-Type", mApiConfigManager.getHeaderAcceptValueDv());

        // The DvApi is fetched from its provider on each call, not once at construction.
        Call<Repository> call = dvApiProvider.get().getRepository(rootFolderSearchUrl, headerMap);

        Repository result = null;
        try {
            // execute() blocks the calling thread until the server answers, so this method must
            // not run on the Android main thread.
            Response response = call.execute();
            // Any non-2xx status leaves result null, the same value returned after a network
            // error.
            if (response != null && response.isSuccessful()) {
                result = (Repository) response.body();
            }
        } catch (IOException e) {
            log.e(LOG_TAG, "ERROR in create()", e, new Object[0]);
        }

        return result;
    }

    /**
     * See {@link CloudAppRepositoryManager#repositoryCreationRequest(Repository)}
     */
    @Override
    public Repository repositoryCreationRequest(Repository repository) throws ModelException {
        mAuthenticationManager.getAuthTokenIfNeeded();
        String userUid = mAuthenticationManager.getUserUid();
        // Unlike the other two methods, no name is appended: creation targets the base collection
        // URL.
        String rootFolderSearchUrl = reqBuilder.buildRequest(mApiConfigManager, userUid);

        Map<String, String> headerMap = reqBuilder.getHeaderMap();
        headerMap.put("Content-Type", mApiConfigManager.getHeaderAcceptValueDv());

        // The repository object itself is sent as the request body.
        Call<Repository> call = dvApiProvider.get().createRepository(rootFolderSearchUrl, headerMap, repository);

        Repository result = null;
        try {
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                result = (Repository) response.body();
            }
        } catch (IOException e) {
            log.e(LOG_TAG, "ERROR in create()", e, new Object[0]);
        }

        return result;
    }

    /**
     * See {@link CloudAppRepositoryManager#updateRepositoryRequest(Repository)}
     */
    @Override
    public Repository updateRepositoryRequest(Repository repository) throws ModelException {
        mAuthenticationManager.getAuthTokenIfNeeded();
        String userUid = mAuthenticationManager.getUserUid();
        // The target segment comes from the repository's own name. A null repository throws
        // NullPointerException. A null name yields the segment /null, because string concatenation
        // renders null that way.
        String rootFolderUpdateUrl = reqBuilder.buildRequest(mApiConfigManager, userUid)
                        .concat("/" + repository.getName());

        Map<String, String> headerMap = reqBuilder.getHeaderMap();
        headerMap.put("Content-Type", mApiConfigManager.getHeaderAcceptValueDv());

        Call<Repository> call = dvApiProvider.get().updateRepository(rootFolderUpdateUrl, headerMap, repository);

        Repository result = null;
        try {
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                result = (Repository) response.body();
            }
        } catch (IOException e) {
            log.e(LOG_TAG, "ERROR in create()", e, new Object[0]);
        }

        return result;
    }
}
