/*
 * Adapts ContentRestoreScanResults_Factory to the ContentRestoreScanResults.Factory interface.
 * Callers build a results object by supplying only the message counts, the message stats and the
 * scan state. The wrapped factory fills in the injected dependencies.
 */
package com.minonia.android.features.restore;

import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ContentRestoreScanResults_Factory_Impl implements ContentRestoreScanResults.Factory {
  private final ContentRestoreScanResults_Factory delegateFactory;

  public ContentRestoreScanResults_Factory_Impl(ContentRestoreScanResults_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The three arguments pass through unchanged and in the same order, and every call yields a new
   * results object.
   */
  @Override
  public ContentRestoreScanResults create(MessagesCounts messagesCounts,
      MessagesStats messagesStats, MediaRestoreScanState mediaRestoreScanStateProvider) {
    return delegateFactory.get(messagesCounts, messagesStats, mediaRestoreScanStateProvider);
  }

  /**
   * Both static methods return an InstanceFactory around one new adapter, so the returned provider
   * always hands out that same adapter.
   */
  public static Provider<ContentRestoreScanResults.Factory> create(
      ContentRestoreScanResults_Factory delegateFactory) {
    return InstanceFactory.create(new ContentRestoreScanResults_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ContentRestoreScanResults.Factory> createFactoryProvider(
      ContentRestoreScanResults_Factory delegateFactory) {
    return InstanceFactory.create(new ContentRestoreScanResults_Factory_Impl(delegateFactory));
  }
}
