/*
 * Links the Android data-binding runtime to this module's binding tables and to the mappers of the
 * modules it depends on. Its own layout table holds no entries, so getLayoutId returns 0 for every
 * tag. Both getDataBinder overloads return null unless the tag check throws. Real bindings must
 * therefore come from the mappers that collectDependencies returns. convertBrIdToString reads a
 * fixed table of binding property names.
 */
package com.zenrivio.pps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This array is created empty, so get(viewId) returns its default of 0 for every id. The tag
   * checks below therefore never throw.
   */
  private static final SparseIntArray tagRequiredByViewType = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int viewId) {
    // Only a view id with a positive entry requires the view to carry a tag.
    if (tagRequiredByViewType.get(viewId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views,
      int viewId) {
    // A null or empty array returns null before views[0] can be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; the other views in the array are not inspected.
    if (tagRequiredByViewType.get(viewId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is queried.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the map and is turned into 0 here. Because the map is empty,
    // every tag ends up as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 through 9 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of mappers added below, and the list keeps them in this
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.identity.vzw.DataBinderMapperImpl());
    result.add(new com.android.mcafee.ui.framework.DataBinderMapperImpl());
    result.add(new com.zenrivio.safewifi.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.securityadvisor.DataBinderMapperImpl());
    result.add(new com.zenrivio.vsm.ui.vzw.DataBinderMapperImpl());
    result.add(new com.zenrivio.vzw.identityinsurancerestoration.DataBinderMapperImpl());
    result.add(new com.zenrivio.vzwmms.DataBinderMapperImpl());
    result.add(new com.zenrivio.wifi.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each binding property id from 0 to 9 maps to its name; id 0 is "_all".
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
