/*
 * Holds the views of one credit-freeze FAQ row: a container, a title, an arrow image, a bullet
 * description layout and a description text. It also holds a bindable IdentityCreditFreezeFAQITem
 * model. Static factories inflate credit_freezes_faq_list_item, with or without a parent, or wrap
 * an existing view. Each inflate overload ends in inflateInternal with this layout id, and each
 * bind overload in the base bind lookup. CreditFreezesFaqListItemBindingImpl stores the model
 * without writing it to any view.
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
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel;

public abstract class CreditFreezesFaqListItemBinding extends ViewDataBinding {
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

  /**
   * The last value passed to setItemModel, returned unchanged by getItemModel, and null until set.
   */
  @Bindable
  protected AccountFreezeViewModel.IdentityCreditFreezeFAQITem mItemModel;

  protected CreditFreezesFaqListItemBinding(Object _bindingComponent, View _root,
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
   * CreditFreezesFaqListItemBindingImpl only assigns the field here; no rebind is requested.
   */
  public abstract void setItemModel(
      @Nullable AccountFreezeViewModel.IdentityCreditFreezeFAQITem itemModel);

  @Nullable
  public AccountFreezeViewModel.IdentityCreditFreezeFAQITem getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static CreditFreezesFaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditFreezesFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditFreezesFaqListItemBinding>inflateInternal(inflater, R.layout.credit_freezes_faq_list_item, null, false, component);
  }

  @NonNull
  public static CreditFreezesFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater takes the row's layout params from it; the row is added
    // to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditFreezesFaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditFreezesFaqListItemBinding>inflateInternal(inflater, R.layout.credit_freezes_faq_list_item, root, attachToRoot, component);
  }

  public static CreditFreezesFaqListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditFreezesFaqListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view against credit_freezes_faq_list_item and narrows it to
    // this type.
    return (CreditFreezesFaqListItemBinding)bind(component, view, R.layout.credit_freezes_faq_list_item);
  }
}
