package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Uses bits 27 and 28, below the ranges taken by the CSF and AA enums, so one long mask can hold
 * all modules.
 */
public enum VSMFeatureConfig implements FeatureConfig {

	EScan_Now			(1L << 27),
	ESafe_Dial			(1L << 28),
	/**
	 * A value of 0 passes every mask check, tying EEnabled to the module state alone.
	 */
	EEnabled			(0);
	
	/** enumeration value**/
	private long lEnumVal = 0;
	
		
	VSMFeatureConfig(long lEnumVal)
	{	
		this.lEnumVal = lEnumVal;
	}
	

	/**
	 * Checks is this particular enum value is part of the mask passed
	 * @return returns true if the enum is part of the passed long integer
	 */
	private boolean matchesMask(long lTestMask)
	{
		// Every bit of this value must be present in the mask for a match.
		return	((lEnumVal & lTestMask) == lEnumVal);
	}
	

	/**
	 * Get the license enum from Config Manager and verify if this enum is enabled
	 * @param context
	 * @return true if the enum is licensed
	 */
	@Override
	public boolean isLicensed(Context context) {		
		// The module check comes first, so the license mask is not read when the module is off.
		return (MSSComponentConfig.EVSM.isEnabled(context) && matchesMask(ConfigManager.getInstance(context).getLicenseEnum()));
	}
	
	
	/**
	 * Get the display enum from Config Manager and verify if this enum is enabled and displayed
	 * @param context
	 * @return true if the enum is display enabled
	 */
	@Override
	public boolean isDisplayEnabled(Context context) {
		return	(MSSComponentConfig.EVSM.isEnabledAndAllowed(context) && matchesMask(ConfigManager.getInstance(context).getDisplayEnum()));
	}
	
	
	/**
	 * Get the free enum from Config Manager and verify if this feature is disabled for free version
	 * @param ctxt
	 * @return true if the enum is not enabled for free version
	 */
	@Override
	public boolean isFreeDisabled(Context ctxt) {
		// True when this feature's bit is missing from the free feature mask.
		return	((ConfigManager.getInstance(ctxt).getFreeEnumFeatures() & lEnumVal) != lEnumVal);
	}
}
