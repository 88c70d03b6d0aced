package com.zenrivio.dsf.scan.impl;

/**
 * This is an class to save pending scan item's in db.
 *
 */
final class McsPendingScanDB {

	/**
	 * Plain holder with public mutable fields and no validation.
	 */
	public static class ScanItem {
		public String packageName;
		public int scanners;
		public int scanType;
	}

}
