package com.zenrivio.csp.internal.base.utils;

import android.app.Application;
import android.content.Context;

import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.internal.base.CspActivityLifeCycleListener;
import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.CspTokenKeyStore;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.DBUtils;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceIdStore;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollInfo;
import com.zenrivio.csp.internal.base.enrollment.context.CdcPropertyStore;
import com.zenrivio.csp.internal.base.enrollment.context.CspEnrollmentDataStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.factory.CspSchedulerFactory;
import com.zenrivio.csp.internal.base.security.CspSecurityContext;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.csp.service.CspPeriodicWorkManager;

import java.io.File;

/**
 * Utils class providing utility and wrapper methods for complete initialization of Core API and
 * fetching other information.
 *
 */
public class CoreUtils {
    private static final String TAG = CoreUtils.class.getSimpleName();
    public static boolean initialized = false;
    public static String mDbCreationTime="";
    
    /**
	 * Initialization method to initialize Core API with the caller application context with
	 * CSP tenant Id.
	 * @param context : should not be null
	 * @return true if successfully initialized or already initialized.
	 */
	public static boolean InitializeCore(Context context) {
	    
	    // Upgrade and integrity handling run before the environment is set and the client
	    // initializes, so those later steps see databases already migrated and checked.
	    handleCspUpgrade(context);

		setEnvironment(context);
		
        // Overwritten on every call, so a failed re-initialization clears an earlier success.
        initialized = McCSPClientImpl.getInstance(context).InitializeCore();
        // Runs even when initialization failed; it stores nothing unless every database opens.
        storeDbCreationTime(context);
        CspPeriodicWorkManager.schedulePeriodic(context,true,0);
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new CspActivityLifeCycleListener(context));
        // backup cd
        String oldBackUpCD = SharedPrefUtils.getBackUpCd(context);
        // The backup is written at most once; an existing backed-up id is never replaced here.
        if((oldBackUpCD == null || oldBackUpCD.isEmpty())){
	        Tracer.d(TAG, "Backing up old cd");
        	String oldCD = SharedPrefUtils.getDeviceID(context);
        	Tracer.d(TAG, "Old cd= "+oldCD);
        	
        	if(oldCD != null && !oldCD.isEmpty()){
        		Tracer.d(TAG, "Storing id = "+oldCD);
        		// Only ids shorter than 50 characters are backed up, while checkCDIntegrity
        		// accepts up to 50.
        		if(oldCD.length() < 50){
        			SharedPrefUtils.backUpCD(context,oldCD);
        		}
        	}
        }
        return initialized;
    }
	
    /**
     * Method to handle csp upgrade
     * @param context : application context
     */
	private static void handleCspUpgrade(Context context){
	    	
        Tracer.i(TAG, "Inside handling csp db upgrade");
        
        // Read before performUpgrade writes the new SDK version, so it reflects the version stored
        // before this start. Any stored value above 0 counts as an upgrade.
        boolean isUpgrade = SharedPrefUtils.getSDKVersion(context) > 0; 
        Tracer.d(TAG, "Is upgrade = " + isUpgrade);
        
        if (SharedPrefUtils.isNewVersion(context)) {         
            Tracer.i(TAG, "It is new version. Performing upgrade");
            performUpgrade(context);
        }
        // Runs on every start, not only when a new version is detected.
        performDBIntegrityCheck(context);
        
        handleEncryptionOnUpgrade(context, isUpgrade);
	}
	
	/**
	 * Method to handle encryption on upgrade scenario
	 * @param context : application context
	 * @param isUpgrade : true if is upgrade scenario
	 */
	 private static void handleEncryptionOnUpgrade(Context context, boolean isUpgrade){
			// A false default means a store with no flag yet is treated as holding plain-text
			// data.
			if (!SharedPrefUtils.isEncryptionEnabled(context, false)){
                //Data in Db was Previously in Plain Text. Need to encrypt it
				try{
				CspEnrollmentDataStore enrollmentDataStore = new CspEnrollmentDataStore(context);
				// A failure here is only logged, so the device id below is still processed.
				enrollmentDataStore.encryptDataOnUpgrade();
				}catch(Exception e){
					Tracer.e(TAG, e.getMessage());	
				}
				Tracer.d(TAG, "Encrypting device id");
			    CspDeviceIdStore deviceIdStore = new CspDeviceIdStore(context);
			    CspEnrollInfo enrollInfo = deviceIdStore.get();
				if(enrollInfo != null){
                    String cd = enrollInfo.getCspDeviceId().getDeviceId();
                    Tracer.d(TAG, "Device id from db = "+cd);
                    if (StringUtils.isValidString(cd)) {
                        // The flag is set before the record is stored again.
                        SharedPrefUtils.setIsEncryptionEnabled(context, true);
                        deviceIdStore.store(enrollInfo);
                    }
                }
			}
            // Set whatever happened above, so the plain-text conversion is attempted only once.
            SharedPrefUtils.setIsEncryptionEnabled(context, true);
	 }

   

    /**
     * Helper function to perform an integrity check of each individual table for all the databases
     * @param context Context in which the databases are opened and tested.
     */
    private static void performDBIntegrityCheck(Context context){
        
        Tracer.i(TAG, "performDBIntegrityCheck() called");
        for (DBCategory db : CspDbConfig.getDbList()){
            
            ICspDatabase cspdb = CspDbFactory.getInstance().getDB(db);
            //Retrieve the absolute path for the database
            File databasePath = context.getDatabasePath(cspdb.getDbName());
            //Open the database only if it exists
            if(FileUtils.isFileExist(context, databasePath)){
                try {
                    cspdb.openDB(context, true);
                    // The class lock keeps table checks from running at the same time on different
                    // threads.
                    synchronized (CoreUtils.class) {
                        cspdb.performTableIntegrityCheck(context);
                    }

                } catch (Exception e) {
                    Tracer.e(TAG, "Exception during DB integrity check of database : " + db.getDBFileName() + ". Exception " +
                            "details :" + e.getMessage());
                } finally {
                    // Closed even when opening or checking throws.
                    cspdb.closeDB();
                }

            }
        }
    }
	 
	/**
	 * Method to perform upgrade. 
	 * @param context
	 */
	private static void performUpgrade(Context context){
        //Upgrade database
        performDBUpgrade(context);

        //Cancel old scheduler
        cancelAlarmScheduler(context);

        //Set SDK version in shared preference
        SharedPrefUtils.setSDKVersion(context, getVersionCode(context));		
	}

	/**
	 * Method to upgrade database.
	 * @param context
	 */
    private static void performDBUpgrade(Context context){
    	
        CspTelemetrySessionWrap session = new CspTelemetrySessionWrap();

    	try {
            // The telemetry session is reported in the finally block even if the upgrade throws.
            session.setOrigin("YOUR_CSP_TENANT_ID", "telemetry", "coreapi", "CoreUtils.performDBUpgrade");
    		//Scenario 1: Check if split DBs exist already
            if (FileUtils.isFileExist(context, context.getDatabasePath(DBCategory.PP.getDBFileName()))){
            
                Tracer.d(TAG, "New version detected with already split DB");

                session.PUSH_LOG("New version detected with already split DB", null);
                
                UpgradeSplitDBs(context, session);
            }else{
                //Scenario 2: Split DBs do not exist, check if previous csp database already exists in database folder.
                //            If it does, merge into split DBs.
                String oldDbAbsolutePath = null;
                // Only reached when split databases are absent; the split layout takes precedence
                // over both old csp.db locations.
                if (FileUtils.isFileExist(context, context.getDatabasePath("csp.db"))){
                    Tracer.d(TAG, "DB upgrade needed from csp.db in database folder");
                    session.PUSH_LOG("DB upgrade needed from csp.db in database folder", null);
                    oldDbAbsolutePath = context.getDatabasePath("csp.db").getAbsolutePath();
                    if (oldDbAbsolutePath != null){
                        UpgradeNonSplitDBs(context, oldDbAbsolutePath, session);
                    }
                }else{
                    //Scenario 3: Non-split DBs do not exist, check if previous csp database already exists in the files folder.
                    //            If it does, merge into split DBs
                    if (FileUtils.isFileExist(context,context.getFileStreamPath("csp.db"))){
                        Tracer.d(TAG, "DB upgrade needed from csp.db in files folder");
                        session.PUSH_LOG("DB upgrade needed from csp.db in files folder", null);
                        //Obtain the absolute path of this db
                        oldDbAbsolutePath = DBUtils.getCspDBPath(context);
                        if (oldDbAbsolutePath != null){
                            UpgradeNonSplitDBs(context, oldDbAbsolutePath, session);
                        }
                    }
                    //Scenario 4: This is a fresh install, nothing to upgrade
                }
            }
            
            Tracer.d(TAG, "DB upgrade successful");
            session.PUSH_LOG("DB upgrade successful", null);
    
            CdcPropertyStore propertyStore = new CdcPropertyStore(context);
            
            // Recorded for every path through this method, including a fresh install with nothing
            // to migrate.
            propertyStore.set("dbupgrade_time", String.valueOf(DeviceUtils.getCurrentTime()));
    	}finally{
    	    session.report();
    	}
    }
    
    /**
     * Method to cancel old scheduler during app update.
     * @param context : application context
     */
	private static void cancelAlarmScheduler(Context context){
    	Tracer.i(TAG, "Cancelling old scheduler during CSP upgrade.");
    	CspSchedulerFactory.cancelAlarmScheduler(context);
    }
	
	/**
	 * Method to upgrade non-split databases. This method utilizes merge DB method to migrate the data.
	 * The old database will be renamed.
	 * @param context : application context
	 * @param dbAbsolutePath : old database absolute path
     * @param session : telemetry object for logging
	 */
	private static void UpgradeNonSplitDBs(Context context, String dbAbsolutePath, CspTelemetrySessionWrap session){
		//Rename the old database to a backup file
        String destinationFile = CspDbConfig.getDbBackUpFileName("csp.db");
        if(destinationFile != null)
        {
            // String.replace swaps every occurrence of "csp.db" in the path, not just the file
            // name.
            String newPath = dbAbsolutePath.replace("csp.db", destinationFile);
            FileUtils.renameFile(dbAbsolutePath, newPath);

            session.PUSH_LOG("Source db has been renamed from csp.db to "+
                    destinationFile, null);
            
            //Merge this old database into the already created split databases
            DBUtils.mergeToAllDBs(context, newPath, session);
            
            session.PUSH_LOG("MergeToAllDBs successful. Deleting temp db", null);
    
            Tracer.d(TAG, "DB Upgrade Over. Deleting temp db");
            // clean up
            FileUtils.deleteFile(newPath);
        }		
	}
	
	/**
	 * Method to upgrade already split dbs. Each database is renamed to its backup file, its data is
	 * merged into the database of the same category and the backup file is then deleted.
	 * @param context: application context
	 * @param session : telemetry object for logging
	 */
	private static void UpgradeSplitDBs(Context context, CspTelemetrySessionWrap session){
    	//Process each split database
    	for (DBCategory category : CspDbConfig.getDbList()){
    		String absoluteFilePath = context.getDatabasePath(category.getDBFileName()).getAbsolutePath();
    		String destinationFile = CspDbConfig.getDbBackUpFileName(category.getDBFileName());
    		// Every occurrence of the file name in the path is replaced, including any in
    		// directory names.
    		String newPath = absoluteFilePath.replace(category.getDBFileName(), destinationFile);
    		//Rename this database to its backup file name.
    		FileUtils.renameFile(absoluteFilePath, newPath);
    		//Merge
    		DBUtils.mergeDB(context, newPath, category);
    		
    		session.PUSH_LOG("Data has been merged from"+newPath+"to"+category, null);
    		//Once merge is complete, remove old backup file
    		FileUtils.deleteFile(newPath);
    		Tracer.i(TAG, destinationFile + " deleted successfully.");
    		session.PUSH_LOG(destinationFile + " deleted successfully.", null);
    	}		
	}
	
	/**
	 * Retrieves the version code for this application.
	 * @param context : the application context (should not be null)
	 * @return the integer formed by concatenating the four parts of the version name, or -1 if it
	 * could not be formed.
	 */
	public static int getVersionCode(Context context){

        try {
            String version = getVersionName();

            //The version number will be in the format x.y.z.w
            String[] versionNumbers = version.split("\\.");
            String versionCode = versionNumbers[0] + versionNumbers[1] + versionNumbers[2] + versionNumbers[3];

            return Integer.valueOf(versionCode);
        }catch (Exception e){
            Tracer.e("Constants", "Exception while forming version code for version name "+ getVersionName() +":"+ e.getMessage());

            //Return -1 in case of any exception.
            return -1;
        }
	}

    /**
     * Retrives the version name for this release. Need not be same as the version code.
     * @return Version string for the CSP SDK
     */
	public static String getVersionName(){
	    return CoreAPI.CORE_API_INSTANCE.getVersion();
	}
	
	/**
	 * Helper method to verify the format of the CD that is being passed on during enrollment call
	 * @param cd: device id
	 * @return the given cd if it is valid, else the backed up device id if present, else the given cd
	 */
	
	public static String checkCDIntegrity(Context context, String cd){
		String fallBackCd = cd;
		// Accepts ids of 1 to 50 characters; null, empty or longer ids fall back to the backup.
		if(cd != null && !cd.isEmpty() && cd.length() <= 50 ){
                  return cd;
		}else{
			Tracer.d(TAG, "Fall back cd");
			fallBackCd = SharedPrefUtils.getBackUpCd(context);
			// With no backup, the original invalid value, possibly null, is returned unchanged.
			if(fallBackCd == null || fallBackCd.isEmpty()){
				fallBackCd = cd;
			}
		}
		
		return fallBackCd;
	}


	/**
	 * Method to set the environment
	 * @param context : Application context
	 * @return true if successfully set.
	 */
	private static boolean setEnvironment(Context context){
		String env= EnvUtils.getEnvironment(context);
		Tracer.i(TAG, "Setting environment to :"+env);
		return McCSPClientImpl.getInstance(context).SetEnvironment(env);
	}
	/**
	 * Returns a string of the last modified time of the last split CSP database.
	 * @return String formatted to the last modified time of the databases. Empty string if the date
     * was not retrieved.
	 */
	public static String getDbCreationTime() {
		return mDbCreationTime;
	}

	/**
	 * For setting the database last modified time.
	 * @param mDbCreationTime Time string
	 */
	public static void setDbCreationTime(String mDbCreationTime) {
		CoreUtils.mDbCreationTime = mDbCreationTime;
	}

	/**
	 * Helper method to store the database creation time once all CSP databases can be opened.
	 * @param context Application context should not be null.
	 */
	public static void storeDbCreationTime(Context context) {
        for (DBCategory category : CspDbConfig.getDbList()) {
			ICspDatabase cspDb = CspDbFactory.getInstance().getDB(category);
			boolean isOpened = false;
			// The database is closed even if opening throws; that exception still propagates to
			// the caller.
			try {
				isOpened= cspDb.openDB(context, false);
			} finally {
				cspDb.closeDB();
			}

			// One database that fails to open ends the method with nothing stored.
			if (!isOpened) {
				return;
			}
		}

		CdcPropertyStore propertyStore = new CdcPropertyStore(context);
		String dbCreationTime = propertyStore.get("dbsetup_time");
		// Only the first creation time is stored.
		if (dbCreationTime == null || dbCreationTime.isEmpty()) {
			propertyStore.set("dbsetup_time", getDbCreationTime());
		}
	}
	
	/**
	 * Helper method to verify the app id passed during Initialize of CORE API.
	 * @param appId : GUID Id of the calling app.
	 * @return true if the app id is not empty and at most 64 characters long
	 */
	public static boolean isAppIdValid(String appId) {
		if (appId != null && !appId.isEmpty()) {
		    // Accepts 1 to 64 characters; null or empty returns false.
		    return appId.length() <= 64;
		}
		return false;
	}

	/**
	 * Checks whether Core API is initialized, all CSP databases exist and no new version is pending.
	 * @param context : Application context
	 * @return true if the core is initialized and ready.
	 */
	public static boolean isCoreInitialized(Context context) {
		boolean allDbsExist = true;
		for (DBCategory category : CspDbConfig.getDbList()) {
			File databasePath = context.getDatabasePath(category.getDBFileName());
			// Every path is checked, but the result stays false after the first missing file.
			allDbsExist = allDbsExist && FileUtils.isFileExist(context, databasePath);
		}
		// Returns false while a new version is pending, even if initialization succeeded.
		return initialized && allDbsExist && !SharedPrefUtils.isNewVersion(context);
	}

	
	/**
	 * Helper method to create authentication code with present credential information.
	 *
	 * @param context       : Application Context
	 * @param cd            : Client identifier
	 * @param applicationId : Caller application id
	 * @param emailId       : email id of the user. Optional.
	 * @return the calculated authentication code corresponding to the key "ac"
	 */
	public static String getAuthenticationCode(Context context, String cd, String applicationId,
	                                           String emailId) {
		SecurityToken[] tokens = getSecurityTokens(context, cd, applicationId, emailId);
		// A missing key store or any exception yields null, which becomes an empty code here.
		if (tokens == null) {
			return "";
		}

		for (SecurityToken st : tokens) {
			if ("ac".equals(st.getKey())) {
				return st.getValue();
			}
		}

		return "";
	}

	/**
	 * Returns an array of calculated SecurityTokens for the corresponding parameters that have been
	 * passed. The required SecurityContext configurations have been obtained from the CspTokenKeyStore
	 *
	 * @param context: Application context
	 * @param cd: the client device identifier
	 * @param applicationId: GUID of the application that has invoked CSP
	 * @param emailId: email identifier of the user. Pass empty string if not used.
	 * @return An array of SecurityTokens. null, if the CspTokenKeyStore was not created or any
	 * other exception occurs.
	 */
	public static SecurityToken[] getSecurityTokens(Context context, String cd, String applicationId,
	                                                 String emailId) {
		SecurityToken[] tokens = null;
		try {
			CspTokenKeyStore tokenKeyStore = CspTokenKeyStore.getTokenKeyStore(context,
					"YOUR_CSP_TENANT_ID");
			// Dynamic security params. Has to be set before each authentication_code calculation
			String userEmail = emailId;
			// Null is turned into an empty string before it is passed to the security context.
			if (userEmail == null) {
				userEmail = "";
			}

            final String secondParameter = "";
            final String thirdParameter = "";

			if (tokenKeyStore != null) {
				CspSecurityContext securityContext = new CspSecurityContext(
						tokenKeyStore.getAppKey(), tokenKeyStore.getSharedKey(),
						userEmail, secondParameter, thirdParameter, tokenKeyStore.getSecureHashIterationCount(),
						0);

				// Set before getTokens so that this setting applies to the calculation.
				securityContext.setEmptyValue(true);

				tokens = securityContext.getTokens(cd, applicationId,
						"", "", "", false);

			}
		} catch (Exception e) {
			Tracer.e(TAG, "Exception in getSecurityTokens() : " + e.getMessage());
		}

		return tokens;
	}
}
