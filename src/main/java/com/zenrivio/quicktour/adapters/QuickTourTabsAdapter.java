package com.zenrivio.quicktour.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.quicktour.extensions.TabAdapter;

/**
 * The quick tour's page dots: the selected page's dot is filled. The left arrow shows except on
 * the first page, the right arrow except on the last.
 */
public class QuickTourTabsAdapter implements TabAdapter {

    private final Context context;
    private final int count;
    private final ImageView leftArrow;
    private final ImageView rightArrow;

    public QuickTourTabsAdapter(Context context, int count, ImageView leftArrow, ImageView rightArrow) {
        this.context = context;
        this.count = count;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override
    public View getView(int position, int selectedPosition) {
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setSize(size, size);
        dot.setColor(position == selectedPosition ? 0xFFFFFFFF : 0x80FFFFFF);
        ImageView view = new ImageView(context);
        view.setImageDrawable(dot);
        view.setPadding(size / 2, size / 2, size / 2, size / 2);
        if (leftArrow != null) {
            leftArrow.setVisibility(selectedPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (rightArrow != null) {
            rightArrow.setVisibility(selectedPosition < count - 1 ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }
}
