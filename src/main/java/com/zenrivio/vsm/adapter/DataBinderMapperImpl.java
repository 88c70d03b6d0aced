/*
 * Supplies the data-binding framework with this module's layout and binding-id mappings, but every
 * lookup table here is empty, so it creates no bindings itself. Layout tags are resolved through
 * InnerLayoutIds and binding ids through InnerBrLookup, both of which are static holders filled
 * when first used. collectDependencies returns the base-adapters mapper so the framework can also
 * consult that mapper for ids this one does not know.
 */
package com.zenrivio.vsm.adapter;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static final SparseIntArray bindingTagRequirements = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the table is empty, so requiredMin is 0
    // and the tag check is skipped for every layoutId.
    int requiredMin = bindingTagRequirements.get(layoutId);
    if (requiredMin > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the framework that this mapper has no binding class for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard must come before views[0] is read; a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int requiredMin = bindingTagRequirements.get(layoutId);
    if (requiredMin > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIds.layoutIds.get(tag);
    // A known tag is unboxed. A missing tag returns 0, the same value as a null tag, and 0 means
    // the layout is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other localId returns null.
    final String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

    private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
        // Id 0 is the only entry and maps to "_all".
        sKeys.put(0, "_all");
    }
  }

    private static class InnerLayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
