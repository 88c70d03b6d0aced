package com.ixsarix.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrivio.activation.FeatureItem;

import java.util.List;

/**
 * Lists the new features of the what's-new screen, each as its icon and title over its
 * description.
 */
public class WhatsNewFeatureAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FeatureItem> features;

    public WhatsNewFeatureAdapter(Context appContext, Context uiContext, List<FeatureItem> features) {
        this.inflater = LayoutInflater.from(uiContext);
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public FeatureItem getItem(int position) {
        return features.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        FeatureItem item = getItem(position);
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        title.setText(item.getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getSubTitle());
        return view;
    }
}
