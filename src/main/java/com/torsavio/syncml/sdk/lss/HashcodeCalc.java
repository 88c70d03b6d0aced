/*
 * Checksums are delegated to HashCalculator: calculate hashes the field list, and
 * calculatePhotoField hashes only the photo field.
 */
package com.torsavio.syncml.sdk.lss;

import com.torsavio.syncml.sdk.database.DBItem;

public class HashcodeCalc implements ChecksumCalculation {

	public int calculate(DBItem item) {
		return HashCalculator.hashItemList(item.getFields());
	}
	
	public int calculatePhotoField(DBItem item) {
		return HashCalculator.hashOneItem(item.getPhotoField());
	}

}
