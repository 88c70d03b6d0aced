/*
 * Verifies that 2-D and 3-D byte arrays are non-null and exactly sized at every level, throwing
 * EncryptionException. The message names the level (array1 is outermost) and whether it was null
 * or the wrong size.
 */
package com.zenrivio.stp.encryption;

final class Util {
	/**
	 * The outer length must equal xLength and every row must have length yLength; when xLength is
	 * 0, an empty array passes without any row checks.
	 */
	public static void checkArray(final byte[][] array, final int xLength, final int yLength)
			throws EncryptionException {
		if (array == null) {
			throw new EncryptionException("Null - array1");
		} else if (array.length != xLength) {
			throw new EncryptionException("Invalid size - array1");
		}
		for (final byte[] elem : array) {
			if (elem == null) {
				throw new EncryptionException("Null - array2");
			} else if (elem.length != yLength) {
				throw new EncryptionException("Invalid size - array2");
			}
		}
	}

	/**
	 * Checks the same way one level deeper. For example, a new KeyInstance.keySched passes with
	 * (15, 4, 8).
	 */
	public static void checkArray(final byte[][][] array, final int xLength, final int yLength, final int zLength)
			throws EncryptionException {
		if (array == null) {
			throw new EncryptionException("Null - array1");
		} else if (array.length != xLength) {
			throw new EncryptionException("Invalid size - array1");
		}
		for (final byte[][] elem : array) {
			if (elem == null) {
				throw new EncryptionException("Null - array2");
			} else if (elem.length != yLength) {
				throw new EncryptionException("Invalid size - array2");
			}
			for (final byte[] subElem : elem) {
				if (subElem == null) {
					throw new EncryptionException("Null - array3");
				} else if (subElem.length != zLength) {
					throw new EncryptionException("Invalid size - array3");
				}
			}
		}
	}

	/**
	 * Prevents instantiation.
	 */
	private Util() {
	}
}
