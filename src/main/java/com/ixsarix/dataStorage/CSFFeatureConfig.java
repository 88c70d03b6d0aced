package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Uses bits 29 to 32; 1L keeps bit 31 positive and bit 32 in range, which an int shift would not.
 */
public enum CSFFeatureConfig implements FeatureConfig {

	EYes_List			(1L << 29),
	ENo_List			(1L << 30),
	EBlock_Texts		(1L << 31),
	EBlocked_Log		(1L << 32),
	/**
	 * A value of 0 satisfies any mask, so EEnabled follows only the module state.
	 */
	EEnabled			(0);
	
	/** enumeration value**/
	private long lEnumVal = 0;
	
		
	CSFFeatureConfig(long lEnumVal)
	{	
		this.lEnumVal = lEnumVal;
	}
	

	/**
	 * Checks is this particular enum value is part of the mask passed
	 * @return returns true if the enum is part of the passed long integer
	 */
	private boolean matchesMask(long lTestMask)
	{
		// True only if every bit of this value is set in the mask; with a zero mask only EEnabled
		// passes.
		return	((lEnumVal & lTestMask) == lEnumVal);
	}


	/**
	 * Get the license enum from Config Manager and verify if this enum is enabled
	 * @param context
	 * @return true if the enum is licensed
	 */
	@Override
	public boolean isLicensed(Context context)
	{		
		// The module must be enabled before the feature bit counts; the license mask is read only
		// if it is.
		return	(MSSComponentConfig.ECSF.isEnabled(context) &&
				matchesMask(ConfigManager.getInstance(context).getLicenseEnum()));
	}
	
	/**
	 * Get the display enum from Config Manager and verify if this enum is enabled and displayed
	 * @param context
	 * @return true if the enum is display enabled
	 */
	@Override
	public boolean isDisplayEnabled(Context context)
	{
		return	(MSSComponentConfig.ECSF.isEnabledAndAllowed(context) &&
				matchesMask(ConfigManager.getInstance(context).getDisplayEnum()));
	}
	
	/**
	 * Get the free enum from Config Manager and verify if this feature is disabled for free version
	 * @param ctxt
	 * @return true if the enum is not enabled for free version
	 */
	@Override
	public boolean isFreeDisabled(Context ctxt)
	{
		// Inverse of a mask match: true when this feature's bit is absent from the free feature
		// mask.
		return	((ConfigManager.getInstance(ctxt).getFreeEnumFeatures()
				& lEnumVal) != lEnumVal);
	} 
}
