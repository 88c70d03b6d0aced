/*
 * View-binding holder for show_more_card_item_view, whose root is a CardView, giving typed
 * references to eleven views inside the card. inflate inflates the layout, optionally adds it to a
 * parent, and then passes the result to bind. bind looks up every child by id in a fixed order and
 * builds the holder only when all of them are found. If a lookup fails, bind throws a
 * NullPointerException that names the first missing id, so no holder ever carries a null field.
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
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class ShowMoreCardItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView root;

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
  public final RelativeLayout rlMoreInfo;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView showMoreDesc;

  @NonNull
  public final ImageView showMoreIcon;

  @NonNull
  public final TextView showMoreTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found.
   */
  private ShowMoreCardItemViewBinding(@NonNull CardView root,
      @NonNull MaterialButton btnCardAction, @NonNull TextView cardEstimationTime,
      @NonNull ImageView imgCardBanner, @NonNull ImageView imgMoreOptions,
      @NonNull TextView itemDesc, @NonNull TextView itemTitle,
      @NonNull RelativeLayout rlMoreInfo, @NonNull TextView showMore,
      @NonNull TextView showMoreDesc, @NonNull ImageView showMoreIcon,
      @NonNull TextView showMoreTitle) {
    this.root = root;
    this.btnCardAction = btnCardAction;
    this.cardEstimationTime = cardEstimationTime;
    this.imgCardBanner = imgCardBanner;
    this.imgMoreOptions = imgMoreOptions;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.rlMoreInfo = rlMoreInfo;
    this.showMore = showMore;
    this.showMoreDesc = showMoreDesc;
    this.showMoreIcon = showMoreIcon;
    this.showMoreTitle = showMoreTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ShowMoreCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; callers that need them
    // should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent generate layout params, and it
    // returns the card itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.show_more_card_item_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreCardItemViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_card_action;
      // findViewById is generic, so a view of the wrong type with this id causes a
      // ClassCastException at this assignment, not a null.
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

      id = R.id.rl_more_info;
      RelativeLayout rlMoreInfo = rootView.findViewById(id);
      if (rlMoreInfo == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_desc;
      TextView showMoreDesc = rootView.findViewById(id);
      if (showMoreDesc == null) {
        break missingId;
      }

      id = R.id.show_more_icon;
      ImageView showMoreIcon = rootView.findViewById(id);
      if (showMoreIcon == null) {
        break missingId;
      }

      id = R.id.show_more_title;
      TextView showMoreTitle = rootView.findViewById(id);
      if (showMoreTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is this CardView; any other root type throws a
      // ClassCastException.
      return new ShowMoreCardItemViewBinding((CardView) rootView, btnCardAction,
          cardEstimationTime, imgCardBanner, imgMoreOptions, itemDesc, itemTitle, rlMoreInfo,
          showMore, showMoreDesc, showMoreIcon, showMoreTitle);
    }
    // id still holds the lookup that failed. For example, if btn_card_action is found but
    // card_estimation_time is not, the message names R.id.card_estimation_time as a full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
