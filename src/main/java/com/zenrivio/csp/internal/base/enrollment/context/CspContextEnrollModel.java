package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.enrollment.CspNetwork;
import com.zenrivio.csp.internal.base.enrollment.CspNetworkStore;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventPacket;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyDefault;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.CspPolicySerializer;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.base.servicediscovery.CspAppIdStore;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.ContextEnrollmentTriggerFlag;
import com.zenrivio.csp.internal.constants.NetworkType;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Performs context enrollment: stores enrollment data, app status and network changes
 * and either schedules the upload or connects to the server directly.
 */
public class CspContextEnrollModel 
{
		
	private static final String TAG = "CspContextEnrollModel";

	/**
	 * Delay in seconds for an immediate upload, used when the policy's data change delay is zero
	 * or less.
	 */
	private final int CONTEXTENROLL_DELAY = 300; //5 minutes
		
	/**
	 * Regular upload interval in seconds (86400 = 24 * 60 * 60), used when the policy gives no
	 * positive interval.
	 */
	private final long Enrollment_Data_Upload_Interval = 86400; //24 hours
		
	/**
	 * Window in seconds (900 = 15 * 60) within which a network's last seen time is not rewritten.
	 */
	private final long LASTSEEN_15MINUTES = 900; //15 MINUTES
	
	/**
	 * Static fair lock, so forceSync calls from every instance of this model run one at a time, in
	 * arrival order.
	 */
	private static final ReentrantLock mLock = new ReentrantLock(true);
		
	private Context mContext;
	private CspErrorInfo mCspErrorInfo;
		
	public CspContextEnrollModel(Context context)
	{
		mContext = context;
	}
		
	public CspContextEnrollClient getCspContextEnrollClient(){
		return new CspContextEnrollClient(mContext);
	}
		
	public CspEnrollmentData getCspEnrollmentData(){
		return new CspEnrollmentData();
	}
		
	public CspNetworkStore getCspNetworkStore(){
		return new CspNetworkStore(mContext);
	}
		
	public CspPolicyClientV2 getCspPolicyClientV2(boolean isLookupFromDB){
		return new CspPolicyClientV2(mContext, isLookupFromDB);
	}
		
	public CspEnrollmentDataStore getCspEnrollmentDataStore(){
		return new CspEnrollmentDataStore(mContext);
	}
		
	public CspEnrollmentDataUploadTask getCspEnrollmentDataUploadTask(){
		CspTaskScheduler scheduler = CspTaskScheduler.getInstance(mContext);
		CspEnrollmentDataUploadTask task = (CspEnrollmentDataUploadTask) scheduler.getTask(ETaskType.ENROLLMENT_DATA_UPLOAD_TASK);
		return task;
	}
		
	public CspErrorInfo getCspErrorInfo(){
		return mCspErrorInfo;
	}
			
	/**
	 * Checks against the app's policy whether the changed enrollment data should trigger an immediate enrollment.
	 * @param appId Caller application id - used to get the policy listing the keys that trigger immediate enrollment
	 * @param changedKeys Changed root enrollment keys
	 * @param changedAdditionalInfo Changed additional (user info) keys
	 * @return Return true if we need to start context enroll operation instantly.
	 */
	private boolean checkPolicy(String appId,ArrayList<String> changedKeys,ArrayList<String> changedAdditionalInfo) 
	{
		boolean bRetVal = false;
			
		boolean bRootChange = false;
		boolean bAdditionalInfoChange = false;
			
		CspPolicyClientV2 policyClient = getCspPolicyClientV2(false);
		// Policy is read from cache first and fetched from the server only when it isn't cached.
		CspPolicyInfo policyInfo = policyClient.getSerializedPolicy(appId, PolicyLookup.cacheThenServer);
		if(policyInfo == null)
		{
			Tracer.i(TAG, "Failed to get policy for appid " +appId+". So no context enroll immediate");
			return false;
		}
			
		CspPolicySerializer policy = policyInfo.getPolicy();
		// The root keys are checked first; the user info keys are checked only when no root key
		// triggers.
		bRootChange = (policy.getGeneralSettings().isEnrollmentDataImmediateUploadEnabled()) && 
						hasEnrollmentDataChanged(policy.getGeneralSettings().getKeysForImmediateEnrollment(), changedKeys);
		
		Tracer.i(TAG,"Root change is :"+bRootChange);
		
		if (bRootChange)
		{
			bRetVal = true;
		}
		else
		{
			bAdditionalInfoChange = (policy.getGeneralSettings().isEnrollmentDataImmediateUploadEnabledForUserInfo()) && 
					hasEnrollmentDataChanged(policy.getGeneralSettings().getUserInfoKeysForImmediateEnrollment(), changedAdditionalInfo);
			Tracer.i(TAG,"AdditionalInfoChange is : "+bAdditionalInfoChange);
								
			if (bAdditionalInfoChange)
			{
				bRetVal = true;
			}
		}
					
		return bRetVal;
	}
		
	
	/**
	 * Retrieve context enrollment information - Used to make decision on connecting to server.
	 * @return CSP Context data.
	 */
	private HashMap<String, String> fillCspContext() 
	{
		boolean bIsFirstTime = false;
		boolean bIsUserInfoChanged = false;
			
		long uploadedTimeInMillis = 0;
		long userInfoModifiedTimeInMillis = 0;
		String uploadedTime = "0";
		String userInfoModifiedTime = "0";
			
		HashMap<String, String> cspContext = new HashMap<String, String>();
			
		//Grab db installer time and db upgrade time
		String key[] = { "dbsetup_time", "dbupgrade_time" };
			
		CdcPropertyStore propStore = new CdcPropertyStore(mContext);
		String value;
		for (int index = 0; index < key.length; index++) 
		{
			value = propStore.get(key[index]);
			// Null or empty property values are left out of the context, so the server gets only
			// the install and upgrade times that were actually recorded.
			if ((value != null) && !value.isEmpty()) {
				cspContext.put(key[index], value);
			}
		}
			
		//Get uploaded time set when enrollment data was uploaded to server
		//If uploaded time is 0 - First enrollment
		uploadedTime = propStore.get("g_contextEnrollUploadedTime");
		try {
			// A missing or unparsable timestamp counts as 0, which marks the device as never
			// enrolled.
			uploadedTimeInMillis = Long.parseLong(uploadedTime);
		} catch (NumberFormatException ex) {
			uploadedTimeInMillis = 0;
			uploadedTime = "0";
			Tracer.i(TAG,"NumberFormatException while parsing uploadedTime in forceSync. Setting to 0");
		}
			
		// Any positive upload time means an earlier upload succeeded; 0 or a negative value counts
		// as first enrollment.
		bIsFirstTime = !(uploadedTimeInMillis > 0);
		cspContext.put("is_enrolled", bIsFirstTime ? "false" : "true");
			
		//User info is reported as modified if it changed after the last upload
		userInfoModifiedTime = propStore.get("g_userinfochangedTime");
		try
		{
			userInfoModifiedTimeInMillis = Long.parseLong(userInfoModifiedTime);
		} 
		catch (NumberFormatException ex) 
		{
			userInfoModifiedTimeInMillis = 0;
			userInfoModifiedTime = "0";
			Tracer.i(TAG,"NumberFormatException while parsing userInfoModifiedTime in forceSync. Setting to 0");
		}
		
		// User info counts as modified only if it changed after the last upload, e.g. changed at
		// 1000 and uploaded at 900 gives true, while uploaded at 1200 gives false.
		bIsUserInfoChanged = (userInfoModifiedTimeInMillis > 0) && (userInfoModifiedTimeInMillis > uploadedTimeInMillis);
		cspContext.put("userinfo_modified", bIsUserInfoChanged ? "true" : "false");
		
		// This logs the negation of bIsFirstTime under the name isFirstContext, so the logged
		// value is true when the device is already enrolled.
		Tracer.i(TAG,"lastuploadedTime : "+uploadedTime+", isFirstContext: "+!bIsFirstTime+", lastUserInfoMod : "+userInfoModifiedTime+" isUserInfoChange : "+bIsUserInfoChanged);
		return cspContext;
	}
		
	
	/**
	 * Check if we get any changed item.If there is a change, see if the changed item is present in pre-defined policy list.
	 * If it is present,return true.
	 * @param policyItems Policy items separated by '|', or * for any item
	 * @param changedItems Changed enrollment data keys
	 * @return True if we need to start immediate enrollment operation
	 */
	private boolean hasEnrollmentDataChanged(String policyItems, ArrayList<String> changedItems) 
	{
		boolean bRetVal = false;
			
		// If nothing changed, the result is false whatever the policy lists, even "*".
		if(changedItems.isEmpty())
		{
			Tracer.i(TAG,"No changed item. So, no data change");
			return bRetVal;
		}
			
		//If policy item is *,any change should return true
		if (policyItems.equalsIgnoreCase("*") == true) 
		{
			Tracer.i(TAG,"* is present. So, any change return true");
			bRetVal = true;
			return bRetVal;
		}
			
		// A policy such as "a|b" becomes the keys a and b; the result is true if any changed key
		// is among them.
		HashMap<String, Boolean> policyList = StringUtils.splitAndFillMap(policyItems, "\\|");
		if ((policyList == null) || policyList.isEmpty()) 
		{
			Tracer.i(TAG,"Unable to parse policy items : " +policyItems);
			return bRetVal;
		}
			
		bRetVal = StringUtils.mapContainsAny(policyList, changedItems);
		return bRetVal;
	}
		
	/**
	 * Notifies scheduler if the enrollment params is changed
	 * @param bIsImmediate True if connect to server instantly
	 * @return False if the scheduler or the enrollment data upload task is not available
	 */
	private boolean notifyScheduler(boolean bIsImmediate){
		boolean bRet = true;
		CspTaskScheduler scheduler = CspTaskScheduler.getInstance(mContext);
		if(scheduler == null){
			Tracer.i(TAG, "Scheduler is not available for this.");
			return false;
		}
		
		CspPolicyInfo cspPolicyInfo = null;
			
		// Falls back to 24 hours when no policy is available; in that case the task frequency is
		// left unchanged and the scheduler is still notified.
		long uploadFrequency= Enrollment_Data_Upload_Interval;
		
		CspComponent comp = new CspComponent();
		comp.setName("policy");
		comp.setModule("core");
		
		CspPolicyClientV2 cspPolicyClient = getCspPolicyClientV2(true);
		cspPolicyClient.setParent(comp);
		cspPolicyInfo = cspPolicyClient.getSerializedPolicy("<core-app-id>", PolicyLookup.cacheThenServer);
			
		if(cspPolicyInfo != null && cspPolicyInfo.getPolicy() != null){
			CspPolicySerializer policy=cspPolicyInfo.getPolicy();
			if(bIsImmediate){
				// With an immediate change, the task frequency becomes the short delay, so the
				// upload runs soon instead of at the regular interval.
				uploadFrequency = (policy.getGeneralSettings().getContextEnrollDataChangeDelay() > 0) ? 
						policy.getGeneralSettings().getContextEnrollDataChangeDelay() : CONTEXTENROLL_DELAY;
				
				CspEnrollmentDataUploadTask task = (CspEnrollmentDataUploadTask)scheduler.getTask(ETaskType.ENROLLMENT_DATA_UPLOAD_TASK);
				if(task != null){
					task.setTaskFrequency(uploadFrequency);
				} else
					return false;
					
			}
			else{
				uploadFrequency = (policy.getGeneralSettings().getEnrollmentDataUploadInterval() > 0) ? 
						policy.getGeneralSettings().getEnrollmentDataUploadInterval() : Enrollment_Data_Upload_Interval;
					
				CspEnrollmentDataUploadTask task = (CspEnrollmentDataUploadTask)scheduler.getTask(ETaskType.ENROLLMENT_DATA_UPLOAD_TASK);
				if(task != null){
					task.setTaskFrequency(uploadFrequency);
				}
				else
					return false;
			}
		}
			
		// The scheduler is notified even when no policy was found.
		CspTaskScheduler.getInstance(mContext).notify(mContext);
		
		return bRet;
	}
	
	/**
	 * Connect to server and enroll the current context.
	 * @param TriggerFlag  Trigger of the enrollment, e.g. network
	 * @throws CspGeneralException If the enrollment fails
	 */
	public void forceSync(String TriggerFlag) throws CspGeneralException 
	{
		// The lock is released in finally, so a thrown CspGeneralException never leaves it held.
		mLock.lock();
		try
		{	
			HashMap<String,String> cspContext = fillCspContext();
			cspContext.put("trigger_Flag", TriggerFlag);
			
			CdcPropertyStore propStore = new CdcPropertyStore(mContext);
			
			//Prepare server call:
			CspContextEnrollClient contextClient = getCspContextEnrollClient();
			// Network triggers report the module as "daemon"; every other trigger reports it as
			// "scheduler".
			contextClient.setModule("network".equals(TriggerFlag) ? "daemon" : "scheduler");
			contextClient.setCspContext(cspContext);
			if (contextClient.doEnroll()) 
			{
				//Enrolled, update the timestamp
				propStore.set("g_contextEnrollUploadedTime",String.valueOf(DeviceUtils.getCurrentTime()));
			}
			else
			{
				mCspErrorInfo = contextClient.getCspErrorInfo();
				// Network failures get their own exception message, so callers can tell them apart
				// from other failures.
				if(mCspErrorInfo != null && mCspErrorInfo.getErrorType() == CspErrorType.NETWORK)
				{
					Tracer.e(TAG,"context enrollment failed due to Network Error");
					throw new CspGeneralException("Network Error", "Network Error");
				}
				else
				{
					Tracer.e(TAG,"context enrollment failed");
					throw new CspGeneralException("context enrollment failed", "context enrollment failed");
				}
			}
		}
		finally
		{
			mLock.unlock();
		}
	}
		
	/**
	 * Returns the stored enrollment data for the given appid.
	 * @return Stored enrollment data, or null if none
	 */
	public String getEnrollmentData(String appid){
		String enrollmentInfo = null;

		CspEnrollmentDataStore dbStore = new CspEnrollmentDataStore(mContext);
		enrollmentInfo = dbStore.get(appid);

		if (enrollmentInfo != null) {
			Tracer.i(TAG, "The enrollment data returned for appid: " + appid + " is: " + enrollmentInfo);
		}

		return enrollmentInfo;
	}
	
		
	/**
	 * Update the application status through Uninstall/Install/Enabled etc.
	 * @param packageName Application id
	 * @param status Application status 
	 * @return Return status of update operation.The scheduler is notified if there is a change in status
	 */
	public boolean updateAppStatus(String packageName, String status) 
	{
		CspAppIdStore appIdStore = null;
		CdcPropertyStore propStore = null;
			
		String strLstSeenSt = null;
		if ((packageName == null) || packageName.isEmpty()) 
		{
			Tracer.e(TAG,"appid empty");
			return false;
		}
			
		CspPolicyDefault defPolicy = new CspPolicyDefault();
		// Status changes of the core app itself are never recorded, and false is returned.
		if (defPolicy.isCspCoreApp(packageName)) 
		{
			Tracer.i(TAG,"appid is core appid- No update app status required: "+packageName);
			return false;
		}
			
		appIdStore = new CspAppIdStore(mContext);
		strLstSeenSt = appIdStore.get(packageName);
				
		// An unchanged status returns true without a write or a scheduler notification.
		if((strLstSeenSt != null)         && 
			!strLstSeenSt.isEmpty()        && 
			strLstSeenSt.compareTo(status) == 0) 
		{
			Tracer.i(TAG,"Last seen state same as current state appid:"+packageName+" state:"+status);
			return true; //No need to update the applist store.
		}
						
		if(!appIdStore.store(packageName, status))
		{
			Tracer.e(TAG,"Store failed during Uninstallation of " +packageName);
			return false;
		}
		propStore = new CdcPropertyStore(mContext);
		// Written only after the store succeeds, so a failed store leaves the modified time
		// untouched.
		propStore.set("g_contextEnrollModifiedTime", String.valueOf(DeviceUtils.getCurrentTime()));
			
		//Always update the enrollment params change flag
		CspEnrollmentDataUploadTask task = (CspEnrollmentDataUploadTask)CspTaskScheduler.getInstance(mContext).getTask(ETaskType.ENROLLMENT_DATA_UPLOAD_TASK);			
		if(task != null){
			task.setTriggerFlag(ContextEnrollmentTriggerFlag.APPSTATUS.getValue());
		}
			
		Tracer.i(TAG, "Notifying scheduler as app status has changed");
		// The return value reports whether the scheduler could be notified, not whether the status
		// was stored.
		boolean bRet = notifyScheduler(true);
			
		if( !bRet){
			Tracer.i(TAG,"Scheduler is not available . So hit server directly");
		}
			
		return bRet;
	}
		
	
	/**
	 * Called when enrollment params/additional info are set by an API user. Approach is:
	 * 1]Get saved data from previous session
	 * 2]Merge 1] and current + append new ones 
	 * 3]Compare merged data with previous session.Get the changed items
	 * 4]Check policy - whether any changed item triggers immediate enrollment
	 * 5]If there is no change and no new data passed, we will not write to db. 
	 * 6]Before writing to db, add lastmodified time
	 * 7]Set the trigger flag and notify scheduler
	 * 8]Post an enrollment data changed event
	 * @param packageName Caller application id
	 *  @param  enrollmentData Enrollment data passed by caller
	 * @param bIsReplace If is replace,the passed data replaces the stored data instead of being merged with it
	 * @return True if success
	 */
	public boolean updateEnrollmentParams(String packageName, String enrollmentData, boolean bIsReplace) 
	{
		boolean bToUpdateDb = false;
		boolean bIsFirstTime = false;
		boolean bIsUserInfoChanged = false;
			
		String dataToStore = null;
		String lastModifiedTime = null;
			
		CdcPropertyStore propStore = null;
		CspEnrollmentDataStore dbStore = null;
		CspEnrollmentData cspPreviousSession = null;
		CspEnrollmentData cspCurrentSession = null;
			
		boolean bRootItemChanged = false;
			
		ArrayList<String> chageItemList = null;
		ArrayList<String> additionalInfoChangeList = null;
		HashMap<String,String> userInfoUpdatedList = null;
		HashMap<String,String> userInfoModifiedList = null;
			
		if (!CoreUtils.isAppIdValid(packageName)) 
		{
			return false;
		}
		
		cspCurrentSession = new CspEnrollmentData();
		if (cspCurrentSession.load(enrollmentData) == false) 
		{
			Tracer.e(TAG,"Failed to load enrollment data passed to SetEnrollmentData");
			return false;
		}
		
		lastModifiedTime = String.valueOf(DeviceUtils.getCurrentTime());
		propStore = new CdcPropertyStore(mContext);
		dbStore = getCspEnrollmentDataStore();
		dataToStore = dbStore.get(packageName);
			
		//Do we have enrollment data from previous session - indicates first time
		bIsFirstTime = (dataToStore == null) || dataToStore.isEmpty();
			
		// A replace or a first write always goes to the db; otherwise the db is written only when
		// the merge finds changes.
		bToUpdateDb = bIsReplace || bIsFirstTime;
		
		if(!bIsFirstTime)
		{
			cspPreviousSession = getCspEnrollmentData();
			if(cspPreviousSession.load(dataToStore) == false)
			{
				Tracer.i(TAG,"Failed to load enrollment data cached in DB");
				return false;
			}
		
			Tracer.i(TAG , "Going to find changed items");
				
			//Find differences and merge
			chageItemList = new ArrayList<String>();
			// Merges the new values into the stored ones and collects the changed root keys in
			// chageItemList.
			userInfoUpdatedList = StringUtils.simpleMergeMaps(cspPreviousSession.getMembers(), cspCurrentSession.getMembers(), true, chageItemList);
			Tracer.i(TAG, "Root Changed Count : "+chageItemList.size());
				
			additionalInfoChangeList = new ArrayList<String>();
			userInfoModifiedList = StringUtils.simpleMergeMaps(
										cspPreviousSession.getCspAdditionalEnrollmentInfo().getAdditionalMembers(), 
										cspCurrentSession.getCspAdditionalEnrollmentInfo().getAdditionalMembers(), true, additionalInfoChangeList);
			Tracer.i(TAG, "Additional Info change count : "+additionalInfoChangeList.size());
				
			//Remove lastmodified time before event generation
			if (chageItemList.contains("lastmodifiedtime")) 
			{
				chageItemList.remove("lastmodifiedtime");
			}
				
			if(!bIsReplace)
			{
				//cspCurrentSession has only the new changes.So take merged for root & additional info
				cspCurrentSession.setMembers(userInfoUpdatedList);
				cspCurrentSession.getCspAdditionalEnrollmentInfo().setAdditionalMembers(userInfoModifiedList);
						
				// When merging, an identical repeat call writes nothing and posts no event.
				bToUpdateDb = ( chageItemList.size() > 0 ) || ( additionalInfoChangeList.size() > 0 );
				Tracer.i(TAG,"Final Merged Item : "+cspCurrentSession.toJSON());
			}

			// A replace still goes through the policy check, so a replace on its own does not
			// force an immediate upload.
			bRootItemChanged = checkPolicy(packageName, chageItemList, additionalInfoChangeList);
			bIsUserInfoChanged = !additionalInfoChangeList.isEmpty();
		}
		else
		{
			//First enrollment data for this app is uploaded immediately
			bRootItemChanged = true;
			//During first time : Just check only additional info change
			bIsUserInfoChanged = ( cspCurrentSession.getCspAdditionalEnrollmentInfo().getAdditionalMembers()) != null && 
									!( cspCurrentSession.getCspAdditionalEnrollmentInfo().getAdditionalMembers().isEmpty());
		}
	
		if(bToUpdateDb)
		{	
			// Stamped after the change detection, so the new timestamp never shows up as a changed
			// key on the next call.
			cspCurrentSession.setMembersData("lastmodifiedtime", String.valueOf(DeviceUtils.getCurrentTime()));
								
			// The stored value always carries the lastmodifiedtime entry added above.
			dbStore.store(packageName,cspCurrentSession.toJSON(),bIsReplace);
			propStore.set("g_contextEnrollModifiedTime", lastModifiedTime);
			Tracer.i(TAG, "Replace existing shouldNotify = "+bRootItemChanged+"storedData ="+dataToStore+"passedData = "+ enrollmentData);
						
			if(bIsUserInfoChanged)
			{
				// Read by fillCspContext as g_userinfochangedTime to report userinfo_modified to
				// the server.
				propStore.set("g_userinfochangedTime", lastModifiedTime);
				Tracer.i(TAG, "UserInfo changed time : "+ lastModifiedTime);
			}
			
			CspEnrollmentDataUploadTask task = getCspEnrollmentDataUploadTask();
			if(task != null)
			{
				if(bRootItemChanged)
				{
					task.setTriggerFlag(ContextEnrollmentTriggerFlag.ENROLL_IMMEDIATE.getValue());
				}
				else
				{
					//Keep an already set trigger flag
					String flag = task.getTriggerFlag();
					// A regular change never downgrades a trigger flag that is already pending,
					// such as an immediate one.
					if( flag == null || flag.isEmpty()){
						task.setTriggerFlag(ContextEnrollmentTriggerFlag.ENROLL_REGULAR.getValue());
					}
				}
			}
			Tracer.i(TAG,"Notifying scheduler enrollment params  change flag= "+bRootItemChanged);
			notifyScheduler(bRootItemChanged);
						
			//Generate an enrollment data change message
			CspEventPacket ncp = new CspEventPacket();		
			// The event carries the data the caller passed, not the merged data that was stored.
			ncp.setData(enrollmentData);
			
			CspEventIdentity identity = new CspEventIdentity();
			identity.setEventAppid(packageName);
			identity.setCategory("core");
			identity.setId("contextdata.set");
			
			ncp.setIdentity(identity);
			ncp.setVersion("v1");
			
			CspEventDispatcher.getInstance(mContext).post(ncp);
			return true;
		}
		else
		{
			Tracer.i(TAG,"No Change detected to write . So exiting");
		}
			
		return true;
	}
	
	/**
	 * Update network whenever network changed event is occured
	 * @param netInfo Network information - Any network type ex: No_net/VPN/WIFI etc
	 * @return true if connect is success
	 */
	public boolean updateNetwork(CspNetwork netInfo) 
	{
		// Unknown network types are rejected before the store is read.
		if (netInfo.getType().getValue() == NetworkType.UNKNOWN.getValue()) 
		{
			Tracer.i(TAG,"Invalid network type passed ");
			return false;
		}
	
		CspNetworkStore networkStore = getCspNetworkStore();
				
		// Assumes the store returns a non-null map keyed by network id.
		CspNetwork storedInfo = (CspNetwork) networkStore.get().get(netInfo.getNetworkID());
		if(storedInfo!=null)
		{
			// Already enrolled for this network type. Store in db
			Tracer.i(TAG,"Already enrolled for this network "+netInfo.getNetworkID());
				
			//copy timestamps to just do a local db write
			netInfo.setLastEnrolledTime(storedInfo.getLastEnrolledTime());
			netInfo.setLastSeenTime(storedInfo.getLastSeenTime());
				
			// if last seen time is less than 15 mins then do
			// not update lastseen time.
			if (netInfo.getLastSeenTime() != null && !netInfo.getLastSeenTime().isEmpty()) 
			{
				// A last seen value that isn't a number throws NumberFormatException, which this
				// method does not catch.
				long lastSeen = Long.parseLong(netInfo.getLastSeenTime());
				long currTime = DeviceUtils.getCurrentTime();
				// Times are in seconds here; e.g. last seen 100 and now 700 gives 600 < 900, so
				// nothing is written.
				if ((currTime - lastSeen) < LASTSEEN_15MINUTES) 
				{
					Tracer.i(TAG,"No need to update last seen time because last updated within 15 minutes");
					return true;
				}
			}
			
			netInfo.setLastSeenTime(String.valueOf(DeviceUtils.getCurrentTime()));
			networkStore.store(netInfo);
			return true;
		}
		else
		{
			//New network - persist in database
			CdcPropertyStore propStore = new CdcPropertyStore(mContext);
			// The modified time is set before the upload, so it is recorded even if the sync
			// fails.
			propStore.set("g_contextEnrollModifiedTime", String.valueOf(DeviceUtils.getCurrentTime()));
							
			try 
			{
				//Immediate context Upload
				forceSync(ContextEnrollmentTriggerFlag.NETWORK.getValue());
				Tracer.i(TAG,"context enroll is successfull.Updating network store");
				// A new network is stored only after forceSync succeeds, so a failed sync is
				// retried on the next network change.
				return networkStore.store(netInfo);
			} 
			catch (Exception ex) 
			{
				Tracer.e(TAG,"failed enrolling device : " + ex.getMessage());
				Tracer.e(TAG,"checkAndSync() passed but failed during storing network info ");
				return false;
			}
		}
	}
}
