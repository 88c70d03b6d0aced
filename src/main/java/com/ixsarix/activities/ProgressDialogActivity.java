/*
 * Shows a cancelable progress dialog while a background task waits for the network with a bounded
 * wait, then finishes. NetworkWaitTask builds the waiter and the dialog in onPreExecute on the UI
 * thread and blocks in waitForNetwork in the background. onPostExecute releases the waiter,
 * dismisses the dialog, and returns the launching intent with RESULT_CANCELED. Pressing back
 * cancels the dialog, which tells the waiter to stop waiting. The task holds the activity through
 * a WeakReference, and onDestroy dismisses any dialog still shown.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseListActivity;
import com.zenrivio.network.NetworkWaiter;
import com.zenrivio.ixsarix.resources.R;

import java.lang.ref.WeakReference;

public class ProgressDialogActivity extends BaseListActivity implements ActionBarCallback,
		ActivityPluginCallback {

	private ProgressDialog progressDialog;
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		new NetworkWaitTask(this, appContext).execute("");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class NetworkWaitTask extends AsyncTask<String, Void, Void> {
		protected NetworkWaiter networkWaiter;
		protected Context context;
		/**
		 * Weak, so a pending wait doesn't keep a destroyed activity alive; the result steps run
		 * only when it is still reachable.
		 */
		protected WeakReference<ProgressDialogActivity> activityRef;


		public NetworkWaitTask(ProgressDialogActivity activity, Context appContext) {
			activityRef = new WeakReference<ProgressDialogActivity>(activity);
			context = appContext;
		}

		protected Void waitInBackground(String... value) {
			// Blocks this worker thread, with 60000L passed as the wait limit.
			networkWaiter.waitForNetwork(60000L);
			return null;
		}

		protected void finishWithResult(Void result) {
			// The waiter is released before the dialog is dismissed and the result is set.
			networkWaiter.release();

			progressDialog.dismiss();
			final ProgressDialogActivity activity = activityRef.get();
			if( activity != null ){
				// Returns the activity's own launching intent as the result data.
				activity.setResult(Activity.RESULT_CANCELED , activity.getIntent());
				super.onPostExecute(result);
				activity.finish();
			}
		}

		@Override
		protected Void doInBackground(String... value) {
			return waitInBackground(value);
		}

		@Override
		protected void onCancelled() {
			progressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Void result) {
			finishWithResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			final ProgressDialogActivity activity = activityRef.get();
			if( activity != null ){

				networkWaiter = new NetworkWaiter(context);
				progressDialog = new ProgressDialog(activity);
				String str = context.getResources().getString(
						R.string.ws_search_wifi_text);
				progressDialog.setMessage(str);
				// Context.getDrawable(int) exists only from API 21, so older devices keep the
				// default progress look.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					progressDialog.setProgressDrawable(getDrawable(R.drawable.progressbar_circular));
					progressDialog.setIndeterminateDrawable(getDrawable(R.drawable.progressbar_circular));
				}
				progressDialog.setIndeterminate(true);
				// cancelable by back key, but not by touching outside
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				progressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Asks the waiter to stop, so the background wait can end and the
								// post-execute path closes the activity.
								networkWaiter.cancel();
							}
						});

				progressDialog.show();
			}
		}

	}
}
