/*
 * Wraps the component manager service that the framework registers under ComponentManager.NAME and
 * passes name lookups to it.
 */
package com.zenrivio.stp.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.Framework;

/**
 * Forwards {@link Component} lookups to the {@link ComponentManager} service registered
 * with the {@link Framework}.
 */
public final class ComponentManagerDelegate implements ComponentManager {

  private static final String TAG = "ComponentManagerDelegate";

  private final ComponentManager mImpl;

  public ComponentManagerDelegate(final Context context) {
    // Resolved once here, so a service registered after construction is not seen; a null result
    // makes every getComponent call log a warning and return null.
    mImpl = (ComponentManager) Framework.getInstance(context).getService(ComponentManager.NAME);
  }

  @Override
  public final @Nullable Component getComponent(@NonNull final String name) {
    if (mImpl != null) {
      return mImpl.getComponent(name);
    } else {
      McLog.INSTANCE.w(TAG, "Returning null Component");
      return null;
    }
  }
}
