/*
 * Gives typed access to the views of add_phone_number_layout, one view per public final field. The
 * static methods either inflate the layout or attach to an already inflated root. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in the mapper-based
 * bind, both with R.layout.add_phone_number_layout. The concrete object returned is therefore
 * whatever the data binding mapper builds for that layout id. The fields are set once, in the
 * constructor, and never change afterwards.
 */
package com.android.mcafee.identity.vzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mcafee.identity.vzw.R;
import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class AddPhoneNumberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addPhoneAssertContainerLayout;

  @NonNull
  public final LinearLayout addPhoneumberContainer;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView identityAssertAddText;

  @NonNull
  public final TextView identityPhoneAssertAddLimitDesc;

  @NonNull
  public final ImageView imgPhoneAssertIcon;

  @NonNull
  public final NestedScrollView listContainer;

  /**
   * This field is typed as plain View, as is toolbar, so callers must cast it for anything beyond
   * View methods.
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
   * The views arrive already located and cast by the subclass, and _localFieldCount is passed on
   * to ViewDataBinding for its observed-field slots.
   */
  protected AddPhoneNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addPhoneAssertContainerLayout, LinearLayout addPhoneumberContainer,
      CardView cardview, TextView identityAssertAddText, TextView identityPhoneAssertAddLimitDesc,
      ImageView imgPhoneAssertIcon, NestedScrollView listContainer, View loadimage,
      RelativeLayout mainLayout, RecyclerView phoneList, View toolbar, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoneAssertContainerLayout = addPhoneAssertContainerLayout;
    this.addPhoneumberContainer = addPhoneumberContainer;
    this.cardview = cardview;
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
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component when none is given.
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout parameters; with true the root is
    // also added to it.
    return ViewDataBinding.<AddPhoneNumberLayoutBinding>inflateInternal(layoutInflater, R.layout.add_phone_number_layout, parent, attachToParent, component);
  }

  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<AddPhoneNumberLayoutBinding>inflateInternal(layoutInflater, R.layout.add_phone_number_layout, null, false, component);
  }

  public static AddPhoneNumberLayoutBinding bind(@NonNull View view) {
    // The view must be the root of this layout and carry its layout tag; a missing or wrong tag
    // makes the mapper throw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPhoneNumberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding for this layout id.
    return (AddPhoneNumberLayoutBinding)bind(component, view, R.layout.add_phone_number_layout);
  }
}
