package com.zenrivio.dsf.scan.impl;

import com.zenrivio.dsf.scan.core.InfectedObj;

/**
 * Infection and Profile collection.
 * 
 */
final public class DetectedObj {
	/**
	 * Infection object
	 */
	private InfectedObj mInfectedObj;

	/**
	 * Profile object
	 */
	private ProfileObj[] mProfileObj;

	/**
	 * Private Constructor
	 */
	private DetectedObj(InfectedObj infected, ProfileObj[] profiles) {
		mInfectedObj = infected;
		mProfileObj = profiles;
	}

	/**
	 * Create new object
	 * 
	 * @param infected
	 *            Infection information
	 * @param profiles
	 *            Suspicion information
	 * @return DetectedObj
	 */
	static public DetectedObj create(InfectedObj infected, ProfileObj[] profiles) {
		return new DetectedObj(infected, profiles);
	}

	/**
	 * Get associated Infection information
	 * 
	 * @return InfectedObj
	 */
	public final InfectedObj getInfect() {
		return mInfectedObj;
	}

	/**
	 * Get associated Profile information
	 * 
	 * @return ProfileObj[]
	 */
	public final ProfileObj[] getProfile() {
		// Returns the stored array itself, so changes to it are shared with every holder of this
		// object.
		return mProfileObj;
	}
}
