/*
 * Fills the two injected fields of SdCardMountedReadOnlyReceiver from Dagger providers. create
 * wraps both providers in a new injector. injectMembers takes DataStorage first and Storage
 * second, and hands each to its own static setter. Those fields are package-private, so the
 * setters can assign them only from the receiver's package.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdCardMountedReadOnlyReceiver_MembersInjector implements MembersInjector<SdCardMountedReadOnlyReceiver> {
  private final Provider<DataStorage> mDataStorageProvider;

  private final Provider<Storage> mStorageProvider;

  public SdCardMountedReadOnlyReceiver_MembersInjector(Provider<DataStorage> mDataStorageProvider,
      Provider<Storage> mStorageProvider) {
    this.mDataStorageProvider = mDataStorageProvider;
    this.mStorageProvider = mStorageProvider;
  }

  public static MembersInjector<SdCardMountedReadOnlyReceiver> create(
      Provider<DataStorage> mDataStorageProvider, Provider<Storage> mStorageProvider) {
    return new SdCardMountedReadOnlyReceiver_MembersInjector(mDataStorageProvider, mStorageProvider);
  }

  @Override
  public void injectMembers(SdCardMountedReadOnlyReceiver instance) {
    // Each provider is asked for a value at injection time, once for every receiver injected. So a
    // provider that returns new objects gives each receiver its own instances.
    injectMDataStorage(instance, mDataStorageProvider.get());
    injectMStorage(instance, mStorageProvider.get());
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver.mDataStorage")
  public static void injectMDataStorage(SdCardMountedReadOnlyReceiver instance, DataStorage mDataStorage) {
    // The static setters let other code assign one field without going through injectMembers.
    instance.mDataStorage = mDataStorage;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver.mStorage")
  public static void injectMStorage(SdCardMountedReadOnlyReceiver instance, Storage mStorage) {
    instance.mStorage = mStorage;
  }
}
