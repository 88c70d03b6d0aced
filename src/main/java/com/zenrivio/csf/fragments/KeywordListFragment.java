/*
 * Editable list of blocked keywords. A KeywordDataModel on the FirewallFrame KeywordList service
 * holds the items. KeywordListAdapter renders each item as a row with a delete button, and an
 * input field plus an add button feed in new keywords. The add button and the IME Done action both
 * go through submitKeyword, which skips empty text and keywords the model already contains. Edit
 * state, pending text and an old item are written to the saved-instance bundle and read back from
 * it.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.app.DataModel;
import com.zenrivio.csf.app.KeywordDataModel;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.csf.frame.KeywordItem;
import com.zenrivio.resources.R;

public final class KeywordListFragment extends AbsListModelFragment<KeywordItem> 
implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

	@Override
	protected int getModelKey() {
		return "com.zenrivio.csf.fragments.KeywordListFragment".hashCode();
	}
	
	@Override
	protected DataModel<KeywordItem> createModel() {
		
		// The model gets the same key that getModelKey returns.
		return new KeywordDataModel(getActivity(), FirewallFrame.Service.KeywordList, getModelKey());
	}
	
	@Override
	protected ModelAdapter<KeywordItem> createAdapter() {
		
		return new KeywordListAdapter(getActivity());
	}
	
	protected class KeywordListAdapter extends ModelAdapter<KeywordItem> {
		
		private final LayoutInflater inflater;
		
		public KeywordListAdapter(Context context) {
			
			// The inflater is fetched once here and reused by getView for every new row.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		protected void bindText(View view, int id, CharSequence text) {
			TextView textView = (TextView) view.findViewById(id);
			if(null != textView) {
				textView.setText(text);
			}
		}
		
		protected void bindDeleteButton(View view, int id, final KeywordItem item) {
			
			ImageButton button = (ImageButton) view.findViewById(id);
			if(null != button) { 
				// An unfocusable button lets the list row itself keep focus and item-click
				// handling.
				button.setFocusable(false);
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Clicks before the model is ready are dropped, not queued.
						if(model.isReady()) {
							model.remove(item);
						}
					}
				});
			}
		}
		
		protected void bindItem(int position, View view) {
			KeywordItem item = (KeywordItem) items[position];
			bindText(view, R.id.csf_keyword, item.mKeyword);
			bindDeleteButton(view, R.id.csf_delete_item, item);
		}
		
		@Override
		public long getItemId(int position) {
			
			// Row ids come from the item's itemId, not from its position.
			return ((KeywordItem) items[position]).itemId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled rows are reused, so only a missing convertView is inflated.
			if(null == convertView) {
		        convertView = inflater.inflate(R.layout.csf_keyword_item, parent, false);
			}
			
			Drawable bg = convertView.getBackground();
			// The background level depends on the row's position. With 3 items, rows get levels 1,
			// 0 and 2; with 2 items, 1 and 2; a single item gets 3, because the first branch wins
			// over the last-row branch.
			if(position == 0) {
				bg.setLevel((items.length > 1)?1:3);
			}else if(position == (items.length -1)) {
				bg.setLevel(2);
			}else{
				bg.setLevel(0);
			}
			
			bindItem(position, convertView);
			
			return convertView;
		}
	}
	

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	void focusInput() {
		// Focus is enabled and requested only when neither the input nor any child of it is
		// focusable yet.
		View view = getView().findViewById(R.id.csf_input_keyword);
		if(null != view) {
			
			if(!view.hasFocusable()) {
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				view.setSelected(true);
				view.requestFocus();
			}
		}
	}
	
	void submitKeyword() {
		
		TextView keywordInput = (TextView) getView().findViewById(R.id.csf_input_keyword);
		if(null != keywordInput) {
			CharSequence text = keywordInput.getText();
			// Empty text and a keyword the model already contains are both ignored with no
			// message, and the input keeps its text.
			if(text.length() == 0) {
				
			}else if(((KeywordDataModel)model).contains(text.toString())) {
				
			}else{
			
				KeywordItem item = new KeywordItem();
				item.mKeyword = text.toString();
				model.add(item);
				
				// The input is cleared only after an add, so rejected text stays in the field.
				keywordInput.setText("");
			}
		}
		
	}
	@Override
	public void onClick(View v) {

		// Both ids are checked on their own because the same listener serves the add button and
		// the input field.
		if(R.id.csf_add_keyword == v.getId()) {
			
			submitKeyword();
		}
		
		if(R.id.csf_input_keyword == v.getId()) {
			
			focusInput();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Only Done submits; returning false for other actions leaves them to the default editor
		// handling.
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			
			submitKeyword();
			return true;
		}
		
		return false;
	}

	/**
	 * pendingText, oldItem and editState are saved and restored across recreation, and oldItem is
	 * only stored when editState is 1.
	 */
	private String pendingText = "";
	private KeywordItem oldItem = null;
	private int editState = 0;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("keyword.state", editState);
		outState.putString("keyword.edittext", pendingText);
		
		if(1 == editState) {
			
			// oldItem must be non-null whenever editState is 1, or this line throws.
			outState.putLong("keyword.olditem.id", oldItem.itemId);
			outState.putString("keyword.olditem.keyword", oldItem.mKeyword);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.csf_list_with_keyword;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Restoring reads back each key that onSaveInstanceState writes, and oldItem is rebuilt as
		// a new KeywordItem from its saved id and keyword.
		if(null != savedInstanceState) {
			
			editState = savedInstanceState.getInt("keyword.state");
			pendingText = savedInstanceState.getString("keyword.edittext");
			if(1 == editState) {
				
				oldItem = new KeywordItem();
				oldItem.itemId = savedInstanceState.getLong("keyword.olditem.id");
				oldItem.mKeyword = savedInstanceState.getString("keyword.olditem.keyword");
			}
		}
		
		setEmptyText(getString(R.string.csf_keyword_list_is_empty));
		
		TextView textView = (TextView)view.findViewById(android.R.id.empty);
		// With this link the list shows the empty text whenever there are no keywords.
		getListView().setEmptyView(textView);

		textView = (TextView) view.findViewById(R.id.csf_input_keyword);
		if(null != textView) {
		
			// The fragment itself handles clicks on the field, text changes and editor actions,
			// and its text-change callbacks do nothing.
			textView.setOnClickListener(this);
			textView.addTextChangedListener(this);
			textView.setOnEditorActionListener(this);
		}
		
		View button = view.findViewById(R.id.csf_add_keyword);
		if(null != button) {
			button.setOnClickListener(this);
		}
		
		View pageTitle = getView().findViewById(R.id.pageTitle);
		if (pageTitle != null && pageTitle instanceof TextView) {
			((TextView)pageTitle).setText(R.string.csf_keyword_list);
		}
	}

	@Override
	public String[] getPermissions(){
		return CSFComponent.requiredPermissions(getActivity());
	}

	
	public String	getTrigger(){
		return "Block Calls";
	}
}
