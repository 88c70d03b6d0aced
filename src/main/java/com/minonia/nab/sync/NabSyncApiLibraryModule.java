/*
 * Supplies the async helper built from LooperUtils, and a WeakReference wrapping the contacts
 * observer store so holders of that reference do not keep the store reachable.
 */
package com.minonia.nab.sync;

import com.minonia.mockable.android.os.LooperUtils;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@Module
public class NabSyncApiLibraryModule {

    @Provides
    public NabASyncHelper provideNabASyncHelper(final LooperUtils looperUtils) {
        return new NabASyncHelper(looperUtils);
    }

    @Provides
    public WeakReference<ContactsObserverStore> providesWeakContactsObserverStore(final ContactsObserverStore contactsObserverStore) {
        return new WeakReference<ContactsObserverStore>(contactsObserverStore);
    }
}
