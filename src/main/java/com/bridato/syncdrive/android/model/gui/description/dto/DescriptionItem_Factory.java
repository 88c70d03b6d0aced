/*
 * Factory that produces DescriptionItem through its no-argument constructor. With no dependencies,
 * one shared factory instance is enough; it is created on first use through the holder class,
 * while each get() still returns a new item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DescriptionItem_Factory implements Factory<DescriptionItem> {
  @Override
  public DescriptionItem get() {
    return newInstance();
  }

  public static DescriptionItem_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DescriptionItem newInstance() {
    return new DescriptionItem();
  }

  private static final class InstanceHolder {
    private static final DescriptionItem_Factory INSTANCE = new DescriptionItem_Factory();
  }
}
