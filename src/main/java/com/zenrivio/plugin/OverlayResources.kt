/*
 * Declares the resource lookups an overlay answers by resource id, using the getter names and
 * parameters of android.content.res.Resources. Most getters return nullable results, so an
 * implementation can report that it holds no value for an id. getFont is the only lookup declared
 * non-null. freeMemory and updateConfiguration return nothing and do no lookup;
 * updateConfiguration takes the same Configuration and DisplayMetrics arguments as
 * Resources.updateConfiguration.
 */
package com.zenrivio.plugin

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.FontRes
import java.io.InputStream

interface OverlayResources {
    fun freeMemory()

    /**
     * Like the Resources getters they mirror, getAnimation, getLayout and getXml return an
     * XmlResourceParser that the caller should close after use.
     */
    fun getAnimation(id: Int): XmlResourceParser?

    fun getBooleanValue(id: Int): Boolean?

    fun getColorValue(id: Int): Int?

    fun getColorStateList(id: Int): ColorStateList?

    fun getDimensionValue(id: Int): Float?

    fun getDimensionPixelOffsetValue(id: Int): Int?

    fun getDimensionPixelSizeValue(id: Int): Int?

    fun getDrawable(id: Int): Drawable?

    fun getDrawableForDensity(id: Int, density: Int): Drawable?

    fun getFont(@FontRes id: Int): Typeface

    /**
     * The parameters follow Resources.getFraction: a plain fraction is scaled by base and a
     * parent-relative one by pbase.
     */
    fun getFractionValue(id: Int, base: Int, pbase: Int): Float?

    fun getIntegerValue(id: Int): Int?

    fun getLayout(id: Int): XmlResourceParser?

    fun getMovie(id: Int): Movie?

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String?

    fun getQuantityString(id: Int, quantity: Int): String?

    fun getQuantityText(id: Int, quantity: Int): CharSequence?

    fun getString(id: Int): String?

    fun getString(id: Int, vararg formatArgs: Any?): String?

    fun getStringArray(id: Int): Array<String>?

    fun getText(id: Int): CharSequence?

    fun getTextArray(id: Int): Array<CharSequence>?

    fun getXml(id: Int): XmlResourceParser?

    fun openRawResource(id: Int): InputStream?

    fun openRawResource(id: Int, value: TypedValue): InputStream?

    fun openRawResourceFd(id: Int): AssetFileDescriptor?

    fun updateConfiguration(config: Configuration, metrics: DisplayMetrics)
}
