/*
 * Shows the task status layout under a custom action bar title with a visible back arrow. Pressing
 * system back or tapping the arrow both run resetTaskNotice before closing the screen with a
 * slide-right animation. resetTaskNotice reads the running-task flag from StorageSettings and the
 * static item list shared by TaskStatusListFragment, and sets TaskNoticeState.status to 1 only
 * when both are empty.
 */
package com.quavevex.suite.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.TaskNoticeState;
import com.zenrivio.vsmandroid.base.BaseAlertActivity;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.fragments.TaskStatusListFragment;

public class TaskStatusActivity extends BaseAlertActivity implements ActionBarCallback, ActivityPluginCallback{
	
	@Override
	public void onBackPressed() {
		// The notice is reset after the base back handling, then the activity finishes with the
		// same slide-right animation the back arrow uses.
		super.onBackPressed();
		resetTaskNotice();
		this.finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
	        if(actionBar != null) {
	            actionBar.setDisplayHomeAsUpEnabled(false);
	            actionBar.setDisplayShowTitleEnabled(false);
	            actionBar.setDisplayShowCustomEnabled(true);
	            actionBar.setCustomView(R.layout.on_boarding_permission_title);
	            actionBar.setHomeButtonEnabled(true);

	            TextView view = (TextView) actionBar.getCustomView().findViewById(R.id.toolbar_title);
	            view.setText(R.string.post_task_summary_title);

	            ImageView back = (ImageView) actionBar.getCustomView().findViewById(R.id.img_actionbar_back);
	            back.setVisibility(View.VISIBLE);
	            // Does the same as onBackPressed without calling the base back handling.
	            back.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						resetTaskNotice();
						TaskStatusActivity.this.finish();
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);						
					}
	            });
	        }
		}	
		setContentView(R.layout.taskstatusactivity);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

    /**
     * Sets status to 1 only when StorageSettings reports no running task and the fragment's
     * displayItems list is empty; in every other case the status is left as it was.
     */
    private void resetTaskNotice() {
        if(!StorageSettings.getInstance(this).hasRunningTask() && TaskStatusListFragment.displayItems.size() == 0) {
        	TaskNoticeState.status=1;
        }
    }
}
