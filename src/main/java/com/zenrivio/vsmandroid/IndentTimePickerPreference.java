/*
 * A time-picker preference whose row is indented left and right on phones and whose summary is
 * rendered as HTML. The indents come from constructor arguments or from integer dp resources.
 * onBindView adds them to the padding read from the first row ever bound.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.vsm.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

public class IndentTimePickerPreference extends TimePickerPreference {
    /**
     * Cached from the first bound view and shared by all instances, with -1 meaning not yet read.
     * Reusing the cached value keeps the padding at base plus indent on each rebind instead of
     * growing.
     */
    private static int defaultPaddingLeft = -1;
    private static int defaultPaddingRight = -1 ;

    private int leftIndent;
    private int rightIndent;
    /** 
     * @see TimePickerPreference#TimePickerPreference(Context)
     */
    public IndentTimePickerPreference(Context context,int left,int right) {
        super(context);
        leftIndent = left;
        rightIndent = right;
    }

    public IndentTimePickerPreference(Context context, AttributeSet attrs) {
        super(context,attrs);
        Resources res = context.getResources();
        DisplayMetrics m = res.getDisplayMetrics();
        // Converts the dp value to pixels and truncates; for example, 16 dp at density 1.5 gives
        // 24 px.
        leftIndent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                res.getInteger(R.integer.vsm_pref_first_level_left_indent), m);
        rightIndent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                res.getInteger(R.integer.vsm_pref_first_level_right_indent), m);
    }


    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView summaryTV = (TextView)view.findViewById(android.R.id.summary);
        if(summaryTV != null){
            CharSequence currentSummary = summaryTV.getText();
            // Reparses the summary text as HTML so markup in it is rendered.
            summaryTV.setText(Html.fromHtml(currentSummary.toString()));
        }

        if(defaultPaddingLeft == -1){
            defaultPaddingLeft = view.getPaddingLeft () ;
        }

        if(defaultPaddingRight == -1){
            defaultPaddingRight = view.getPaddingRight() ;
        }
        //If it is tablet , do not set the default padding.
        if(! CommonPhoneUtils.isTablet(getContext())){
            // Padding is applied if either indent is not -1, and both branches set the same
            // values.
            if(leftIndent != -1){
                view.setPadding(defaultPaddingLeft + leftIndent, view.getPaddingTop(), defaultPaddingRight + rightIndent, view.getPaddingBottom());
            }
            if(rightIndent != -1){
                view.setPadding(defaultPaddingLeft + leftIndent, view.getPaddingTop(), defaultPaddingRight + rightIndent, view.getPaddingBottom());
            }
        }
    }
}
