/*
 * Binds the fragment_eula layout's four required views and its root RelativeLayout to final
 * fields: inflate builds the tree, bind checks each id in turn and throws a NullPointerException
 * naming the first one absent, and getRoot returns the bound root.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentEulaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final RelativeLayout rlEulaLayout;

  @NonNull
  public final TextView tvEulaContent;

  @NonNull
  public final TextView tvEulaTitle;

  /**
   * Only bind calls this, so no field is null once an instance exists.
   */
  private FragmentEulaBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnAccept,
      @NonNull RelativeLayout rlEulaLayout, @NonNull TextView tvEulaContent,
      @NonNull TextView tvEulaTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.rlEulaLayout = rlEulaLayout;
    this.tvEulaContent = tvEulaContent;
    this.tvEulaTitle = tvEulaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so only the earliest absent id is reported; if
      // btn_accept and tv_eula_title are both missing, the message names btn_accept.
      id = R.id.btn_accept;
      MaterialButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.rl_eula_layout;
      RelativeLayout rlEulaLayout = rootView.findViewById(id);
      if (rlEulaLayout == null) {
        break missingId;
      }

      id = R.id.tv_eula_content;
      TextView tvEulaContent = rootView.findViewById(id);
      if (tvEulaContent == null) {
        break missingId;
      }

      id = R.id.tv_eula_title;
      TextView tvEulaTitle = rootView.findViewById(id);
      if (tvEulaTitle == null) {
        break missingId;
      }

      // A root of any type other than the imported RelativeLayout fails this cast with a
      // ClassCastException instead of the missing-view error.
      return new FragmentEulaBinding((RelativeLayout) rootView, btnAccept, rlEulaLayout,
          tvEulaContent, tvEulaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
