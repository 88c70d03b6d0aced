/*
 * Fills the receiver's log and intentFactory fields from two Providers. The constructor or create
 * stores the providers, and injectMembers takes one value from each and passes it to the static
 * setters. The setters write the receiver's package-private fields directly, so they can also be
 * called with values already in hand.
 */
package com.bridato.syncdrive.android.model.permission;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PermissionNotificationCancelledReceiver_MembersInjector implements MembersInjector<PermissionNotificationCancelledReceiver> {
  private final Provider<Log> logProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public PermissionNotificationCancelledReceiver_MembersInjector(
      Provider<Log> logProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.logProvider = logProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<PermissionNotificationCancelledReceiver> create(
      Provider<Log> logProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new PermissionNotificationCancelledReceiver_MembersInjector(logProvider, intentFactoryProvider);
  }

  @Override
  public void injectMembers(PermissionNotificationCancelledReceiver instance) {
    // Log is set before intentFactory; neither setter depends on the other.
    injectLog(instance, logProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  /**
   * The annotation records which field this setter targets.
   */
  @InjectedFieldSignature("com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver.log")
  public static void injectLog(PermissionNotificationCancelledReceiver instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver.intentFactory")
  public static void injectIntentFactory(PermissionNotificationCancelledReceiver instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
