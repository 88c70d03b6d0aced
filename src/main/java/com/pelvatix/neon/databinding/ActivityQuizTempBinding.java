/*
 * Gives typed access to the views of the activity_quiz_temp layout: a root FrameLayout holding a
 * FrameLayout named container, a LinearLayout named menu and nine buttons, namely
 * bar_pulse_button, coll1, coll2, and coll1_quiz1 through coll2_quiz3. inflate builds the layout
 * and passes its root to bind, or bind can be called on a tree that already exists. bind resolves
 * the eleven ids in a fixed order and throws on the first one missing, so every field of a
 * returned instance is non-null.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;

public final class ActivityQuizTempBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button barPulseButton;

  @NonNull
  public final Button coll1;

  @NonNull
  public final Button coll1Quiz1;

  @NonNull
  public final Button coll1Quiz2;

  @NonNull
  public final Button coll1Quiz3;

  @NonNull
  public final Button coll2;

  @NonNull
  public final Button coll2Quiz1;

  @NonNull
  public final Button coll2Quiz2;

  @NonNull
  public final Button coll2Quiz3;

  /**
   * The child FrameLayout with id container. It is separate from the root, which is also a
   * FrameLayout and is reached only through getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout menu;

  /**
   * Only bind calls this, and only after all eleven lookups have succeeded.
   */
  private ActivityQuizTempBinding(@NonNull FrameLayout rootView, @NonNull Button barPulseButton,
      @NonNull Button coll1, @NonNull Button coll1Quiz1, @NonNull Button coll1Quiz2,
      @NonNull Button coll1Quiz3, @NonNull Button coll2, @NonNull Button coll2Quiz1,
      @NonNull Button coll2Quiz2, @NonNull Button coll2Quiz3, @NonNull FrameLayout container,
      @NonNull LinearLayout menu) {
    this.rootView = rootView;
    this.barPulseButton = barPulseButton;
    this.coll1 = coll1;
    this.coll1Quiz1 = coll1Quiz1;
    this.coll1Quiz2 = coll1Quiz2;
    this.coll1Quiz3 = coll1Quiz3;
    this.coll2 = coll2;
    this.coll2Quiz1 = coll2Quiz1;
    this.coll2Quiz2 = coll2Quiz2;
    this.coll2Quiz3 = coll2Quiz3;
    this.container = container;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater without attaching, so the root's layout params match that
   * parent, then attaches by hand if asked. A true attachToParent with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityQuizTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout for the final cast. Lookups run from bar_pulse_button through
   * menu, so with both coll2 and menu absent the error names coll2.
   */
  @NonNull
  public static ActivityQuizTempBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id ahead of each search keeps it pointing at the view that failed when a break
      // happens.
      id = R.id.bar_pulse_button;
      Button barPulseButton = ViewBindings.findChildViewById(rootView, id);
      if (barPulseButton == null) {
        break missingId;
      }

      id = R.id.coll1;
      Button coll1 = ViewBindings.findChildViewById(rootView, id);
      if (coll1 == null) {
        break missingId;
      }

      id = R.id.coll1_quiz1;
      Button coll1Quiz1 = ViewBindings.findChildViewById(rootView, id);
      if (coll1Quiz1 == null) {
        break missingId;
      }

      id = R.id.coll1_quiz2;
      Button coll1Quiz2 = ViewBindings.findChildViewById(rootView, id);
      if (coll1Quiz2 == null) {
        break missingId;
      }

      id = R.id.coll1_quiz3;
      Button coll1Quiz3 = ViewBindings.findChildViewById(rootView, id);
      if (coll1Quiz3 == null) {
        break missingId;
      }

      id = R.id.coll2;
      Button coll2 = ViewBindings.findChildViewById(rootView, id);
      if (coll2 == null) {
        break missingId;
      }

      id = R.id.coll2_quiz1;
      Button coll2Quiz1 = ViewBindings.findChildViewById(rootView, id);
      if (coll2Quiz1 == null) {
        break missingId;
      }

      id = R.id.coll2_quiz2;
      Button coll2Quiz2 = ViewBindings.findChildViewById(rootView, id);
      if (coll2Quiz2 == null) {
        break missingId;
      }

      id = R.id.coll2_quiz3;
      Button coll2Quiz3 = ViewBindings.findChildViewById(rootView, id);
      if (coll2Quiz3 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Reached only once none of the eleven lookups broke out.
      return new ActivityQuizTempBinding((FrameLayout) rootView, barPulseButton, coll1, coll1Quiz1,
          coll1Quiz2, coll1Quiz3, coll2, coll2Quiz1, coll2Quiz2, coll2Quiz3, container, menu);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
