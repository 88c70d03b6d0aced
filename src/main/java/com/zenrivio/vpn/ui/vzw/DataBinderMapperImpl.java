/*
 * Maps layout resource ids and layout tags to binding classes for this module's three list-item
 * layouts, and lists the mappers of the modules it depends on. getDataBinder first translates a
 * resource id into a small local constant. It then checks the view's root tag against the expected
 * "layout/<name>_0" string before building the matching binding implementation. Ids and tags this
 * module does not own yield null or 0 rather than an error.
 */
package com.zenrivio.vpn.ui.vzw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vpn.ui.vzw.databinding.AppListItemBindingImpl;
import com.zenrivio.vpn.ui.vzw.databinding.VpnNotificationSettingListItemBindingImpl;
import com.zenrivio.vpn.ui.vzw.databinding.VpnProtectMeSettingListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_APPLISTITEM = 1;

  private static final int LAYOUT_VPNNOTIFICATIONSETTINGLISTITEM = 2;

  private static final int LAYOUT_VPNPROTECTMESETTINGLISTITEM = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key. That is why the local constants start at 1 and
   * callers treat only values above 0 as a match.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item, LAYOUT_APPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vpn_notification_setting_list_item, LAYOUT_VPNNOTIFICATIONSETTINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vpn_protect_me_setting_list_item, LAYOUT_VPNPROTECTMESETTINGLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout id this mapper owns, paired with an untagged view, is an error here rather than a
      // miss that returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPLISTITEM: {
          // The tag must match exactly. For example, the app_list_item resource id maps to 1, so a
          // view tagged "layout/app_list_item_0" yields an AppListItemBindingImpl, and any other
          // non-null tag throws.
          if ("layout/app_list_item_0".equals(tag)) {
            return new AppListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VPNNOTIFICATIONSETTINGLISTITEM: {
          if ("layout/vpn_notification_setting_list_item_0".equals(tag)) {
            return new VpnNotificationSettingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vpn_notification_setting_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VPNPROTECTMESETTINGLISTITEM: {
          if ("layout/vpn_protect_me_setting_list_item_0".equals(tag)) {
            return new VpnProtectMeSettingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vpn_protect_me_setting_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the three layouts is handled for a view array, so even with a valid tag this returns
    // null. The missing-tag check is the only way it can fail.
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
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: a tag string gives back the layout
    // resource id, or 0 for a tag this module does not know.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This returns null for any id outside 0 to 9, because SparseArray.get gives null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new instance of each dependency mapper is created on every call, so no mapper state
    // carries over between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.ui.framework.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all", followed by the variable names in sorted order. The capacity of 10
     * matches the ten entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "PdcAllBrokersSites");
      sKeys.put(2, "RiskDetailsSites");
      sKeys.put(3, "RiskSites");
      sKeys.put(4, "alert");
      sKeys.put(5, "breach");
      sKeys.put(6, "headerModel");
      sKeys.put(7, "itemModel");
      sKeys.put(8, "vpnItemModel");
      sKeys.put(9, "wifiItemModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so renaming a tag means
     * changing it in both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/app_list_item_0", R.layout.app_list_item);
      sKeys.put("layout/vpn_notification_setting_list_item_0", R.layout.vpn_notification_setting_list_item);
      sKeys.put("layout/vpn_protect_me_setting_list_item_0", R.layout.vpn_protect_me_setting_list_item);
    }
  }
}
