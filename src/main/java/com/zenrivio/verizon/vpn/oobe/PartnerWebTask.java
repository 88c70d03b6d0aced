package com.zenrivio.verizon.vpn.oobe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.web.PartnerWebService;
import com.zenrivio.partner.web.models.AbstractWebCommResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the carrier's VPN web service, run in the background. The result goes first to
 * the task's listener, then, on the main thread, to every callback added; a response whose
 * transaction did not succeed (or none) is a failure.
 */
abstract class PartnerWebTask<Q, R extends AbstractWebCommResponse, C> {

	private static final String TAG = PartnerWebTask.class.getSimpleName();

	protected final Context context;
	protected final Q request;
	private final List<C> callbacks = new ArrayList<>();
	private C listener;
	private volatile boolean running;

	PartnerWebTask(Context context, Q request) {
		this.context = context;
		this.request = request;
	}

	/** Sends the request to the web service and returns its answer. */
	protected abstract R call(PartnerWebService service, Q request);

	/** Tells one callback the outcome. */
	protected abstract void report(C callback, Q request, R response, boolean success);

	public synchronized void addCallback(C callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void setListener(C listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				R response = null;
				try {
					response = call(new PartnerWebService(), request);
				} catch (RuntimeException e) {
					Logger.e(TAG, "Request failed", e);
				}
				final R result = response;
				final boolean success = result != null && result.isTransactionSuccessful();
				if (listener != null) {
					report(listener, request, result, success);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						List<C> targets;
						synchronized (PartnerWebTask.this) {
							targets = new ArrayList<>(callbacks);
						}
						running = false;
						for (C callback : targets) {
							report(callback, request, result, success);
						}
					}
				});
			}
		});
	}
}
