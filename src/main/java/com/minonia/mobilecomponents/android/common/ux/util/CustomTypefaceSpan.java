/*
 * Loads font files from the app's "fonts/" asset folder and applies the most recently loaded one
 * as a text span. Each getter passes a font name, taken from AssetFontNames or the Roboto
 * constants, to getTypeFace(). That method checks a static LRU cache before creating the Typeface
 * from assets, and it also stores the result in mTypeface. updateDrawState and updateMeasureState
 * then paint with whatever mTypeface holds, so the font a span draws is set by the latest getter
 * call, and getSpan() depends on that order.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.minonia.mobilecomponents.android.common.ux.contracts.CustomTypefaceSpanContract;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomTypefaceSpan extends MetricAffectingSpan implements CustomTypefaceSpanContract {

    public static final String TYPE_FACE_ROBOTO_BOLD = "RobotoBold.ttf";
    public static final String TYPE_FACE_ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    public static final String TYPE_FACE_ROBOTO_REGULAR = "RobotoRegular.ttf";
    public static final String TYPE_FACE_ROBOTO_ITALIC = "RobotoItalic.ttf";

    /**
     * An <{@link LruCache}> for previously loaded typefaces.
     */
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(14);
    /**
     * Written by every getTypeFace() call and read by both update methods; until a getter has run
     * it is null, and setTypeface(null) is what the paint receives.
     */
    protected Typeface mTypeface;
    private Context mContext;
    private AssetFontNames fontNames;

    @Inject
    public CustomTypefaceSpan(Context context, AssetFontNames fontNames) {
        super();
        this.mContext = context;
        this.fontNames = fontNames;
    }

    public Typeface getCachedTypeface(String typeFacePath) {
        return sTypefaceCache.get(typeFacePath);
    }

    public Typeface getNHaasGroteskDSStd_65Md() {
        return getTypeFace(fontNames.getNHaasGroteskDSStd65Md());
    }

    public Typeface getNHaasGroteskTXStd_55Rg() {
        return getTypeFace(fontNames.getNHaasGroteskTXStd55Rg());
    }

    @Override
    @NonNull
    public Typeface getNHaasGroteskTXStd_75Bd() {
        return getTypeFace(fontNames.getNHaasGroteskTXStd75Bd());
    }

    public Typeface getNhaassGroteskdsstd_75() {
        return getTypeFace(fontNames.getNHaasGroteskDSStd75Bd());
    }

    public Typeface getPrimaryTitleTypeFace() {
        return getTypeFace(fontNames.getNHaasGroteskTXStd65Md());
    }

    public Typeface getRobotoBold() {
        return getTypeFace(TYPE_FACE_ROBOTO_BOLD);
    }

    public Typeface getRobotoItalic() {
        return getTypeFace(TYPE_FACE_ROBOTO_ITALIC);
    }

    public Typeface getRobotoRegular() {
        return getTypeFace(TYPE_FACE_ROBOTO_REGULAR);
    }

    /**
     * Loads the font and then returns this span, so for example getSpan("RobotoBold.ttf") renders
     * bold; a later getter call on the same object changes the font again.
     */
    public MetricAffectingSpan getSpan(String fontPath) {
        getTypeFace(fontPath);
        return this;
    }

    public Typeface getTypeFace(String path) {
        mTypeface = getCachedTypeface(path);

        if (mTypeface == null) {
            // The name gets a prefix, so "RobotoBold.ttf" is read from "fonts/RobotoBold.ttf",
            // while the cache key stays the bare name, which is shared across all instances.
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + path);
            sTypefaceCache.put(path, mTypeface);
        }

        return mTypeface;
    }

    public Typeface getTypeFaceRobotMedium() {
        return getTypeFace(TYPE_FACE_ROBOTO_MEDIUM);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        // OR-ing keeps the paint's existing flags and only adds subpixel positioning.
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
