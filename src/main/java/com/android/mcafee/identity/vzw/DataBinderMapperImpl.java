/*
 * Routes data binding requests for this module's three layouts to their binding classes.
 * getDataBinder turns a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's layout tag and builds the matching Impl class.
 * getLayoutId maps a tag back to its resource id, and convertBrIdToString names binding variables.
 * Ids from other modules fall through to null or 0 here and are served by the mappers from
 * collectDependencies.
 */
package com.android.mcafee.identity.vzw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.vzw.databinding.AddPhoneNumberLayoutBindingImpl;
import com.android.mcafee.identity.vzw.databinding.DwsAssetListItemBindingImpl;
import com.android.mcafee.identity.vzw.databinding.IdentityBreachesEmailsListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_ADDPHONENUMBERLAYOUT = 1;

  private static final int LAYOUT_DWSASSETLISTITEM = 2;

  private static final int LAYOUT_IDENTITYBREACHESEMAILSLISTFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_phone_number_layout, LAYOUT_ADDPHONENUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dws_asset_list_item, LAYOUT_DWSASSETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identity_breaches_emails_list_fragment, LAYOUT_IDENTITYBREACHESEMAILSLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dws_asset_list_item maps to 2, which selects the
    // DwsAssetListItemBindingImpl case below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDPHONENUMBERLAYOUT: {
          // The tag must equal the stored string exactly; any other tag throws rather than
          // building a binding for the wrong layout.
          if ("layout/add_phone_number_layout_0".equals(tag)) {
            return new AddPhoneNumberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_phone_number_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DWSASSETLISTITEM: {
          if ("layout/dws_asset_list_item_0".equals(tag)) {
            return new DwsAssetListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dws_asset_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IDENTITYBREACHESEMAILSLISTFRAGMENT: {
          if ("layout/identity_breaches_emails_list_fragment_0".equals(tag)) {
            return new IdentityBreachesEmailsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for identity_breaches_emails_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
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
    // After the tag check no multi-view binding is built, so this overload returns null for every
    // layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of five mappers, starting with the AndroidX base adapters
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.DataBinderMapperImpl());
    result.add(new com.zenrivio.dws.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static holder class, its table is filled only when sKeys is first read, on the first
   * convertBrIdToString call.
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
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag, so both tables and the
   * switch in getDataBinder must list the same layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/add_phone_number_layout_0", R.layout.add_phone_number_layout);
      sKeys.put("layout/dws_asset_list_item_0", R.layout.dws_asset_list_item);
      sKeys.put("layout/identity_breaches_emails_list_fragment_0", R.layout.identity_breaches_emails_list_fragment);
    }
  }
}
