/*
 * Moves infection records from the app's INFECTIONDB database into ThreatManager, then removes
 * that database. For each row of the infection table, migrateLegacyDb rebuilds a ScanObj and
 * parses the malware text into a Detection. It maps the detection type to a Threat.Type and
 * reports the resulting Threat. Rows whose class, object or detection cannot be rebuilt are
 * skipped. Afterwards the table is dropped and the file deleted, and the outer catch keeps
 * exceptions from reaching the caller.
 */
package com.zenrivio.sdk.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.ThreatManager;
import com.zenrivio.mcs.McsScanBase.Detection;
import com.zenrivio.mcs.McsScanBase.ThreatInfo;

import java.io.File;

public abstract class LegacyInfectionDbMigrator {

	/**
	 * Holds only a content type, id and display name. getData, getObjType and getURI throw
	 * UnsupportedOperationException, so it suits only code that never calls them.
	 */
	public static final class MigratedScanObj extends ScanObj {

		private final String id;
		private final String displayName;

		public MigratedScanObj(String type, String id, String displayName) {
			super(type);
			this.id = id;
			this.displayName = displayName;
		}

		@Override
		public byte[] getData(){
			throw new UnsupportedOperationException();
		}

		@Override
		public String getDisplayName(){
			return this.displayName;
		}

		@Override
		public String getID() {
			return this.id;
		}

		@Override
		public DataType getObjType() {
			throw new UnsupportedOperationException();
		}

		@Override
		public String getURI(){
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Text with a colon splits at the first one, e.g. "com.example.app:Example" gives id
	 * "com.example.app" and name "Example". Text without a colon is treated as a package name, and
	 * the installed app's label becomes the display name, falling back to the text itself. Every
	 * result is typed as an app.
	 */
	private static ScanObj toScanObj(Context context, String scanObjStr){
		
		if(scanObjStr == null){
			return null;
		}
		ScanObj scanObj = null;
		try{
			final int sep = scanObjStr.indexOf(":");
			String id=null;
			String displayName=null;				
			if(sep < 0){
				//Handle it as PackageScanObj
				try{
					final PackageManager pm = context.getPackageManager();
					final PackageInfo pi = pm.getPackageInfo(scanObjStr, 0);
					if(pi != null){							
						id = scanObjStr;
						displayName = pi.applicationInfo.loadLabel(pm).toString();
					}else{
						id = scanObjStr;
						displayName = scanObjStr;
					}
				}catch(Exception e){
					id = scanObjStr;
					displayName = scanObjStr;
				}						
			}
			else{					
				id = scanObjStr.substring(0, sep);
				displayName = scanObjStr.substring(sep+1);
			}	
			scanObj = new MigratedScanObj(ContentType.APP.getTypeString(), id, displayName);		
		}
		catch(Exception e){
			
		}	
		return scanObj;		
	}
	
	/**
	 * Reads colon-separated fields: name, optional variant, numeric type, one skipped field, then
	 * the element name as all remaining text. "Foo:A:5:x:lib.so" gives Foo, A, 5 and lib.so, while
	 * "Foo::5:x:lib.so" leaves the variant null. Fewer than four colons gives null, and an empty
	 * or non-numeric type makes parseInt throw, which the catch also turns into null.
	 */
	private static Detection parseDetection(String detectionStr){		
		if(detectionStr == null){
			return null;
		}
		Detection detection=null;
		try{
			int sep = detectionStr.indexOf(":");
			if(sep < 0){
				return null;
			}
			String dnName = detectionStr.substring(0, sep);
			int sepStart = sep+1;
			String dnVariant = null;
			sep = detectionStr.indexOf(":", sepStart);
			if(sep < 0){
				return null;
			}
			else if(sep > sepStart){
				dnVariant = detectionStr.substring(sepStart, sep);
			}			
			sepStart = sep+1;
			String dmType = null;		
			sep = detectionStr.indexOf(":", sepStart);
			if(sep < 0){
				return null;
			}
			else if(sep > sepStart){
				dmType = detectionStr.substring(sepStart, sep);
			}
			int type = Integer.parseInt(dmType);
			sepStart = sep+1;
			String dmELF = null;
			sep = detectionStr.indexOf(":", sepStart);
			if(sep < 0){
				return null;
			}
			dmELF = detectionStr.substring(sep+1);
			detection = new Detection(dnName, dnVariant, 
					2, 0, dmELF, type, 32);					
		}catch(Exception e){
			
		}
		return detection;
	}
	
    public static void migrateLegacyDb(Context context) {
    	try {
    		final Context appContext = context.getApplicationContext();
    		final File dbFile = appContext.getDatabasePath("INFECTIONDB");    		
    		final boolean bExists = dbFile.exists();
    		if(!bExists){
    			McLog.INSTANCE.i("LegacyInfectionDbMigrator", "No legacy infection db found. No need to migrate.");
    			return;
    		}    		
			SQLiteDatabase db=null;
			try{
				db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
			}			
			catch(SQLiteException se){
				// If the file cannot be opened read-only, migration stops and the file stays in
				// place.
				return;
			}	    		    		
			McLog.INSTANCE.i("LegacyInfectionDbMigrator", "Legacy infection db found at " + dbFile.getAbsolutePath());
    		final String sql = "SELECT class,obj,malware FROM infection";
			final Cursor cur = db.rawQuery(sql, null);
			try{				
				// On an empty table, moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				cur.moveToFirst();
				while(!cur.isAfterLast()){
					final String infClass= cur.getString(cur.getColumnIndex("class"));
					final String scanObjStr = cur.getString(cur.getColumnIndex("obj"));
					final String malwareStr = cur.getString(cur.getColumnIndex("malware"));
					
					//Reconstruct the scanobj and detection 
					ScanObj scanObj=null;
					if(infClass.equals("com.zenrivio.vsmandroid.PackageScanObj")){
						scanObj = toScanObj(appContext, scanObjStr);
					}	
					else if(infClass.equals("com.zenrivio.vsm.ext.extensions.partner.modules.scanner.FileBaseScanObj")){
						scanObj = new MigratedScanObj(ContentType.FILE.getTypeString(), scanObjStr, scanObjStr);
					}else {
						scanObj = null;
						McLog.INSTANCE.w("LegacyInfectionDbMigrator", "Infection Class not supported: " + infClass);
					}					
					Detection detection = null;
					Threat threat=null;
					// Detection parsing runs only for rows whose object was rebuilt, so a row of
					// an unsupported class is skipped without a report.
					if(scanObj != null){
						detection = parseDetection(malwareStr);
					}
					if(detection != null){					
						Threat.Type type;
						// Type codes without a case here, such as 1 or 9, fall back to
						// Threat.Type.Malware.
						switch(detection.getType()){
							case 3:
								type=Threat.Type.PUP; break;
							
							case 4:
								type=Threat.Type.Phishing; break;
								
							case 2:
								type=Threat.Type.Spam; break;
							
							case 5:
								type=Threat.Type.Virus; break;
							
							case 6:
								type=Threat.Type.Trojan; break;
							
							case 7:
								type=Threat.Type.Exploit; break;
								
							case 8:
								type=Threat.Type.Suspicious; break;
							
							case 10:
								type=Threat.Type.Ransomware; break;
								
							case 11:
								type=Threat.Type.PUP_ADWARE; break;
								
							case 12:
								type=Threat.Type.PUP_SPYWARE; break;
							
							default:
								type=Threat.Type.Malware; break;
						}
						// The text fields default to empty strings, so Threat.create never gets a
						// null description, short description or risk.
						String description="";
						String shortDescription="";
						String riskinfo="";
						final ThreatInfo tinfo = detection.getThreatInfo();
						if(tinfo != null){
							description = tinfo.getDescription() == null ? "" : tinfo.getDescription();
							shortDescription = tinfo.getShortDescription() == null ? "" : tinfo.getShortDescription();
							riskinfo = tinfo.getRisk() == null ? "" : tinfo.getRisk();
						}
					
						threat = Threat.create(scanObj.getContentType(), scanObj.getID(), type,
							detection.getName(),detection.getVariant(),
								detection.getElementName(), Integer.MIN_VALUE,
								scanObj.getDisplayName(),description,
								shortDescription, riskinfo
								);			
					}			
					if(threat != null){
						ThreatManager.getInstance().reportThreat(threat);
					}
					cur.moveToNext();
				}
			}finally{
				if(cur != null){
					cur.close();
				}
			}	
			// The read-only handle is closed before reopening read-write to drop the table; only
			// then is the file itself deleted.
			db.close();
			//Delete the database now			
			try{
				db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
			}catch(SQLiteException se){
				
			}
			db.execSQL("DROP TABLE infection");
			db.close();
			try {
				// The NoSuchMethodError catch covers Android releases whose SQLiteDatabase lacks
				// deleteDatabase, and there the emptied file is left in place.
				SQLiteDatabase.deleteDatabase(dbFile);
			} catch (Exception e) {
				McLog.INSTANCE.e("LegacyInfectionDbMigrator", e, "Exception");
			} catch (NoSuchMethodError e) {
				McLog.INSTANCE.e("LegacyInfectionDbMigrator", e, "Exception");
			}
    	}catch(Exception e){
    		
    	}
    	return;
    }

}
