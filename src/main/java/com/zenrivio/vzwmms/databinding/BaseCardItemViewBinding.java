/*
 * Gives typed access to the nine child views of the base_card_item_view layout, whose root is a
 * CardView. inflate creates the layout detached and passes its root to bind. bind resolves each
 * child in turn and builds the immutable binding, or throws an exception naming the first child it
 * could not find. Callers use getRoot to place the card and the public fields to fill it.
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
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class BaseCardItemViewBinding implements ViewBinding {
  /**
   * The card itself. It has no separate public field and is reachable only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCardAction;

  @NonNull
  public final TextView cardEstimationTime;

  @NonNull
  public final ImageView imgCardBanner;

  @NonNull
  public final ImageView imgMoreOptions;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView plusImage;

  @NonNull
  public final LinearLayout pscoreLine;

  @NonNull
  public final TextView pscoreText;

  private BaseCardItemViewBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCardAction, @NonNull TextView cardEstimationTime,
      @NonNull ImageView imgCardBanner, @NonNull ImageView imgMoreOptions,
      @NonNull TextView itemDesc, @NonNull TextView itemTitle, @NonNull ImageView plusImage,
      @NonNull LinearLayout pscoreLine, @NonNull TextView pscoreText) {
    this.rootView = rootView;
    this.btnCardAction = btnCardAction;
    this.cardEstimationTime = cardEstimationTime;
    this.imgCardBanner = imgCardBanner;
    this.imgMoreOptions = imgMoreOptions;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.plusImage = plusImage;
    this.pscoreLine = pscoreLine;
    this.pscoreText = pscoreText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the card root that bind expects. The
   * manual addView then attaches it when requested. A null parent with attachToParent true throws
   * at addView.
   */
  @NonNull
  public static BaseCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCardItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null jumps past the return with id naming
    // that view. The ids mix underscore and camel-case spellings, so the reported name follows the
    // layout's spelling, for example btn_card_action rather than btnCardAction.
    missingId: {
      id = R.id.btn_card_action;
      MaterialButton btnCardAction = rootView.findViewById(id);
      if (btnCardAction == null) {
        break missingId;
      }

      id = R.id.card_estimation_time;
      TextView cardEstimationTime = rootView.findViewById(id);
      if (cardEstimationTime == null) {
        break missingId;
      }

      id = R.id.img_card_banner;
      ImageView imgCardBanner = rootView.findViewById(id);
      if (imgCardBanner == null) {
        break missingId;
      }

      id = R.id.img_more_options;
      ImageView imgMoreOptions = rootView.findViewById(id);
      if (imgMoreOptions == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.plus_image;
      ImageView plusImage = rootView.findViewById(id);
      if (plusImage == null) {
        break missingId;
      }

      id = R.id.pscore_line;
      LinearLayout pscoreLine = rootView.findViewById(id);
      if (pscoreLine == null) {
        break missingId;
      }

      id = R.id.pscore_text;
      TextView pscoreText = rootView.findViewById(id);
      if (pscoreText == null) {
        break missingId;
      }

      // The CardView cast happens only after all nine lookups succeed. A root of another type that
      // still contains every child fails here with ClassCastException.
      return new BaseCardItemViewBinding((CardView) rootView, btnCardAction, cardEstimationTime,
          imgCardBanner, imgMoreOptions, itemDesc, itemTitle, plusImage, pscoreLine, pscoreText);
    }
    // Reached only through a break. Resolves the id recorded there to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
