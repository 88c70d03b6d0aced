/*
 * Holds providers for the four injected dependencies of MMCountTask and combines them with the two
 * per-call arguments to build a task. get takes a value from every provider on each call and
 * passes all six values to newInstance, which calls the assisted constructor. The class implements
 * no factory interface itself; MMCountTask_Factory_Impl wraps it to satisfy MMCountTask.Factory.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MMCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MMCountTask_Factory {
  private final Provider<Log> logProvider;

  // Supplies the value passed as the constructor's contextProvider parameter.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<MMCountHandler> mmCountHandlerProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public MMCountTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MMCountHandler> mmCountHandlerProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.mmCountHandlerProvider = mmCountHandlerProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  // Static counterpart of the constructor; it only stores the four providers and builds no task
  // yet.
  public static MMCountTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MMCountHandler> mmCountHandlerProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    return new MMCountTask_Factory(logProvider, contextPoolProvider, mmCountHandlerProvider, rcsFeatureVerifierProvider);
  }

  // Builds a task directly from six resolved arguments; the callback may be null, as the
  // constructor's @Nullable allows.
  public static MMCountTask newInstance(Log log, CoroutineContextProvider contextProvider,
      MMCountHandler mmCountHandler, RcsFeatureVerifier rcsFeatureVerifier,
      MmCallback<MMCountTask.MMCountData> mmCallbackCountData, MessageManager messageManager) {
    return new MMCountTask(log, contextProvider, mmCountHandler, rcsFeatureVerifier, mmCallbackCountData, messageManager);
  }

  // Each call asks every provider again, so whether tasks share the log, handler or verifier
  // depends on those providers. The callback and manager are used exactly as passed.
  public MMCountTask get(MmCallback<MMCountTask.MMCountData> mmCallbackCountData,
      MessageManager messageManager) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), mmCountHandlerProvider.get(), rcsFeatureVerifierProvider.get(), mmCallbackCountData, messageManager);
  }
}
