/*
 * Exposes the views of the add-identity bottom sheet layout as typed final fields, together with
 * static factories that either inflate R.layout.add_identity_bottom_sheet_layout or attach to a
 * view that already exists. Every factory ends in the ViewDataBinding inflateInternal or bind
 * helper. That helper builds the concrete binding class for this layout, and the concrete class
 * hands the mapped views to the protected constructor. The overloads that take a component
 * argument only matter when a custom DataBindingComponent is in use; the others fall back to the
 * default one.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.EditText;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextInputLayout;
import com.android.mcafee.widget.TextView;

public abstract class AddIdentityBottomSheetLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, and is never reassigned
   * afterwards, so a caller can hold these references for as long as it holds the binding.
   */
  @NonNull
  public final RadioButton americanExpress;

  @NonNull
  public final TextView assetHint;

  @NonNull
  public final TextInputLayout assetInput;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final CheckBox checkOlder;

  @NonNull
  public final RadioGroup creditCardGroup;

  @NonNull
  public final TextInputLayout datePickerInput;

  @NonNull
  public final RadioButton discover;

  @NonNull
  public final TextView dobHint;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextInputLayout emailTIL;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TextView identityDesc;

  @NonNull
  public final TextView identityTitle;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextInputLayout lastNameTil;

  @NonNull
  public final LinearLayout layoutAsset;

  @NonNull
  public final LinearLayout layoutLastName;

  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final RadioButton masterCard;

  @NonNull
  public final TextInputLayout nickNameTil;

  @NonNull
  public final TextView olderMessage;

  /**
   * Holds the root of the inflated layout, not a child: the concrete binding fills this field from
   * slot 0 of its mapped views, and slot 0 is reserved for the root.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout privacyDisclosure;

  @NonNull
  public final TextView privacyNotice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAssetError;

  @NonNull
  public final TextView tvDobError;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvLastNameCount;

  @NonNull
  public final TextView tvLastnameError;

  @NonNull
  public final TextView tvNickNameCount;

  @NonNull
  public final TextView tvNicknameError;

  @NonNull
  public final TextView tvShowHide;

  @NonNull
  public final RadioButton visa;

  @NonNull
  public final ImageView vpnHorizontalView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the concrete
   * subclass passes 0. The view arguments are positional, so they must arrive in exactly this
   * order, each cast to the declared type.
   */
  protected AddIdentityBottomSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton americanExpress, TextView assetHint,
      TextInputLayout assetInput, MaterialButton btnAdd, MaterialButton btnCancel,
      CheckBox checkOlder, RadioGroup creditCardGroup, TextInputLayout datePickerInput,
      RadioButton discover, TextView dobHint, TextView emailAddress, TextInputLayout emailTIL,
      TextView errorMsg, EditText etDob, EditText etEmail, EditText etId, EditText etLastName,
      EditText etNickName, TextView identityDesc, TextView identityTitle, TextView lastName,
      TextInputLayout lastNameTil, LinearLayout layoutAsset, LinearLayout layoutLastName,
      LinearLayout layoutNickName, RadioButton masterCard, TextInputLayout nickNameTil,
      TextView olderMessage, LinearLayout parentView, RelativeLayout privacyDisclosure,
      TextView privacyNotice, ProgressBar progressBar, TextView tvAssetError, TextView tvDobError,
      TextView tvEmailError, TextView tvLastNameCount, TextView tvLastnameError,
      TextView tvNickNameCount, TextView tvNicknameError, TextView tvShowHide, RadioButton visa,
      ImageView vpnHorizontalView) {
    // Records the component and root view and allocates one observer slot per local field before
    // any view field below is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.americanExpress = americanExpress;
    this.assetHint = assetHint;
    this.assetInput = assetInput;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.checkOlder = checkOlder;
    this.creditCardGroup = creditCardGroup;
    this.datePickerInput = datePickerInput;
    this.discover = discover;
    this.dobHint = dobHint;
    this.emailAddress = emailAddress;
    this.emailTIL = emailTIL;
    this.errorMsg = errorMsg;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etId = etId;
    this.etLastName = etLastName;
    this.etNickName = etNickName;
    this.identityDesc = identityDesc;
    this.identityTitle = identityTitle;
    this.lastName = lastName;
    this.lastNameTil = lastNameTil;
    this.layoutAsset = layoutAsset;
    this.layoutLastName = layoutLastName;
    this.layoutNickName = layoutNickName;
    this.masterCard = masterCard;
    this.nickNameTil = nickNameTil;
    this.olderMessage = olderMessage;
    this.parentView = parentView;
    this.privacyDisclosure = privacyDisclosure;
    this.privacyNotice = privacyNotice;
    this.progressBar = progressBar;
    this.tvAssetError = tvAssetError;
    this.tvDobError = tvDobError;
    this.tvEmailError = tvEmailError;
    this.tvLastNameCount = tvLastNameCount;
    this.tvLastnameError = tvLastnameError;
    this.tvNickNameCount = tvNickNameCount;
    this.tvNicknameError = tvNicknameError;
    this.tvShowHide = tvShowHide;
    this.visa = visa;
    this.vpnHorizontalView = vpnHorizontalView;
  }

  /**
   * This is the usual entry point. It uses the process-wide default DataBindingComponent, which
   * stays null unless one was installed through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static AddIdentityBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is for callers that pass their own component object.
   */
  @Deprecated
  @NonNull
  public static AddIdentityBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true the new view is added to
    // root; otherwise root only supplies layout parameters. A null root leaves the root element's
    // layout attributes unapplied.
    return ViewDataBinding.<AddIdentityBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.add_identity_bottom_sheet_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static AddIdentityBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddIdentityBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no LayoutParams are built for the root element, so its layout_
    // attributes are dropped.
    return ViewDataBinding.<AddIdentityBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.add_identity_bottom_sheet_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a fresh copy.
   */
  public static AddIdentityBottomSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddIdentityBottomSheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding mapper chooses the concrete class from this layout id, so the view passed in
    // must be the root of add_identity_bottom_sheet_layout for the cast to hold.
    return (AddIdentityBottomSheetLayoutBinding)ViewDataBinding.bind(component, view, R.layout.add_identity_bottom_sheet_layout);
  }
}
