package com.torsavio.syncml.sdk.lss;

import com.torsavio.syncml.sdk.database.DataBaseField;

import java.util.List;

/**
 * Static helpers only; the private constructor prevents instantiation.
 */
public final class HashCalculator {

	private HashCalculator() {
		super();
	}
	
	/**
	 * Calculates the hashCode for the items with sub items, like email addresses/phone etc.
	 * 
	 * @param bfield the field with subitems
	 * @return the hashcode value for the current and all related sub items
	 */
	public static int calculateHash(DataBaseField bfield) {
		int hash = 17;
		for (DataBaseField subField : bfield.getDataBaseFieldList()) {
			// The sum ignores order, so the same sub fields in any order give the same hash.
			hash += (subField.hashCode() + 1);
		}
		return hash;
	}

	/**
	 * Computes the usual 31-based rolling hash over signed byte values. An empty array gives 17; a
	 * null array throws.
	 */
	public static int calculateHashForbytes(DataBaseField bfield) {
		byte[] byteField = bfield.getbyteValue();
		int hash = 17;
		int length = byteField.length;
		for (int i = 0; i < length; i++) {
			hash = 31 * hash + byteField[i];
		}

		return hash;
	}

	/**
	 * Calculates hash for all fields in DBItem.
	 * Fields with sub items are hashed recursively; picture fields are skipped.
	 * 
	 * @param fields list of the fields - contact fields
	 * @return the hash
	 */
	public static int hashItemList(List<DataBaseField> fields) {
		int hashcode = 17;
		for (DataBaseField field : fields) {
			// Picture fields are left out, so a photo change does not alter this hash. The photo
			// is hashed separately by calculatePhotoField.
			if (isPicture(field)) {
				continue;
			}
			List<DataBaseField> subItemList = field.getDataBaseFieldList();
			// When the first sub item is null, the field is hashed as a plain value instead of
			// recursing.
			if (subItemList != null && !subItemList.isEmpty() && subItemList.get(0) != null) {
				// Each contribution is weighted by the field id, so the same value under different
				// ids hashes differently. An id of 0 adds nothing.
				int mul = field.getId();
				hashcode += mul * hashItemList(subItemList);
			} else if (field.getCollectionType() != null) {
				for (Object o : field.getCollectionType().getObjects()) {
					int mul = field.getId();
					hashcode += mul * o.hashCode();
				}
			} else {
				hashcode += hashOneItem(field);
			}
		}
		return hashcode;
	}
	
	/**
	 * Only the first non-null value is used, checked in this order: bytes, sub list, date, string.
	 * A field with none of these hashes to 0.
	 */
	public static int hashOneItem(DataBaseField bfield) {
		int hash = 0;
		if (bfield.getbyteValue() != null) {
			hash = calculateHashForbytes(bfield);
		} else if (bfield.getDataBaseFieldList() != null) {
			hash = calculateHash(bfield);
		} else if (bfield.getVersitDate() != null) {
			hash = bfield.getVersitDate().hashCode();
		} else if (bfield.getStringValue() != null) {
			hash = bfield.getStringValue().hashCode();
		}
		hash = bfield.getId() * hash;
		return hash;
	}
	
	/**
	 * Defines by the field if it is a picture or not.
	 * 
	 * @param field the field to analyze
	 * @return true if the field is a picture field, false otherwise
	 */
	public static boolean isPicture(DataBaseField field) {
		// Id 86 counts as a picture only when its string value is "false", ignoring case. For id
		// 86 the string value must not be null.
		return ((86 == field.getId() && field.getStringValue().equalsIgnoreCase(Boolean.FALSE.toString()))
		|| 501 == field.getId());
	}

}
