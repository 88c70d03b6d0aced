/*
 * Supplies Equivalences to a Dagger graph by pulling one RcsToSmsClientMessageStore and one
 * RcsToMmsClientMessageStore from their providers and passing both to the Equivalences
 * constructor, which fills the subtype map. get() builds a new map on each call and caches
 * nothing, so the singleton scope named in the annotations is not enforced here.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A provider of the application-scoped instance of {@link Equivalences}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Equivalences_Factory implements Factory<Equivalences> {
  // Yields the store that Equivalences files under the IM subtype.
  private final Provider<RcsToSmsClientMessageStore> smsClientMessageStoreProvider;

  // Yields the store that Equivalences files under the FT subtype.
  private final Provider<RcsToMmsClientMessageStore> mmsClientMessageStoreProvider;

  public Equivalences_Factory(Provider<RcsToSmsClientMessageStore> smsClientMessageStoreProvider,
      Provider<RcsToMmsClientMessageStore> mmsClientMessageStoreProvider) {
    this.smsClientMessageStoreProvider = smsClientMessageStoreProvider;
    this.mmsClientMessageStoreProvider = mmsClientMessageStoreProvider;
  }

  @Override
  public Equivalences get() {
    // The argument order matters: the SMS-side store must come first and the MMS-side store
    // second, matching the constructor's parameters, or IM and FT would be mapped to the wrong
    // stores.
    return newInstance(smsClientMessageStoreProvider.get(), mmsClientMessageStoreProvider.get());
  }

  public static Equivalences_Factory create(
      Provider<RcsToSmsClientMessageStore> smsClientMessageStoreProvider,
      Provider<RcsToMmsClientMessageStore> mmsClientMessageStoreProvider) {
    return new Equivalences_Factory(smsClientMessageStoreProvider, mmsClientMessageStoreProvider);
  }

  // Bypasses providers entirely; callers that already hold both stores can build the map directly.
  public static Equivalences newInstance(RcsToSmsClientMessageStore smsClientMessageStore,
      RcsToMmsClientMessageStore mmsClientMessageStore) {
    return new Equivalences(smsClientMessageStore, mmsClientMessageStore);
  }
}
