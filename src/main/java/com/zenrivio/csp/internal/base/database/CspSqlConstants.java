package com.zenrivio.csp.internal.base.database;

/**
 * The schema of the CSP client's databases: the statements that create each database's tables
 * when its file is first made. CspDbConfig reads the table names out of these statements to route
 * each table to its database.
 */
public final class CspSqlConstants {

    private CspSqlConstants() {
    }

    /** Lists the tables of an open database. */
    public static final String queryTableNames =
            "SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'tb_%'";

    /** core.db: enrollment, keys, service discovery, events and scheduling. */
    public static final String[] coreSqlQueries = {
            "CREATE TABLE IF NOT EXISTS tb_deviceinfo(deviceid TEXT, tempid TEXT, ttl TEXT, lastEnrollmentTime TEXT, enrollstatus TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_devicenonceinfo(tempid1 TEXT, tempid2 TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_devicecallback(appid TEXT, dllpath TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_keystore(app_id TEXT PRIMARY KEY, security_version TEXT, security_type TEXT, vendor_id TEXT, shared_key TEXT, app_key TEXT, secure_padding_length TEXT, hash_iterations TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_servicediscovery(appid TEXT PRIMARY KEY, sdjson TEXT, ttl TEXT, routing_params TEXT, etag TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_appid(app_id TEXT PRIMARY KEY, state TEXT, ppMeteringData TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_networkinfo(networkid TEXT, gatewaymac TEXT, routermac TEXT, ssid TEXT, type TEXT, lastEnrollmentTime TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_environment(env TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_cdcproperties(name TEXT PRIMARY KEY, value TEXT, lastupdated TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_sharedcid(packagename TEXT, cid TEXT, value TEXT, lastupdated TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_appData(appid TEXT PRIMARY KEY, data TEXT, lastUpdateTime TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_appregistration(appid TEXT, channelname TEXT, token TEXT, data TEXT, lastUpdateTime TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_cspeventcache(appid TEXT, eventid TEXT, category TEXT, eventappid TEXT, registrationdata TEXT, passthrudata TEXT, eventdata TEXT, version TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_cspeventcontext(appid TEXT, eventid TEXT, category TEXT, eventappid TEXT, registrationdata TEXT, passthrudata TEXT, eventdata TEXT, version TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_tasks(name TEXT PRIMARY KEY, lastexecutiontime TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_telemetrystore(id TEXT PRIMARY KEY, jsonvalue TEXT)"
    };

    /** pp.db: the app policies. */
    public static final String[] ppSqlQueries = {
            "CREATE TABLE IF NOT EXISTS tb_policy(appId TEXT PRIMARY KEY, config TEXT, lastRetrievalTime TEXT, etag TEXT, params TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_custompolicy(appId TEXT, category TEXT, config TEXT, ttl TEXT, etag TEXT, respAdditionalInfo TEXT, params TEXT)"
    };

    /** report.db: analytics events waiting for upload. */
    public static final String[] reportSqlQueries = {
            "CREATE TABLE IF NOT EXISTS tb_events(appId TEXT, eventType TEXT, sourceId TEXT, data TEXT, rawdata TEXT, version TEXT, eventformat TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_staging(appId TEXT, eventType TEXT, sourceId TEXT, data TEXT, rawdata TEXT, version TEXT, eventformat TEXT)",
            "CREATE TABLE IF NOT EXISTS tb_eventupload(appid TEXT, eventType TEXT, lastUploadTime TEXT)"
    };

    /** iac.db holds no tables of its own. */
    public static final String[] iac = {};
}
