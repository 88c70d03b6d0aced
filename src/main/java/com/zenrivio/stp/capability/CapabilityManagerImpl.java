/*
 * Collects capabilities that arrive as inflated items into a map keyed by each capability's name,
 * and answers lookups from that map. Items come in through addItem and are read through
 * getCapability; an item that is not a Capability is logged and dropped.
 */
package com.zenrivio.stp.capability;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

import java.util.HashMap;

/**
 * Capability manager impl that receives its {@link Capability}s through the {@link Inflater}.
 */
public class CapabilityManagerImpl extends GenericDelegable implements CapabilityManager, Inflater.Parent<Object> {

  public static final String TAG = "CapabilityManagerImpl";
  /**
   * Keyed by getName(), so adding a second capability with the same name replaces the first and
   * the last one added wins.
   */
  private final HashMap<String, Capability> mCapabilities = new HashMap<>();

  public CapabilityManagerImpl(@NonNull final Context context) {
    super(context);
  }

  @Override
  public void onFinishInflate() {
    // no-op
  }

  @Override
  public void addItem(@NonNull final Object item) {
    checkInitialization(false);
    checkNonNull(item);

    if (item instanceof Capability) {
      final Capability capability = (Capability) item;
      mCapabilities.put(capability.getName(), capability);
    } else {
      // Other item types are only logged, not thrown, so the rest of the items can still be added.
      McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
    }
  }

  @Override
  public @Nullable Capability getCapability(@NonNull final String name) {
    checkInitialization(true);
    return mCapabilities.get(name);
  }

  @Override
  public @NonNull String getName() {
    return NAME;
  }

}
