/*
 * Binds the fragment_phone_permission_request layout to typed fields. Either inflate overload
 * builds the view tree and calls bind. bind finds ten required children under the root by ID,
 * casts each to its widget type and hands them to the private constructor. The checks run in the
 * order written, from allow_phone_permission to tv_phone_permission_title, so when several views
 * are missing only the first in that order is reported. Instances hold references to views that
 * already exist and create no views outside inflate.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentPhonePermissionRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton allowPhonePermission;

  /**
   * bind casts this view to the imported custom LinearLayout. A view of another type under this ID
   * therefore fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout btnActionsContainer;

  @NonNull
  public final ImageView ivPhonePermission;

  @NonNull
  public final ImageView ivSmallPhonePermission;

  /**
   * Held as a plain View, since bind does no cast for this ID.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvPhonePermissionContent;

  @NonNull
  public final TextView tvPhonePermissionContentDescOne;

  @NonNull
  public final TextView tvPhonePermissionContentDescThree;

  @NonNull
  public final TextView tvPhonePermissionContentDescTwo;

  @NonNull
  public final TextView tvPhonePermissionTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument arrives
   * as null.
   */
  private FragmentPhonePermissionRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton allowPhonePermission, @NonNull LinearLayout btnActionsContainer,
      @NonNull ImageView ivPhonePermission, @NonNull ImageView ivSmallPhonePermission,
      @NonNull View toolbar, @NonNull TextView tvPhonePermissionContent,
      @NonNull TextView tvPhonePermissionContentDescOne,
      @NonNull TextView tvPhonePermissionContentDescThree,
      @NonNull TextView tvPhonePermissionContentDescTwo, @NonNull TextView tvPhonePermissionTitle) {
    this.rootView = rootView;
    this.allowPhonePermission = allowPhonePermission;
    this.btnActionsContainer = btnActionsContainer;
    this.ivPhonePermission = ivPhonePermission;
    this.ivSmallPhonePermission = ivSmallPhonePermission;
    this.toolbar = toolbar;
    this.tvPhonePermissionContent = tvPhonePermissionContent;
    this.tvPhonePermissionContentDescOne = tvPhonePermissionContentDescOne;
    this.tvPhonePermissionContentDescThree = tvPhonePermissionContentDescThree;
    this.tvPhonePermissionContentDescTwo = tvPhonePermissionContentDescTwo;
    this.tvPhonePermissionTitle = tvPhonePermissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_phone_permission_request, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePermissionRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, the code
    // after the block knows which ID failed without any extra bookkeeping.
    missingId: {
      id = R.id.allow_phone_permission;
      MaterialButton allowPhonePermission = (MaterialButton) rootView.findViewById(id);
      if (allowPhonePermission == null) {
        break missingId;
      }

      id = R.id.btnActionsContainer;
      LinearLayout btnActionsContainer = (LinearLayout) rootView.findViewById(id);
      if (btnActionsContainer == null) {
        break missingId;
      }

      id = R.id.iv_phone_permission;
      ImageView ivPhonePermission = (ImageView) rootView.findViewById(id);
      if (ivPhonePermission == null) {
        break missingId;
      }

      id = R.id.iv_small_phone_permission;
      ImageView ivSmallPhonePermission = (ImageView) rootView.findViewById(id);
      if (ivSmallPhonePermission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_phone_permission_content;
      TextView tvPhonePermissionContent = (TextView) rootView.findViewById(id);
      if (tvPhonePermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_phone_permission_content_desc_one;
      TextView tvPhonePermissionContentDescOne = (TextView) rootView.findViewById(id);
      if (tvPhonePermissionContentDescOne == null) {
        break missingId;
      }

      // desc_three is looked up before desc_two; the order only decides which ID is reported when
      // both are missing.
      id = R.id.tv_phone_permission_content_desc_three;
      TextView tvPhonePermissionContentDescThree = (TextView) rootView.findViewById(id);
      if (tvPhonePermissionContentDescThree == null) {
        break missingId;
      }

      id = R.id.tv_phone_permission_content_desc_two;
      TextView tvPhonePermissionContentDescTwo = (TextView) rootView.findViewById(id);
      if (tvPhonePermissionContentDescTwo == null) {
        break missingId;
      }

      id = R.id.tv_phone_permission_title;
      TextView tvPhonePermissionTitle = (TextView) rootView.findViewById(id);
      if (tvPhonePermissionTitle == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout. bind therefore needs the view it is given to be
      // that type, not merely to contain these children.
      return new FragmentPhonePermissionRequestBinding((RelativeLayout) rootView,
          allowPhonePermission, btnActionsContainer, ivPhonePermission, ivSmallPhonePermission,
          toolbar, tvPhonePermissionContent, tvPhonePermissionContentDescOne,
          tvPhonePermissionContentDescThree, tvPhonePermissionContentDescTwo,
          tvPhonePermissionTitle);
    }
    // getResourceName maps the failing ID to its readable name for the exception message, which is
    // raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
