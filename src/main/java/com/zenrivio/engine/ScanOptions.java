package com.zenrivio.engine;

/**
 * ScanOptions is a class which holds options for scanning a list of files.
 */
public class ScanOptions {
	/**
	 * Read as a bit set: 0 means no profiling and any other value enables it.
	 */
	private int profileType;

	/**
	 * Construct a new ScanOptions with no profiling information.
	 */
	public ScanOptions() {
		this.profileType = 0;
	}

	/**
	 * Construct a new ScanOptions with desired <code>ProfileType</code>.
	 * @param profileType
	 */
	public ScanOptions(int profileType) {
		this.profileType = profileType;
	}

	/**
	 * Construct a new ScanOptions.
	 * @param doProfile Do profile info
	 */
	public ScanOptions(boolean doProfile) {
		// true maps to 1, so the boolean form can only select the lowest profile bit.
		this.profileType = doProfile ? 1 : 0;
	}
	
	/**
	 * Get a flag that indicates whether profile information is desired
	 * @return <code>boolean</code> Returns <code>true</code> if profile 
	 *   information is required, otherwise <code>false</code> if no 
	 *   profile information required.
	 */
	public boolean getDoProfile() {
		// True for any nonzero type. For example, 4 returns true even though bit 1 is clear.
		return (this.profileType != 0);
	}
	
	/**
	 * Get the currently-selected profile Type
	 * @return <code>int</code> The <code>ProfileType</code>. If all bits are 
	 * clear, then no profiling is required.
	 */
	public int getProfileType() {
		return this.profileType;
	}
}
