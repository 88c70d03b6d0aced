/*
 * Adapts RestoreTask_Factory to the RestoreTask.Factory interface, so callers request a task by
 * passing only the six per-call values while the wrapped factory resolves the rest. Both static
 * methods wrap one new adapter in an InstanceFactory, whose provider always returns that same
 * adapter.
 */
package com.minonia.mobilecomponents.android.restore;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class RestoreTask_Factory_Impl implements RestoreTask.Factory {
  private final RestoreTask_Factory delegateFactory;

  public RestoreTask_Factory_Impl(RestoreTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RestoreTask create(List<DescriptionItem> items, MessagesCounts counts,
      boolean isSmsConsentGranted, boolean isProgressCallbackSupported, boolean isMmsConsentGranted,
      RestoreTimeRange restoreTimeRange) {
    // Passes the arguments through in unchanged order, so each call yields a fresh task.
    return delegateFactory.get(items, counts, isSmsConsentGranted, isProgressCallbackSupported, isMmsConsentGranted, restoreTimeRange);
  }

  public static Provider<RestoreTask.Factory> create(RestoreTask_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreTask_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed as Dagger's internal Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<RestoreTask.Factory> createFactoryProvider(
      RestoreTask_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreTask_Factory_Impl(delegateFactory));
  }
}
