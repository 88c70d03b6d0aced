/*
 * Wraps the slider card layout so callers get typed references to its title, description, value
 * label, slider and minus and plus icons without looking each one up by id. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind checks every required child and throws if one is absent, so
 * a binding it returns holds no null views.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final LabelAtomView description;

  @NonNull
  public final AppCompatImageView minusIcon;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final Slider slider;

  @NonNull
  public final LabelAtomView sliderValue;

  @NonNull
  public final LabelAtomView title;

  private FtSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardContainer,
      @NonNull LabelAtomView description, @NonNull AppCompatImageView minusIcon,
      @NonNull AppCompatImageView plusIcon, @NonNull Slider slider,
      @NonNull LabelAtomView sliderValue, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.description = description;
    this.minusIcon = minusIcon;
    this.plusIcon = plusIcon;
    this.slider = slider;
    this.sliderValue = sliderValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent, when given, only supplies layout parameters; attaching is
    // done by the addView call below instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ft_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after it names exactly the first missing view, checked in the order description,
    // minusIcon, plusIcon, slider, sliderValue, title.
    missingId: {
      // Needs no lookup and so leaves id alone; a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view error.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.description;
      // findChildViewById returns null when no child carries this id; the view type is taken from
      // the variable being assigned.
      LabelAtomView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.minusIcon;
      AppCompatImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderValue;
      LabelAtomView sliderValue = ViewBindings.findChildViewById(rootView, id);
      if (sliderValue == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view.
      return new FtSliderBinding((ConstraintLayout) rootView, cardContainer, description, minusIcon,
          plusIcon, slider, sliderValue, title);
    }
    // For example, if the slider is absent the block breaks with id equal to R.id.slider, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
