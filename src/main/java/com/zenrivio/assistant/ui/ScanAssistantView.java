/*
 * A floating-window icon that starts a check-up when tapped and shows check-up progress as an
 * animated image plus a label. The constructor inflates the layout, wires the click and calls
 * refreshState once so the first frame matches the current state. Between onShow and onHide it
 * listens to the CheckUpManager singleton. Each state change goes through refreshState to
 * updateProgress, which posts the view changes to the UI thread, so callbacks may arrive on any
 * thread.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.monitor.CheckUpManager;
import com.zenrivio.assistant.monitor.CheckUpManager.CheckUpState;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;

public class ScanAssistantView extends AbsFeatureIconView implements CheckUpManager.CheckUpStateListener {
	
	public ScanAssistantView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.assistant_scan_view, this);
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// ACTION_DONE is reported whether or not a scan actually started, for example when
				// a check-up is already running.
				startScanIfIdle();
				if (relayoutCallback != null)
					relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
			}
		});
		refreshState();
	}
	
	private void updateProgress(final boolean running) {
		TaskRunner.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ImageView progress = (ImageView) findViewById(R.id.scan_progress);
				// Resets the background on each call so the start below finds the animation drawable
				// (when the art is one).
				progress.setBackgroundResource(R.drawable.bg_screen_grain);
				// Returns early when visibility already matches the requested state, so repeated
				// identical states do not restart the animation or rewrite the label.
				if(running == (progress.getVisibility() == View.VISIBLE))
					return;
				
				if (running) {
					if (progress.getBackground() instanceof AnimationDrawable)
						((AnimationDrawable)progress.getBackground()).start();
					progress.setVisibility(View.VISIBLE);
				} else {
					progress.setVisibility(View.GONE);
				}
				
				TextView lable = (TextView) findViewById(R.id.lable);
				lable.setText(running ? R.string.assistant_checkup_running : R.string.assistant_checkup_label);
			}
		});
	}
	
	private void refreshState() {
		CheckUpState state = CheckUpManager.getInstance(getContext()).getState();
		// Idle, ScanFail and ScanFinished all count as not running; every other state shows the
		// progress animation.
		if (CheckUpState.Idle == state || CheckUpState.ScanFail == state) {
			updateProgress(false);
		}else if (CheckUpState.ScanFinished == state) {
			updateProgress(false);
		} else {
			updateProgress(true);
		}
	}

	private void startScanIfIdle() {
		CheckUpState state = CheckUpManager.getInstance(getContext()).getState();
		// A check-up starts only from these three states, so a tap during a running check-up
		// changes nothing.
		if (CheckUpState.Idle == state || CheckUpState.ScanFail == state) {
			CheckUpManager.getInstance(getContext()).startCheckUp();
		}else if (CheckUpState.ScanFinished == state) {
			CheckUpManager.getInstance(getContext()).startCheckUp();
		}
		
	}

	@Override
	public void onShow() {
		super.onShow();
		// Paired with the unregister in onHide so a hidden icon gets no state callbacks.
		CheckUpManager.getInstance(getContext()).registerStateListener(this);
	}

	@Override
	public void onStateChanged(CheckUpState state) {
		Logger.debug("ScanAssistantView","onStateChange : "+state);
		refreshState();
	}
	
	@Override
	public void onHide() {
		super.onHide();
		CheckUpManager.getInstance(getContext()).unregisterStateListener(this);
	}

	@Override
	protected String getFeatureURI() {
		return "vsm|aa";
	}

}
