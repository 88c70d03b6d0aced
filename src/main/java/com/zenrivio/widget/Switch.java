package com.zenrivio.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.zenrivio.plugin.resources.R;

import java.lang.reflect.Field;

/**
 * A custom switch that could have styled text
 * 
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@SuppressLint("NewApi")
public class Switch extends android.widget.Switch {

    /** cached id of android's internal switchStyle attribute */
    private static int cachedSwitchStyle = 0;

    /**
     * @see android.widget.Switch#Switch(Context)
     */
    public Switch(Context context) {
        this(context, null);
    }

    /**
     * @see android.widget.Switch#Switch(Context, AttributeSet)
     */
    public Switch(Context context, AttributeSet attrs) {
        // The platform's internal switch style is used as defStyle, so the default look matches a
        // plain android.widget.Switch.
        this(context, attrs, getAndroidInternalSwitchStyle());
    }

    /**
     * @see android.widget.Switch#Switch(Context, AttributeSet, int)
     */
    @SuppressLint("NewApi")
    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyStyledText(this, context, attrs, defStyle);
    }

    /**
     * Reads the full possible set of attributes to a Switch
     * 
     * @param view
     *            the view to modify
     * @param context
     *            Context you wish to apply this style to
     * @param attrs
     *            Attribute Sets
     * @param defStyle
     *            style
     */
    @SuppressLint("NewApi")
    public static final void applyStyledText(android.widget.Switch view, Context context,
            AttributeSet attrs, int defStyle) {
        // android:text*, background*, etc
        TextView.applyTextStyle(view, context, attrs, defStyle);

        // textOn and textOff are read only as resource ids; literal strings in XML give 0 and are
        // skipped.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Switch,
                defStyle, 0);

        int textOnId = a.getResourceId(R.styleable.Switch_android_textOn, 0);

        if (textOnId != 0) {
            CharSequence textOn = context.getText(textOnId);
            view.setTextOn(textOn);
        }

        int textOffId = a.getResourceId(R.styleable.Switch_android_textOff, 0);

        if (textOffId != 0) {
            CharSequence textOff = context.getText(textOffId);
            view.setTextOff(textOff);
        }

        a.recycle();
    }

    /**
     * @return id of android's internal switchStyle attribute, used as defStyle, or 0 if it cannot
     *         be looked up
     */
    private static final int getAndroidInternalSwitchStyle() {
        int defStyle = cachedSwitchStyle;

        try {
            if (defStyle == 0) {
                // Reflection on a hidden platform class; any failure falls back to the cached
                // value, usually 0, meaning no default style.
                Field field = Class.forName("com.android.internal.R$attr").getField(
                        "switchStyle");
                defStyle = (int) field.get(null);
                cachedSwitchStyle = defStyle;
            }
        }
        catch (Exception ignore) {
            defStyle = cachedSwitchStyle;
        }

        return defStyle;
    }

}
