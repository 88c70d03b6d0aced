/*
 * Base pane for list screens with a progress overlay. It finds its ListView by android.R.id.list
 * in the inflated view and offers helpers to set the adapter and the empty text. showProgress
 * shows the progress view and disables the list, while hideProgress reverses both and refreshes
 * the options menu. showMainView and hideMainView enable or disable the whole main-view tree.
 * Subclasses may override getLayoutResId, which onInitialize copies into layoutResId.
 */
package com.zenrivio.csf.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.resources.R;

public class ProgressListFragment extends SubPaneFragment {
	
	private static final String TAG = "ProgressListFragment";
	
	/**
	 * Recurses through every descendant, and an EditText also gains or loses focusability so a
	 * disabled field cannot be focused.
	 */
	private static final void setViewTreeEnabled(View v, boolean enabled) {
		
		v.setEnabled(enabled);
		
		if(v instanceof EditText) {
		
			v.setFocusable(enabled);
			v.setFocusableInTouchMode(enabled);
		}else if(v instanceof ViewGroup) {
			
			ViewGroup vg = (ViewGroup) v;
			for(int i = 0; i < vg.getChildCount(); i++) {
				
				setViewTreeEnabled(vg.getChildAt(i), enabled);
			}
		}
	}
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		// The overridable getLayoutResId is called here, so a subclass override decides the layout
		// this pane uses.
		layoutResId = getLayoutResId();
	}

	protected void setListAdapter(ListAdapter adapter) {
		
		ListView listView = getListView();
		// Does nothing before the view exists or when the layout has no list.
		if (listView != null) {
			listView.setAdapter(adapter);
		}
    }
    
    protected void setEmptyText(CharSequence text) {
    
    	View view = getView().findViewById(android.R.id.empty);
    	// The text is set only when the empty view is a TextView.
    	if(null != view && view instanceof TextView) {
    		
    		((TextView)view).setText(text);
			if(Tracer.isLoggable(TAG, 3)) {
	    			Tracer.debug(TAG, "setEmptyViewText () :" + text);
	    	}
    	}
    }
    
    protected int getLayoutResId() {
    	Tracer.debug(TAG, "getContentViewResourceId () ========");
    	return R.layout.csf_list_with_progress;
    }
   
    protected void showMainView() {
    	
    	View mainView = getView().findViewById(R.id.csf_main_view);
    	if(null != mainView) {
    	
    		setViewTreeEnabled(mainView, true);
    	}
	}
    
    protected void showProgress() {
    	
    	View progressView = getView().findViewById(R.id.csf_progress_view);
    	if(null != progressView) { 
    	
    		progressView.setVisibility(View.VISIBLE);
    	}
    	 
    	ListView listView = getListView();
    	if(null != listView) {
    	
    		listView.setEnabled(false);
    	}
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void hideProgress() {
    	
    	View view = getView().findViewById(R.id.csf_progress_view);
    	if(null != view) {
    		view.setVisibility(View.GONE);
    	}
    	
    	ListView listView = getListView();
    	if(null != listView) {
    		listView.setEnabled(true);
    	}
    	
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FragmentActivity activity = getActivity();
            // Asks the activity to rebuild its options menu once loading ends; the call expects
            // the fragment to be attached.
            activity.invalidateOptionsMenu();
        }
    }
	
	protected ListView getListView() {
		final View view = getView();
		
		// Returns null before the view is created or after it is destroyed.
		return (view != null) ? (ListView) view.findViewById(android.R.id.list) : null;
	}
	
    protected ListAdapter getListAdapter() {
    	
    	ListView listView = getListView();
    	// Returns null when there is no list view yet.
    	if(null != listView) {
    	
    		return listView.getAdapter();
    	}
    	
    	return null;
    }
    
    protected void hideMainView() {
    	
    	View mainView = getView().findViewById(R.id.csf_main_view);
    	// Children are disabled rather than hidden, so the main view keeps its place in the
    	// layout.
    	if(null != mainView) {
    		setViewTreeEnabled(mainView, false);
    	}
	}
}
