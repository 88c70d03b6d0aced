/*
 * Tells the data binding runtime how this module's layouts and binding variables map to ids. It
 * declares no layouts of its own, so layout lookups yield 0 and binder requests return null, while
 * collectDependencies names five mappers from other modules that can supply bindings instead.
 * convertBrIdToString resolves variable ids through a fixed table of four names.
 */
package com.zenrivio.onboardscan.ui.vzw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has no entries, so get returns the SparseIntArray default of 0 for every layout id.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.zenrivio.device.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.onboarding.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.adapter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // Ids 0 to 3 map to names; any other id returns null from SparseArray.get.
    return InnerBrLookup.keys.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A tag is required only for layouts recorded in layoutIdLookup; with none recorded, this
    // check never throws and null is returned.
    if (layoutIdLookup.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    // A tag absent from the map yields 0, the same result as a null tag.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && layoutIdLookup.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  // Maps layout tags to layout ids; this module declares none.
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<>(0);
  }

  // Maps BR ids to their binding variable names.
  private static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<>(4);

    static {
      keys.put(0, "_all");
      keys.put(1, "breach");
      keys.put(2, "headerModel");
      keys.put(3, "itemModel");
    }
  }
}
