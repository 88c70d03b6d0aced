package com.torsavio.android.sync.glue.database;

import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.lss.ChecksumCalculation;

public class CrcCalculator {
	private ChecksumCalculation fCrcCalc = null;

	public CrcCalculator() {
		fCrcCalc = new AndroidContactCheckSumCalculator();
	}

	/**
	 * A long value for the crc is stored in DBItems. For Group items, the
	 * higher 32 bits of the long are used to store the Group version, with the
	 * Crc value in its lower bytes. Refer to the 'combineIntegersToLong' method.
	 * For Contacts, the higher four bytes of the Crc value are zero.
	 */
	public long calculateContactCRC(DBItem item) {
		// A stored CRC of 0 is treated as "not computed" and is recalculated.
		long crc = item.getCrc();
		if (0 == crc) {
			crc = fCrcCalc.calculate(item);
		}
		return crc;
	}

	/**
	 * The result keeps the larger of the stored version and the item version in the high 32 bits.
	 * For example, stored version 5 and item version 3 give a result with 5 above the CRC.
	 */
	public long calculateGroupCRC(DBItem item, long storedCrc) {
		long crc = item.getCrc();
		if (0 == crc) {
			crc = fCrcCalc.calculate(item);
		}
		if (0 != storedCrc) {
			int verNumber = (int) (storedCrc >> 32);

			if (verNumber > item.getVersion()) {
				crc = combineIntegersToLong(verNumber , crc);
			} else {
				crc = combineIntegersToLong(item.getVersion(), crc);
			}
		} else {
			crc = combineIntegersToLong(item.getVersion(), crc);
		}
		return crc;

	}

	public int calculatePhotoCrc(DBItem item) {
		return fCrcCalc.calculatePhotoField(item);
	}

	public boolean checkForPhotoItem(DBItem item) {

		// remove PHOTO field from regular fields to add it in a separate
		// message for PHOTO STATE
		for (DataBaseField field : item.getFields()) {
			if (501 == field.getId()) {
				item.setPhotoexistance(true);
				item.setPhotoField(field);
				item.getFields().remove(field);
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * x fills the high 32 bits. Only the low 32 bits of y are kept, for example x=2, y=0x1234
	 * gives 0x0000000200001234.
	 */
	private static long combineIntegersToLong(int x, long y) {
		return (x & 0xFFFFFFFFL) << 32 | (y & 0xFFFFFFFFL);
	}

}
