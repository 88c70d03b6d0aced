/*
 * Gives typed access to the ft_card_quiz_bg layout: arrow, end_image, headline_body, textView and
 * top_image, plus its ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * must find all five children before constructing the binding; otherwise it throws and returns
 * nothing. Its set of views differs from the ft_card_bg binding only in having top_image where
 * that one has image, so code reading the picture must use topImage here.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class FtCardQuizBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButtonMoleculeView arrow;

  @NonNull
  public final ImageAtomView endImage;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final LabelAtomView textView;

  @NonNull
  public final ImageAtomView topImage;

  private FtCardQuizBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButtonMoleculeView arrow, @NonNull ImageAtomView endImage,
      @NonNull HeadlineBodyMoleculeView headlineBody, @NonNull LabelAtomView textView,
      @NonNull ImageAtomView topImage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.endImage = endImage;
    this.headlineBody = headlineBody;
    this.textView = textView;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCardQuizBgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCardQuizBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_card_quiz_bg, parent, false);
    // Attaching is done here rather than by the inflater so that the root, not the parent, is what
    // bind receives; parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCardQuizBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageButtonMoleculeView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageAtomView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.headline_body;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      id = R.id.textView;
      LabelAtomView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Checked last, so if top_image and an earlier child are both absent, the message names the
      // earlier one.
      id = R.id.top_image;
      ImageAtomView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new FtCardQuizBgBinding((ConstraintLayout) rootView, arrow, endImage, headlineBody,
          textView, topImage);
    }
    // getResourceName gives a qualified name such as package:id/top_image for the ID that stopped
    // the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
