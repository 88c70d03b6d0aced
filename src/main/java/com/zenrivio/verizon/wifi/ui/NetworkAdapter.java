package com.zenrivio.verizon.wifi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.zenrivio.wifi.SavedNetwork;

import java.util.List;

/**
 * Rows of saved networks, each with its SSID and a check mark for the selection.
 */
public class NetworkAdapter extends ArrayAdapter<SelectableNetwork> {

    public NetworkAdapter(Context context, List<SelectableNetwork> networks) {
        super(context, android.R.layout.simple_list_item_multiple_choice, networks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        SelectableNetwork item = getItem(position);
        CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
        SavedNetwork network = item != null ? item.getNetwork() : null;
        textView.setText(network != null && network.ssid != null ? network.ssid : "");
        textView.setChecked(item != null && item.isSelected());
        return view;
    }
}
