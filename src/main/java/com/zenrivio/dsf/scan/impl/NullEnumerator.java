/*
 * An enumerator that yields nothing: hasNext() is always false, next() returns null, the weight is
 * zero, and open, close and reset do nothing. The content type it reports is the one passed in, or
 * null from the no-argument constructor.
 */
package com.zenrivio.dsf.scan.impl;

import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

/**
 * An enumerator that provides no objects.
 */
public class NullEnumerator implements ContentEnumerator {

	private final String mSupportedContentType;

	public NullEnumerator(){
		mSupportedContentType = null;
	}

	public NullEnumerator(String contentType){
		mSupportedContentType = contentType;
	}

	@Override
	public void close() {

	}

	@Override
	public String getEnumeratorName() {
		return "NullEnumerator";
	}

	@Override
	public String getSupportedContentType() {
		return mSupportedContentType;
	}

	@Override
	public float getWeight() {
		return 0.0f;
	}

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public ScanObj next() {
		return null;
	}

	@Override
	public void open() {

	}

	@Override
	public void reset() {
	}
}
