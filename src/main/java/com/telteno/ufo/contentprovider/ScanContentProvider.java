/*
 * Exposes the scan database read-only through a content provider. onCreate calls init, which takes
 * the database from ScanDataStore and registers eight URI patterns under the authority formed from
 * the package name plus ".ScanContentProvider". query maps each matched pattern to a table or join
 * and an id filter, joins the caller's selection with AND, and hands the result to queryDecrypted.
 * The static getters build and cache base URIs, while insert, update and delete throw
 * IllegalAccessError.
 */
package com.telteno.ufo.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;

/**
 * This class is used to access the DB in a read-only way using Content Providers
 */
public class ScanContentProvider extends ContentProvider {

	private final String TAG = "ScanContentProvider";
	private JobsDatabaseHelper mDatabase;
	private static ScanDataStore sContentProviderHelper;

	public static final String CONTENT_PROVIDER_IDENTIFIER = ".ScanContentProvider";
	public final static String JOB_CONTENT_IDENTIFIER = "/jobs";
	private static Uri sJobsUri;

	public final static String INFECTION_CONTENT_IDENTIFIER= "/infections"; 
	private static Uri sInfectionsUri; 

	public final static String DIRECTORY_WATCH_CONTENT_IDENTIFIER= "/directorywatch"; 
	private static Uri sDirectoryWatchUri;

	public final static String APPLICATION_DATA_CONTENT_IDENTIFIER= "/applicationdata"; 
	private static Uri sApplicationDataUri;

	/**
	 * Used by both application-data cases when the caller passes no projection; the id is written
	 * as t3._id because the join with t2 also brings in an _id column.
	 */
	private static String[] APPLICATION_DATA_QUERY_DEFAULT_PROJECTION =  new String[] {
		"t3._id",
		"cad1",
		"cad2",
		"cad3",
		"cad4",
		"cad5",
		"cad6",
		"cad7",
		"cad8",
		"cad9",
		"cad10",
		"cad11",
		"cad12",
		"c4",
		"c5",
		"c7"
	};

	/**
	 * Codes returned by sUriMatcher; each base path code has a matching id code for its "/#" form.
	 */
	private static final int JOBS_PATH = 1;
	private static final int JOB_ID = 2;	
	private static final int INFECTIONS_PATH = 3;
	private static final int INFECTION_ID = 4;
	private static final int INFECTIONS_PATH_ALLTIME = 5;	
	private static final int INFECTION_ID_ALLTIME = 6;
	private static final int APPLICATION_DATA_PATH = 7;
	private static final int APPLICATION_DATA_ID = 8;	
	private static HashMap<String, String> JOBS_PROJECTION_MAP;
	/**
	 * Static and filled by init; a URI that was never registered matches NO_MATCH, which reaches
	 * the default case in query and throws.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Each getter builds its URI once and caches it statically, so the package name of the first
	 * context passed is the one kept for later calls.
	 */
	public static Uri getApplicationDataUri(Context context) {
		if(sApplicationDataUri == null){
			sApplicationDataUri = Uri.parse("content://"+context.getPackageName()+CONTENT_PROVIDER_IDENTIFIER+APPLICATION_DATA_CONTENT_IDENTIFIER);
		}
		return sApplicationDataUri;
	}
	
	public static Uri getDirectoryWatchUri(Context context) {
		if(sDirectoryWatchUri == null){
			sDirectoryWatchUri = Uri.parse("content://"+context.getPackageName()+CONTENT_PROVIDER_IDENTIFIER+DIRECTORY_WATCH_CONTENT_IDENTIFIER);
		}
		return sDirectoryWatchUri;
	}
	/**
	 * @param context the context
	 * @return the base URI for Infections; this can be used to add an id if an specific Infection is required.
	 */
	public static Uri getInfectionsUri(Context context) {
		if(sInfectionsUri == null){
			sInfectionsUri = Uri.parse("content://"+context.getPackageName()+CONTENT_PROVIDER_IDENTIFIER+INFECTION_CONTENT_IDENTIFIER);
		}
		return sInfectionsUri;
	}

	public static Uri getJobsUri(Context context) {
		if(sJobsUri == null){
			sJobsUri = Uri.parse("content://"+context.getPackageName()+CONTENT_PROVIDER_IDENTIFIER+JOB_CONTENT_IDENTIFIER);
		}		return sJobsUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new IllegalAccessError("Delete is not allowed");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}


	public boolean init(String packageName) {
		mDatabase = ScanDataStore.getInstance(getContext()).getDatabase();
		String authority = packageName + CONTENT_PROVIDER_IDENTIFIER;					
		String jobsContentUrl = JOB_CONTENT_IDENTIFIER.replace("/","");
		String infectionsContentUrl = INFECTION_CONTENT_IDENTIFIER.replace("/","");
		String applicationDataContentUrl = APPLICATION_DATA_CONTENT_IDENTIFIER.replace("/","");
		sUriMatcher.addURI(authority, jobsContentUrl, JOBS_PATH);
		sUriMatcher.addURI(authority, jobsContentUrl + "/#", JOB_ID);			
		sUriMatcher.addURI(authority, infectionsContentUrl, INFECTIONS_PATH);
		sUriMatcher.addURI(authority, infectionsContentUrl + "/#", INFECTION_ID);			
		// "#" matches only numeric segments, so "infections/alltime" cannot be taken for an
		// INFECTION_ID.
		sUriMatcher.addURI(authority, infectionsContentUrl + "/alltime", INFECTIONS_PATH_ALLTIME);			
		sUriMatcher.addURI(authority, infectionsContentUrl + "/alltime/#", INFECTION_ID_ALLTIME);			
		sUriMatcher.addURI(authority, applicationDataContentUrl, APPLICATION_DATA_PATH);
		sUriMatcher.addURI(authority, applicationDataContentUrl + "/#", APPLICATION_DATA_ID);			
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new IllegalAccessError("Insert is not allowed.");
	}

	@Override
	public boolean onCreate() {
		return init(getContext().getPackageName());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<String> uriSegments;
		// infection queries use table t2 unless a case picks another one
		String table = "t2";
		StringBuilder whereStatement = new StringBuilder();	
		int uriType = sUriMatcher.match(uri);
		switch(uriType) {
		case JOBS_PATH:
			table = "t1";	    		
			break;
		case JOB_ID:
			table = "t1";	    		
			// Segment 0 is "jobs", so segment 1 holds the numeric id.
			String jobId = uri.getPathSegments().get(1);			
			whereStatement.append("(_ID = " + jobId+")");			
			break;

		case INFECTIONS_PATH:
			table = "t2";	    		
			// The plain infection list keeps only rows with c6 = 0, while the alltime path adds no
			// such filter.
			whereStatement.append("(c6 = 0)");
			break;
		case INFECTION_ID:
			table = "t2";
			// No break: this opens "(c6 = 0 AND " and falls into the next case, which appends the
			// id and the closing parenthesis, so infections/7 gives "(c6 = 0 AND _id = 7)".
			whereStatement.append("(c6 = 0 AND ");
		case INFECTION_ID_ALLTIME:
			uriSegments = uri.getPathSegments();	
			// Reached directly only for the alltime id, where the builder is still empty, so
			// infections/alltime/7 gives "(_id = 7)" on the default table t2. The last segment is
			// used because that id sits at index 2.
			if(whereStatement.length() == 0) whereStatement.append("(");
			whereStatement.append("_id = "+uriSegments.get(uriSegments.size() - 1) + ")");
			break;
		case INFECTIONS_PATH_ALLTIME:
			table = "t2";
			break;	

		case APPLICATION_DATA_PATH:
			if(projection == null){
				projection = APPLICATION_DATA_QUERY_DEFAULT_PROJECTION;
			}
			if(sortOrder == null){
				sortOrder = "t3._id";
			}
			// The outer join keeps every t3 row even when no t2 row matches cad4.
			table = "t3 LEFT OUTER JOIN t2 ON ( t3.cad4 = t2._id)";
			break;
		case APPLICATION_DATA_ID:
			if(projection == null){
				projection = APPLICATION_DATA_QUERY_DEFAULT_PROJECTION;
			}
			if(sortOrder == null){
				sortOrder = "t3._id";
			}
			table = "t3 LEFT OUTER JOIN t2 ON ( t3.cad4 = t2._id)";
			
			whereStatement.append("(t3._id = " + uri.getPathSegments().get(1)+")");
			break;
		default:
			throw new IllegalArgumentException("Invalid URI "+uri);			
		}
		// For example, "(c6 = 0)" with the selection "c5 > 1" becomes "(c6 = 0) AND c5 > 1". With
		// no built filter and no selection, null is passed so no WHERE clause is used.
		if(whereStatement.length() > 0){
			if(selection != null && !selection.isEmpty()){
				whereStatement.append(" AND ");
				whereStatement.append(selection);
			}
		} else {
			if(selection != null && !selection.isEmpty()){
				whereStatement.append(selection);				
			} else whereStatement = null;
		}

		Cursor cursor = mDatabase.queryDecrypted(table,
							  projection,
							  whereStatement != null ? whereStatement.toString() : null,
							  selectionArgs,
							  sortOrder);
		// The context may be null here. Setting the notification URI lets observers of the request
		// URI be told of changes.
		if(cursor != null && getContext() != null){
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new IllegalAccessError("Update is not allowed.");
	}
}
