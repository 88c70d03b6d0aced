package com.zenrivio.sdk.framework.activity;

import android.content.Intent;
import android.util.SparseArray;

import com.zenrivio.android.debug.McLog;

import java.lang.reflect.Method;

/**
 * Process-wide singleton that hands out request codes from 60001 to 63999 and routes each result
 * back to the listener registered for that code.
 */
public final class ActivityResultBroker {

	/**
	 * This is the interface that receives callbacks from Activities that this class has started
	 * using {@link ActivityResultBroker}
	 */
	public interface ActivityResultListener {
		/**
		 * This method will be called when an activity started through {@link ActivityResultBroker} finishes
		 * @param resultCode The result code returned by the finished activity.
		 * @param data The intent that contains the result.
		 */
		public void onActivityResult(int resultCode, Intent data);
	}
	
	private final int mMinReqCode  = 60001;
	private final int mMaxReqCode  = 63999;
	private final SparseArray<ActivityResultListener> mListeners = new SparseArray<ActivityResultListener>();
	private static ActivityResultBroker sInstance = null;
	private int mReqCode = mMinReqCode;
	
	private ActivityResultBroker() {
	}
	
	/**
	 * Wraps back to 60001 after 63999, so codes are reused after 3999 starts. A result that is
	 * still pending when its code is reused would have its listener overwritten.
	 */
	private void nextReqCode() {
		mReqCode++; 
		if(mReqCode > mMaxReqCode) {
			mReqCode = mMinReqCode;
		}
	}

	public static synchronized ActivityResultBroker getInstance() {
		if(sInstance == null) {
			sInstance = new ActivityResultBroker();
		}
		return sInstance;
	}

	/**
	 * A listener fires at most once, because it is removed before it is called. Unknown request
	 * codes are ignored, so results for codes the broker did not issue pass through without
	 * effect.
	 */
	final public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ActivityResultListener r = mListeners.get(requestCode);
		if(null == r)
			return;
		mListeners.remove(requestCode);
		r.onActivityResult(resultCode, data);
	}
	
	/**
	 * The delegate only needs a public startActivityForResult(Intent, int) method, which is found
	 * by reflection. If no such method exists, the lookup leaves the method null, the invoke
	 * fails, and the caller gets IllegalArgumentException.
	 */
	final public synchronized void startActivityForResult(Object delegate, Intent intent, ActivityResultListener delegable) {
		Method startActivityForResultMethod = null;
		try {
			startActivityForResultMethod = delegate.getClass().getMethod("startActivityForResult", new Class[] {Intent.class, int.class});
		} catch(NoSuchMethodException e) {
			McLog.INSTANCE.d("ActivityResultBroker", e, "startActivityForResult");
		}
		
		// The listener is registered before the launch so that it is already in place if a result
		// arrives immediately. If the launch fails, the listener is removed again.
		mListeners.put(mReqCode,  delegable);
		try {
			startActivityForResultMethod.invoke(delegate, new Object[]{intent, mReqCode});
		} catch(Exception e) {
			McLog.INSTANCE.d("ActivityResultBroker", e, "startActivityForResult");
			mListeners.remove(mReqCode);
			throw new IllegalArgumentException("Invalid host provided");
		}
		
		// The code advances only after a successful launch, so a failed launch does not use up a
		// request code.
		nextReqCode();
	}
}
