/*
 * Base query value holding an item type string. Its text key is '#' followed by the type, or just
 * '#' when the type is null or empty; hashCode is that key's String hash, cached until
 * setTypeOfItem raises needsRehash.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDtoImpl implements QueryDto {
	
	private static final long serialVersionUID = 1L;

	private String mTypeOfItem;

	/**
	 * Shared with subclasses: setters set it, and hashCode clears it with compareAndSet before
	 * recomputing, so a change made during recomputation forces another pass on the next call.
	 */
	protected final AtomicBoolean needsRehash = new AtomicBoolean(true);
	protected transient volatile int hashCode;

	public QueryDtoImpl() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj instanceof QueryDtoImpl) {
			QueryDtoImpl qd = (QueryDtoImpl) obj;
			ret = TextUtils.equals(mTypeOfItem, qd.mTypeOfItem);
		} else {
			ret = super.equals(obj);
		}

		return ret;
	}
	
	public StringBuilder getContents(int bufferSize) {
		StringBuilder contents = new StringBuilder(bufferSize);
		contents.append('#');
		if (!TextUtils.isEmpty(mTypeOfItem)) {
			contents.append(mTypeOfItem);
		}

		return contents;
	}

	@Override
	public String getTypeOfItem() {
		return mTypeOfItem;
	}

	@Override
	public int hashCode() {
		if (needsRehash.compareAndSet(true, false)) {
			hashCode = toString().hashCode();
		}
		return hashCode;
	}

	@Override
	public void setTypeOfItem(String typeOfItem) {
		needsRehash.set(true);
		mTypeOfItem = typeOfItem;
	}

	@Override
	public String toString() {
		StringBuilder contents = getContents(64);
		return contents.toString();
	}

}
