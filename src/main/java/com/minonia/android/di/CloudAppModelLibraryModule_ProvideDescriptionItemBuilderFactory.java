/*
 * Supplies the DescriptionItemBuilder binding. It takes a CloudAppDescriptionItemBuilder from its
 * provider and passes it to the module, and the module's result is exposed as the
 * DescriptionItemBuilder. get() resolves the provider and forwards to the static helper, which
 * makes the module call and applies the null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.CloudAppDescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only. Nothing is cached here, so repeated get() calls
 * reach the module method each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideDescriptionItemBuilderFactory implements Factory<DescriptionItemBuilder> {
    private final CloudAppModelLibraryModule module;

    /**
     * Asked for a builder on every get() call, not at construction.
     */
    private final Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider;

    public CloudAppModelLibraryModule_ProvideDescriptionItemBuilderFactory(
            CloudAppModelLibraryModule module,
            Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider) {
        this.module = module;
        this.cloudAppDescriptionItemBuilderProvider = cloudAppDescriptionItemBuilderProvider;
    }

    /**
     * Resolves the provider first and then delegates, so an exception thrown by the provider stops
     * the module from ever being called.
     */
    @Override
    public DescriptionItemBuilder get() {
        return provideDescriptionItemBuilder(module, cloudAppDescriptionItemBuilderProvider.get());
    }

    /**
     * Same effect as calling the constructor directly, with no checks on the arguments.
     */
    public static CloudAppModelLibraryModule_ProvideDescriptionItemBuilderFactory create(
            CloudAppModelLibraryModule module,
            Provider<CloudAppDescriptionItemBuilder> cloudAppDescriptionItemBuilderProvider) {
        return new CloudAppModelLibraryModule_ProvideDescriptionItemBuilderFactory(module, cloudAppDescriptionItemBuilderProvider);
    }

    public static DescriptionItemBuilder provideDescriptionItemBuilder(
            CloudAppModelLibraryModule instance,
            CloudAppDescriptionItemBuilder cloudAppDescriptionItemBuilder) {
        // Throws NullPointerException if the module returns null, so this binding never yields
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideDescriptionItemBuilder(cloudAppDescriptionItemBuilder));
    }
}
