/*
 * Creates ErrorDisplayerDialog objects for Dagger, each built around a DialogFactory taken from
 * the injected provider. get() resolves the DialogFactory and hands it to newInstance, which other
 * code can also call directly with its own DialogFactory.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.error;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorDisplayerDialog_Factory implements Factory<ErrorDisplayerDialog> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  public ErrorDisplayerDialog_Factory(Provider<DialogFactory> dialogFactoryProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public ErrorDisplayerDialog get() {
    // A new ErrorDisplayerDialog is constructed on every call; only the DialogFactory may be
    // shared between them, depending on its binding.
    return newInstance(dialogFactoryProvider.get());
  }

  public static ErrorDisplayerDialog_Factory create(
      Provider<DialogFactory> dialogFactoryProvider) {
    return new ErrorDisplayerDialog_Factory(dialogFactoryProvider);
  }

  public static ErrorDisplayerDialog newInstance(DialogFactory dialogFactory) {
    return new ErrorDisplayerDialog(dialogFactory);
  }
}
