/*
 * Maps layout ids and tags to data binding objects for this package and names the mappers it
 * depends on. Its own tables hold no layouts, only one binding-id name. So getLayoutId answers 0
 * for any tag, and both getDataBinder overloads return null once their tag check has run.
 */
package com.zenrivio.pdc;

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
   * Layout ids whose root view needs a tag; empty, so get returns 0 for every id and no tag is
   * demanded.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);



  /**
   * Builds a new two-item list per call: the base adapters mapper, then the oauth package's
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids never stored, so any id other than 0 gives null.
    String tmpBrId = BrIdNames.namesById.get(localId);
    return tmpBrId;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because the table is empty, this condition is false for any layoutId and the exception
    // cannot be reached.
    if(tagRequiredIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }

      return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
        // Every other tag misses the empty map and also yields 0.
        return tmpVal == null ? 0 : tmpVal;
      }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Guards the view[0] read below; a null or zero-length array returns null immediately.
    if(view == null || view.length == 0) {
        return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class  BrIdNames {
    static final SparseArray<String> namesById = new SparseArray<String>(1);

    static {
      namesById.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);

  }
}
