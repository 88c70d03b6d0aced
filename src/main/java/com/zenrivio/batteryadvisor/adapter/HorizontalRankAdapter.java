package com.zenrivio.batteryadvisor.adapter;

import android.content.Context;

import com.zenrivio.ba.resources.R;

/** Cells of the horizontal hog ranking: icon and app name; a tap on a cell stops the app. */
public class HorizontalRankAdapter extends VerticalRankAdapter {

    public HorizontalRankAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayout() {
        return R.layout.rank_horizontal_item;
    }
}
