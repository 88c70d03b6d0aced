/*
 * Supplies MmsClientMessageStore instances for Dagger from seven providers captured at
 * construction. get() resolves six of them to concrete values and passes the ContentValues
 * provider through unresolved, so the store can fetch ContentValues itself whenever it needs them
 * instead of holding a single object. create() and newInstance() are static entry points: the
 * first wraps providers in a factory, and the second builds a store directly from dependencies
 * that are already resolved. Every get() call constructs a fresh store, because the Singleton
 * scope recorded on the class is not applied inside this factory.
 */
package com.minonia.mobilecomponents.android.messageminder.mms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MmsClientMessageStore_Factory implements Factory<MmsClientMessageStore> {
    /**
     * Providers are stored as given and resolved only in get(), so nothing is looked up when the
     * factory itself is built.
     */
    private final Provider<Log> logProvider;

    private final Provider<ContentResolver> contentResolverProvider;

    private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

    private final Provider<MmConfigurable> mmConfigurableProvider;

    private final Provider<UriUtils> uriUtilsProvider;

    /**
     * Kept as a provider and handed to the store as it is; it is the one dependency whose get()
     * the factory never calls.
     */
    private final Provider<ContentValues> contentValuesProvider;

    private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    public MmsClientMessageStore_Factory(Provider<Log> logProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
            Provider<MmConfigurable> mmConfigurableProvider,
            Provider<UriUtils> uriUtilsProvider, Provider<ContentValues> contentValuesProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
        this.logProvider = logProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
        this.mmConfigurableProvider = mmConfigurableProvider;
        this.uriUtilsProvider = uriUtilsProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    }

    @Override
    public MmsClientMessageStore get() {
        // Argument order must match newInstance and the store constructor; the sixth argument is
        // the provider object, not a resolved ContentValues.
        return newInstance(logProvider.get(), contentResolverProvider.get(), fileOutputStreamFactoryProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get());
    }

    public static MmsClientMessageStore_Factory create(Provider<Log> logProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
            Provider<MmConfigurable> mmConfigurableProvider,
            Provider<UriUtils> uriUtilsProvider, Provider<ContentValues> contentValuesProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
        return new MmsClientMessageStore_Factory(logProvider, contentResolverProvider, fileOutputStreamFactoryProvider, mmConfigurableProvider, uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider);
    }

    public static MmsClientMessageStore newInstance(Log log, ContentResolver contentResolver,
            FileOutputStreamFactory fileOutputStreamFactory, MmConfigurable mmConfigurable,
            UriUtils uriUtils, Provider<ContentValues> contentValuesProvider,
            RcsFeatureVerifier rcsFeatureVerifier) {
        // Plain constructor call with no caching, so callers can build a store without any
        // providers.
        return new MmsClientMessageStore(log, contentResolver, fileOutputStreamFactory, mmConfigurable, uriUtils, contentValuesProvider, rcsFeatureVerifier);
    }
}
