/*
 * Supplies data-binding lookups for this module: layout tag to layout id, layout id to a generated
 * binding, and binding id to a property name. The layout-flag table and the tag-to-id map are both
 * built empty, so every layout lookup falls through to 0 or null. Binding requests for layouts
 * defined elsewhere go to the two mappers returned by collectDependencies. Only id 0 has a name,
 * "_all".
 */
package com.zenrivio.creditmonitoring;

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
   * Flag per layout id; SparseIntArray.get gives 0 for absent keys, which getDataBinder reads as
   * "no binding here".
   */
  private static final SparseIntArray layoutTagFlags;

  /**
   * Holder class, so the id-to-name table is built on the first convertBrIdToString call and not
   * when the mapper class loads.
   */
  private static class BrIdNameLookup {
    static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }
  }

  /**
   * Held in its own holder class like the id names, so the map is created on first getLayoutId
   * call; with no entries every tag resolves to 0.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  static {
    layoutTagFlags = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two dependency mappers added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Ids of 0 or less are refused before the flag lookup.
    if (layoutId <= 0) {
      return null;
    }
    final int tagFlag = layoutTagFlags.get(layoutId);
    if (tagFlag <= 0) {
      return null;
    }
    // Flag 1 requires the root view to carry a tag; an untagged view throws instead of returning
    // null.
    if (tagFlag == 1) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    final int tagFlag = layoutTagFlags.get(layoutId);
    if (tagFlag <= 0) {
      return null;
    }
    if (tagFlag == 1) {
      if(views[0].getTag() == null) {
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
    final Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // An unknown tag gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for any id other than 0.
    return BrIdNameLookup.idToName.get(id);
  }
}
