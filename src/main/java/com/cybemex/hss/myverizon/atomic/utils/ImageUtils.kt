/*
 * Resolves images from drawable resources by name or from the web through Glide, and turns
 * drawables into bitmaps. Local lookups fall back to the atomic_imageload_error drawable when a
 * name resolves to resource id 0. Web loads report their results only through the caller's
 * RequestListener, because the target given to into() ignores the loaded resource. getBitmap
 * returns a BitmapDrawable's own bitmap and rasterizes a few other drawable types at their
 * intrinsic size; it returns null for anything else.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Patterns

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.cybemex.hss.myverizon.atomic.R

import java.util.Locale

object ImageUtils {

    /**
     * Check for valid image url
     */
    @JvmStatic
    fun isValidURL(imageURL: String): Boolean {
        val pattern = Patterns.WEB_URL
        val matcher = pattern.matcher(imageURL)
        return matcher.matches()
    }

    /*
     * load local bitmap
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun loadBitmapFromLocal(context: Context, resource: String): Bitmap? {
        // The name is lowercased with Locale.US so the result does not depend on the device
        // locale; the resource type comes from the R.string.drawable string, and getIdentifier
        // returns 0 when no match exists in this package.
        val resources = context.resources
        val resString = resources?.getIdentifier(
            resource.lowercase(Locale.US),
            context.getString(R.string.drawable),
            context.packageName
        )

        // An unknown name decodes the error placeholder instead of returning nothing.
        return if (resString == 0) {
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.atomic_imageload_error
            )
        } else {
            BitmapFactory.decodeResource(
                context.resources,
                resString!!
            )
        }
    }

    /*
     * load bitmap from web
     */
    @JvmStatic
    fun loadBitmapFromWeb(
        context: Context,
        imageURI: String,
        requestListener: RequestListener<Bitmap?>
    ) {
        // The load is asynchronous and the method returns before the bitmap arrives;
        // DiskCacheStrategy.ALL caches both the source data and the decoded result.
        Glide.with(context)
            .asBitmap()
            .load(imageURI)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(requestListener)
            .into(object : SimpleTarget<Bitmap?>(
            ) {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // do nothing since we handle with listeners
                }
            })
    }

    @JvmStatic
    fun loadGifFromWeb(
        context: Context,
        imageURI: String,
        listener: RequestListener<GifDrawable?>
    ) {
        // Same flow as loadBitmapFromWeb but decodes an animated GIF; the order of listener and
        // diskCacheStrategy in the builder does not change the request.
        Glide.with(context)
            .asGif()
            .load(imageURI)
            .listener(listener)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<GifDrawable?>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable?>?
                ) {
                    // do nothing since we handle with listeners
                }
            })
    }

    fun getBitmap(drawable: Drawable): Bitmap? {
        try {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // These types have no backing bitmap, so they are drawn onto a new ARGB_8888 bitmap of
            // intrinsic size; for example, a 24x24 vector gives a 24x24 bitmap. A non-positive
            // intrinsic size makes createBitmap throw, which ends in the catch and a null result.
            if (drawable is VectorDrawable ||
                drawable is LayerDrawable ||
                drawable is NinePatchDrawable ||
                drawable is GradientDrawable
            ) {
                val canvas = Canvas()
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                canvas.setBitmap(bitmap)
                // draw() renders only inside the drawable's bounds, so without setBounds nothing
                // would appear on the bitmap.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)
                return bitmap
            }
        } catch (e: Exception) {
        }
        // Reached for other drawable types and after any exception.
        return null
    }

    /**
     * Returns a resource id rather than a bitmap, using the fully qualified
     * "package:drawable/name" form, so the type and package arguments are null; unlike
     * loadBitmapFromLocal, the name is not lowercased. If even the error drawable is missing, 0 is
     * returned.
     */
    fun loadImageFromLocal(context: Context, image: String): Int {
        var resImgInt: Int = context.resources
            .getIdentifier(
                context.packageName + ":drawable/" + image,
                null, null
            )
        if (resImgInt == 0) {
            resImgInt = context.resources
                .getIdentifier(
                    context.packageName + ":drawable/" + "atomic_imageload_error",
                    null, null
                )
        }
        return resImgInt
    }
}
