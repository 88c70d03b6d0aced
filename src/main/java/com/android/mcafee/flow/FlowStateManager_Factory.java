/*
 * Supplies FlowStateManager to Dagger with no dependencies. create returns one shared factory from
 * a lazily loaded holder class, and every get call builds a new FlowStateManager.
 */
package com.android.mcafee.flow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FlowStateManager_Factory implements Factory<FlowStateManager> {
  @Override
  public FlowStateManager get() {
    return newInstance();
  }

  public static FlowStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlowStateManager newInstance() {
    return new FlowStateManager();
  }

  private static final class InstanceHolder {
    private static final FlowStateManager_Factory INSTANCE = new FlowStateManager_Factory();
  }
}
