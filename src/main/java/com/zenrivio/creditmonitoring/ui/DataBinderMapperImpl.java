/*
 * Maps layout resource ids to the data-binding classes for thirteen layouts, and back, so the
 * binding framework can turn an inflated, tagged view into the right ViewDataBinding. A layout id
 * is first translated through layoutIdsByResource into a local number from 1 to 13. The view's tag
 * is then checked against the expected "layout/<name>_0" string, and only then is the matching
 * binding constructed. Layouts this class does not know yield null, and collectDependencies
 * supplies further mappers for those. Two holder classes, built on first use, provide the reverse
 * lookups from tag to layout id and from binding-variable id to name.
 */
package com.zenrivio.creditmonitoring.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.creditmonitoring.ui.databinding.AlertDetailItemsBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.BottomsheetAlertTypeRowItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.CreditAlertListItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.CreditFreezesFaqListItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.CreditMonitoringFaqListItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.CreditMonitoringSettingsListItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.CreditScoreFactorListItemBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.FragmentCreditAlertListBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.ImprovedAccountItemsBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.MajorDerogatoryItemsBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.NewEmploymentItemsBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.PublicRecordItemsBindingImpl;
import com.zenrivio.creditmonitoring.ui.databinding.ReportSummaryFaqListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local case numbers starting at 1. Numbering starts at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 means "not one of ours". The
   * capacity of 13 matches the entries put below.
   */
  private static final SparseIntArray layoutIdsByResource = new SparseIntArray(13);

  static {
    // These numbers must match the case labels in getDataBinder; changing one without the other
    // builds the wrong binding class or throws for a valid tag.
    layoutIdsByResource.put(R.layout.alert_detail_items, 1);
    layoutIdsByResource.put(R.layout.bottomsheet_alert_type_row_item, 2);
    layoutIdsByResource.put(R.layout.credit_alert_list_item, 3);
    layoutIdsByResource.put(R.layout.credit_freezes_faq_list_item, 4);
    layoutIdsByResource.put(R.layout.credit_monitoring_faq_list_item, 5);
    layoutIdsByResource.put(R.layout.credit_monitoring_settings_list_item, 6);
    layoutIdsByResource.put(R.layout.credit_score_factor_list_item, 7);
    layoutIdsByResource.put(R.layout.fragment_credit_alert_list, 8);
    layoutIdsByResource.put(R.layout.improved_account_items, 9);
    layoutIdsByResource.put(R.layout.major_derogatory_items, 10);
    layoutIdsByResource.put(R.layout.new_employment_items, 11);
    layoutIdsByResource.put(R.layout.public_record_items, 12);
    layoutIdsByResource.put(R.layout.report_summary_faq_list_item, 13);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.mcafee.activation.DataBinderMapperImpl());
    result.add(new com.zenrivio.creditmonitoring.DataBinderMapperImpl());
    result.add(new com.zenrivio.oauth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.credit_alert_list_item yields 3. A layout not put in the static block
    // yields 0, the if below is skipped and the method returns null.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so one null check covers every case; a known layout
      // inflated without its binding tag fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the exact "_0" tag for its layout; any other tag raises an
          // IllegalArgumentException that names the layout and the tag received.
          if("layout/alert_detail_items_0".equals(tag)) {
            return new AlertDetailItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_detail_items is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/bottomsheet_alert_type_row_item_0".equals(tag)) {
            return new BottomsheetAlertTypeRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_alert_type_row_item is invalid. Received: " + tag);
        }
        case  3: {
          // Tracing case 3: a view tagged "layout/credit_alert_list_item_0" gets a new
          // CreditAlertListItemBindingImpl built with the given component, while the same view
          // with any other tag throws.
          if("layout/credit_alert_list_item_0".equals(tag)) {
            return new CreditAlertListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_alert_list_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/credit_freezes_faq_list_item_0".equals(tag)) {
            return new CreditFreezesFaqListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_freezes_faq_list_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/credit_monitoring_faq_list_item_0".equals(tag)) {
            return new CreditMonitoringFaqListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_monitoring_faq_list_item is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/credit_monitoring_settings_list_item_0".equals(tag)) {
            return new CreditMonitoringSettingsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_monitoring_settings_list_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/credit_score_factor_list_item_0".equals(tag)) {
            return new CreditScoreFactorListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_score_factor_list_item is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_credit_alert_list_0".equals(tag)) {
            return new FragmentCreditAlertListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_alert_list is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/improved_account_items_0".equals(tag)) {
            return new ImprovedAccountItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for improved_account_items is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/major_derogatory_items_0".equals(tag)) {
            return new MajorDerogatoryItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for major_derogatory_items is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/new_employment_items_0".equals(tag)) {
            return new NewEmploymentItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_employment_items is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/public_record_items_0".equals(tag)) {
            return new PublicRecordItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_record_items is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/report_summary_faq_list_item_0".equals(tag)) {
            return new ReportSummaryFaqListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_summary_faq_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdsByResource, since each of the thirteen
    // cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before anything is looked up, so views[0] below is never
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag still throws;
    // past that check this overload builds no binding and returns null for every layout.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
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
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag checks in getDataBinder: "layout/public_record_items_0" gives
    // R.layout.public_record_items, and any tag not put in LayoutIdLookup gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id outside 0 to 2, so callers get null rather than an
    // exception for unknown ids.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs only when convertBrIdToString first touches brIdNames, so
   * the table is built on first use.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "alert");
      brIdNames.put(2, "itemModel");
    }
  }

  /**
   * Holder class for the tag-to-layout map, built on the first call to getLayoutId. Its 13 keys
   * are the same tag strings getDataBinder compares against, so the two must be kept in step.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(13);

    static {
      // Values use the fully qualified R class of this package, the same resource ids that key
      // layoutIdsByResource.
      layoutIdsByTag.put("layout/alert_detail_items_0", com.zenrivio.creditmonitoring.ui.R.layout.alert_detail_items);
      layoutIdsByTag.put("layout/bottomsheet_alert_type_row_item_0", com.zenrivio.creditmonitoring.ui.R.layout.bottomsheet_alert_type_row_item);
      layoutIdsByTag.put("layout/credit_alert_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.credit_alert_list_item);
      layoutIdsByTag.put("layout/credit_freezes_faq_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.credit_freezes_faq_list_item);
      layoutIdsByTag.put("layout/credit_monitoring_faq_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.credit_monitoring_faq_list_item);
      layoutIdsByTag.put("layout/credit_monitoring_settings_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.credit_monitoring_settings_list_item);
      layoutIdsByTag.put("layout/credit_score_factor_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.credit_score_factor_list_item);
      layoutIdsByTag.put("layout/fragment_credit_alert_list_0", com.zenrivio.creditmonitoring.ui.R.layout.fragment_credit_alert_list);
      layoutIdsByTag.put("layout/improved_account_items_0", com.zenrivio.creditmonitoring.ui.R.layout.improved_account_items);
      layoutIdsByTag.put("layout/major_derogatory_items_0", com.zenrivio.creditmonitoring.ui.R.layout.major_derogatory_items);
      layoutIdsByTag.put("layout/new_employment_items_0", com.zenrivio.creditmonitoring.ui.R.layout.new_employment_items);
      layoutIdsByTag.put("layout/public_record_items_0", com.zenrivio.creditmonitoring.ui.R.layout.public_record_items);
      layoutIdsByTag.put("layout/report_summary_faq_list_item_0", com.zenrivio.creditmonitoring.ui.R.layout.report_summary_faq_list_item);
    }
  }
}
