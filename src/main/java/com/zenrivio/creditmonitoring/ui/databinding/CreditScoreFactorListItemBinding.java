/*
 * Gives typed access to the views of the credit score factor list item: an arrow icon, a bullet
 * container, an item container and the title and description texts. This binding declares no model
 * variable, so callers fill the views themselves. The static inflate and bind methods build or
 * wrap the credit_score_factor_list_item layout. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, and those call
 * ViewDataBinding.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.ui.R;

public abstract class CreditScoreFactorListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout bulletDesc;

  @NonNull
  public final LinearLayout creditScoreItemContainer;

  @NonNull
  public final TextView scoreFactorDesc;

  @NonNull
  public final TextView scoreFactorTitle;

  /**
   * The subclass finds the five views and passes them in, and they are assigned once here.
   */
  protected CreditScoreFactorListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, LinearLayout bulletDesc,
      LinearLayout creditScoreItemContainer, TextView scoreFactorDesc, TextView scoreFactorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bulletDesc = bulletDesc;
    this.creditScoreItemContainer = creditScoreItemContainer;
    this.scoreFactorDesc = scoreFactorDesc;
    this.scoreFactorTitle = scoreFactorTitle;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. A null root means no parent
   * layout parameters.
   */
  @NonNull
  public static CreditScoreFactorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditScoreFactorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a credit_score_factor_list_item layout, because it is bound
   * against that id and cast to this type.
   */
  public static CreditScoreFactorListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditScoreFactorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditScoreFactorListItemBinding>inflateInternal(inflater, R.layout.credit_score_factor_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditScoreFactorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<CreditScoreFactorListItemBinding>inflateInternal(inflater, R.layout.credit_score_factor_list_item, null, false, component);
  }

  @Deprecated
  public static CreditScoreFactorListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreditScoreFactorListItemBinding)bind(component, view, R.layout.credit_score_factor_list_item);
  }
}
