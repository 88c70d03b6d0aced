/*
 * Performs one lookup of a browsed URL through HtiQuery, run on HeronManager's query executor, and
 * reports to a QueryListener. If HeronConfig's current token is expired, it first gets a new one
 * from CspToken and stores it through HeronManager.updateToken; the query's config then reads that
 * token through getConfig. On every path through run, onQueryFinish is called once at the end.
 * handleQueryResult is called only when the URL is non-empty and a network is connected.
 * Exceptions thrown by the listener are caught and logged.
 */
package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.heron.HtiQuery;
import com.zenrivio.android.heron.HtiResult;
import com.zenrivio.sdk.wp.core.rule.BrowsedUrlData;
import com.zenrivio.sdk.wp.core.util.Utils;

import java.util.Arrays;

public final class HeronQueryWorker implements Runnable {
	/**
	 * Both callbacks run on the executor thread that runs this worker. handleQueryResult receives
	 * the query time in milliseconds.
	 */
	public interface QueryListener {
		void handleQueryResult(@NonNull BrowsedUrlData data, @NonNull HtiResult result, long duration);

		void onQueryFinish(@NonNull BrowsedUrlData data);
	}

	private static final String TAG = "HeronQueryWorker";

	private final Context mContext;
	private final BrowsedUrlData mData;
	private final QueryListener mListener;

	public HeronQueryWorker(@NonNull Context context, @NonNull BrowsedUrlData data, @NonNull QueryListener listener) {
		mContext = context.getApplicationContext();
		mData = data;
		mListener = listener;
	}

	private String dumpResult(HtiResult result) {
		return "{ " + "trust:" + result.getTrust() + ", " + "category:"
				+ Arrays.toString(result.getCategories()) + ", " + "flags:"
				+ result.getFlags() + ", " + "ttl:" + result.getTtl()
				+ ", " + "error:" + result.getError() + ", " + "cache:"
				+ result.getCache() + " }";
	}

	// tell the listener that this query is done
	private void notifyQueryFinish() {
		try {
			mListener.onQueryFinish(mData);
		} catch (Exception e) {
			McLog.INSTANCE.e(TAG, "failed to handle query result", e);
		}
	}

	@Override
	public final void run() {
		McLog.INSTANCE.d(TAG, "query work start");
		// Null data and an empty URL both skip the query and go straight to the finish callback.
		String url = (mData != null) ? mData.getUrl() : null;
		if (TextUtils.isEmpty(url)) {
			McLog.INSTANCE.e(TAG, "invalid parameter (URL is empty)");
			notifyQueryFinish();
			return;
		}

		if (Utils.isNetworkConnected(mContext)) {
			HeronConfig heronConfig = HeronConfig.getInstance(mContext);
			// The new token is written before the query config is built, so the query uses the new
			// value.
			if (heronConfig.getToken().isExpired()) {
				CspToken cspToken = new CspToken(mContext);
				CspToken.Token token = cspToken.getToken();
				HeronManager.getInstance(mContext).updateToken(token.accessToken, token.expiresIn);
			}

			HtiQuery query = new HtiQuery(mContext, heronConfig.getConfig());
			// Only the retrieveUrl call is timed; the token refresh is not included in timeCost.
			long timeStart = System.currentTimeMillis();
			HtiResult queryResult = query.retrieveUrl(url, heronConfig.isCacheEnabled());
			long timeCost = System.currentTimeMillis() - timeStart;

			// Catching here makes sure a failing result handler still lets onQueryFinish run
			// below.
			try {
				mListener.handleQueryResult(mData, queryResult, timeCost);
			} catch (Exception e) {
				McLog.INSTANCE.e(TAG, "failed to handle query result", e);
			}

			McLog.INSTANCE.i(TAG, "query time: " + timeCost + " ms");
			McLog.INSTANCE.i(TAG, "query result: " + dumpResult(queryResult));
			if (queryResult.getError() || queryResult.getCache()) {
				// do nothing
			} else {
				McLog.INSTANCE.d(TAG, "client-side caching running in background");
			}

			notifyQueryFinish();
		} else {
			McLog.INSTANCE.w(TAG, "internet is not available");
			notifyQueryFinish();
		}
	}
}
