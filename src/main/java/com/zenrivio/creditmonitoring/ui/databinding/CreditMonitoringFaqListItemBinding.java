/*
 * Gives typed access to the views of the FAQ list item layout, plus a slot for one FAQ item model.
 * The static inflate and bind methods either build the layout or wrap a view that already exists.
 * The overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, and those call ViewDataBinding with the credit_monitoring_faq_list_item layout id. The
 * view fields are set once in the constructor and never change, and
 * CreditMonitoringFaqListItemBindingImpl supplies setItemModel.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.ui.R;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel;

public abstract class CreditMonitoringFaqListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bulletDesc;

  @NonNull
  public final ImageView faqArrow;

  @NonNull
  public final LinearLayout faqItemContainer;

  @NonNull
  public final TextView faqListDesc;

  @NonNull
  public final TextView faqListTitle;

  @Bindable
  protected CreditMonitoringFaqViewModel.CreditMonitoringFAQITem mItemModel;

  /**
   * The subclass finds the five views and passes them in. The component, the root and the count of
   * watched local fields go to ViewDataBinding.
   */
  protected CreditMonitoringFaqListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bulletDesc, ImageView faqArrow,
      LinearLayout faqItemContainer, TextView faqListDesc, TextView faqListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletDesc = bulletDesc;
    this.faqArrow = faqArrow;
    this.faqItemContainer = faqItemContainer;
    this.faqListDesc = faqListDesc;
    this.faqListTitle = faqListTitle;
  }

  /**
   * The subclass decides whether storing the item also marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setItemModel(
      @Nullable CreditMonitoringFaqViewModel.CreditMonitoringFAQITem itemModel);

  @Nullable
  public CreditMonitoringFaqViewModel.CreditMonitoringFAQITem getItemModel() {
    return mItemModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. root may be null, and then no
   * parent supplies layout parameters.
   */
  @NonNull
  public static CreditMonitoringFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditMonitoringFaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a credit_monitoring_faq_list_item layout, because the component
   * overload binds it against that layout id and casts the result.
   */
  public static CreditMonitoringFaqListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditMonitoringFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal create the binding for this layout and return it
    // as this type.
    return ViewDataBinding.<CreditMonitoringFaqListItemBinding>inflateInternal(inflater, R.layout.credit_monitoring_faq_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditMonitoringFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with no parent and no attachment, so the caller must add
    // the returned root view to a hierarchy itself.
    return ViewDataBinding.<CreditMonitoringFaqListItemBinding>inflateInternal(inflater, R.layout.credit_monitoring_faq_list_item, null, false, component);
  }

  @Deprecated
  public static CreditMonitoringFaqListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreditMonitoringFaqListItemBinding)bind(component, view, R.layout.credit_monitoring_faq_list_item);
  }
}
