/*
 * Turns inflated views into binding objects for two Wi-Fi list item layouts. The single-view
 * getDataBinder maps a layout resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then requires the root view's tag to equal that layout's "layout/<name>_0" string and builds
 * the matching BindingImpl. getLayoutId maps such a tag back to the resource id, and
 * convertBrIdToString names the two binding variables. The array overload builds no binding.
 * collectDependencies adds the base adapters mapper and the com.zenrivio.wifi mapper for layouts
 * not listed here.
 */
package com.zenrivio.safewifi.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.safewifi.ui.databinding.TrustedWifiListItemBindingImpl;
import com.zenrivio.safewifi.ui.vzw.databinding.WifiSettingListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_TRUSTEDWIFILISTITEM = 1;

  private static final int LAYOUT_WIFISETTINGLISTITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Keys are R.layout resource ids and values the local constants above; each layout added here
    // needs a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trusted_wifi_list_item, LAYOUT_TRUSTEDWIFILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_setting_list_item, LAYOUT_WIFISETTINGLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.wifi_setting_list_item maps to 2, enters the switch, and succeeds only if
    // the tag is "layout/wifi_setting_list_item_0".
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // For a layout handled here, a missing tag is treated as an error instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRUSTEDWIFILISTITEM: {
          if ("layout/trusted_wifi_list_item_0".equals(tag)) {
            return new TrustedWifiListItemBindingImpl(bindingComponent, view);
          }
          // A tag that does not match throws, instead of falling through to the null at the end.
          throw new IllegalArgumentException("The tag for trusted_wifi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFISETTINGLISTITEM: {
          if ("layout/wifi_setting_list_item_0".equals(tag)) {
            return new WifiSettingListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wifi_setting_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] could throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Neither layout has a multi-view binding, so even after the tag check this overload returns
    // null.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, not null, so the unboxing cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 map to names; any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.wifi.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "wifiItemModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys are the same strings getDataBinder checks, so a tag read from a view resolves
      // to the layout that accepts it.
      sKeys.put("layout/trusted_wifi_list_item_0", R.layout.trusted_wifi_list_item);
      sKeys.put("layout/wifi_setting_list_item_0", R.layout.wifi_setting_list_item);
    }
  }
}
