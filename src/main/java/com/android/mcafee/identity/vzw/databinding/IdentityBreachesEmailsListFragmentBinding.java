/*
 * Gives typed access to the views of the identity_breaches_emails_list_fragment layout: one public
 * final field per view with an id, all set once by the constructor. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout resource. The shorter overloads pass DataBindingUtil's default component. A concrete
 * subclass, such as the Impl below, does the real view lookup and passes each view to the
 * protected constructor.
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

/**
 * Only a subclass can build an instance, because the class is abstract and its constructor is
 * protected; the fields never change after construction.
 */
public abstract class IdentityBreachesEmailsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addEmailContainer;

  @NonNull
  public final LinearLayout addEmailContainerLayout;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout emailListContainer;

  /**
   * In the shown subclass this is the layout's root view, filled from bindings[0] and typed as
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView identityBreachesEmailsList;

  @NonNull
  public final TextView identityEmailAssertAddLimitDesc;

  @NonNull
  public final ImageView imgAddEmailAssetIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final NestedScrollView listContainer;

  /**
   * Typed as plain View, as is toolbar, so a caller must cast before using anything beyond View
   * methods.
   */
  @NonNull
  public final View loadingDataAnim;

  @NonNull
  public final TextView monitorEmailTitle;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvDescription;

  /**
   * Assigns each argument to its field as given; _localFieldCount is the number of observable
   * local fields the superclass tracks, and the shown subclass passes 0.
   */
  protected IdentityBreachesEmailsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addEmailContainer, LinearLayout addEmailContainerLayout,
      CardView cardview, LinearLayout emailListContainer, RelativeLayout frameLayout,
      RecyclerView identityBreachesEmailsList, TextView identityEmailAssertAddLimitDesc,
      ImageView imgAddEmailAssetIcon, TextView itemTitle, NestedScrollView listContainer,
      View loadingDataAnim, TextView monitorEmailTitle, View toolbar, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmailContainer = addEmailContainer;
    this.addEmailContainerLayout = addEmailContainerLayout;
    this.cardview = cardview;
    this.emailListContainer = emailListContainer;
    this.frameLayout = frameLayout;
    this.identityBreachesEmailsList = identityBreachesEmailsList;
    this.identityEmailAssertAddLimitDesc = identityEmailAssertAddLimitDesc;
    this.imgAddEmailAssetIcon = imgAddEmailAssetIcon;
    this.itemTitle = itemTitle;
    this.listContainer = listContainer;
    this.loadingDataAnim = loadingDataAnim;
    this.monitorEmailTitle = monitorEmailTitle;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with root null, no parent layout
   * parameters apply.
   */
  @NonNull
  public static IdentityBreachesEmailsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityBreachesEmailsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds the binding for it in one step, using whatever
    // component the caller supplies, null included.
    return ViewDataBinding.<IdentityBreachesEmailsListFragmentBinding>inflateInternal(inflater, R.layout.identity_breaches_emails_list_fragment, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, as the overload at the end of this
   * chain shows.
   */
  @NonNull
  public static IdentityBreachesEmailsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityBreachesEmailsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdentityBreachesEmailsListFragmentBinding>inflateInternal(inflater, R.layout.identity_breaches_emails_list_fragment, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of creating new views; the view is expected
   * to be this layout's root.
   */
  public static IdentityBreachesEmailsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityBreachesEmailsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns the base type, so the layout id is passed to choose the
    // implementation and the result is cast back.
    return (IdentityBreachesEmailsListFragmentBinding)bind(component, view, R.layout.identity_breaches_emails_list_fragment);
  }
}
