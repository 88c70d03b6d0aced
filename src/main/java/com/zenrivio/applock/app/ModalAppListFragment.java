/*
 * Base list fragment that builds its adapter off the UI thread while a loading view is shown, then
 * fades the list in. onActivityCreated finds the list, loading and empty views and calls
 * loadAdapterAsync. That method shows the loading state, runs the subclass's createAdapter on a
 * background worker and posts the result back to the UI thread. There it is stored in adapter and
 * showList displays it, toggles the empty text and notifies the count listener.
 */
package com.zenrivio.applock.app;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.fragment.toolkit.ListFragmentEx;
import com.zenrivio.resources.R;

public abstract class ModalAppListFragment extends ListFragmentEx
{
	/**
	 * Callback that receives the adapter's item count each time the list is shown.
	 */
	protected interface CountListener
	{
		void onCountChanged(int count);
	}
	
	protected TextView emptyView;
	
	protected View listView;
	
	protected View loadingView;
	
	protected BaseAdapter adapter;
	
	private CountListener countListener;
	
	protected abstract BaseAdapter createAdapter(); 
	
	protected void showList()
	{
		final FragmentActivity activity = getActivity();
		// A detached fragment has no context for the animations or views, so nothing is shown.
		if (activity != null)
		{
			setListAdapter(adapter);
			// The empty text appears only when the adapter holds zero items.
			emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
			
			Animation anim = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
			loadingView.startAnimation(anim);
			loadingView.setVisibility(View.GONE);
	        
	        anim = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
	        listView.startAnimation(anim);
	        listView.setVisibility(View.VISIBLE);
	        
	        notifyCountChanged();
		}
	}
	
	protected void showLoading()
	{
		final FragmentActivity activity = getActivity();
		if (activity != null)
		{
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
		}
	}
	
	protected void loadAdapterAsync()
	{
		final Activity activity = getActivity();
		if (activity != null)
		{
			// View changes must happen on the UI thread; if this is already the UI thread,
			// runOnUiThread runs showLoading immediately.
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					showLoading();
				}
			});
			
			BackgroundWorker.submit(new Runnable(){
				@Override
				public void run() {
					// createAdapter runs on a worker thread, so implementations must not touch
					// views.
					final BaseAdapter adapter = createAdapter(); 
					
					// The new adapter is discarded if the fragment detached while it was being
					// built.
					if (ModalAppListFragment.this.getActivity() != null)
					{
						UIThreadHandler.post(new Runnable(){
							@Override
							public void run() {
								// The field is assigned on the UI thread just before showList
								// reads it.
								ModalAppListFragment.this.adapter = adapter;
								showList();
							}});
					}
				}});
		}
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The view lookups happen here, so showList and showLoading only work after this method
        // has run, and the layout must contain these ids.
        listView = this.getView().findViewById(android.R.id.list);
        loadingView = this.getView().findViewById(R.id.loading_container);
        emptyView = (TextView)this.getView().findViewById(R.id.list_empty);
        
        loadAdapterAsync();
    }
	
	protected void notifyCountChanged()
	{
		// Without a listener nothing happens; adapter is already set because only showList calls
		// this.
		if (countListener != null)
		{
			countListener.onCountChanged(adapter.getCount());
		}
	}
	
	
}
