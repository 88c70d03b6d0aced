/*
 * Hands out one scan object. hasNext is true until next or close runs, and open or reset makes the
 * same object available again.
 */
package com.zenrivio.dsf.scan.impl;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

public class SingleObjectEnumerator implements ContentEnumerator {

	private final ScanObj	mObj;
	private boolean mEnumerated = false;
	
	public SingleObjectEnumerator(ScanObj obj) {
		mObj = obj;
		LeakTracer.trace(this, "SingleObjectEnumerator");
	}
	
	@Override
	public final void close() {
		mEnumerated = true;
	}

	@Override
	public String getEnumeratorName() {
		return this.getClass().getName();
	}

	@Override
	public final String getSupportedContentType() {
		return mObj.getContentType();
	}

	/**
	 * This weight is fixed and does not depend on the wrapped object.
	 */
	@Override
	public float getWeight() {
		return 0.05f;
	}

	@Override
	public final boolean hasNext() {
		return mEnumerated == false;
	}

	/**
	 * next does not check hasNext, so repeated calls keep returning the same object.
	 */
	@Override
	public final ScanObj next() {
		mEnumerated = true;
		return mObj;
	}

	@Override
	public final void open() {
		mEnumerated = false;
	}

	@Override
	public final void reset() {
		mEnumerated = false;
		
	}

}
