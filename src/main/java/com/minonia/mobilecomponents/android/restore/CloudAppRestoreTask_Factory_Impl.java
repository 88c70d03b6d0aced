/*
 * Implements the CloudAppRestoreTask.Factory interface by forwarding each request to a
 * CloudAppRestoreTask_Factory. Callers therefore supply only the six per-restore arguments, and
 * the delegate fills in every injected dependency.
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
public final class CloudAppRestoreTask_Factory_Impl implements CloudAppRestoreTask.Factory {
  private final CloudAppRestoreTask_Factory delegateFactory;

  public CloudAppRestoreTask_Factory_Impl(CloudAppRestoreTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The arguments go to the delegate's get in the same order. The range parameter arrives there as
   * restoreTimeRange.
   */
  @Override
  public CloudAppRestoreTask create(List<DescriptionItem> descriptionItems,
      MessagesCounts backupMessageCounts, boolean restoreCall, boolean restoreSms,
      boolean restoreMms, RestoreTimeRange range) {
    return delegateFactory.get(descriptionItems, backupMessageCounts, restoreCall, restoreSms, restoreMms, range);
  }

  /**
   * The returned provider always hands out the one adapter built here, so every consumer shares a
   * single wrapper around the given delegate.
   */
  public static Provider<CloudAppRestoreTask.Factory> create(CloudAppRestoreTask_Factory delegateFactory) {
    return InstanceFactory.create(new CloudAppRestoreTask_Factory_Impl(delegateFactory));
  }

  /**
   * This behaves the same as create above and differs only in returning Dagger's internal Provider
   * type instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<CloudAppRestoreTask.Factory> createFactoryProvider(
      CloudAppRestoreTask_Factory delegateFactory) {
    return InstanceFactory.create(new CloudAppRestoreTask_Factory_Impl(delegateFactory));
  }
}
