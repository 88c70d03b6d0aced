/*
 * Each constant gives one feature a single bit in a long mask (EEnabled uses zero) and optional
 * restrictions. Every check tests that bit against a mask read from ConfigManager and combines it
 * with a state check on MSSComponentConfig.EWS. isLicensed uses the licence mask, isDisplayEnabled
 * the display mask, isEnabledFor a per-slot application mask, and isFreeDisabled the free-features
 * mask, inverted. Only isLicensed and isDisplayEnabled also require every restriction to pass.
 */
package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.utils.Restriction;
import com.zenrivio.utils.RestrictionFactory;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.FeatureRestrictions;

public enum WSFeatureConfig implements FeatureConfig {

	ELock_Device		(1<<0),
	EMugshot			(1<<1, FeatureRestrictions.mugshot()),
	ELock_Sim			(1<<2),
	ETrack_SIM			(1<<3),
	ETrack_BuddyNotification(1<<4),
	ETrack_Location		(1<<5),
	EWipe_PIM			(1<<6),
	EWipe_Email			(1<<7),
	EBackup_Contacts	(1<<8),
	EBackup_Calendar	(1<<9),
	EBackup_Sms			(1<<10),
	EBackup_CallLogs	(1<<11),
	EFound_Device		(1<<12),
	EBackup_Videos		(1<<13),
	ERestore_Contacts	(1<<14),
	ERestore_Calendar	(1<<15),
	ERestore_Sms		(1<<16, RestrictionFactory.createRestriction(19, true)),
	ERestore_CallLogs	(1<<17),
	ERestore_Photos		(1<<18),
	ERestore_Videos		(1<<19),
	ESystem_PlainTextCommands(1<<20),
	EMainMenu_SecurePhone(1<<21),
	EMainMenu_Tracking	(1<<22),
	EMainMenu_BackupData(1<<23),
	EMainMenu_UploadMedia(1<<24),
	EMainMenu_Restore	 (1<<25),
	EOnDeviceTransation	 (1<<26),
	EEnabled			 (0);
	
	/**
	 * The feature's bit; it is zero for EEnabled, so that constant matches every mask.
	 */
	private long lEnumVal = 0;
	
	private Restriction[] mRestrictions = null;
	
	WSFeatureConfig(long lEnumVal)
	{	
		this.lEnumVal = lEnumVal;
	}	

	WSFeatureConfig(long lEnumVal, Restriction... restrictions)
	{	
		this.lEnumVal = lEnumVal;
		this.mRestrictions = restrictions;
	}
	
	/**
	 * A null array, left by the one-argument constructor, passes; otherwise this returns false at
	 * the first unsatisfied restriction, and later ones are not queried.
	 */
	private boolean checkRestrictions(Context context)
	{
		if(null != mRestrictions)
		{
			for(Restriction r : mRestrictions)
			{
				if(!r.isSatisfied(context))
					return false;
			}
		}
		return true;
	}

	public boolean matchesMask(long lTestMask)
	{
		// True when every bit of lEnumVal is set in the mask: EWipe_Email is 128, so mask 129
		// gives 128 and true, while mask 1 gives 0 and false.
		return	((lEnumVal & lTestMask) == lEnumVal);
	}

	/**
	 * Whether the licence mask (ConfigManager.getLicenseEnum()) holds this feature.
	 */
	public boolean isEnabledForLicense(long lLicenseMask)
	{
		return	matchesMask(lLicenseMask);
	}

	@Override
	public boolean isLicensed(Context context)
	{		
		// The && chain short-circuits, so restrictions are queried only after the component and
		// licence-mask tests pass.
		return	(MSSComponentConfig.EWS.isEnabled(context) &&
				matchesMask(ConfigManager.getInstance(context).getLicenseEnum()) && checkRestrictions(context));
	}
	
	public boolean isEnabledFor(Context context, int nSlot)
	{		
		return (MSSComponentConfig.EWS.isEnabledForSlot(context, nSlot) 
				&& matchesMask(ConfigManager.getInstance(context).getCurrentApplicationEnum2(nSlot)));
				
	}
	
	@Override
	public boolean isDisplayEnabled(Context context)
	{
		return	(MSSComponentConfig.EWS.isEnabledAndAllowed(context) &&
				matchesMask(ConfigManager.getInstance(context).getDisplayEnum()) && checkRestrictions(context));
	}
	
	@Override
	public boolean isFreeDisabled(Context ctxt)
	{
		// For EEnabled the mask part is always false, so only shouldDisable can report it
		// disabled.
		return (MSSComponentConfig.EWS.shouldDisable(ctxt) || (ConfigManager.getInstance(ctxt).getFreeEnumFeatures() & lEnumVal)!=lEnumVal);
	}
}
