/*
 * Immutable pair of a path and whether it is watched, as built by FileMonitorUtils.parseConfig.
 */
package com.zenrivio.sdk.monitor;

public final class WatchedPath {

	private boolean watched;
	private String path;
		
	public WatchedPath(String path,boolean watched) {
		this.path = path;
		this.watched = watched;
	}

	public final String getPath() {
		return path;
	}

	public final boolean isWatched() {
		return watched;
	}
	
	
}
