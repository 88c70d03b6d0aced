/*
 * A floating-assistant icon view that frees memory when tapped, then shows how much memory was
 * freed. A tap runs ProcessKiller.clean() on a background thread. The main thread then shows a
 * toast with the count of killed packages, adds that count to the stored total, closes the memory
 * details view and sends the after-task broadcast. ProcessKiller state changes drive the grain
 * animation and the label: CleanStart starts the animation, and CleanFinishPre stops it 800 ms
 * later. onShow subscribes to ProcessKiller and to status monitor id 1, and onHide undoes both, so
 * the two calls must come in pairs.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.common.AssistantConstants;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.storage.AssistantDataStore;
import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanMemState;
import com.zenrivio.cleaner.memory.ProcessKiller.CleanResult;
import com.zenrivio.cleaner.memory.ProcessKiller.StateListener;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.floatingwindow.StatusMonitorManager;
import com.zenrivio.floatingwindow.StatusMonitor;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Acts as an observer of status id 1 only while shown; each callback just schedules a label
 * refresh.
 */
public class CleanMemoryView extends AbsFeatureIconView implements StatusMonitor.StatusObserver{
	private final String tag="CleanMemoryView";
	/**
	 * Loaded once in the constructor; when it ends, its listener refreshes the label.
	 */
	private Animation percentAnimation;
	
	public CleanMemoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.assistant_cleanmem_view, this);
		percentAnimation = AnimationUtils.loadAnimation(context, R.anim.mem_percent_update);
		percentAnimation.setAnimationListener(animationEndListener);
		// Order on tap: start cleaning (ignored if a clean is already busy), tell the host the
		// action is done, then possibly store the last safe URI.
		setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				startCleaning();
				if(relayoutCallback!=null){
					relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
				}
				saveLastSafeUri();
			}
		});
	}

	/**
	 *  A listener used to update the freed memory label when the percent animation ends.
	 */
	private AnimationListener animationEndListener = new AnimationListener(){

		@Override
		public void onAnimationEnd(Animation animation) {
			// The refresh is queued through TaskRunner instead of running inside the animation
			// callback; it is skipped if no context is returned.
			TaskRunner.post(new Runnable(){
				public void run(){
					Context context = getContext();
					if(context!=null){
						updateLabel();
					}
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationStart(Animation animation) {}
		
	};
	
	/**
	 * Forwards every ProcessKiller state change to onCleanStateChanged; onShow registers it and
	 * onHide removes it.
	 */
	private StateListener cleanListener = new StateListener(){

		@Override
		public void onStateChanged(CleanMemState state, CleanResult result) {
			onCleanStateChanged(state);
		}};
	
	/**
	 * Adds to the persisted running total, e.g. a stored 12 plus 3 killed saves 15.
	 */
	private void addCleanedCount(final Context context, final int killed){
        StorageSettings ws = StorageSettings.getInstance(context);
        final int killed0 = ws.getMemoryCleanedCount();
        ws.setMemoryCleanedCount(killed0 + killed);
	}
	
	/**
	 * Only CleanStart and CleanFinishPre change the view; any other state is ignored. Both cases
	 * queue their view changes through TaskRunner.
	 */
	private void onCleanStateChanged(final CleanMemState newState){
		if(CleanMemState.CleanStart == newState){
			TaskRunner.post(new Runnable(){
				public void run(){
					Context context = getContext();
					if(context!=null){
						setCleaningAnimation(true);
						((TextView)findViewById(R.id.lable)).setText(R.string.assistant_cleanup_label_freeing);
						findViewById(R.id.ic_warn).setVisibility(GONE);
					}
				}
			});
		}else if (CleanMemState.CleanFinishPre == newState){
			// The 800 ms delay keeps the animation visible after the clean. markCleanFinished is
			// called only after the view is reset; while ProcessKiller stays in CleanFinishPre,
			// startCleaning ignores taps.
			TaskRunner.postDelayed(new Runnable(){
				public void run(){
					Context context = getContext();
					if(context!=null){
						setCleaningAnimation(false);
						updateLabel();
						ProcessKiller.getInstance(context).markCleanFinished();
					}
				}
			}, 800L);
		}
	}

	/**
	 * When enable is true, it sets the grain drawable and starts it only if it is an
	 * AnimationDrawable. When false, it stops the current drawable, logs and ignores a
	 * ClassCastException if it is not animated, and then sets the resource again.
	 */
	private void setCleaningAnimation(boolean enable){
		ImageView anim = (ImageView)findViewById(R.id.clean_mem);
		if(enable){
			anim.setImageResource(R.drawable.bg_screen_grain);
			if (anim.getDrawable() instanceof AnimationDrawable) {
				((AnimationDrawable)anim.getDrawable()).start();
			}
		}else{
			try{
				((AnimationDrawable)anim.getDrawable()).stop();
			}catch(ClassCastException e){
				Logger.debug(tag, "the animation is stopped currently!");
			}
			anim.setImageResource(R.drawable.bg_screen_grain);
		}
	}

		
	private void startCleaning() {
        final Context context = getContext();
        if(context==null){
        	return;
        }
		final ProcessKiller pk = ProcessKiller.getInstance(context);
		final CleanMemState currentState = pk.getState();
		// Busy guard: a clean that is running or finishing makes the tap a no-op, so clean() calls
		// never overlap from here.
		if(CleanMemState.CleanStart == currentState || CleanMemState.CleanFinishPre == currentState){
			return;
		}
				
		// trigger the cleaning memory process here.
		BackgroundExecutor.submit(new Runnable(){
			@Override
			public void run() {

				final int killed = ProcessKiller.getInstance(context).clean().killedPackages;

				// With 0 killed, the no-cleanup text is shown and the total is left unchanged.
				// With, say, 4 killed, the formatted text shows 4 and 4 is added to the total.
				// sendAfterTaskBroadcast also calls closeDetails, so a dismiss can be requested
				// twice.
				TaskRunner.runOnMainThread(new Runnable(){
					public void run(){
						String msg = context.getString(R.string.assistant_no_memory_cleanup);
						if(killed>0){
							msg = context.getString(R.string.assistant_memory_cleanup, killed);
			                addCleanedCount(context, killed);
						}
			            ToastHelper.makeText(context, msg, Toast.LENGTH_LONG).show();
						String vt = DetailsWindowManagerImpl.VIEW_NAME_MEM;
						if(TextUtils.equals(DetailsWindowManager.getInstance(context).getViewName(), vt)){
							closeDetails();
						}
						//send widget after task refresh broadcast
						sendAfterTaskBroadcast();
					
					}
				});

				// The usage count and the report run on the background thread right after the UI
				// work is posted; they do not wait for it.
				recordFeatureUsage("Memory Cleanup");

				//report clean activity
				reportCleanEvent();

			}	
		});
	}
	
	/**
	 * Sends nothing unless the tracker is enabled. The same percent bucket fills both the label
	 * and Product_MemoryUsedBucket.
	 */
	private void reportCleanEvent() {
        ReportTrackerImpl tracker = new ReportTrackerImpl(getContext());
        if (tracker.isEnabled()) {
        	final Context ctx = getContext();
			ProcessKiller pk = ProcessKiller.getInstance(ctx);
			
			int percent = pk.getPercent();			
			// Integer division rounds down to a multiple of ten: 67 gives 60, 9 gives 0, 100 stays
			// 100.
			int bucketNumber = percent/10*10;
                    
            Report report = ReportFactory.create("event");
            report.putField("event", "widget_memory_clean");
            report.putField("category", "Memory");
            report.putField("action", "Clean Memory");
            report.putField("feature", "Performance");
            report.putField("screen", "Widget - Low Memory");
            report.putField("trigger", "Widget");
            report.putField("label", String.valueOf(bucketNumber));
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");    
            report.putField("Product_MemoryUsedBucket", String.valueOf(bucketNumber));
            tracker.report(report);
        }
   
  }
	
	/**
	 * The label always shows ProcessKiller's current percent. Orange text and the warning icon
	 * appear only when three things hold: the details window shows the memory view, monitor status
	 * 1 is Reminding, and StatusManager's memory_usage is Reminding. Otherwise the icon is hidden
	 * and the default title color is used.
	 */
	private void updateLabel() {
		Context context = getContext();
		if(context!=null){
			final TextView tv = (TextView)findViewById(R.id.lable);
			ProcessKiller pk = ProcessKiller.getInstance(context);
			tv.setText(context.getString(R.string.assistant_cleanup_label_freed, pk.getPercent()));
			View low_memory = findViewById(R.id.ic_warn);
			String dvName = DetailsWindowManager.getInstance(context).getViewName();

			StatusMonitorManager smm = StatusMonitorManager.getInstance(context);
			StatusManager.Status memState = smm.getStatus(1);

			if(TextUtils.equals(dvName, DetailsWindowManagerImpl.VIEW_NAME_MEM) && memState.equals(StatusManager.Status.Reminding)){
				StatusManager sm = StatusManager.getInstance(context);
				if(sm.getStatus("memory_usage").equals(StatusManager.Status.Reminding)){
					low_memory.setVisibility(VISIBLE);
					tv.setTextColor(getResources().getColor(R.color.light_orange));
				}else{
					low_memory.setVisibility(GONE);
					tv.setTextColor(getResources().getColor(R.color.screen_title_text_color));
				}
			}else{
				low_memory.setVisibility(GONE);
				tv.setTextColor(getResources().getColor(R.color.screen_title_text_color));
			}
		}
	}
	
	/**
	 * Stores the third safe URI under last_safe_uri only when the promotion status for the third
	 * data-store key (default 1L) counts as enabled.
	 */
	private void saveLastSafeUri() {
		ShareManager shareManager = ShareManager.getInstance(getContext());
    	boolean isReadyForShare = ShareManager.isPromotionEnabled(ShareManager.getPromotionStatus(getContext(), AssistantConstants.dataStore[2], 1L));
		if (isReadyForShare) {
    		AssistantDataStore.putString(getContext(),
                    "last_safe_uri",
                    AssistantConstants.safeUris[2]);
        }
	}
	
	/** Asks the hosting window to close the details view. */
	private void closeDetails() {
		if (relayoutCallback != null) {
			relayoutCallback.onDismiss();
		}
	}

	/** Counts the uses of the feature in "assistant.cfg" ("feature_usage_" + name). */
	private void recordFeatureUsage(String feature) {
		Context context = getContext();
		if (context != null) {
			String key = "feature_usage_" + feature;
			AssistantDataStore store = new AssistantDataStore(context);
			// Read, increment and commit: the first use of a feature stores 1.
			store.edit().putInt(key, store.getInt(key, 0) + 1).commit();
		}
	}

	private void sendAfterTaskBroadcast() {
		// send a broadcast to the widget after-task receiver
		Intent afterTaskIntent = QuaveVexIntents.WIDGET_AFTER_TASK_RECEIVER.createIntent(getContext());
		// Adds extra after_task_ad_screen with value 2 for the receiver; the details window is
		// then dismissed.
		afterTaskIntent.putExtra("after_task_ad_screen", 2);
		getContext().sendBroadcast(afterTaskIntent);
		closeDetails();
	}

	@Override
	protected String getFeatureURI(){
		// Supplies the superclass with this feature's URI string resource.
		return getContext().getString(R.string.feature_mc);
	}
			
	@Override
	public void onShow() {
		super.onShow();
		Context context = getContext();
		// Applies the current state before subscribing, so a clean already running when the view
		// appears still shows its animation and label.
		CleanMemState memState = ProcessKiller.getInstance(context).getState();
		onCleanStateChanged(memState);
		ProcessKiller.getInstance(context).addStateListener(cleanListener);
		StatusMonitorManager smm = StatusMonitorManager.getInstance(getContext());
		smm.registerObserver(1, this);
		Logger.debug(tag, "add ob");
		updateLabel();
	}
	
	
	@Override
	public void onHide() {
		// Drops the subscriptions and any pending updateRunnable, so a status change queued just
		// before hiding does not refresh the label.
		super.onHide();
		Context context = getContext();
		ProcessKiller.getInstance(context).removeStateListener(cleanListener);
		StatusMonitorManager smm = StatusMonitorManager.getInstance(getContext());
		smm.unregisterObserver(1, this);
		Logger.debug(tag, "remove ob");
		TaskRunner.remove(updateRunnable);
	}
	
	/**
	 * Kept as one shared instance so onHide can cancel it with TaskRunner.remove.
	 */
	private Runnable updateRunnable = new Runnable(){
		
		@Override
		public void run(){
			Context context = getContext();
			if(context!=null){
				updateLabel();
			}
		}
		
	};
	
	@Override
	public void onStatusChanged(int newStatus) {
		// Status callbacks are moved onto the main thread before the views are touched.
		TaskRunner.runOnMainThread(updateRunnable);
	}			

}
