package com.zenrivio.android.gti;

/**
 * Callbacks of one GTI lookup: started, one result per object, then finish.
 */
public interface GtiQueryObserver {
	/** This method is called when the GTI lookup has started. */
	public void onStarted();
	/** Called with the rating of a queried object. */
	public void onQueryResult(GtiQueryObj obj, GtiRating rating);
	/** This method will be called when all items has been processed. */
	public void onQueryFinish();
}
