/*
 * Asks Dagger's Android support to create an injector for DataclassesProvider, the content
 * provider shown in the import.
 */
package com.minonia.android.settings;

import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class SettingsDataStoreComponentInjectors {

    @ContributesAndroidInjector
    public abstract DataclassesProvider contributeDataclassesProvider();

}
