/*
 * Fills the bootReceiverListener field of a BootReceiver that the Android framework constructed,
 * not Dagger. injectMembers fetches a listener from the provider and writes it through the static
 * setter. The setter assigns the package-private field directly, which works only because both
 * classes share a package.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<BootReceiverListener> bootReceiverListenerProvider;

  public BootReceiver_MembersInjector(Provider<BootReceiverListener> bootReceiverListenerProvider) {
    this.bootReceiverListenerProvider = bootReceiverListenerProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<BootReceiverListener> bootReceiverListenerProvider) {
    return new BootReceiver_MembersInjector(bootReceiverListenerProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectBootReceiverListener(instance, bootReceiverListenerProvider.get());
  }

  // The annotation names the exact field being written, so renaming that field in BootReceiver
  // means the string here must change too.
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.util.BootReceiver.bootReceiverListener")
  public static void injectBootReceiverListener(BootReceiver instance,
      BootReceiverListener bootReceiverListener) {
    instance.bootReceiverListener = bootReceiverListener;
  }
}
