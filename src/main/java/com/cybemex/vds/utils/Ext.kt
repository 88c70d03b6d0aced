package com.cybemex.vds.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout

/**
 * Extension to apply the background color to the view
 * based on the surface defined by the user.
 */
fun View.applyBgColorBySurface(surface: String) {

    setBackgroundColor(
        VdsSurfaceUtils.getBgColorBySurface(
            context,
            surface,
        ),
    )
}


/**
 * Apply the given color resource as tint for an image or icon.
 */
fun View.applyIconColor(@ColorRes id : Int) {
    if (this is ImageView)
        // Any view that is not an ImageView is left untouched.
        setColorFilter(
            ContextCompat.getColor(context, id),
            PorterDuff.Mode.SRC_IN,
        )
}

/** Apply the given color resource as tint for an image or icon; the surface is not used */
fun View.applyIconColorBySurface(surface: String, @ColorRes id : Int) {
    // The surface argument is ignored; the tint depends only on the color resource.
    if (this is ImageView)
        setColorFilter(
            ContextCompat.getColor(context, id),
            PorterDuff.Mode.SRC_IN,
        )
}

/**
 * Extension function to apply text and background color
 * based on the surface defined by the user.
 */
fun View.applyTextAndBgColorBySurface(
    surface: String,
    disabled: Boolean = false,
) {
    // Text color is set before the background; both read the same surface string.
    applyTextColorBySurface(surface, disabled)
    applyBgColorBySurface(surface)
}

/**
 * Extension function to apply text color
 * based on the surface defined by the user.
 */
fun View.applyTextColorBySurface(
    surface: String,
    disabled: Boolean = false,
) {
    Utils.setTextColor(
        VdsSurfaceUtils.getTextColor(
            context = context,
            surface = surface,
            disabled = disabled,
        ),
        this,
    )
}

//region utils to calculate tablayout width
fun TabLayout.calculateTabWidth(): Int {
    // Sums the unspecified-size width of every direct child; an empty layout yields 0.
    val count = this.childCount
    var sum = 0
    for (i in 0 until count) {
        val view = this.getChildAt(i)
        // A 0 spec on both axes is MeasureSpec.UNSPECIFIED, so each child reports its natural
        // width, not one limited by the parent.
        view.measure(0, 0)
        sum += view.measuredWidth
    }
    return sum
}
//endregion


//convert dp to px
fun Context.dpToPixel(dp: Float): Int {
    // Truncates toward zero, so 1.5dp at density 1.0 gives 1px, not 2.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics,
    ).toInt()
}
//Using Resources calculate resource value
fun Context.getSpaceValue(id: Int): Int = resources.getDimension(id)
    .toInt()

fun loadBitmapFromWeb(
    context: Context,
    imageURI: String,
    requestListener: RequestListener<Bitmap?>,
) {
    // The bitmap goes only to the listener; the target's callback does nothing, so a caller must
    // use the listener to get the image.
    Glide.with(context).asBitmap().load(imageURI).diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(object : SimpleTarget<Bitmap?>() {
        override fun onResourceReady(
            resource: Bitmap,
            glideAnimation: Transition<in Bitmap?>?,
        ) {
        }
    })
}



@SuppressLint("CheckResult")
fun View.loadImageFromWeb(
    imageURI: String,
) {
    // The bitmap is set as the view background, stretched to the view bounds, and never set as an
    // ImageView source.
    Glide.with(context).asBitmap().load(imageURI).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : SimpleTarget<Bitmap?>() {
        override fun onResourceReady(
            resource: Bitmap,
            glideAnimation: Transition<in Bitmap?>?,
        ) {
            // Uses the view's resources so the drawable is scaled for the display density.
            this@loadImageFromWeb.background = BitmapDrawable(this@loadImageFromWeb.resources, resource)
        }
    })
}

//loads image from local resources
fun View.loadImageFromDrawable(image: String) {
    try {
        // getIdentifier returns 0 for an unknown name; getDrawable then throws, so the catch below
        // leaves the background unchanged.
        val id =
            context.resources.getIdentifier(
                image,
                "drawable",
                context.packageName,
            )
        background = ContextCompat.getDrawable(context, id)
    } catch (e: Exception) {
        Log.d("VDS", "loadImageFromDrawable: Resource not found")
    }
}

fun View.disableAutoFill() {
    // This also excludes every descendant from autofill, not just this view.
    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
}
