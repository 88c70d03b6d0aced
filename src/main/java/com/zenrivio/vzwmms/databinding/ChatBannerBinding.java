/*
 * Binds the chat_banner layout. inflate creates it detached, and bind checks that its four
 * required children exist before building an immutable holder. Both the chatBanner field and
 * getRoot return the root RelativeLayout.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class ChatBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id. bind assigns the root itself here, so it is present whenever the root is
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout chatBanner;

  @NonNull
  public final TextView chatDesc;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  private ChatBannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chatBanner,
      @NonNull TextView chatDesc, @NonNull ImageView chatImage, @NonNull ImageView closeButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chatBanner = chatBanner;
    this.chatDesc = chatDesc;
    this.chatImage = chatImage;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent only after inflation, so the binding still wraps
   * the banner root. That path needs a non-null parent.
   */
  @NonNull
  public static ChatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing child breaks out with id pointing at it. For example, a layout lacking
    // close_button stops at the third lookup, and the message names close_button.
    missingId: {
      // The cast comes first, so a wrong root type throws ClassCastException before any child is
      // searched.
      RelativeLayout chatBanner = (RelativeLayout) rootView;
      id = R.id.chat_desc;
      TextView chatDesc = rootView.findViewById(id);
      if (chatDesc == null) {
        break missingId;
      }

      id = R.id.chat_image;
      ImageView chatImage = rootView.findViewById(id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ChatBannerBinding((RelativeLayout) rootView, chatBanner, chatDesc, chatImage,
          closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
