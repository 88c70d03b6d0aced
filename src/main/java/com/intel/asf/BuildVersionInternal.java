package com.intel.asf;

/**
 * Package-private, so only com.intel.asf code reads these values directly.
 */
class BuildVersionInternal {

	/** Internal field used to encode the platform security version. */
	public static final int PLATFORM_ASF_VERSION = 2;

	/** Build timestamp. */
	public static final long BUILD_TIMESTAMP = 9029223949226249L;
}
