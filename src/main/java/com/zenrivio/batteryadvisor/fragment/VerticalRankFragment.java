/*
 * Shows the battery-draining apps in a vertical ListView. updateSummary loads them on a background
 * worker, sends their total extend time and count to ScoreTrackerHolder, and posts message 1 to
 * uiHandler. uiHandler then drops hidden, unlisted and excluded packages on the UI thread and
 * binds the list. On each resume the fragment attaches the floating window if it is detached,
 * reloads the list and stops FloatingViewService. The rows have no click handling here.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.adapter.VerticalRankAdapter;
import com.zenrivio.batteryadvisor.rank.BatteryInfo;
import com.zenrivio.batteryadvisor.rank.DefaultRankProvider;
import com.zenrivio.batteryadvisor.rank.RankItem;
import com.zenrivio.batteryadvisor.rank.RankProvider;
import com.zenrivio.batteryadvisor.rank.util.AppHelper;
import com.zenrivio.batteryadvisor.service.FloatingViewService;
import com.zenrivio.batteryadvisor.view.FloatingWindow;
import com.zenrivio.hogapps.score.ScoreTrackerHolder;
import com.zenrivio.fragment.toolkit.FeatureFragment;

import java.util.Iterator;
import java.util.List;

public class VerticalRankFragment extends FeatureFragment {	
	private ListView listView;
	private VerticalRankAdapter adapter;
	private List<RankItem> rankItems ;
	private Context appContext;
	private RankProvider rankProvider;
	private BatteryInfo batteryInfo;
    private final String logTag = "VerticalRankFragment";
    
	
	/**
	 * Built with no Looper argument, so messages run on the thread that creates the fragment.
	 */
	private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            {
            	// Unlike the horizontal version, it still runs when getActivity() is null, and filters and
            	// binds the list anyway.
            	if(getActivity() != null && getActivity().isFinishing())
            		break;
            	
            	List<String> nativeAppList = AppHelper.getPackageList(appContext);
            	Iterator<RankItem> iter = rankItems.iterator();
            	while(iter.hasNext()){
            		RankItem rankItem = iter.next();
            		String pkg = rankItem.getPackageName();
            		// An item is kept only if it is not hidden, appears in the package list and is
            		// not excluded; any other item is removed from rankItems through the iterator.
            		if(!AppHelper.isHidden(appContext, rankItem.getAppInfo(), pkg) 
            		&& nativeAppList.contains(pkg) 
            		&& !AppHelper.isExcludedPackage(pkg))
            			continue;
            		iter.remove();
            	}
            	//还没假如到界面上
                adapter.setItems(rankItems);
                // Setting the adapter again makes the list redraw from the filtered items.
                listView.setAdapter(adapter);
        		
            	break;
            }
            }
        }
    };
	
    /**
     * Runs the provider on a background worker so that the UI thread is not blocked; the totals
     * are reported before filtering.
     */
    private void updateSummary(){
    	BackgroundWorker.submit(new TraceableRunnable("BO", "hog_app"){
    		@Override
    		public void run(){
    			rankItems = rankProvider.getRankItems(appContext);
    			
    			// A null or empty result reports (0, 0). Otherwise the extend times are summed,
    			// e.g. 20 and 40 give update(60, 2).
    			if(rankItems == null || rankItems.isEmpty()){
    				//清空主界面悬浮窗显示
    				ScoreTrackerHolder.getInstance().update(0, 0);
    			} else {
        			int latency = 0;
        			for(RankItem rank: rankItems){
        				latency += rank.getExtendTime();
        			}
        			//更新主界面悬浮窗显示
        			ScoreTrackerHolder.getInstance().update(latency, rankItems.size());
    			}

            	// The message is sent even when the list is null or empty.
            	uiHandler.sendEmptyMessage(1);
    		}
    	});
    }
    
	@Override
	public void onResume() {
		super.onResume();
		
		// Attaches only when detached, so repeated resumes do not attach the window again.
		if(FloatingWindow.isDetached())
		{
			FloatingWindow.attach(appContext.getApplicationContext());
		}
		
		updateSummary();
		
        // Stops any floating detail service left running when this screen comes back.
        getActivity().getApplicationContext().stopService(new Intent(getActivity().getApplicationContext(),FloatingViewService.class));
        
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(
                R.layout.fragment_vertical_rank, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//获取SystemService起动的Android Service使用的AppContext
		appContext = getActivity().getApplicationContext();
		rankProvider = new DefaultRankProvider();
		
		listView = (ListView) view.findViewById(R.id.listview);
		
		adapter = new VerticalRankAdapter(appContext);
		listView.setAdapter(adapter);
	
		batteryInfo = new BatteryInfo(appContext);
		batteryInfo.setScale(1.0);
		
	}	
    
    
	@Override
	public void onPause() {
		super.onPause();		
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
	}

}
