/*
 * Static helpers that only forward to setters. One attaches an inline presentation to an autofill
 * dataset builder, and the other sets a loader's state description.
 */
package com.minonia.mobilecomponents.android.storage.util;

import android.service.autofill.Dataset;
import android.service.autofill.InlinePresentation;

import com.cybemex.vds.ui.loader.LoaderView;

public abstract class LoaderViewUtils {
  /** Applies a given {@link InlinePresentation} to a {@link Dataset.Builder}. */
  public static void applyInlinePresentation(
      Dataset.Builder builder, InlinePresentation inlinePresentation) {
    builder.setInlinePresentation(inlinePresentation);
  }

  public static void setLoadingStateDescription(LoaderView loader) {
    // The description is a fixed English literal, not a string resource.
    loader.setStateDescription("Loading");
  }
}
