/*
 * Builds DvtFileDownloadControllerImpl instances for Dagger. It keeps one Provider for each of the
 * controller's nine dependencies. Each get() call reads every provider and passes the values, in
 * constructor order, to newInstance. create wraps a set of providers in a factory, while
 * newInstance builds a controller directly from values that are already resolved.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvtFileDownloadControllerImpl_Factory implements Factory<DvtFileDownloadControllerImpl> {
    /**
     * The fields are kept in alphabetical order but are always passed in constructor order; get()
     * matches each one by name, so the order of the fields does not matter.
     */
    private final Provider<Converter> converterProvider;
    private final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    private final Provider<DvtRemoteFileManager> dvtRemoteFileManagerProvider;
    private final Provider<DvtConfigurable> dvtConfigurableProvider;
    private final Provider<DvtFileCacheManager> dvtFileCacheManagerProvider;
    private final Provider<Log> logProvider;
    private final Provider<LocalFileManager> localFileManagerProvider;
    private final Provider<Security> securityProvider;
    private final Provider<TextUtils> textUtilsProvider;

    /**
     * The parameter order (log, text utils, remote file manager, converter, content manager
     * factory, configurable, cache manager, security, local file manager) must stay the same in
     * create and newInstance.
     */
    public DvtFileDownloadControllerImpl_Factory(Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider, Provider<DvtRemoteFileManager> dvtRemoteFileManagerProvider, Provider<Converter> converterProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvtFileCacheManager> dvtFileCacheManagerProvider, Provider<Security> securityProvider, Provider<LocalFileManager> localFileManagerProvider) {
        this.logProvider = logProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.dvtRemoteFileManagerProvider = dvtRemoteFileManagerProvider;
        this.converterProvider = converterProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.dvtConfigurableProvider = dvtConfigurableProvider;
        this.dvtFileCacheManagerProvider = dvtFileCacheManagerProvider;
        this.securityProvider = securityProvider;
        this.localFileManagerProvider = localFileManagerProvider;
    }

    public static DvtFileDownloadControllerImpl_Factory create(Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider, Provider<DvtRemoteFileManager> dvtRemoteFileManagerProvider, Provider<Converter> converterProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvtFileCacheManager> dvtFileCacheManagerProvider, Provider<Security> securityProvider, Provider<LocalFileManager> localFileManagerProvider) {
        return new DvtFileDownloadControllerImpl_Factory(logProvider, textUtilsProvider, dvtRemoteFileManagerProvider, converterProvider, contentManagerFactoryProvider, dvtConfigurableProvider, dvtFileCacheManagerProvider, securityProvider, localFileManagerProvider);
    }

    /**
     * Skips the providers entirely and passes the given values straight to the controller's
     * constructor.
     */
    public static DvtFileDownloadControllerImpl newInstance(Log log, TextUtils textUtils, DvtRemoteFileManager dvtRemoteFileManager, Converter converter, ContentManagerFactory contentManagerFactory, DvtConfigurable dvtConfigurable, DvtFileCacheManager dvtFileCacheManager, Security security, LocalFileManager localFileManager) {
        return new DvtFileDownloadControllerImpl(log, textUtils, dvtRemoteFileManager, converter, contentManagerFactory, dvtConfigurable, dvtFileCacheManager, security, localFileManager);
    }

    @Override // javax.inject.Provider
    public DvtFileDownloadControllerImpl get() {
        return newInstance(this.logProvider.get(), this.textUtilsProvider.get(), this.dvtRemoteFileManagerProvider.get(), this.converterProvider.get(), this.contentManagerFactoryProvider.get(), this.dvtConfigurableProvider.get(), this.dvtFileCacheManagerProvider.get(), this.securityProvider.get(), this.localFileManagerProvider.get());
    }
}
