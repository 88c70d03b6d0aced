/*
 * Maps the layouts vsm_item_header_view and vsm_setting_item to their binding classes for the data
 * binding library. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then the view's tag picks the binding to build. Tags map back to
 * layout ids through InnerLayoutIdLookup, and binding variable ids map to names through
 * InnerBrLookup. collectDependencies hands layouts from other modules to those modules' mappers.
 */
package com.zenrivio.vsm.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vsm.ui.databinding.VsmItemHeaderViewBindingImpl;
import com.zenrivio.vsm.ui.databinding.VsmSettingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_VSMITEMHEADERVIEW = 1;

  private static final int LAYOUT_VSMSETTINGITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsm_item_header_view, LAYOUT_VSMITEMHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vsm_setting_item, LAYOUT_VSMSETTINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.vsm_setting_item yields 2, while a layout from another module yields 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VSMITEMHEADERVIEW: {
          // Only the tag ending in _0 is accepted; any other tag on a known layout raises
          // IllegalArgumentException instead of returning null.
          if ("layout/vsm_item_header_view_0".equals(tag)) {
            return new VsmItemHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsm_item_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VSMSETTINGITEM: {
          if ("layout/vsm_setting_item_0".equals(tag)) {
            return new VsmSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vsm_setting_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null. For any other input this method also returns null, after
    // requiring a tag on the first view when the layout is known here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0 rather than null, so unboxing the result never throws.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 to 3, since SparseArray.get is called with no default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below: the base adapters mapper from the
    // data binding library and five mappers from other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.DataBinderMapperImpl());
    result.add(new com.zenrivio.device.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.onboarding.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.verizon.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.adapter.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "breach");
      sKeys.put(2, "headerModel");
      sKeys.put(3, "itemModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/vsm_item_header_view_0", R.layout.vsm_item_header_view);
      sKeys.put("layout/vsm_setting_item_0", R.layout.vsm_setting_item);
    }
  }
}
