/*
 * Extends DvtRemoteFileManagerImpl for the app. The constructor forwards most dependencies to that
 * base class and keeps its own references to the authentication manager, the DvApi provider and
 * the upload service provider. createFinalize passes a file creation request straight to the
 * upload service, which does the work and returns the resulting file nodes.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.RequestBody;

/**
 * Also implements TransportCallback and Constants, so the constants are reachable as inherited
 * members here and in subclasses.
 */
public class RemoteFileManagerImpl extends DvtRemoteFileManagerImpl
        implements TransportCallback, Constants {

    /**
     * Kept for this class and its subclasses, because the base class constructor is not given the
     * authentication manager.
     */
    protected final AuthenticationManager mAuthMan;
    /**
     * The same provider instance is given to the base class and stored again, so this class and
     * its subclasses can reach it directly.
     */
    protected final Provider<DvApi> dvApiProvider;
    /**
     * Also passed to the base class. createFinalize uses this copy.
     */
    private final Provider<UploadServiceable> uploadServiceableProvider;

    @Inject
    public RemoteFileManagerImpl(Log log,
                                 ApiConfigManager apiConfigManager,
                                 AuthenticationManager selfAuthMan,
                                 Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                 com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                                 Provider<DvApi> dvApiProvider1,
                                 Provider<DvtConfigurable> dvtConfigurableProvider,
                                 DvtMediaStoreHelper mediaStoreHelperProvider1,
                                 CustomFileInputStreamFactory customFileInputStreamFactoryProvider1,
                                 Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                 Provider<RemoteFileRequestBuilder> dvtRemoteFileRequestBuilderProvider1,
                                 Provider<UploadServiceable> uploadServiceableProvider,
                                 FeatureManager featureManager) {
        // The fifth base-class argument is null, so instances built through this constructor have
        // no value in that slot. The remote-file request builder provider is passed before the
        // header builder provider, the reverse of this constructor's parameter order.
        super(log, contentManagerFactoryProvider, threadUtils, dvApiProvider1, null,dvtConfigurableProvider,
                mediaStoreHelperProvider1, customFileInputStreamFactoryProvider1,
                dvtRemoteFileRequestBuilderProvider1, requestHeaderBuilderProvider, uploadServiceableProvider, featureManager);
        mAuthMan = selfAuthMan;
        dvApiProvider = dvApiProvider1;
        this.uploadServiceableProvider = uploadServiceableProvider;
    }

/**
 * Builds the list of file nodes for a new file under the given parent folder, using the upload
 * service rather than base-class logic.
 */
public List<FileNode>createFinalize(
    String parentFolderId,
    String name,
    String mimeType,
    final RequestBody body,
    Map<String, String> requestHeaders) {
        // Resolves the upload service at call time and returns its result unchanged. The body and
        // headers pass through as given, and nothing here checks the parent id, name or MIME type.
        return uploadServiceableProvider.get().fileCreateOperation(parentFolderId, name, mimeType, body, requestHeaders);
}

}
