/*
 * Exposes the twelve views of the add-phone-number layout as typed fields, together with static
 * inflate and bind factories for R.layout.add_phone_number_layout. The factories delegate to
 * ViewDataBinding, which builds the concrete binding for the layout and passes the mapped views to
 * the protected constructor in field order.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class AddPhoneNumberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addPhoneAssertContainerLayout;

  @NonNull
  public final LinearLayout addPhoneumberContainer;

  @NonNull
  public final TextView identityAssertAddText;

  @NonNull
  public final TextView identityPhoneAssertAddLimitDesc;

  @NonNull
  public final ImageView imgPhoneAssertIcon;

  @NonNull
  public final NestedScrollView listContainer;

  /**
   * Typed as plain View, like toolbar, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View loadimage;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its observer table. The view arguments
   * are positional and follow the field order.
   */
  protected AddPhoneNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addPhoneAssertContainerLayout, LinearLayout addPhoneumberContainer,
      TextView identityAssertAddText, TextView identityPhoneAssertAddLimitDesc,
      ImageView imgPhoneAssertIcon, NestedScrollView listContainer, View loadimage,
      RelativeLayout mainLayout, RecyclerView phoneList, View toolbar, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoneAssertContainerLayout = addPhoneAssertContainerLayout;
    this.addPhoneumberContainer = addPhoneumberContainer;
    this.identityAssertAddText = identityAssertAddText;
    this.identityPhoneAssertAddLimitDesc = identityPhoneAssertAddLimitDesc;
    this.imgPhoneAssertIcon = imgPhoneAssertIcon;
    this.listContainer = listContainer;
    this.loadimage = loadimage;
    this.mainLayout = mainLayout;
    this.phoneList = phoneList;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The flag decides whether the inflated view is added
    // to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates add_phone_number_layout and returns the binding that the mapper creates for that
    // layout id.
    return ViewDataBinding.<AddPhoneNumberLayoutBinding>inflateInternal(inflater, R.layout.add_phone_number_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not turned into
    // LayoutParams.
    return ViewDataBinding.<AddPhoneNumberLayoutBinding>inflateInternal(inflater, R.layout.add_phone_number_layout, null, false, component);
  }

  public static AddPhoneNumberLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPhoneNumberLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the binding class from the layout id, so the view must be the root of this
    // layout for the cast to hold.
    return (AddPhoneNumberLayoutBinding)ViewDataBinding.bind(component, view, R.layout.add_phone_number_layout);
  }
}
