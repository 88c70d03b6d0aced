/*
 * Maps data binding layout ids and binding-resource ids for this module to binding objects, and
 * lists the two other mappers whose layouts are consulted as well. Its own tables are nearly
 * empty: no layout requires a tag, no layout tag maps to an id, and only binding id 0 has a name,
 * so getLayoutId yields 0 and both getDataBinder overloads yield null for every input.
 */
package com.zenrivio.mdmconnectionmanager.resources;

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
  private static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.adapter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not stored, so every id except 0 ("_all") gives
    // null.
    String tmpVal = BrIdMap.brIdStrings.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // check if this layout requires a view tag
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing tag is mapped to 0 explicitly, because unboxing the null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array is rejected before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // check for view tag requirement
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
  private static class BrIdMap {
    static final SparseArray<String> brIdStrings;
    static {
      brIdStrings = new SparseArray<String>(1);
      brIdStrings.put(0, "_all");
    }
  }
}
