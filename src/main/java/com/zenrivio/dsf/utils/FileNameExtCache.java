/*
 * Matches file names by extension. add stores only the text after the last dot. contains reports
 * whether a name's extension was stored. A name with no dot is never stored or matched, and there
 * is no ancestor matching.
 */
package com.zenrivio.dsf.utils;

import java.util.HashSet;
import java.util.Set;

public class FileNameExtCache implements FileCache {
	private final Set<String> mMap = new HashSet<String>();

	private String getExt(String fileName) {
		// Uses the last dot, so "a.tar.gz" yields "gz". A name ending in a dot, such as "file.",
		// yields the empty string, which can be stored and matched like any other extension.
		int index = fileName.lastIndexOf('.');
		if (-1 != index) {
			int len = fileName.length();
			if (len >= ++index) {
				return fileName.substring(index, len);
			}
		}
		return null;
	}

	@Override
	public void add(String fileName) {
		String ext = getExt(fileName);
		if (null != ext) {
			mMap.add(ext);
		}
	}

	@Override
	public void clear() {
		mMap.clear();
	}

	@Override
	public boolean contains(String fileName) {
		String ext = getExt(fileName);
		if (null != ext) {
			return mMap.contains(ext);
		}
		return false;
	}

	@Override
	public boolean containsAncestors(String fileName) {
		// Extension matching has no notion of parent folders, so this always reports false.
		return false;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return mMap.toArray(array);
	}
}
