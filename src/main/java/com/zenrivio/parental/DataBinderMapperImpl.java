/*
 * Maps layout ids and tags to data binding objects for the parental package, and lists the mappers
 * it depends on. Its lookup tables are empty except for one binding-id name. As a result, every
 * layout lookup falls through to 0, and both binder lookups return null after an optional tag
 * check.
 */
package com.zenrivio.parental;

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
   * Keys are layout ids whose root view must carry a tag; the table is empty, so get returns its
   * default 0 for every id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);



  /**
   * Returns a new list on each call, holding only the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id that was never put, so only id 0 resolves to a name.
    String tmpBrId = BrIdNames.namesById.get(localId);
    return tmpBrId;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the empty table this test is false for every layoutId, so a view without a tag does not
    // throw here.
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
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also ends on the 0 fallback; unboxing is guarded by
    // the null check.
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
      }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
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
