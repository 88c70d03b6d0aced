/*
 * Passes an in-process object to a started activity by storing it in a static map under a new id
 * and putting only that id into the intent. The started activity looks its request up from its own
 * intent: it reads the object with getIncomingData, calls setActivity when it runs, and calls
 * setResult when it finishes. getState reports New, Started or Completed along the way, or Unknown
 * for intents without a matching id. Access to the shared map is synchronized on the map.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Starts a helper activity with an in-process object attached (e.g. a response callback) and
 * tracks the request's state (New, Started, Completed) by an id carried in the intent, so a
 * recreated activity finds the same request.
 */
public final class ActivityStarter {
	public enum State { New, Started, Completed, Unknown }

	private static final String EXTRA_REQUEST_ID = "com.dorrotro.android.client.fidoagentapi.ActivityStarter.requestId";
	/**
	 * getAndIncrement hands out a distinct id on every call, even across threads, starting at 1.
	 */
	private static final AtomicLong sNextId = new AtomicLong(1);
	/**
	 * HashMap is not thread-safe, so every put and get below synchronizes on this map.
	 */
	private static final Map<Long, Request> sRequests = new HashMap<>();

	private static final class Request {
		State state = State.New;
		final Object incomingData;
		Object result;
		Activity activity;

		Request(Object incomingData) {
			this.incomingData = incomingData;
		}
	}

	private ActivityStarter() {
	}

	public static void startActivityForResult(Context context, Intent intent, Object incomingData, int requestCode) {
		long id = sNextId.getAndIncrement();
		synchronized (sRequests) {
			sRequests.put(id, new Request(incomingData));
		}
		intent.putExtra(EXTRA_REQUEST_ID, id);
		// An Activity context can receive the result by requestCode. Any other context uses a
		// plain startActivity, and requestCode goes unused.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	private static Request find(Intent intent) {
		// Intents that carry no id return null without a lookup. Because ids start at 1, the
		// default 0 used below could not match a stored request anyway.
		if (intent == null || !intent.hasExtra(EXTRA_REQUEST_ID)) {
			return null;
		}
		synchronized (sRequests) {
			return sRequests.get(intent.getLongExtra(EXTRA_REQUEST_ID, 0));
		}
	}

	public static State getState(Intent intent) {
		Request request = find(intent);
		return request == null ? State.Unknown : request.state;
	}

	public static void setActivity(Activity activity, Intent intent) {
		Request request = find(intent);
		if (request != null) {
			request.activity = activity;
			request.state = State.Started;
		}
	}

	public static Object getIncomingData(Intent intent) {
		Request request = find(intent);
		return request == null ? null : request.incomingData;
	}

	public static void setResult(Intent intent, Object result) {
		Request request = find(intent);
		if (request != null) {
			request.result = result;
			// Dropping the activity reference means a completed request no longer holds the
			// finished activity.
			request.activity = null;
			request.state = State.Completed;
		}
	}
}
