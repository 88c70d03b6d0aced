/*
 * Shows a dialog heading as a frame layout wrapping an inflated layout whose text view holds the
 * title. The inflater, font helper and font-name source must be set before init runs, because init
 * uses all three. The first constructor takes them as arguments, and the second gets them through
 * CommonUxInjectionWrapper. init inflates the layout, sets the heading typeface, adds the view and
 * copies any text from the XML attribute. The setText overloads then all forward to that same text
 * view.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mobilecomponents.android.common.ux.di.CommonUxInjectionWrapper;
import com.minonia.mobilecomponents.android.common.ux.util.AssetFontNames;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;

import javax.inject.Inject;

public class DialogTitle extends FrameLayout {

    private TextView mDialogTiteTextView;
    @Inject
    LayoutInflater mInflater;
    @Inject
    FontUtil mFontUtil;
    @Inject
    AssetFontNames fontNames;

    public DialogTitle(Context context, AttributeSet attrs, LayoutInflater inflater, FontUtil fontUtil, AssetFontNames fontNames) {
        super(context, attrs);
        // The three fields are assigned before init, which dereferences every one of them.
        this.mInflater = inflater;
        this.mFontUtil = fontUtil;
        this.fontNames = fontNames;
        init(context, attrs);
    }

    public DialogTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before init, or init would call inflate on a null inflater.
        CommonUxInjectionWrapper.inject(this);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating with a null parent drops the root's layout_ attributes, and addView then gives
        // it default frame layout parameters.
        View view = mInflater.inflate(R.layout.commonux_dialog_title, null);
        mDialogTiteTextView = (TextView) view.findViewById(R.id.commonux_dialog_title);
        mDialogTiteTextView.setTypeface(mFontUtil.getTypeface(fontNames.getNHaasGroteskTXStd65Md()));
        addView(view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.commonux_dialog_title);

        String text = a.getString(R.styleable.commonux_dialog_title_commonux_text);

        // If the attribute is absent or empty, the text view keeps whatever text the layout gave
        // it.
        if (!TextUtils.isEmpty(text)) {
            setText((CharSequence) text);
        }

        // The typed array is recycled only after its last read.
        a.recycle();
    }

    public void setText(CharSequence text) {
        mDialogTiteTextView.setText(text);
    }

    public void setText(String text) {
        mDialogTiteTextView.setText(text);
    }

    /**
     * resId is a string resource id that the text view resolves itself.
     */
    public void setText(int resId) {
        mDialogTiteTextView.setText(resId);
    }
}
