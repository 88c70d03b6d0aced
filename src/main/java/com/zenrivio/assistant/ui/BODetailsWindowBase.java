/*
 * Shows an adapter's items as a horizontal row of child views in a floating assistant panel, with
 * positive, negative and more-info buttons, and loads its data off the UI thread. onShow marks the
 * panel active, looks up the views and calls reload. reload runs loadData on a background executor
 * and posts showLoading and showLoaded back to the UI thread. Three atomic flags coordinate this:
 * active stops UI updates while hidden, loading keeps loads from overlapping, and reloadPending
 * queues one more load. Buttons are addressed by index: 0 positive, 1 negative, 2 more info.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbstractBaseAssistantView;

import java.util.concurrent.atomic.AtomicBoolean;

public class BODetailsWindowBase extends AbstractBaseAssistantView implements View.OnClickListener{
	private LinearLayout horizontalList;
	private View emptyPanel;
    private View loadingPanel;
	protected BaseAdapter adapter;
	protected int layoutId;
	/**
	 * Set true in onShow and false in onHide; the posted UI runnables check it so a hidden panel's
	 * views are left alone.
	 */
	private AtomicBoolean active = new AtomicBoolean(false);
	/**
	 * True from reload until the runnable posted by finishLoadOnUi runs on the UI thread, which is
	 * the only place it is cleared.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);
	/**
	 * Set when reload is called during a load, so any number of such calls collapse into one
	 * follow-up load.
	 */
	private AtomicBoolean reloadPending = new AtomicBoolean(false);
	
	public BODetailsWindowBase(Context context) {
		this(context, null);
	}

	public BODetailsWindowBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BODetailsWindowBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Runs before inflation so a subclass override picks the layout; the override runs during
		// construction, before the subclass's own field initialisers.
		initLayoutId();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated views as children of this panel.
		inflater.inflate(layoutId, this);
	}
	
	/**
	 * Called from the background thread, so showLoading is posted to touch views on the UI thread,
	 * and skipped if the panel was hidden meanwhile.
	 */
	private void startLoadOnUi(){
		TaskRunner.post(new Runnable(){
			public void run(){
				if(active.get()){
					showLoading();
				}
			}
		});
	}
	
	private void finishLoadOnUi(){
		TaskRunner.post(new Runnable(){
			public void run(){
				if(active.get()){
					showLoaded();
				}
				// Cleared even when the panel is inactive, so a later onShow can start a fresh
				// load.
				loading.set(false);
				// A reload requested during the load starts now; loading is already false, so it
				// begins a new background load instead of queuing again.
				if(reloadPending.get()){
					reloadPending.set(false);
					reload();
				}
			}
		});
	}
	
	/**
	 * Views are looked up on every onShow rather than in the constructor, and reload then starts
	 * the first load.
	 */
	private void findViews(){
		horizontalList = (LinearLayout) findViewById(R.id.HorizontalList);
		emptyPanel = findViewById(R.id.empty_panel);
        loadingPanel = findViewById(R.id.loading_panel);
		reload();
	}
	
	private void populateList(){
		// Rebuilds the row from scratch; getView gets a null convertView, so every item view is
		// newly created.
		horizontalList.removeAllViews();
		if (adapter!=null){
			for (int i = 0; i < adapter.getCount(); i++){
				View child = adapter.getView(i, null, horizontalList);
				horizontalList.addView(child);
				// Copied into a final local so each anonymous listener captures its own index.
				final int position = i;
				child.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// onHide may null the adapter after the row was built, in which case the
						// click is dropped.
						if (adapter!=null){
							onItemClick(horizontalList, v, position, adapter.getItemId(position));
						}
					}
				});
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Maps view ids to the button indexes used throughout: positive 0, negative 1, more info
		// 2.
		int id = v.getId();
		if (id == R.id.negative) {
			onButtonClick(1);
		} else if (id == R.id.positive) {
			onButtonClick(0);
		} else if (id == R.id.moreinfo) {
			onButtonClick(2);
		}
	}
	
	/**
	 * Only indexes 0 and 1 have an effect; 2 or any other value maps to -1 and nothing changes.
	 */
	protected void setButtonEnabled(int which, boolean enable){
		final int id;
			if ( which == 0)
			{
				id = R.id.positive;
			}else 
			if (which == 1)
			{
				id = R.id.negative;
			}else{
			    id = -1;
			}
		if (id!=-1){
			View v = findViewById(id);
			if (v!=null)
				v.setEnabled(enable);
		}
	}
	
	/**
	 * Indexes other than 0, 1 and 2 are ignored.
	 */
	public void setButtonText(int which, int text){
		if (which == 0) {
			Button button = (Button)findViewById(R.id.positive);
			button.setText(text);
		} else if (which == 1) {
			Button button = (Button)findViewById(R.id.negative);
			button.setText(text);
		} else if (which == 2) {
			TextView more = (TextView)findViewById(R.id.moreinfo);
			more.setText(text);
		}
	}
	
	public void setButtonGone(int which){
		if (which == 0) {
			Button button = (Button)findViewById(R.id.positive);
			button.setVisibility(View.GONE);
		} else if (which == 1) {
			Button button = (Button)findViewById(R.id.negative);
			button.setVisibility(View.GONE);
		} else if (which == 2) {
			View more = findViewById(R.id.moreinfo);
			more.setVisibility(View.GONE);
		}
	}
	
	public void setButtonVisible(int which){
		if (which == 0) {
			Button button = (Button)findViewById(R.id.positive);
			button.setVisibility(View.VISIBLE);
		} else if (which == 1) {
			Button button = (Button)findViewById(R.id.negative);
			button.setVisibility(View.VISIBLE);
		} else if (which == 2) {
			View more = findViewById(R.id.moreinfo);
			more.setVisibility(View.VISIBLE);
		}
	}
	
	public void setListTitleText(int resid) {
		TextView title = (TextView)findViewById(R.id.list_title);
		title.setText(resid);
	}
	
	public void setListTitleVisible(int visible){
		TextView title = (TextView)findViewById(R.id.list_title);
		title.setVisibility(visible);
	}

	/**
	 * Null or empty text hides the button; the text and listener are set only when it is shown.
	 */
	public void setNegativeButton(String str, View.OnClickListener listener){
		Button positiveBtn = (Button)findViewById(R.id.negative);
		if (TextUtils.isEmpty(str)){
			positiveBtn.setVisibility(View.GONE);
		}
		else {
			positiveBtn.setVisibility(View.VISIBLE);
			positiveBtn.setText(str);
			positiveBtn.setOnClickListener(listener);
		}
	}

	public void setPositiveButton(String str, View.OnClickListener listener){
		Button positiveBtn = (Button)findViewById(R.id.positive);
		if (TextUtils.isEmpty(str)){
			positiveBtn.setVisibility(View.GONE);
		}
		else {
			positiveBtn.setVisibility(View.VISIBLE);
			positiveBtn.setText(str);
			positiveBtn.setOnClickListener(listener);
		}
	}

	public void setMoreInfo(CharSequence str, View.OnClickListener listener){
		TextView moreinfoTV = (TextView) findViewById(R.id.moreinfo);
		if (TextUtils.isEmpty(str)){
			moreinfoTV.setVisibility(View.GONE);
		}
		else {
			moreinfoTV.setVisibility(View.VISIBLE);
			moreinfoTV.setText(str);
			moreinfoTV.setOnClickListener(listener);
		}
	}
	
	public void setText(String str){
		TextView details = (TextView)findViewById(R.id.panel);
		details.setText(str);
	}
	
	public void onItemClick(LinearLayout list, View item, int position, long id){
		
	}
	
	public void onButtonClick(int which){
		
	}


	protected void initLayoutId(){
		layoutId = R.layout.assistant_bo_sliding_down_panel;
	}
	
	/**
	 * While loading, the list and both action buttons are disabled and the empty panel is hidden.
	 */
	protected void showLoading(){
		Logger.debug("DetailsWindow", "startLoad");
		horizontalList.setEnabled(false);
		emptyPanel.setVisibility(View.GONE);
		loadingPanel.setVisibility(View.VISIBLE);
		setButtonEnabled(0, false);
		setButtonEnabled(1, false);
		requestRelayout();
	}
	
	protected void loadData(){

	}
	
	/**
	 * With a null adapter the list is hidden. With zero items the empty panel shows and the list
	 * stays disabled, since only the non-empty branch enables it. Buttons are re-enabled in every
	 * case.
	 */
	protected void showLoaded(){
		Logger.debug("DetailsWindow", "endLoad");
		populateList();
		if (adapter!=null){
			horizontalList.setVisibility(View.VISIBLE);
			if (adapter.getCount() <= 0) {
				emptyPanel.setVisibility(View.VISIBLE);
			}else{
				horizontalList.setEnabled(true);
			}
		}else{
			horizontalList.setVisibility(View.GONE);
		}
		loadingPanel.setVisibility(View.GONE);
		setButtonEnabled(0, true);
		setButtonEnabled(1, true);
		requestRelayout();
	}
	
	@Override
	public void onHide() {
		super.onHide();
		active.set(false);
		// With the adapter gone, item clicks on the old row do nothing.
		adapter = null;
	}
	
	@Override
	public void onShow() {
		super.onShow();
		active.set(true);
		findViews();
        // Passing this routes all three buttons through onClick to onButtonClick.
        setNegativeButton(getResources().getString(R.string.assistant_keep_all), this);
        setPositiveButton(getResources().getString(R.string.assistant_remove_all), this);
        setMoreInfo(getResources().getText(R.string.assistant_more_info), this);
	}
		
	/**
	 * If a load is running, only marks a follow-up as pending; otherwise sets loading and submits
	 * the load with priority 1.
	 */
	public void reload() {		
		if (loading.get()){
			reloadPending.set(true);
		}else{
			loading.set(true);
			BackgroundExecutor.executeWithPriority(new Runnable(){
				public void run(){
					// Cleared at the start of the background run, so requests made before this
					// point are covered by this load.
					reloadPending.set(false);
					startLoadOnUi();
					try{
						loadData();
					}catch(Exception e){
						Logger.debugException("DetailsWindow", "exception happened when load data ", e);
					}
					finally{
						// In finally so loading is reset and the UI restored even when loadData
						// throws.
						finishLoadOnUi();
					}
				}
			}, 1);
		}
		
	}

	@Override
	public void onLicenseChanged() {
		// nothing to do here
	}

}
