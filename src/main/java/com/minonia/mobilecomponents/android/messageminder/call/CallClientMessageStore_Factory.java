/*
 * Supplies CallClientMessageStore from seven providers, one for each constructor parameter. get()
 * resolves six of them at call time. The ContentValues provider is passed on whole, so the store
 * can take a fresh ContentValues for every row it builds. create() only stores the providers,
 * while newInstance calls the constructor directly with plain values.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CallClientMessageStore_Factory implements Factory<CallClientMessageStore> {
    /**
     * Supplies the Uri bound under the "calls" name, the qualifier that QualifierMetadata records.
     */
    private final Provider<Uri> callsContentUriProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    /**
     * Unlike the other providers, this one is passed to the store without being resolved.
     */
    private final Provider<ContentValues> contentValuesProvider;
    private final Provider<Log> logProvider;
    private final Provider<MmConfigurable> mmConfigurableProvider;
    private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
    private final Provider<UriUtils> uriUtilsProvider;

    @Override
    public CallClientMessageStore get() {
        // Each call builds a new store, since this factory keeps no instance. The Singleton scope
        // is only recorded in ScopeMetadata. The arguments follow the constructor order, with the
        // Uri fifth.
        return newInstance(this.logProvider.get(), this.contentResolverProvider.get(), this.mmConfigurableProvider.get(), this.uriUtilsProvider.get(), this.callsContentUriProvider.get(), this.contentValuesProvider, this.rcsFeatureVerifierProvider.get());
    }

    /**
     * The parameter order matches the store's constructor, so create and this constructor must
     * list the providers in the same order as newInstance.
     */
    public CallClientMessageStore_Factory(Provider<Log> provider, Provider<ContentResolver> provider2, Provider<MmConfigurable> provider3, Provider<UriUtils> provider4, Provider<Uri> provider5, Provider<ContentValues> provider6, Provider<RcsFeatureVerifier> provider7) {
        this.logProvider = provider;
        this.contentResolverProvider = provider2;
        this.mmConfigurableProvider = provider3;
        this.uriUtilsProvider = provider4;
        this.callsContentUriProvider = provider5;
        this.contentValuesProvider = provider6;
        this.rcsFeatureVerifierProvider = provider7;
    }

    public static CallClientMessageStore_Factory create(Provider<Log> provider, Provider<ContentResolver> provider2, Provider<MmConfigurable> provider3, Provider<UriUtils> provider4, Provider<Uri> provider5, Provider<ContentValues> provider6, Provider<RcsFeatureVerifier> provider7) {
        CallClientMessageStore_Factory callClientMessageStore_Factory = new CallClientMessageStore_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
        return callClientMessageStore_Factory;
    }

    /**
     * Builds a store from values already in hand, with the same argument order as the constructor.
     */
    public static CallClientMessageStore newInstance(Log log, ContentResolver contentResolver, MmConfigurable mmConfigurable, UriUtils uriUtils, Uri uri, Provider<ContentValues> provider, RcsFeatureVerifier rcsFeatureVerifier) {
        CallClientMessageStore callClientMessageStore = new CallClientMessageStore(log, contentResolver, mmConfigurable, uriUtils, uri, provider, rcsFeatureVerifier);
        return callClientMessageStore;
    }
}
