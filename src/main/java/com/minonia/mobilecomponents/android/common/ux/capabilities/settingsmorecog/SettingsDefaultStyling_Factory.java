/*
 * Supplies SettingsDefaultStyling objects to Dagger with no dependencies; the scope metadata names
 * no scope, and get() builds a new object through newInstance() each time it is called.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsDefaultStyling_Factory implements Factory<SettingsDefaultStyling> {
  @Override
  public SettingsDefaultStyling get() {
    return newInstance();
  }

  public static SettingsDefaultStyling_Factory create() {
    return InstanceHolder.instance();
  }

  public static SettingsDefaultStyling newInstance() {
    return new SettingsDefaultStyling();
  }

  public static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first initialized, so every create() caller shares this
     * stateless factory.
     */
    private static final SettingsDefaultStyling_Factory INSTANCE = new SettingsDefaultStyling_Factory();

    private InstanceHolder() {}

    public static SettingsDefaultStyling_Factory instance() {
      return INSTANCE;
    }
  }
}
