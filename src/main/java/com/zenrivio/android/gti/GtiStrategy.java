/*
 * Chooses, for each query object, one of four technology constants valued 0 through 3.
 */
package com.zenrivio.android.gti;

public interface GtiStrategy {
	public static final int TECHNOLOGY_NONE   = 0;
	public static final int TECHNOLOGY_DEFAULT = 1;
	public static final int TECHNOLOGY_GTI_ONLY = 2;
	public static final int TECHNOLOGY_NO_CACHE = 3;

	public int getTechnology(GtiQueryObj obj);
}
