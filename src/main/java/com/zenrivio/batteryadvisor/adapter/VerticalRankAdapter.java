package com.zenrivio.batteryadvisor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.rank.RankItem;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the vertical hog ranking: icon, app name and the battery time stopping it gives back.
 */
public class VerticalRankAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<RankItem> items = new ArrayList<>();

    public VerticalRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<RankItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RankItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : inflater.inflate(itemLayout(), parent, false);
        RankItem item = items.get(position);
        ImageView icon = (ImageView) v.findViewById(R.id.iv_rank_icon);
        TextView name = (TextView) v.findViewById(R.id.tv_rank_name);
        TextView extend = (TextView) v.findViewById(R.id.tv_rank_extend);
        icon.setImageDrawable(item.getAppInfo() != null
                ? item.getAppInfo().loadIcon(context.getPackageManager()) : null);
        name.setText(AppIconLoader.getAppName(context, item.getPackageName()));
        if (extend != null) extend.setText(String.format(context.getString(R.string.rank_sort_tips5),
                new TimeFormatter(item.getExtendTime() * 60000L).format(context, true)));
        return v;
    }

    /** The row layout; the horizontal ranking's cells have no extend text. */
    protected int itemLayout() {
        return R.layout.rank_vertical_item;
    }
}
