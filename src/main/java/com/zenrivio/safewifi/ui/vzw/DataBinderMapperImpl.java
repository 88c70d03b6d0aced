/*
 * Maps data-binding layouts in this module to binding classes. The only layout known here is
 * wifi_setting_list_item. A resource layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local constant, and the view's tag is then checked before
 * WifiSettingListItemBindingImpl is created. Tag strings and binding variable ids are resolved
 * through the two nested lookup tables. collectDependencies returns three further mappers, so
 * layouts from other modules are handled by those mappers rather than here.
 */
package com.zenrivio.safewifi.ui.vzw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.safewifi.ui.vzw.databinding.WifiSettingListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 therefore
   * means the layout is not handled here.
   */
  private static final int LAYOUT_WIFISETTINGLISTITEM = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_setting_list_item, LAYOUT_WIFISETTINGLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an id other than R.layout.wifi_setting_list_item yields 0, skips the block and
    // ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout must carry a tag, and a missing tag is treated as an error rather than a
      // miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WIFISETTINGLISTITEM: {
          // Only the exact tag layout/wifi_setting_list_item_0 is accepted; any other tag on this
          // layout throws instead of falling through to return null.
          if ("layout/wifi_setting_list_item_0".equals(tag)) {
            return new WifiSettingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_setting_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout this method only checks the tag and then returns null, because the
    // single layout has no multi-view binding.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag finds no entry and yields 0, which is the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1, and that null is returned
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for exactly the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.wifi.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to _all and id 1 maps to wifiItemModel, the two binding variable names this
      // module knows.
      sKeys.put(0, "_all");
      sKeys.put(1, "wifiItemModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This is the reverse of the tag check in getDataBinder: the same tag string maps back to
      // the layout resource id.
      sKeys.put("layout/wifi_setting_list_item_0", R.layout.wifi_setting_list_item);
    }
  }
}
