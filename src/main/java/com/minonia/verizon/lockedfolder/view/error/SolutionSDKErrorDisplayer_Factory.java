/*
 * Builds SolutionSDKErrorDisplayer objects by field injection rather than constructor arguments.
 * get() creates an empty instance with the no-argument constructor, then fills errorDisplay, log
 * and context through the static setters of SolutionSDKErrorDisplayer_MembersInjector, so both
 * classes must agree on the set of fields.
 */
package com.minonia.verizon.lockedfolder.view.error;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SolutionSDKErrorDisplayer_Factory implements Factory<SolutionSDKErrorDisplayer> {
  private final Provider<ErrorDisplayerDialog> errorDisplayProvider;

  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  public SolutionSDKErrorDisplayer_Factory(Provider<ErrorDisplayerDialog> errorDisplayProvider,
      Provider<Log> logProvider, Provider<Context> contextProvider) {
    this.errorDisplayProvider = errorDisplayProvider;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Order matters: the object exists with unset fields until the three setters run, so its
   * constructor cannot use them. Each call returns a new instance and calls every provider once.
   */
  @Override
  public SolutionSDKErrorDisplayer get() {
    SolutionSDKErrorDisplayer instance = newInstance();
    SolutionSDKErrorDisplayer_MembersInjector.injectErrorDisplay(instance, errorDisplayProvider.get());
    SolutionSDKErrorDisplayer_MembersInjector.injectLog(instance, logProvider.get());
    SolutionSDKErrorDisplayer_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SolutionSDKErrorDisplayer_Factory create(
      Provider<ErrorDisplayerDialog> errorDisplayProvider, Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    return new SolutionSDKErrorDisplayer_Factory(errorDisplayProvider, logProvider, contextProvider);
  }

  /**
   * Returns the object with none of the three injected fields assigned.
   */
  public static SolutionSDKErrorDisplayer newInstance() {
    return new SolutionSDKErrorDisplayer();
  }
}
