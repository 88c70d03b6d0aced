package com.zenrivio.sdk.scanwrap;

import com.zenrivio.sdk.vsm.content.ScanSource;

/**
 * Result which contains source only.
 */
public final class SourceCategoryResult extends ScanSourceResult {

	/**
	 * Constructs object
	 * 
	 * @param source Source of the scan result
	 */
	public SourceCategoryResult(ScanSource source) {
		super(source);
	}

	/**
	 * Gets category of the scan result
	 * 
	 * @return Category of the scan result
	 */
	@Override
	public int getCategory() {
		// Category 0 marks a result that has only a source; the base class returns 2 and threat
		// results return 1.
		return 0;
	}	
}
