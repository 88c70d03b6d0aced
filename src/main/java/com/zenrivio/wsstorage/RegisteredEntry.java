package com.zenrivio.wsstorage;

/** A registered contact (buddy) with its stored numbers, slot 1 first. */
public class RegisteredEntry {

	private final String[] mNumbers;

	public RegisteredEntry(String... numbers) {
		mNumbers = numbers == null ? new String[0] : numbers;
	}

	/** The number in the given slot (1-based), or "" if the slot is empty. */
	public String getStoredNumber(int slot) {
		int index = slot - 1;
		return (index >= 0 && index < mNumbers.length && mNumbers[index] != null) ? mNumbers[index] : "";
	}
}
