/*
 * Builds CloudAppTokenStore objects for Dagger's Factory interface. get() pulls a fresh Context
 * and Encryption from the two stored providers and hands them to newInstance, which calls the
 * store's constructor. create() only wraps the providers in a new factory.
 */
package com.minonia.android.authentication;

import android.content.Context;

import com.minonia.android.encryption.Encryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppTokenStore_Factory implements Factory<CloudAppTokenStore> {
    private final Provider<Context> contextProvider;

    private final Provider<Encryption> encryptionProvider;

    public CloudAppTokenStore_Factory(Provider<Context> contextProvider,
            Provider<Encryption> encryptionProvider) {
        this.contextProvider = contextProvider;
        this.encryptionProvider = encryptionProvider;
    }

    @Override
    public CloudAppTokenStore get() {
        // Both providers are queried on every call, so this factory caches nothing and each get()
        // builds a new store.
        return newInstance(contextProvider.get(), encryptionProvider.get());
    }

    public static CloudAppTokenStore_Factory create(Provider<Context> contextProvider,
            Provider<Encryption> encryptionProvider) {
        return new CloudAppTokenStore_Factory(contextProvider, encryptionProvider);
    }

    public static CloudAppTokenStore newInstance(Context context, Encryption encryption) {
        return new CloudAppTokenStore(context, encryption);
    }
}
