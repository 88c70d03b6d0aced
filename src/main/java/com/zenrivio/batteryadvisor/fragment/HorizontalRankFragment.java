/*
 * Loads the apps that drain the most battery on a background worker, sends their total extend time
 * and count to ScoreTrackerHolder, then filters the list on the UI thread and shows it in a
 * horizontal list. The worker and the UI side share rankItems, and the worker hands off through
 * message 1 to uiHandler. Tapping an item reports the stop, stops that app, and, depending on
 * resource flags, starts FloatingViewService with the app's figures or records the stop and shows
 * a delayed toast. A battery receiver registered in onViewCreated and unregistered in onStop
 * stores the latest level in RankPrefs.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.adapter.HorizontalRankAdapter;
import com.zenrivio.batteryadvisor.rank.BatteryInfo;
import com.zenrivio.batteryadvisor.rank.DefaultRankProvider;
import com.zenrivio.batteryadvisor.rank.RankItem;
import com.zenrivio.batteryadvisor.rank.RankProvider;
import com.zenrivio.batteryadvisor.rank.util.AppHelper;
import com.zenrivio.batteryadvisor.rank.util.RankPrefs;
import com.zenrivio.batteryadvisor.service.FloatingViewService;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.batteryadvisor.view.FloatingWindow;
import com.zenrivio.widget.HorizontalListView;
import com.zenrivio.hogapps.score.ScoreTrackerHolder;
import com.zenrivio.floating.state.StopHistory;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.util.Iterator;
import java.util.List;

public class HorizontalRankFragment extends Fragment {	
	private HorizontalListView listView;
	private HorizontalRankAdapter adapter;
	private List<RankItem> rankItems ;
	private Context appContext;
	private RankProvider rankProvider;
	private BatteryInfo batteryInfo;
    private final int retryCount = 1;
    
    @SuppressLint("DefaultLocale")
	private String formatPercent(double percent){
    	String str = String.format("%1$.2f%%",percent);
    	
    	return str;
    }
    
	@Override
	public void onStop() {
		// Pairs with the registration in onViewCreated.
		appContext.unregisterReceiver(batteryReceiver);
		super.onStop();
	}

	/**
	 * Sends one "performance_battery_hog_stop" event for the tapped package, but only when the
	 * report client is enabled.
	 */
	private void reportHogStop(String pkgName){
    	//송신 스위치가 false 인 경우 송신하지 않는다.
		ReportClient report = new ReportTrackerImpl(appContext);
    	if(report.isEnabled() == false){
    		return ;
    	}
    	
    	//1. String appname 앱 이름
    	//2. String pkgname 패키지 이름
    	//3. String appversion 앱 버전
    	//4. String category Battery
    	//5. String action Stop Battery Hog
    	String appVersion = "";
    	// If either PackageManager lookup throws, the values not yet filled stay empty strings and
    	// the event is still sent, e.g. with a name but no version.
    	String appName = "";
    	PackageManager pm = appContext.getPackageManager();
    	if(pm != null){
    		try {
    			appName = pm.getApplicationInfo(pkgName, 0).loadLabel(pm).toString();
				appVersion = pm.getPackageInfo(pkgName, 0).versionName;
			} catch (Exception e) {
				Tracer.logWarning("HorizontalRankFragment", "sendEventReport", e);
			}
    	}
    	
		if(Tracer.isLoggable("HorizontalRankFragment", 3))
			Tracer.logDebug("HorizontalRankFragment", "app name: "+ appName + ", app version: " + appVersion + ", pkg name: " + pkgName );
    	
    	Report event = ReportFactory.create("event");
    	
    	event.putField("event", "performance_battery_hog_stop");
    	event.putField("category", "Battery");
    	event.putField("action", "Stop Battery Hog");
    	event.putField("feature", "Performance");
    	event.putField("screen", "Performance - Battery - Main Screen");
    	event.putField("interactive", String.valueOf(true));
    	// The labels carry the app name, version and package, in that order.
    	event.putField("Event.Label.3", appName);
    	event.putField("Event.Label.4", appVersion);
    	event.putField("Event.Label.5", pkgName);
    	
    	//Report 전송
    	report.report(event);
    	
    	return ;
    }
    
	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current level
	 * at once; a missing "level" extra is stored as 0.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra("level", 0);
			RankPrefs.putInt(appContext.getApplicationContext(), "battery_level", level);
		}
		
	};
	
    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment; only
     * message 1, sent by loadData, is handled.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            {
            	// Skips binding when the fragment has no activity or the activity is closing.
            	if(getActivity() == null || getActivity().isFinishing())
            		break;
            	
            	List<String> nativeAppList = AppHelper.getPackageList(appContext);
            	Iterator<RankItem> iter = rankItems.iterator();
            	while(iter.hasNext()){
            		RankItem rankItem = iter.next();
            		String pkg = rankItem.getPackageName();
            		// An item is kept only if it is not hidden, appears in the package list and is
            		// not excluded; any other item is removed in place from rankItems.
            		if(!AppHelper.isHidden(appContext, rankItem.getAppInfo(), pkg) 
            		&& nativeAppList.contains(pkg) 
            		&& !AppHelper.isExcludedPackage(pkg))
            			continue;
            		iter.remove();
            	}
            	//还没假如到界面上
                adapter.setItems(rankItems);
                // The adapter is set again and then told its data changed, so the filtered list is
                // drawn.
                listView.setAdapter(adapter);
        		adapter.notifyDataSetChanged();
        		
            	break;
            }
            }
        }
    };
	
    /**
     * Runs the provider off the UI thread; the totals go to ScoreTrackerHolder before uiHandler
     * filters the list, so they count items that filtering may later drop.
     */
    private void loadData(){
    	BackgroundWorker.submit(new TraceableRunnable("BO", "hog_app"){
    		@Override
    		public void run(){
    			rankItems = rankProvider.getRankItems(appContext);
    			if(rankItems.isEmpty()){
    				//清空主界面悬浮窗显示
    				ScoreTrackerHolder.getInstance().update(0, 0);
    			}
    			// Sums each item's extend time, e.g. 30 and 45 give update(75, 2); an empty list
    			// reaches update(0, 0) here too.
    			int latency = 0;
    			for(RankItem rank: rankItems){
    				latency += rank.getExtendTime();
    			}
    			//更新主界面悬浮窗显示
				ScoreTrackerHolder.getInstance().update(latency, rankItems.size());

            	uiHandler.sendEmptyMessage(1);
    		}
    	});
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// show the floating battery view, then reload the hog list
		FloatingWindow.attach(appContext.getApplicationContext());
		
		
		// Reloads on each resume, so apps stopped from this screen drop out of the list.
		loadData();
		
        // Stops the service that a tap may have started.
        getActivity().getApplicationContext().stopService(new Intent(getActivity().getApplicationContext(),FloatingViewService.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
                R.layout.fragment_horizontal_rank, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//获取SystemService起动的Android Service使用的AppContext
		appContext = getActivity().getApplicationContext();
		rankProvider = new DefaultRankProvider();
		
		appContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		listView = (HorizontalListView) view.findViewById(R.id.hlv_ranklist);
		adapter = new HorizontalRankAdapter(appContext);
		listView.setAdapter(adapter);
	
		batteryInfo = new BatteryInfo(appContext);
		batteryInfo.setScale(0.01); //1% = 0.01
		
		
		listView.setItemClickListener(new HorizontalListView.ItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id,
					MotionEvent sourceEvent) {
				
				// Looks up the tapped position in rankItems, the list handed to the adapter when
				// it was bound.
				RankItem selectItem = rankItems.get(position);
				
				//发耗电大户点击的report
		    	reportHogStop(selectItem.getPackageName());
						
				// Fills the resource templates with the formatted CPU and battery percentages
				// before the app is stopped.
				String cpu = String.format(appContext.getResources()
						.getString(R.string.rank_cpu_percent), 
						formatPercent(selectItem.getCpuPercent()));
				String battery = String.format(appContext.getResources()
						.getString(R.string.rank_battery_percent), 
						formatPercent(selectItem.getBatteryPercent()));
				double rate = selectItem.getRating();
				// 在这里把停止应用的操作添加上
				AppHelper.stopApp(appContext, selectItem.getPackageName());
				
				//需要显示悬浮窗
				if(appContext.getResources().getBoolean(R.bool.show_floating_view_for_stop_hog_app))
				{
					Intent serviceIntent = new Intent(appContext, FloatingViewService.class);
					serviceIntent.putExtra("packagename", selectItem.getPackageName());
					serviceIntent.putExtra("cpu", cpu);
					serviceIntent.putExtra("Battery", battery);			
					serviceIntent.putExtra("rating", rate);			
					serviceIntent.putExtra("appname", AppHelper.getAppName(appContext, selectItem.getPackageName()));
					serviceIntent.putExtra("extend_time", selectItem.getExtendTime());		
					serviceIntent.putExtra("origin", "home");
					appContext.startService(serviceIntent);
				}
				
				if(appContext.getResources().getBoolean(R.bool.show_toast_for_stop_hog_app))
				{
					// The extend time is treated as minutes when the toast converts it.
					final int latency = selectItem.getExtendTime();
						StopHistory.getInstance().addStoppedApp(selectItem.getPackageName(), latency);
					
					
					showEstimateToast(latency);
				}
				
				if(getActivity() != null){
				}
			}
			
		});
	}	
	
	
	@SuppressLint("ShowToast")
	protected void showEstimateToast(int latency){
		String toast_text = "";
		if(latency==0){
			toast_text = appContext.getResources().getString(R.string.popup_float_window_text_no_estimate);
		}
		else{
			toast_text = appContext.getResources()
					      .getString(R.string.popup_float_window_text1, 
					      new TimeFormatter(latency * 60000L).format(appContext, true)); 
		}
		// The resource text is parsed as HTML, so markup in the string is rendered as styling.
		Spanned toastText = Html.fromHtml(toast_text);
		
		final ToastHelper.ToastMessage toast = ToastHelper.makeText(appContext, toastText, 1);
		// The toast is shown one second after the tap.
		UIThreadHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				toast.show();
				
			}
		}, 1000);
		
	
	}

	@Override
	public void onPause() {
		super.onPause();		
	}

}
