/*
 * Assigns the errorDisplay, log and context fields of a SolutionSDKErrorDisplayer that already
 * exists. injectMembers pulls one value from each stored Provider and passes it to a static
 * setter. SolutionSDKErrorDisplayer_Factory calls the same static setters directly after
 * constructing the object, so both paths write the fields the same way.
 */
package com.minonia.verizon.lockedfolder.view.error;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SolutionSDKErrorDisplayer_MembersInjector implements MembersInjector<SolutionSDKErrorDisplayer> {
  private final Provider<ErrorDisplayerDialog> errorDisplayProvider;

  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public SolutionSDKErrorDisplayer_MembersInjector(
      Provider<ErrorDisplayerDialog> errorDisplayProvider, Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    this.errorDisplayProvider = errorDisplayProvider;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SolutionSDKErrorDisplayer> create(
      Provider<ErrorDisplayerDialog> errorDisplayProvider, Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    return new SolutionSDKErrorDisplayer_MembersInjector(errorDisplayProvider, logProvider, contextProvider);
  }

  /**
   * Sets the fields in the order errorDisplay, log, context, and a failing get() leaves the later
   * fields unassigned. Calling it again on the same instance overwrites all three with newly
   * provided values.
   */
  @Override
  public void injectMembers(SolutionSDKErrorDisplayer instance) {
    injectErrorDisplay(instance, errorDisplayProvider.get());
    injectLog(instance, logProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer.errorDisplay")
  public static void injectErrorDisplay(SolutionSDKErrorDisplayer instance,
      ErrorDisplayerDialog errorDisplay) {
    instance.errorDisplay = errorDisplay;
  }

  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer.log")
  public static void injectLog(SolutionSDKErrorDisplayer instance, Log log) {
    instance.log = log;
  }

  /**
   * Stores the Context as given; which Context is supplied is decided by the provider's binding,
   * not here.
   */
  @InjectedFieldSignature("com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer.context")
  public static void injectContext(SolutionSDKErrorDisplayer instance, Context context) {
    instance.context = context;
  }
}
