package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OldestMessageGetTask_Factory {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public OldestMessageGetTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  public OldestMessageGetTask get(MmCallback<Message> mmCallbackProxy,
      MessageManager messageManager) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), rcsFeatureVerifierProvider.get(), mmCallbackProxy, messageManager);
  }

  public static OldestMessageGetTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    return new OldestMessageGetTask_Factory(logProvider, contextPoolProvider, rcsFeatureVerifierProvider);
  }

  public static OldestMessageGetTask newInstance(Log log, CoroutineContextProvider contextPool,
      RcsFeatureVerifier rcsFeatureVerifier, MmCallback<Message> mmCallbackProxy,
      MessageManager messageManager) {
    return new OldestMessageGetTask(log, contextPool, rcsFeatureVerifier, mmCallbackProxy, messageManager);
  }
}
