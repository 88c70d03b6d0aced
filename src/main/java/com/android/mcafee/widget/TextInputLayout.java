package com.android.mcafee.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Text input layout of the app's widget set: the Material text input layout under this package's
 * name, so layouts and bindings can name it beside the other widgets here.
 */
public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {

    public TextInputLayout(@NonNull Context context) {
        super(context);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the input focus into the field, or out of it. */
    public void focus(boolean focused) {
        EditText editText = getEditText();
        if (editText != null) {
            if (focused) {
                editText.requestFocus();
            } else {
                editText.clearFocus();
            }
        }
    }

    /** Like {@link #focus(boolean)}; a focused field also takes [colorRes] for its outline and hint. */
    public void focus(boolean focused, @ColorRes int colorRes) {
        if (focused) {
            int color = ContextCompat.getColor(getContext(), colorRes);
            setBoxStrokeColor(color);
            setHintTextColor(ColorStateList.valueOf(color));
        }
        focus(focused);
    }

    /** Shows the error text with the given drawable as the field's error icon. */
    public void setError(@Nullable CharSequence error, @DrawableRes int iconRes) {
        setErrorIconDrawable(iconRes);
        setError(error);
    }

    /**
     * Marks the entered text as valid or not; a valid field drops any error shown. The state is
     * kept as the view's selected state, for drawables that follow it.
     */
    public void setValid(boolean valid) {
        if (valid) {
            setError(null);
            setErrorEnabled(false);
        }
        setSelected(valid);
    }
}
