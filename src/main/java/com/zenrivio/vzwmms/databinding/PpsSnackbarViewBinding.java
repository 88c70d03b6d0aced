/*
 * View binding for pps_snackbar_view, a CardView holding a container, a message text and an image.
 * inflate loads the layout, optionally attaches it, and hands the root to bind. bind checks three
 * ids in turn and returns the binding only if all three are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class PpsSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout snackBarLayout;

  @NonNull
  public final TextView snackBarMsg;

  @NonNull
  public final ImageView snakeBarImg;

  private PpsSnackbarViewBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout snackBarLayout, @NonNull TextView snackBarMsg,
      @NonNull ImageView snakeBarImg) {
    this.rootView = rootView;
    this.snackBarLayout = snackBarLayout;
    this.snackBarMsg = snackBarMsg;
    this.snakeBarImg = snakeBarImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PpsSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpsSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only affects layout parameters.
    View root = inflater.inflate(R.layout.pps_snackbar_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpsSnackbarViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so a layout missing both the message and the image reports
    // the message id.
    missingId: {
      id = R.id.snackBarLayout;
      RelativeLayout snackBarLayout = (RelativeLayout) rootView.findViewById(id);
      if (snackBarLayout == null) {
        break missingId;
      }

      id = R.id.snackBarMsg;
      TextView snackBarMsg = (TextView) rootView.findViewById(id);
      if (snackBarMsg == null) {
        break missingId;
      }

      id = R.id.snakeBarImg;
      ImageView snakeBarImg = (ImageView) rootView.findViewById(id);
      if (snakeBarImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be this widget package's CardView.
      return new PpsSnackbarViewBinding((CardView) rootView, snackBarLayout, snackBarMsg,
          snakeBarImg);
    }
    // Converts the numeric id into its resource name so the exception message can say which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
