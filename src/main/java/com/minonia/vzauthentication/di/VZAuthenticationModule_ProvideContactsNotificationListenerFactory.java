/*
 * Supplies a ContactsNotificationListener backed by ContactsNotificationListenerImpl: get()
 * resolves the implementation from its provider and gives it to the module's provide method, which
 * returns the interface type. A null result from the module makes the provide step throw. The
 * singleton scope appears only in the annotation metadata, because get() stores nothing and asks
 * the provider and the module again on each call.
 */
package com.minonia.vzauthentication.di;

import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZAuthenticationModule_ProvideContactsNotificationListenerFactory implements Factory<ContactsNotificationListener> {
  private final VZAuthenticationModule module;

  // Code that asks for the listener interface depends on this provider for the implementation
  // class, so changing the implementation means changing what this provider supplies.
  private final Provider<ContactsNotificationListenerImpl> contactsNotificationListenerProvider;

  public VZAuthenticationModule_ProvideContactsNotificationListenerFactory(
      VZAuthenticationModule module,
      Provider<ContactsNotificationListenerImpl> contactsNotificationListenerProvider) {
    this.module = module;
    this.contactsNotificationListenerProvider = contactsNotificationListenerProvider;
  }

  @Override
  public ContactsNotificationListener get() {
    // Each call resolves the implementation first and then calls the module, and that order is
    // needed because the module method takes the implementation as its argument.
    return provideContactsNotificationListener(module, contactsNotificationListenerProvider.get());
  }

  public static VZAuthenticationModule_ProvideContactsNotificationListenerFactory create(
      VZAuthenticationModule module,
      Provider<ContactsNotificationListenerImpl> contactsNotificationListenerProvider) {
    return new VZAuthenticationModule_ProvideContactsNotificationListenerFactory(module, contactsNotificationListenerProvider);
  }

  // Callers can use this static method directly with an instance they already hold, which bypasses
  // the provider.
  public static ContactsNotificationListener provideContactsNotificationListener(
      VZAuthenticationModule instance,
      ContactsNotificationListenerImpl contactsNotificationListener) {
    // A null return from the module raises NullPointerException here, so the listener handed on is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideContactsNotificationListener(contactsNotificationListener));
  }
}
