/*
 * Resizes a ButtonAtomView from its model's size string by setting minimum width, padding, height
 * and sometimes text styling from the ButtonViewUtil constants. It first checks whether the device
 * is a tablet and, for tablets, the current orientation, and then picks a branch by size tier.
 * Each dp constant is converted with Utils.convertDIPToPixels and cut to whole pixels by toInt().
 * The view must already have layout params, because every size branch writes layoutParams.height
 * directly.
 */
@file:JvmName("ButtonViewUtilKt")

package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.res.Configuration

import androidx.core.widget.TextViewCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils

import java.util.Locale

/**
 * Properties are only overwritten, never reset. A value from XML or an earlier call stays wherever
 * a branch does not set it, such as minWidth in the phone small branch, or text appearance in the
 * tiny branches and the tablet standard branches.
 */
fun ButtonAtomView.applySizeBasedOrientation(model : ButtonAtomModel){
    val isTablet = Utils.isTablet(context)
    val orientation = context.resources.configuration.orientation
    // The model's size is uppercased with Locale.US before it is compared with these strings, so
    // the match ignores case and does not depend on the device locale. A null size matches nothing
    // and takes the standard branch.
    val buttonSizeTiny = ButtonSize.TINY.toString()
    val buttonSizeSmall = ButtonSize.SMALL.toString()
    // A tablet whose orientation is neither portrait nor landscape, such as ORIENTATION_UNDEFINED,
    // reaches no branch, and its sizing stays as it was.
    if(!isTablet){
        when(model.size?.uppercase(Locale.US)){
            buttonSizeTiny -> {
                //Tiny
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_TINY_PHONE).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_TINY_PHONE).toInt()
                // Tiny buttons get no vertical padding, so only the fixed layout height sets how
                // tall they are.
                setPadding(paddingHorizontal,0,paddingHorizontal,0)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_TINY_PHONE).toInt()
                //Text Styling
                setTextSize(11f)
            }
            buttonSizeSmall -> {
                //Small
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_SMALL_PHONE).toInt()
                val paddingTop = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_SMALL_TOP_PHONE).toInt()
                // Bottom padding reuses the top constant, so small phone buttons have equal top
                // and bottom padding.
                val paddingBottom = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_SMALL_TOP_PHONE).toInt()
                setPadding(paddingHorizontal,paddingTop,paddingHorizontal,paddingBottom)
                //Text Styling
                TextViewCompat.setTextAppearance(this,
                    R.style.LabelAtomStyle_BoldBodySmall)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_SMALL_PHONE).toInt()
            }
            else -> {
                //Standard
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_STANDARD_TABLET_PORTRAIT).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_STANDARD_TABLET_PORTRAIT).toInt()
                val paddingVertical = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_TOP_STANDARD_PHONE).toInt()
                setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
                //Text Styling
                TextViewCompat.setTextAppearance(this,
                    R.style.LabelAtomStyle_BoldBodyLarge)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_STANDARD_TABLET_PORTRAIT).toInt()
            }
        }

    }else if(orientation == Configuration.ORIENTATION_PORTRAIT && isTablet){
        // Tablets have no small tier: SMALL, like any other unmatched value, takes the standard
        // branch.
        when(model.size?.uppercase(Locale.US)){
            buttonSizeTiny -> {
                //Tiny
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_TINY_TABLET_PORTRAIT).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_TINY_TABLET_PORTRAIT).toInt()
                setPadding(paddingHorizontal,0,paddingHorizontal,0)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_TINY_TABLET_PORTRAIT).toInt()
                //Text Styling
                setTextSize(11f)
            }

            else -> {
                //Standard
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_STANDARD_TABLET_PORTRAIT).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_STANDARD_TABLET_PORTRAIT).toInt()
                val paddingVertical = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_TOP_STANDARD_PHONE).toInt()
                setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_STANDARD_TABLET_PORTRAIT).toInt()
            }
        }
    }else if(orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet){
        when(model.size?.uppercase(Locale.US)){
            buttonSizeTiny -> {
                //Tiny
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_TINY_TABLET_LANDSCAPE).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_TINY_TABLET_LANDSCAPE).toInt()
                setPadding(paddingHorizontal,0,paddingHorizontal,0)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_TINY_TABLET_LANDSCAPE).toInt()
                //Text Styling
                setTextSize(11f)
            }

            else -> {
                //Standard
                minWidth = Utils.convertDIPToPixels(context, ButtonViewUtil.MIN_WIDTH_STANDARD_TABLET_LANDSCAPE).toInt()
                val paddingHorizontal  = Utils.convertDIPToPixels(context, ButtonViewUtil.PADDING_STANDARD_TABLET_LANDSCAPE).toInt()
                // Unlike portrait, standard landscape buttons get no vertical padding; the fixed
                // landscape height alone sets their height.
                setPadding(paddingHorizontal,0,paddingHorizontal,0)
                layoutParams.height = Utils.convertDIPToPixels(context, ButtonViewUtil.HEIGHT_STANDARD_TABLET_LANDSCAPE).toInt()
            }
        }
    }
}
