/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a local index from 1 to 13 through layoutIndexes. getDataBinder then checks that the
 * view's tag names the same layout before building the matching binding, and returns null for
 * layouts outside the table. getLayoutId works the other way, from tag string to layout id, while
 * convertBrIdToString turns a binding-variable id into its name. collectDependencies lists four
 * further mappers to be consulted alongside this one.
 */
package com.android.mcafee.identity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.databinding.AddIdentityBottomSheetLayoutBindingImpl;
import com.android.mcafee.identity.databinding.AddPhoneNumberLayoutBindingImpl;
import com.android.mcafee.identity.databinding.AssetScanProgressBindingImpl;
import com.android.mcafee.identity.databinding.BreachListItemBindingImpl;
import com.android.mcafee.identity.databinding.BreachesEmailListCountItemBindingImpl;
import com.android.mcafee.identity.databinding.DwsThreatsListItemBindingImpl;
import com.android.mcafee.identity.databinding.FragmentPersonalInfoMonitorListBindingImpl;
import com.android.mcafee.identity.databinding.IdNotificationsToggleItemBindingImpl;
import com.android.mcafee.identity.databinding.IdentityItemHeaderViewBindingImpl;
import com.android.mcafee.identity.databinding.IdentityMoniterEmailItemBindingImpl;
import com.android.mcafee.identity.databinding.IdentitySettingItemBindingImpl;
import com.android.mcafee.identity.databinding.NoBreachFoundBindingImpl;
import com.android.mcafee.identity.databinding.NotificationsToggleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local case numbers used by getDataBinder; the
   * capacity matches the 13 entries. A layout added here must also be entered in
   * InnerLayoutIdLookup and in the switch, or it will not bind.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(13);

  static {
    layoutIndexes.put(R.layout.add_identity_bottom_sheet_layout, 1);
    layoutIndexes.put(R.layout.add_phone_number_layout, 2);
    layoutIndexes.put(R.layout.asset_scan_progress, 3);
    layoutIndexes.put(R.layout.breach_list_item, 4);
    layoutIndexes.put(R.layout.breaches_email_list_count_item, 5);
    layoutIndexes.put(R.layout.dws_threats_list_item, 6);
    layoutIndexes.put(R.layout.fragment_personal_info_monitor_list, 7);
    layoutIndexes.put(R.layout.id_notifications_toggle_item, 8);
    layoutIndexes.put(R.layout.identity_item_header_view, 9);
    layoutIndexes.put(R.layout.identity_moniter_email_item, 10);
    layoutIndexes.put(R.layout.identity_setting_item, 11);
    layoutIndexes.put(R.layout.no_breach_found, 12);
    layoutIndexes.put(R.layout.notifications_toggle_item, 13);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.zenrivio.dws.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of this
    // module's. Local indexes start at 1 to keep that case distinct.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged view is treated as an error rather than a null result,
      // because the tag is the only check here that the view matches the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag for its layout: the layout name with a "layout/" prefix
      // and a "_0" suffix. Any other tag, such as one for a different layout, raises
      // IllegalArgumentException showing the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/add_identity_bottom_sheet_layout_0".equals(tag)) {
            return new AddIdentityBottomSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_identity_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/add_phone_number_layout_0".equals(tag)) {
            return new AddPhoneNumberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_phone_number_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/asset_scan_progress_0".equals(tag)) {
            return new AssetScanProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asset_scan_progress is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/breach_list_item_0".equals(tag)) {
            return new BreachListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breach_list_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/breaches_email_list_count_item_0".equals(tag)) {
            return new BreachesEmailListCountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breaches_email_list_count_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dws_threats_list_item_0".equals(tag)) {
            return new DwsThreatsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dws_threats_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_personal_info_monitor_list_0".equals(tag)) {
            return new FragmentPersonalInfoMonitorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info_monitor_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/id_notifications_toggle_item_0".equals(tag)) {
            return new IdNotificationsToggleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for id_notifications_toggle_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/identity_item_header_view_0".equals(tag)) {
            return new IdentityItemHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for identity_item_header_view is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/identity_moniter_email_item_0".equals(tag)) {
            return new IdentityMoniterEmailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for identity_moniter_email_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/identity_setting_item_0".equals(tag)) {
            return new IdentitySettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for identity_setting_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/no_breach_found_0".equals(tag)) {
            return new NoBreachFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_breach_found is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/notifications_toggle_item_0".equals(tag)) {
            return new NotificationsToggleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_toggle_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIndexes; every known index either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so an unknown tag cannot cause a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table behind convertBrIdToString, holding four binding-variable names keyed by ids 0 to 3. As
   * a nested class it is built on the first lookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "breach");
      sKeys.put(2, "headerModel");
      sKeys.put(3, "itemModel");
    }
  }

  /**
   * Table behind getLayoutId, keyed by the same tags that getDataBinder compares. As a nested
   * holder it is filled the first time getLayoutId reads it, with 13 entries matching
   * layoutIndexes.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/add_identity_bottom_sheet_layout_0", R.layout.add_identity_bottom_sheet_layout);
      sKeys.put("layout/add_phone_number_layout_0", R.layout.add_phone_number_layout);
      sKeys.put("layout/asset_scan_progress_0", R.layout.asset_scan_progress);
      sKeys.put("layout/breach_list_item_0", R.layout.breach_list_item);
      sKeys.put("layout/breaches_email_list_count_item_0", R.layout.breaches_email_list_count_item);
      sKeys.put("layout/dws_threats_list_item_0", R.layout.dws_threats_list_item);
      sKeys.put("layout/fragment_personal_info_monitor_list_0", R.layout.fragment_personal_info_monitor_list);
      sKeys.put("layout/id_notifications_toggle_item_0", R.layout.id_notifications_toggle_item);
      sKeys.put("layout/identity_item_header_view_0", R.layout.identity_item_header_view);
      sKeys.put("layout/identity_moniter_email_item_0", R.layout.identity_moniter_email_item);
      sKeys.put("layout/identity_setting_item_0", R.layout.identity_setting_item);
      sKeys.put("layout/no_breach_found_0", R.layout.no_breach_found);
      sKeys.put("layout/notifications_toggle_item_0", R.layout.notifications_toggle_item);
    }
  }
}
