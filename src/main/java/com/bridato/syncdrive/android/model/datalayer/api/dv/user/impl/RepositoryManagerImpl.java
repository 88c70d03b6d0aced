/*
 * Manages the user's repositories on the DV service through synchronous Retrofit calls: listing
 * them, creating one, and making sure the default repository named by ApiConfigManager exists.
 * Each request first calls getAuthTokenIfNeeded, then builds the URL from the config and the user
 * UID through RepositoryRequestBuilder and takes its headers from that builder. It then executes
 * the call on a DvApi obtained fresh from the provider. Creation chooses between a form-encoded
 * request carrying name and type and a body request carrying attributes. A client-attribute map is
 * kept as state between create calls. Network failures are logged and reported as a null result.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Response;

public class RepositoryManagerImpl implements RepositoryManager {

    private static final String LOG_TAG = RepositoryManagerImpl.class.getSimpleName();

    protected final AuthenticationManager mAuthenticationManager;
    protected final RepositoryRequestBuilder reqBuilder;
    protected final ApiConfigManager mApiConfigManager;
    protected final Provider<DvApi> dvApiProvider;
    protected final Log log;

    /**
     * Starts as the injected map named repository-client-attributes. create may replace it with a
     * request's attributes, after which later default-repository creations on this instance send
     * those attributes instead.
     */
    private Map<String, String> repositoryClientAttributes;

    @Inject
    public RepositoryManagerImpl(Log log,
            AuthenticationManager authenticationManager,
            RepositoryRequestBuilder requestBuilder,
            ApiConfigManager apiConfigManager,
            Provider<DvApi> dvApi,
            @Named("repository-client-attributes") Map<String, String> attributesMap) {
        this.log = log;
        mAuthenticationManager = authenticationManager;
        mApiConfigManager = apiConfigManager;
        reqBuilder = requestBuilder;
        dvApiProvider = dvApi;
        repositoryClientAttributes = attributesMap;
    }

    @Override
    public void createDefaultRepo() throws ModelException {
        Repositories r = list();
        boolean defaultRepoFound = false;
        if (r != null && r.getRepositoryList() != null) {
            for (Repository repo : r.getRepositoryList()) {
                if (repo.getName().equalsIgnoreCase(mApiConfigManager.getDefaultRepoName())) {
                    defaultRepoFound = true;
                    break;
                }
            }
        }
        if (!defaultRepoFound) {
            ItemRepositoryQuery request = new ItemRepositoryQuery();
            request.setName(mApiConfigManager.getDefaultRepoName());
            create(request);
        }

    }

    @Override
    public Repositories list() throws ModelException {
        mAuthenticationManager.getAuthTokenIfNeeded();
        String url =
                reqBuilder.buildRequest(mApiConfigManager, mAuthenticationManager.getUserUid());
        Map<String, String> headerMap = reqBuilder.getHeaderMap();

        Call<Repositories> call = dvApiProvider.get().listRepositories(url, headerMap);
        Response<Repositories> response;

        Repositories repositories = null;
        try {
            response = call.execute();
            repositories = response.body();
        } catch (Exception ex) {
            log.e(LOG_TAG, "ERROR in list()", ex);
        }
        return repositories;
    }

    @Override
    public Repository create(ItemRepositoryQuery request) throws ModelException {
        Repository repository;
        if (!repositoryClientAttributes.isEmpty() && request.getName() != null && request.getName()
                .equalsIgnoreCase(mApiConfigManager.getDefaultRepoName())) {
            repository = createRepository(request, repositoryClientAttributes);
        } else if (request.getAttributes() != null) {
            // A duplicate attribute name keeps the content of its last occurrence. A non-null but
            // empty attribute list replaces the stored map with an empty one, so later
            // default-repository requests no longer take the first branch.
            repositoryClientAttributes = new HashMap<String, String>();
            for (Attribute attribute : request.getAttributes()) {
                repositoryClientAttributes.put(attribute.getName(), attribute.getContent());
            }
            repository = createRepository(request, repositoryClientAttributes);
        } else {
            repository = createRepository(request);
        }
        return repository;
    }

    /**
     * Sends name and type as form fields. Only IOException is caught, returning null; a missing
     * body also gives null.
     */
    public Repository createRepository(ItemRepositoryQuery request) throws ModelException {
        mAuthenticationManager.getAuthTokenIfNeeded();
        Repository repository = null;
        String url =
                reqBuilder.buildRequest(mApiConfigManager, mAuthenticationManager.getUserUid());

        Map<String, String> headerMap = reqBuilder.getHeaderMap();
        // The form-field call below requires the form-encoded content type.
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");

        Call<Repository> call = dvApiProvider.get()
                .createRepository(url, headerMap, request.getName(), request.getType());
        Response<Repository> response;

        try {
            response = call.execute();
            if (response != null) {
                repository = response.body();
            }
        } catch (IOException ex) {
            log.e(LOG_TAG, "ERROR in create()", ex);
        }
        return repository;
    }

    /**
     * Builds a Repository body locally and posts it. The type is copied only when the request has
     * one, and a null attribute map sends no attribute list at all. Each map entry becomes one
     * Attribute of key and content, in the map's iteration order.
     */
    public Repository createRepository(ItemRepositoryQuery request,
            Map<String, String> attributeMap) throws ModelException {
        mAuthenticationManager.getAuthTokenIfNeeded();
        Repository repository = null;
        String url =
                reqBuilder.buildRequest(mApiConfigManager, mAuthenticationManager.getUserUid());
        // This object is only the request body. The method returns the server's reply instead,
        // which is null on IOException or when the response has no body.
        repository = new Repository();

        repository.setName(request.getName());
        if (request.getType() != null) {
            repository.setType(request.getType());
        }

        if (attributeMap != null) {
            List<Attribute> attributes = new ArrayList<Attribute>(attributeMap.size());
            for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
                attributes.add(new Attribute(entry.getKey(), entry.getValue()));
            }
            repository.setAttributes(attributes);
        }

        Map<String, String> headerMap = reqBuilder.getHeaderMap();
        // Because the repository travels as a serialized body, the content type comes from the
        // config's DV accept value rather than the form type used by the other overload.
        headerMap.put("Content-Type", mApiConfigManager.getHeaderAcceptValueDv());

        Call<Repository> call = dvApiProvider.get().createRepository(url, headerMap, repository);
        Response<Repository> response;

        Repository createdRepository = null;
        try {
            response = call.execute();
            if (response != null) {
                createdRepository = response.body();
            }
        } catch (IOException ex) {
            log.e(LOG_TAG, "ERROR in create()", ex);
        }
        return createdRepository;
    }
}
