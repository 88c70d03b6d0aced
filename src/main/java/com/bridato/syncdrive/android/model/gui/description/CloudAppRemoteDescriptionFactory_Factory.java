/*
 * Builds CloudAppRemoteDescriptionFactory instances for Dagger dependency injection from twelve
 * injected providers. create stores the providers through the constructor, and get resolves them
 * at call time and hands the results to newInstance, which calls the target constructor in the
 * same argument order. Every dependency except the feature manager is resolved in get. The feature
 * manager's provider itself is passed on, so the target decides when, or whether, to obtain one.
 * The annotations carry Dagger metadata: singleton scope and a name qualifier used by the target's
 * injection.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. get itself builds a new object on every call, so a
 * single shared instance depends on the generated component caching this factory's result.
 */
@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppRemoteDescriptionFactory_Factory implements Factory<CloudAppRemoteDescriptionFactory> {
    // Fields are declared in a different order from the constructor parameters. Only the
    // constructor, create and newInstance must follow the target constructor's order, and all
    // three list the dependencies in the same sequence.
    private final Provider<AssetScannerUtil> assetScannerUtilProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<CloudAppConverter> converterProvider;
    private final Provider<CloudAppFeatureManager> featureManagerProvider;
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<LocalFileManager> localFileManagerProvider;
    private final Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider;
    private final Provider<Log> logProvider;
    private final Provider<CloudAppRemoteFileManager> remoteFileManagerProvider;
    private final Provider<TypeRecognized> typeRecognizedProvider;

    @Override
    public CloudAppRemoteDescriptionFactory get() {
        // Calls get on eleven providers in the order the target constructor expects, while
        // featureManagerProvider is passed without calling get, so no feature manager is created
        // here. If the target constructor's parameter order changes, this call and newInstance
        // must change with it.
        return newInstance(groupDescriptionItemManagerProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), converterProvider.get(), assetScannerUtilProvider.get(), authenticationManagerProvider.get(), typeRecognizedProvider.get(), searchQueryResultHelperProvider.get(), remoteFileManagerProvider.get(), linkBuilderProvider.get(), featureManagerProvider, localFileManagerProvider.get());
    }

    // Only stores the providers and resolves nothing, so building the factory creates none of the
    // dependencies.
    public CloudAppRemoteDescriptionFactory_Factory(Provider <GroupDescriptionItemManager> groupDescriptionItemManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider, Provider<CloudAppConverter> converterProvider, Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<TypeRecognized> typeRecognizedProvider, Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider, Provider<CloudAppRemoteFileManager> remoteFileManagerProvider, Provider<LinkBuilder> linkBuilderProvider, Provider<CloudAppFeatureManager> featureManagerProvider, Provider<LocalFileManager> localFileManagerProvider) {
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.assetScannerUtilProvider = assetScannerUtilProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.typeRecognizedProvider = typeRecognizedProvider;
        this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
        this.remoteFileManagerProvider = remoteFileManagerProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.localFileManagerProvider = localFileManagerProvider;
    }

    // Static entry point for generated wiring, equivalent to calling the constructor.
    public static CloudAppRemoteDescriptionFactory_Factory create(Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider, Provider<CloudAppConverter> converterProvider, Provider<AssetScannerUtil> assetScannerUtilProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<TypeRecognized> typeRecognizedProvider, Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider, Provider<CloudAppRemoteFileManager> remoteFileManagerProvider, Provider<LinkBuilder> linkBuilderProvider, Provider<CloudAppFeatureManager> featureManagerProvider, Provider<LocalFileManager> localFileManagerProvider) {
        return new CloudAppRemoteDescriptionFactory_Factory(groupDescriptionItemManagerProvider, apiConfigManagerProvider, logProvider, converterProvider, assetScannerUtilProvider, authenticationManagerProvider, typeRecognizedProvider, searchQueryResultHelperProvider, remoteFileManagerProvider, linkBuilderProvider, featureManagerProvider, localFileManagerProvider);
    }

    // Lets callers that already hold resolved dependencies build the target directly. The feature
    // manager stays a Provider because the target constructor takes it in that form.
    public static CloudAppRemoteDescriptionFactory newInstance(GroupDescriptionItemManager groupDescriptionItemManager, ApiConfigManager apiConfigManager, Log log, CloudAppConverter converter, AssetScannerUtil assetScannerUtil, AuthenticationManager authenticationManager, TypeRecognized typeRecognized, CloudAppSearchQueryResultHelper searchQueryResultHelper, CloudAppRemoteFileManager remoteFileManager, LinkBuilder linkBuilder, Provider<CloudAppFeatureManager> featureManagerProvider, LocalFileManager localFileManager) {
        return new CloudAppRemoteDescriptionFactory(groupDescriptionItemManager, apiConfigManager, log, converter, assetScannerUtil, authenticationManager, typeRecognized, searchQueryResultHelper, remoteFileManager, linkBuilder, featureManagerProvider, localFileManager);
    }
}
