/*
 * Builds ErrorDisplayerDialog objects by constructor injection from a DialogFactory provider and
 * an ExitHandler provider. get() resolves both providers and passes the values to newInstance,
 * which calls the constructor, while create wraps the two providers in a new factory.
 */
package com.minonia.verizon.lockedfolder.view.error;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;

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

  private final Provider<ExitHandler> exitHandlerProvider;

  public ErrorDisplayerDialog_Factory(Provider<DialogFactory> dialogFactoryProvider,
      Provider<ExitHandler> exitHandlerProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.exitHandlerProvider = exitHandlerProvider;
  }

  /**
   * Every call builds a new dialog object and calls both providers again; no instance is cached
   * here.
   */
  @Override
  public ErrorDisplayerDialog get() {
    return newInstance(dialogFactoryProvider.get(), exitHandlerProvider.get());
  }

  public static ErrorDisplayerDialog_Factory create(Provider<DialogFactory> dialogFactoryProvider,
      Provider<ExitHandler> exitHandlerProvider) {
    return new ErrorDisplayerDialog_Factory(dialogFactoryProvider, exitHandlerProvider);
  }

  /**
   * Static constructor call usable without providers, for callers that already hold both
   * dependencies.
   */
  public static ErrorDisplayerDialog newInstance(DialogFactory dialogFactory,
      ExitHandler exitHandler) {
    return new ErrorDisplayerDialog(dialogFactory, exitHandler);
  }
}
