package com.zenrivio.data.view;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of the data limit units (MB, GB), one plain text row per label.
 */
public class UnitAdapter<T> extends ArrayAdapter<T> {

    public UnitAdapter(Context context, T[] units) {
        super(context, android.R.layout.simple_spinner_item, units);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
