/*
 * Shows a titleless popup list menu described entirely by the "ids", "main_text", "sub_text" and
 * "header" intent extras. Each row's view gets its menu id, and tapping a row returns that id as
 * the result code and finishes. The three arrays must be parallel: the row count comes from ids,
 * and both text arrays are indexed by the same position.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseListActivity;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.ixsarix.resources.R;

public class PopUpMenuActivity extends BaseListActivity implements ActionBarCallback, ActivityPluginCallback {

	/**
	 * View holder for menu rows
	 * 
	 */
	private class MenuRowHolder {
		TextView labelView;
		TextView subLabelView;
	}

	/**
	 * The ArrayAdapter's own item storage is left empty; count and content come from the
	 * activity's arrays.
	 */
	private class MenuAdapter extends ArrayAdapter<Object> {

		MenuAdapter(Activity context) {
			super(context, R.layout.main_menu_list_row, R.id.label);
		}

		@Override
		public int getCount() {
			return menuIds.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRowHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.main_menu_list_row_popup, null);

				holder = new MenuRowHolder();
				holder.labelView = (TextView) convertView.findViewById(R.id.label);
				holder.subLabelView = (TextView) convertView.findViewById(R.id.subLabel);

				convertView.setTag(holder);
			} else {
				holder = (MenuRowHolder) convertView.getTag();
			}

			final int magicNum = 1;

			// background position: 0 middle, 1 first, 2 last, 3 single
			int qualifiers = 0;
			// A single item gets 3. With 3 items, positions 0, 1 and 2 get 1, 0 and 2.
			if (position == 0)
				qualifiers = (magicNum == menuIds.length) ? 
						     3 :
				             1;
			else if ((menuIds.length - magicNum) == position)
				qualifiers = 2;

			ViewUtils.applyBackground(convertView, R.drawable.bg_entry, qualifiers);

			holder.labelView.setText(mainTexts[position]);
			// The second line is hidden when its text is null or empty, and shown otherwise.
			if (subTexts[position] != null && subTexts[position].length() != 0) {
				holder.subLabelView.setVisibility(View.VISIBLE);
				holder.subLabelView.setText(subTexts[position]);
			} else {
				holder.subLabelView.setVisibility(View.GONE);
			}

			// onListItemClick reads this id to build the result.
			convertView.setId(menuIds[position]);

			return convertView;
		}

	}

	int[] menuIds;
	String[] mainTexts;
	String[] subTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before the base onCreate and setContentView apply
		// the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		setContentView(R.layout.main_menu_popup_list);


		menuIds = intent.getIntArrayExtra("ids");
		mainTexts = intent.getStringArrayExtra("main_text");
		subTexts = intent.getStringArrayExtra("sub_text");
		
		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(intent.getStringExtra("header"));

		setListAdapter(new MenuAdapter(this));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The result code is the tapped row's menu id, not its position.
		setResult(v.getId());
		finish();
	}

}
