package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mobilecomponents.android.common.ux.di.CommonUxInjectionWrapper;
import com.minonia.mobilecomponents.android.common.ux.util.AssetFontNames;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;

import javax.inject.Inject;

/**
 * Button row of the custom dialogs. Each button is added when its text is set, carries the id the
 * dialog's click listener checks, and uses the dialogs' typeface.
 */
public class DialogButtons extends FrameLayout {

    private LinearLayout mButtonRow;
    @Inject
    LayoutInflater mInflater;
    @Inject
    FontUtil mFontUtil;
    @Inject
    AssetFontNames fontNames;

    /**
     * Constructor for callers that supply the dependencies directly, skipping the injection
     * wrapper.
     */
    public DialogButtons(Context context, AttributeSet attrs, LayoutInflater inflater, FontUtil fontUtil, AssetFontNames fontNames) {
        super(context, attrs);
        this.mInflater = inflater;
        this.mFontUtil = fontUtil;
        this.fontNames = fontNames;
        init(context);
    }

    /**
     * Layout-inflation constructor; injection happens before init, which uses the font helper.
     */
    public DialogButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUxInjectionWrapper.inject(this);
        init(context);
    }

    private void init(Context context) {
        mButtonRow = new LinearLayout(context);
        mButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        mButtonRow.setGravity(Gravity.END);
        addView(mButtonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener, boolean redText) {
        addButton(R.id.dialog_button_positive, text, listener, redText);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener, boolean redText) {
        addButton(R.id.dialog_button_negative, text, listener, redText);
    }

    public void setNeutralButton(CharSequence text, View.OnClickListener listener, boolean redText) {
        addButton(R.id.dialog_button_neutral, text, listener, redText);
    }

    /**
     * A second call for the same id replaces the text and listener of the existing button.
     */
    private void addButton(int id, CharSequence text, View.OnClickListener listener, boolean redText) {
        Button button = mButtonRow.findViewById(id);
        if (button == null) {
            button = new Button(getContext());
            button.setId(id);
            button.setAllCaps(false);
            button.setTypeface(mFontUtil.getTypeface(fontNames.getNHaasGroteskTXStd65Md()));
            mButtonRow.addView(button);
        }
        button.setText(text);
        button.setOnClickListener(listener);
        if (redText) {
            button.setTextColor(Color.RED);
        }
    }
}
