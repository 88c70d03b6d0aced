package com.zenrivio.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A {@link BaseActivity} that shows a list: the ListView with id android.R.id.list in its layout,
 * or a full-screen list when the layout has none. A tap on a row goes to
 * {@link #onListItemClick(ListView, View, int, long)}.
 */
public class BaseListActivity extends BaseActivity {
    private ListView listView;
    private ListAdapter adapter;

    public BaseListActivity() {
    }

    /** Passes the activity's configuration value on to BaseActivity. */
    public BaseListActivity(int config) {
        super(config);
    }

    public ListView getListView() {
        ensureList();
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        ensureList();
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    /** Called when a row is tapped; subclasses act on the row. */
    protected void onListItemClick(ListView list, View view, int position, long id) {
    }

    private void ensureList() {
        if (listView != null) {
            return;
        }
        View view = findViewById(android.R.id.list);
        if (view instanceof ListView) {
            listView = (ListView) view;
        } else {
            listView = new ListView(this);
            listView.setId(android.R.id.list);
            setContentView(listView);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                onListItemClick(listView, row, position, id);
            }
        });
    }
}
