/*
 * ImageView that tells RecyclingBitmapDrawable instances when they start and stop being shown, so
 * that their display reference counts follow what is on screen.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

@SuppressLint("AppCompatCustomView")
public class RecyclingImageView extends RoundedImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Recurses into every layer of a LayerDrawable, while other drawable types and null match
     * neither branch and are ignored.
     */
    private static void notifyDrawable(Drawable drawable,
                                       final boolean isDisplayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }


    @Override
    public void setImageDrawable(final Drawable drawable) {
        final Drawable previousDrawable = getDrawable();

        superSetImageDrawable(drawable);

        // The new drawable is counted before the old one is released. Setting the same drawable
        // again with a count of 1 goes from 1 to 2 and back to 1, whereas the reverse order would
        // pass through 0 and let checkState pool a bitmap that is still shown.
        notifyDrawable(drawable, true);
        notifyDrawable(previousDrawable, false);
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public void superSetImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
