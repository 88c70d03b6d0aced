/*
 * Resolves Android data-binding objects for six layouts of this module, and through
 * collectDependencies hands the framework a list of 35 other mappers. A view's layout resource id
 * is first narrowed by layoutIds to a local constant from 1 to 6. The switch in the single-view
 * getDataBinder then checks the view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding class. getLayoutId runs the other way, from such a tag string back
 * to the resource id, and convertBrIdToString turns binding-variable ids into names. The three
 * tables must list the same six layouts for these paths to agree.
 */
package com.zenrivio.vzwmms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.vzwmms.databinding.AboutusListItemViewBindingImpl;
import com.zenrivio.vzwmms.databinding.MyNotificationsItemViewBindingImpl;
import com.zenrivio.vzwmms.databinding.ServiceListItemViewBindingImpl;
import com.zenrivio.vzwmms.databinding.SettingItemHeaderViewBindingImpl;
import com.zenrivio.vzwmms.databinding.SettingListItemViewBindingImpl;
import com.zenrivio.vzwmms.databinding.SettingsMynotificationsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key; the
   * localizedLayoutId > 0 tests rely on 0 meaning "not registered here".
   */
  private static final int LAYOUT_ABOUTUSLISTITEMVIEW = 1;

  private static final int LAYOUT_MYNOTIFICATIONSITEMVIEW = 2;

  private static final int LAYOUT_SERVICELISTITEMVIEW = 3;

  private static final int LAYOUT_SETTINGITEMHEADERVIEW = 4;

  private static final int LAYOUT_SETTINGLISTITEMVIEW = 5;

  private static final int LAYOUT_SETTINGSMYNOTIFICATIONS = 6;

  /**
   * Maps each R.layout resource id to one local constant; capacity 6 matches the six entries put
   * in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(com.zenrivio.vzwmms.R.layout.aboutus_list_item_view, LAYOUT_ABOUTUSLISTITEMVIEW);
    layoutIds.put(com.zenrivio.vzwmms.R.layout.my_notifications_item_view, LAYOUT_MYNOTIFICATIONSITEMVIEW);
    layoutIds.put(com.zenrivio.vzwmms.R.layout.service_list_item_view, LAYOUT_SERVICELISTITEMVIEW);
    layoutIds.put(com.zenrivio.vzwmms.R.layout.setting_item_header_view, LAYOUT_SETTINGITEMHEADERVIEW);
    layoutIds.put(com.zenrivio.vzwmms.R.layout.setting_list_item_view, LAYOUT_SETTINGLISTITEMVIEW);
    layoutIds.put(com.zenrivio.vzwmms.R.layout.settings_mynotifications, LAYOUT_SETTINGSMYNOTIFICATIONS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 35 equals the number of mappers added below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(35);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.vzw.DataBinderMapperImpl());
    result.add(new com.android.mcafee.ui.framework.DataBinderMapperImpl());
    result.add(new com.android.mcafee.usermanagement.DataBinderMapperImpl());
    result.add(new com.zenrivio.creditmonitoring.DataBinderMapperImpl());
    result.add(new com.zenrivio.creditmonitoring.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.device.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.dws.DataBinderMapperImpl());
    result.add(new com.zenrivio.ga.DataBinderMapperImpl());
    result.add(new com.zenrivio.identityinsurancerestoration.DataBinderMapperImpl());
    result.add(new com.zenrivio.mdmconnectionmanager.resources.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    result.add(new com.zenrivio.onboarding.scan.DataBinderMapperImpl());
    result.add(new com.zenrivio.onboardscan.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.parental.DataBinderMapperImpl());
    result.add(new com.zenrivio.pdc.DataBinderMapperImpl());
    result.add(new com.zenrivio.pdc.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.root.detector.DataBinderMapperImpl());
    result.add(new com.zenrivio.safebrowsing.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.scheduler.DataBinderMapperImpl());
    result.add(new com.zenrivio.securityadvisor.DataBinderMapperImpl());
    result.add(new com.zenrivio.verizon.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.adapter.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.vzw.identityinsurancerestoration.DataBinderMapperImpl());
    result.add(new com.zenrivio.wifi.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: passing R.layout.service_list_item_view yields 3, selects case
    // LAYOUT_SERVICELISTITEMVIEW and requires the tag "layout/service_list_item_view_0"; a
    // resource id not in the table yields 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view for a registered layout is treated as an error rather than a miss, so it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTUSLISTITEMVIEW: {
          // equals is called on the literal, so a tag that is not this exact String, of any type,
          // fails the test and reaches the exception below.
          if ("layout/aboutus_list_item_view_0".equals(tag)) {
            return new AboutusListItemViewBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag, for example "layout/setting_list_item_view_0"
          // arriving for the about-us layout, so the mismatch is visible.
          throw new IllegalArgumentException("The tag for aboutus_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYNOTIFICATIONSITEMVIEW: {
          if ("layout/my_notifications_item_view_0".equals(tag)) {
            return new MyNotificationsItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_notifications_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICELISTITEMVIEW: {
          if ("layout/service_list_item_view_0".equals(tag)) {
            return new ServiceListItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMHEADERVIEW: {
          if ("layout/setting_item_header_view_0".equals(tag)) {
            return new SettingItemHeaderViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGLISTITEMVIEW: {
          if ("layout/setting_list_item_view_0".equals(tag)) {
            return new SettingListItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMYNOTIFICATIONS: {
          if ("layout/settings_mynotifications_0".equals(tag)) {
            return new SettingsMynotificationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_mynotifications is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Same guard as the single-view overload: null or empty arrays return null before views[0] is
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked when several root views are passed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout with a tagged first view ends in null
      // here; only the single-view overload builds bindings.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/settings_mynotifications_0" returns R.layout.settings_mynotifications,
    // while "layout/settings_mynotifications_1" is absent, so tmpVal is null and 0 is returned,
    // which keeps auto-unboxing from throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 9, since SparseArray.get has no default here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 9 are contiguous, with 0 bound to "_all"; for example convertBrIdToString(7) gives
     * "itemModel".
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
     * Keys are exactly the tag strings that getDataBinder accepts, so a tag that passes there
     * resolves here to the resource id whose layoutIds entry selected that case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/aboutus_list_item_view_0", com.zenrivio.vzwmms.R.layout.aboutus_list_item_view);
      sKeys.put("layout/my_notifications_item_view_0", com.zenrivio.vzwmms.R.layout.my_notifications_item_view);
      sKeys.put("layout/service_list_item_view_0", com.zenrivio.vzwmms.R.layout.service_list_item_view);
      sKeys.put("layout/setting_item_header_view_0", com.zenrivio.vzwmms.R.layout.setting_item_header_view);
      sKeys.put("layout/setting_list_item_view_0", com.zenrivio.vzwmms.R.layout.setting_list_item_view);
      sKeys.put("layout/settings_mynotifications_0", com.zenrivio.vzwmms.R.layout.settings_mynotifications);
    }
  }
}
