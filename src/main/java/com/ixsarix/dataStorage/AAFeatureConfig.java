package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * Feature bits are kept apart per module: this enum uses bits 33 to 36, so the long literal 1L is
 * required, since 1 << 33 on an int wraps around.
 */
public enum AAFeatureConfig implements FeatureConfig {

	EPrivacy_Info		(1L << 33),
	ELock_Apps			(1L << 34),
	EAPP_MODES 			(1L << 35),
	EMainMenu_Protection (1L << 36),
	/**
	 * A value of 0 matches every mask, so EEnabled is licensed and displayed whenever the module
	 * itself is, and is never free-disabled.
	 */
	EEnabled			(0);
	
	/** enumeration value**/
	private long lEnumVal = 0;
	
		
	AAFeatureConfig(long lEnumVal)
	{	
		this.lEnumVal = lEnumVal;
	}
	

	/**
	 * Checks is this particular enum value is part of the mask passed
	 * @return returns true if the enum is part of the passed long integer
	 */
	private boolean matchesMask(long lTestMask)
	{
		// All bits of this value must be set in the mask, e.g. bit 34 against mask 0x400000000
		// gives true, against 0x200000000 gives false.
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
		// The module check runs first and short-circuits, so the license mask is read only when
		// the module is enabled.
		return	(MSSComponentConfig.EAppAlert.isEnabled(context) &&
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
		return	(MSSComponentConfig.EAppAlert.isEnabledAndAllowed(context) &&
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
		// True when any bit of this value is missing from the free feature mask.
		return	((ConfigManager.getInstance(ctxt).getFreeEnumFeatures()
				& lEnumVal) != lEnumVal);
	} 

}
