package com.zenrivio.quicktour.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The quick tour pages: one page per layout id, in the list's order (read when a page is made, so
 * a reordered list shows in the new order). Text views of a page take the normal colour.
 */
public class QuickTourPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int count;
    private final int normalColor;
    private final int selectedColor;
    private final List<Integer> layoutIds;

    public QuickTourPagerAdapter(Context context, int count, int normalColor, int selectedColor, List<Integer> layoutIds) {
        this.context = context;
        this.count = count;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.layoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        return Math.min(count, layoutIds.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(layoutIds.get(position), container, false);
        if (page instanceof TextView) {
            ((TextView) page).setTextColor(normalColor);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
