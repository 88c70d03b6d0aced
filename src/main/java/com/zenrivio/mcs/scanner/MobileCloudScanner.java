/*
 * Holds constants and has no behavior. The numeric-string keys name cloud scan settings and
 * results, and the remaining constants are the field names of the objects, arrays and strings in
 * cloud scan JSON replies. Nothing here reads or writes JSON, and the class cannot be
 * instantiated.
 */
package com.zenrivio.mcs.scanner;

public class MobileCloudScanner {

	/**
	 * These keys are decimal strings that are not in numeric order: 423 and 424 come before 415,
	 * and 430 before 429. Check the whole list before adding a number so none repeats. Numbers
	 * 405, 407, 412, 425, 426 and 431 to 438 are unused here; 450 to 453 belong to cloud detection
	 * and 500 to 530 to the cave scanner.
	 */
	public static final String CLOUDSCAN_AFFID = "400";
	public static final String CLOUDSCAN_CLIENT_NAME = "401";
	public static final String CLOUDSCAN_CLIENT_VERSION = "402";
	public static final String CLOUDSCAN_CLIENT_UUID = "403";
	public static final String CLOUDSCAN_CLIENT_LOCALE = "404";
	public static final String CLOUDSCAN_CLIENT_COUNTRY_CODE = "406";
	public static final String CLOUDSCAN_SERVER_URL = "408";
	public static final String CLOUDSCAN_SERVER_KEY = "409";
	public static final String CLOUDSCAN_SEND_ENHANCEINFO = "410";
	public static final String CLOUDSCAN_SEND_DEXHASH = "411";
	public static final String CLOUDSCAN_TTL_SAFE_APP_HOUR = "413";
	public static final String CLOUDSCAN_TTL_UNKNOWN_APP_HOUR = "414";
	public static final String CLOUDSCAN_MC2_SERVER_URL = "423";
	public static final String CLOUDSCAN_MC2_SERVER_KEY = "424";
	public static final String CLOUDSCAN_DISABLE_CACHE = "415";
	public static final String CLOUDSCAN_EXTRA_PROP = "416";
	public static final String CLOUDSCAN_ENABLE_TRUST_REPUTATION = "417";
	public static final String CLOUDSCAN_ENABLE_PRIVACY_REPUTATION = "418";
	public static final String CLOUDSCAN_RESULT_JSON = "430";
	public static final String CLOUDSCAN_MC2_RESULT_JSON = "429";
	public static final String CLOUDSCAN_SERVER_API_NAME = "419";
	public static final String CLOUDSCAN_SERVER_API_VALUE = "420";
	public static final String CLOUDSCAN_SERVER_API_VERSION_NAME = "421";
	public static final String CLOUDSCAN_SERVER_API_VERSION_VALUE = "422";
	public static final String CLOUDSCAN_MC2_SERVER_API_NAME = "427";
	public static final String CLOUDSCAN_MC2_SERVER_API_VALUE = "428";
	public static final String CLOUDSCAN_CONFIDENCE = "439";

    /**
     * JSON_STRING_NAME and JSON_STRING_PACKAGE_NAME both hold "name"; they are separate constants,
     * so changing one leaves the other as it is.
     */
    public static final String  JSON_OBJECT_APP = "app";
    public static final String  JSON_OBJECT_APPCATEGORY = "appCategory";
    public static final String  JSON_OBJECT_TRUST = "trust";
    public static final String  JSON_OBJECT_REPUTATION = "reputation";
    public static final String  JSON_OBJECT_PRIV = "priv";
    public static final String  JSON_ARRAY_PROP = "prop";
    public static final String  JSON_ARRAY_SOURCE = "source";
    public static final String  JSON_ARRAY_URL = "url";
    public static final String  JSON_ARRAY_ADLIB = "adLib";
    public static final String  JSON_STRING_NOTABLE = "notable";
    public static final String  JSON_STRING_NAME = "name";
    public static final String  JSON_STRING_GROUP = "group";
    public static final String  JSON_STRING_TEXT = "#text";
    public static final String  JSON_STRING_SCORE = "score";
    public static final String  JSON_STRING_RATING = "rating";

    public static final String  JSON_STRING_RESULT = "result";
    public static final String  JSON_PROP_WHITELIST = "whitelist";
    public static final String  JSON_PROP_MALWARE_NAME = "mwname";
    public static final String  JSON_PROP_MALWARE_TYPE = "mwtype";
    public static final String  JSON_PROP_MALWARE_SDBTYPE = "mwtypesdb";

    public static final String  JSON_STRING_CATEGORYRATING = "categoryRating";
    public static final String  JSON_STRING_CATEGORYSCORE = "categoryScore";
    /**
     * Unlike its neighbors, the category code key has no "category" prefix in its value: it is
     * just "code".
     */
    public static final String  JSON_STRING_CATEGORYCODE = "code";
    public static final String  JSON_STRING_FIRSTFOUNDDATE = "firstFoundDate";
    public static final String  JSON_STRING_UPDATEDDATE = "updatedDate";
    public static final String  JSON_STRING_SUMMARY = "summary";

    public static final String  JSON_STRING_VERSION_CODE = "ver";
    public static final String  JSON_STRING_PACKAGE_NAME = "name";
    public static final String  JSON_STRING_HASH = "hash";
    public static final String  JSON_STRING_FILE_SIZE = "size";
    public static final String  JSON_STRING_PREVALENCE= "prevalence";

	/**
	 * Constant holder only; the private constructor blocks instances.
	 */
	private MobileCloudScanner() {

	}
}
