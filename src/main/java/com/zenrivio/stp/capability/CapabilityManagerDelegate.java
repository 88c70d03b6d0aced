package com.zenrivio.stp.capability;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.stp.framework.Framework;

/**
 * Forwards {@link Capability} lookups to the {@link CapabilityManager} service registered
 * with the {@link Framework}.
 */
public final class CapabilityManagerDelegate implements CapabilityManager {

  private final CapabilityManager mImpl;

  public CapabilityManagerDelegate(final Context context) {
    // Resolved once; if the Framework has no such service, mImpl stays null for this delegate's
    // lifetime.
    mImpl = (CapabilityManager) Framework.getInstance(context).getService(CapabilityManager.NAME);
  }

  @Override
  public final @Nullable Capability getCapability(@NonNull final String name) {
    // With no backing service, every lookup yields null instead of throwing.
    return mImpl != null ? mImpl.getCapability(name) : null;
  }
}
