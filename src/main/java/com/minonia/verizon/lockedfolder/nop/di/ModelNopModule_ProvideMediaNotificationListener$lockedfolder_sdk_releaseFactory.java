/*
 * Supplies the MediaNotificationListener binding. It takes a NopMediaNotificationListener from a
 * Provider and passes it to ModelNopModule, whose result is the listener consumers receive. The
 * constructor and create() store only the module and provider, so no listener exists until get()
 * is called. Both get() and direct callers go through the static provide method, which turns a
 * null module result into an exception.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.verizon.lockedfolder.nop.NopMediaNotificationListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is noted here but not enforced. This class has no cache, and each get()
 * repeats the lookup and the module call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideMediaNotificationListener$lockedfolder_sdk_releaseFactory implements Factory<MediaNotificationListener> {
  private final ModelNopModule module;

  private final Provider<NopMediaNotificationListener> mediaNotificationListenerProvider;

  public ModelNopModule_ProvideMediaNotificationListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopMediaNotificationListener> mediaNotificationListenerProvider) {
    this.module = module;
    this.mediaNotificationListenerProvider = mediaNotificationListenerProvider;
  }

  @Override
  public MediaNotificationListener get() {
    // A NopMediaNotificationListener is requested on every call. Whether it is the same object
    // each time is decided by the provider, not by this factory.
    return provideMediaNotificationListener$lockedfolder_sdk_release(module, mediaNotificationListenerProvider.get());
  }

  public static ModelNopModule_ProvideMediaNotificationListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopMediaNotificationListener> mediaNotificationListenerProvider) {
    return new ModelNopModule_ProvideMediaNotificationListener$lockedfolder_sdk_releaseFactory(module, mediaNotificationListenerProvider);
  }

  public static MediaNotificationListener provideMediaNotificationListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopMediaNotificationListener mediaNotificationListener) {
    // A null from the module raises NullPointerException, so this path never hands out a null
    // MediaNotificationListener.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaNotificationListener$lockedfolder_sdk_release(mediaNotificationListener));
  }
}
