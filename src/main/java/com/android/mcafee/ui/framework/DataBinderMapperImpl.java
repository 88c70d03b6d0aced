/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected layout tag before
 * the matching binding class is built. getLayoutId goes the other way, from tag to resource id,
 * and convertBrIdToString names binding variable ids. collectDependencies lists other modules'
 * mappers, which the library also consults for layouts this mapper does not know.
 */
package com.android.mcafee.ui.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.framework.databinding.AboutusListItemViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.MyNotificationsItemViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.NotificationsItemToogleViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.NotificationsToggleItemBindingImpl;
import com.android.mcafee.ui.framework.databinding.ServiceListItemViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.SettingItemHeaderViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.SettingListItemViewBindingImpl;
import com.android.mcafee.ui.framework.databinding.SettingsMynotificationsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_ABOUTUSLISTITEMVIEW = 1;

  private static final int LAYOUT_MYNOTIFICATIONSITEMVIEW = 2;

  private static final int LAYOUT_NOTIFICATIONSITEMTOOGLEVIEW = 3;

  private static final int LAYOUT_NOTIFICATIONSTOGGLEITEM = 4;

  private static final int LAYOUT_SERVICELISTITEMVIEW = 5;

  private static final int LAYOUT_SETTINGITEMHEADERVIEW = 6;

  private static final int LAYOUT_SETTINGLISTITEMVIEW = 7;

  private static final int LAYOUT_SETTINGSMYNOTIFICATIONS = 8;

  /**
   * Keyed by R.layout resource id; the capacity 8 matches the eight layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aboutus_list_item_view, LAYOUT_ABOUTUSLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_notifications_item_view, LAYOUT_MYNOTIFICATIONSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_item_toogle_view, LAYOUT_NOTIFICATIONSITEMTOOGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_toggle_item, LAYOUT_NOTIFICATIONSTOGGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_list_item_view, LAYOUT_SERVICELISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_header_view, LAYOUT_SETTINGITEMHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_list_item_view, LAYOUT_SETTINGLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_mynotifications, LAYOUT_SETTINGSMYNOTIFICATIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.service_list_item_view looks up to 5, while a layout from another module
    // gives 0 and skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known, so views of foreign layouts may lack a
      // tag without an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless view of a known layout is a hard failure, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTUSLISTITEMVIEW: {
          // Only this exact tag string is accepted; a view whose tag names another layout or has
          // been changed is rejected with IllegalArgumentException.
          if ("layout/aboutus_list_item_view_0".equals(tag)) {
            return new AboutusListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aboutus_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYNOTIFICATIONSITEMVIEW: {
          if ("layout/my_notifications_item_view_0".equals(tag)) {
            return new MyNotificationsItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_notifications_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSITEMTOOGLEVIEW: {
          if ("layout/notifications_item_toogle_view_0".equals(tag)) {
            return new NotificationsItemToogleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_item_toogle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSTOGGLEITEM: {
          if ("layout/notifications_toggle_item_0".equals(tag)) {
            return new NotificationsToggleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_toggle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICELISTITEMVIEW: {
          if ("layout/service_list_item_view_0".equals(tag)) {
            return new ServiceListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMHEADERVIEW: {
          if ("layout/setting_item_header_view_0".equals(tag)) {
            return new SettingItemHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGLISTITEMVIEW: {
          if ("layout/setting_list_item_view_0".equals(tag)) {
            return new SettingListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMYNOTIFICATIONS: {
          if ("layout/settings_mynotifications_0".equals(tag)) {
            return new SettingsMynotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_mynotifications is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout, so it can try another
    // mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding can be built without a root view, so a null or empty array is reported as no
    // match.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case here builds a binding, so even a tagged,
      // known layout falls through to null on this multi-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found resource id; a tag such as layout/setting_item_header_view_0 returns
    // R.layout.setting_item_header_view.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 9, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 30 equals the number of mappers added below; each call builds new mapper objects.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(30);
    // The library's base adapters mapper comes first, ahead of the feature modules' mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.vzw.DataBinderMapperImpl());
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
    result.add(new com.zenrivio.parental.DataBinderMapperImpl());
    result.add(new com.zenrivio.pdc.DataBinderMapperImpl());
    result.add(new com.zenrivio.pdc.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.root.detector.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.scheduler.DataBinderMapperImpl());
    result.add(new com.zenrivio.securityadvisor.DataBinderMapperImpl());
    result.add(new com.zenrivio.verizon.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.DataBinderMapperImpl());
    result.add(new com.zenrivio.vpn.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.adapter.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.ui.DataBinderMapperImpl());
    result.add(new com.zenrivio.vzw.identityinsurancerestoration.DataBinderMapperImpl());
    result.add(new com.zenrivio.wifi.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id; after _all at 0, the names follow character order, capitals
   * before lowercase.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0, _all, is the id data binding uses to refer to every variable at once.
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

  /**
   * Reverse lookup from tag strings to R.layout ids. It sits in a nested class so the map is built
   * only when getLayoutId first uses it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each tag here must equal the one tested in getDataBinder, or a view would pass one check
      // and fail the other.
      sKeys.put("layout/aboutus_list_item_view_0", R.layout.aboutus_list_item_view);
      sKeys.put("layout/my_notifications_item_view_0", R.layout.my_notifications_item_view);
      sKeys.put("layout/notifications_item_toogle_view_0", R.layout.notifications_item_toogle_view);
      sKeys.put("layout/notifications_toggle_item_0", R.layout.notifications_toggle_item);
      sKeys.put("layout/service_list_item_view_0", R.layout.service_list_item_view);
      sKeys.put("layout/setting_item_header_view_0", R.layout.setting_item_header_view);
      sKeys.put("layout/setting_list_item_view_0", R.layout.setting_list_item_view);
      sKeys.put("layout/settings_mynotifications_0", R.layout.settings_mynotifications);
    }
  }
}
