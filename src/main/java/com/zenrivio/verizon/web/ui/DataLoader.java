package com.zenrivio.verizon.web.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.models.AbstractBaseResponse;

/**
 * Runs one request of a {@link ProgressCallback}: progress is shown, the request runs in the
 * background, and on the main thread the progress goes away and the outcome is reported (a
 * response whose transaction did not succeed, or none, is a failure).
 */
public class DataLoader {

	private static final String TAG = DataLoader.class.getSimpleName();

	private final Context context;
	private final ProgressCallback callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean loading;

	public DataLoader(Context context, ProgressCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public boolean isLoading() {
		return loading;
	}

	public void load(final Object requestData) {
		loading = true;
		callback.showProgress();
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				AbstractBaseResponse response = null;
				try {
					response = callback.processRequest(requestData);
				} catch (RuntimeException e) {
					Logger.e(TAG, "Request failed", e);
				}
				final AbstractBaseResponse result = response;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loading = false;
						callback.dismissProgress();
						if (result != null && result.isTransactionSuccessful()) {
							callback.onRequestSucceeded(requestData, result);
						} else {
							callback.onRequestFailed(requestData, result);
						}
					}
				});
			}
		});
	}
}
