/*
 * Creates ContentRestoreScanResults from three injected providers plus three values the caller
 * supplies on each call: message counts, message stats and a MediaRestoreScanState. get resolves
 * the Log and RcsFeatureVerifier providers at once. It forwards the FeatureManager provider
 * unresolved, so the results object obtains its FeatureManager itself. No scope is recorded, so
 * each get returns a new object.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContentRestoreScanResults_Factory {
  private final Provider<Log> logProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  // This stays a Provider and is handed over as is, which lets ContentRestoreScanResults delay or
  // repeat its FeatureManager lookup.
  private final Provider<FeatureManager> featureManagerProvider;

  public ContentRestoreScanResults_Factory(Provider<Log> logProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static ContentRestoreScanResults_Factory create(Provider<Log> logProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ContentRestoreScanResults_Factory(logProvider, rcsFeatureVerifierProvider, featureManagerProvider);
  }

  // Despite its name, mediaRestoreScanStateProvider is a plain MediaRestoreScanState value, not a
  // Provider, and it goes straight to the constructor.
  public static ContentRestoreScanResults newInstance(Log log, RcsFeatureVerifier rcsFeatureVerifier,
      Provider<FeatureManager> featureManagerProvider, MessagesCounts messagesCounts,
      MessagesStats messagesStats, MediaRestoreScanState mediaRestoreScanStateProvider) {
    return new ContentRestoreScanResults(log, rcsFeatureVerifier, featureManagerProvider, messagesCounts, messagesStats, mediaRestoreScanStateProvider);
  }

  // The three runtime arguments are forwarded without null checks, in the order counts, stats,
  // state.
  public ContentRestoreScanResults get(MessagesCounts messagesCounts, MessagesStats messagesStats,
      MediaRestoreScanState mediaRestoreScanStateProvider) {
    return newInstance(logProvider.get(), rcsFeatureVerifierProvider.get(), featureManagerProvider, messagesCounts, messagesStats, mediaRestoreScanStateProvider);
  }
}
