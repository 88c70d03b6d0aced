/*
 * Maps an integer font code to a Typeface held by a CustomTypefaceSpan. FontTextView reads the
 * code from its commonux_font_cloud attribute and hands it to getFont through setFont, so the
 * constants here are the values that attribute is matched against.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.graphics.Typeface;

import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FindFonts{
    /**
     * Font codes as stored in the layout attribute; 0 is not among them.
     */
    protected static final int FONT_ROBOTO_REGULAR = 1;
    protected static final int FONT_ROBOTO_ITALIC = 2;
    protected static final int FONT_ROBOTO_MEDIUM = 3;
    protected static final int FONT_ROBOTO_BOLD = 4;
    protected static final int FONT_NHAASGROTESKDSSTD_75 = 5;
    protected static final int FONT_NHAASGROTESK_TXSTD_75 = 6;
    protected static final int FONT_NHAASGRORESK_TXSTD_55RG = 7;
    protected static final int FONT_NHAASGROTESK_TXSTD_65MD = 8;
    protected static final int FONT_PRIMARY_TITLE = 9;
    protected static final int FONT_PRIMARY_BUTTON = 10;
    protected static final int FONT_NHAASGROTESK_DSSTD_65MD = 11;

    @Inject
    public FindFonts() {

    }

    /**
     * Returns the span's Typeface for a known code and null for any other; several codes share one
     * font, so the mapping is not one to one.
     */
    public Typeface getFont(CustomTypefaceSpan typefaceSpan, int val) {
        switch (val) {
            case FONT_ROBOTO_REGULAR:
                return typefaceSpan.getRobotoRegular();
            case FONT_ROBOTO_ITALIC:
                return typefaceSpan.getRobotoItalic();
            case FONT_ROBOTO_MEDIUM:
                return typefaceSpan.getTypeFaceRobotMedium();
            case FONT_ROBOTO_BOLD:
                return typefaceSpan.getRobotoBold();
            case FONT_NHAASGROTESKDSSTD_75:
                return typefaceSpan.getNhaassGroteskdsstd_75();
            case FONT_NHAASGROTESK_TXSTD_75:
                return typefaceSpan.getNHaasGroteskTXStd_75Bd();
            // Button text uses the same TXStd 75 face as code 6.
            case FONT_PRIMARY_BUTTON:
                return typefaceSpan.getNHaasGroteskTXStd_75Bd();
            case FONT_NHAASGRORESK_TXSTD_55RG:
                return typefaceSpan.getNHaasGroteskTXStd_55Rg();
            // Codes 8 and 9 both resolve to the span's primary title face.
            case FONT_NHAASGROTESK_TXSTD_65MD:
                return typefaceSpan.getPrimaryTitleTypeFace();
            case FONT_PRIMARY_TITLE:
                return typefaceSpan.getPrimaryTitleTypeFace();
            case FONT_NHAASGROTESK_DSSTD_65MD:
                return typefaceSpan.getNHaasGroteskDSStd_65Md();
            // Unknown codes give null, and so does 0, FontTextView's value when the attribute is
            // missing; null leaves the view's current typeface unchanged.
            default:
                return null;
        }
    }
}
