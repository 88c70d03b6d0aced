/*
 * Maps data-binding layout ids and view tags to the binding classes of four item layouts.
 * getDataBinder turns a resource layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected string and constructs
 * the matching binding. Unknown layouts yield null. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString names variable ids. The local constants, both lookup tables
 * and the switch cases must be kept in step when a layout is added.
 */
package com.zenrivio.pdc.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.pdc.ui.databinding.PdcSettingItemBindingImpl;
import com.zenrivio.pdc.ui.databinding.PdcShowAllRiskSitesItemBindingImpl;
import com.zenrivio.pdc.ui.databinding.RiskSitesDetailsItemBindingImpl;
import com.zenrivio.pdc.ui.databinding.RiskSitesItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is reserved
   * for "not one of these layouts".
   */
  private static final int LAYOUT_PDCSETTINGITEM = 1;

  private static final int LAYOUT_PDCSHOWALLRISKSITESITEM = 2;

  private static final int LAYOUT_RISKSITESDETAILSITEM = 3;

  private static final int LAYOUT_RISKSITESITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdc_setting_item, LAYOUT_PDCSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdc_show_all_risk_sites_item, LAYOUT_PDCSHOWALLRISKSITESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.risk_sites_details_item, LAYOUT_RISKSITESDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.risk_sites_item, LAYOUT_RISKSITESITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.risk_sites_item maps to 4 and selects the last case. Any other resource id
    // maps to 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only tagged views can be matched. A null tag for a known layout throws, while an unknown
      // layout returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PDCSETTINGITEM: {
          // Only this exact tag string is accepted. Any other tag on a view of this layout throws
          // below, with the received tag in the message.
          if ("layout/pdc_setting_item_0".equals(tag)) {
            return new PdcSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdc_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDCSHOWALLRISKSITESITEM: {
          if ("layout/pdc_show_all_risk_sites_item_0".equals(tag)) {
            return new PdcShowAllRiskSitesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdc_show_all_risk_sites_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RISKSITESDETAILSITEM: {
          if ("layout/risk_sites_details_item_0".equals(tag)) {
            return new RiskSitesDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for risk_sites_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RISKSITESITEM: {
          if ("layout/risk_sites_item_0".equals(tag)) {
            return new RiskSitesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for risk_sites_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout reaches return null once its first view's tag
      // passes the null check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "no layout" value used in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids missing from the table, for example 5 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added: the base adapters mapper first, then the
    // mapper of the com.zenrivio.pdc package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.pdc.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the local ids 0 to 4, passed to convertBrIdToString, to their variable names. Index 0 is
   * "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "PdcAllBrokersSites");
      sKeys.put(2, "RiskDetailsSites");
      sKeys.put(3, "RiskSites");
      sKeys.put(4, "itemModel");
    }
  }

  /**
   * The inverse of the tags checked in getDataBinder. Keeping it in a nested class means the table
   * is built on first access to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/pdc_setting_item_0", R.layout.pdc_setting_item);
      sKeys.put("layout/pdc_show_all_risk_sites_item_0", R.layout.pdc_show_all_risk_sites_item);
      sKeys.put("layout/risk_sites_details_item_0", R.layout.risk_sites_details_item);
      sKeys.put("layout/risk_sites_item_0", R.layout.risk_sites_item);
    }
  }
}
