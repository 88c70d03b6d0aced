package com.zenrivio.engine;

/**
 * <p> The result of a scan operation.
 * <p> The results could include a set of 
 * <code>Infection Objects</code>, or a set of <code>Profile Objects</code> or both.
 * <p>
 * @see Profile
 * @see Infection
 */
public class ScanResult {
	
	/**
	 * ScanResult Constructor.
	 * @param infections Infections found for each input stream
	 * @param profiles Profile information for each input stream
	 */
	public ScanResult(Infection[] infections, Profile[] profiles) {
		// Both arrays are kept by reference with no copy or check. Either one may hold the scan's
		// results on its own.
		this.infections = infections;
		this.profiles = profiles;
	}

	/**
	 * Get the infection information for each input stream.
	 * @return An infection array
	 */
	public Infection[] getInfections() {
		return infections;
	}

	/**
	 * Extract the array of profiles from the ScanResult.
	 * @return An array of profile objects
	 */
	public Profile[] getProfiles() {
		// Returns the stored array. Changes made by the caller alter this result.
		return profiles;
	}

	private Infection[] infections;
	private Profile[] profiles;
}
