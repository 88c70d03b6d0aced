/*
 * Works out which tables live in which database by scanning each category's SQL schema statements.
 * It fills a database-to-tables map and its reverse under a fair lock on the first table or
 * database lookup. Later lookups by database file name or table name read those maps, and a table
 * found in several databases resolves to the earliest category in enum order. Helpers also derive
 * sibling file names for backup and corrupt copies of a database file.
 */
package com.zenrivio.csp.internal.base.database;

import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CspDbConfig {

    /**
     * Stays empty until populateDbToTables runs; table names are stored lowercased, with the name
     * as both key and value.
     */
    static HashMap<DBCategory, HashMap<String, String>> dbToTables = new HashMap<DBCategory, HashMap<String, String>>();
    /**
     * Reverse map from a lowercased table name to the categories whose schema defines it, stored
     * as category-to-itself entries.
     */
    static HashMap<String, HashMap<DBCategory, DBCategory>> tableToDbs = new HashMap<String, HashMap<DBCategory, DBCategory>>();
    private static ReentrantLock reentrantLock = new ReentrantLock(true);

    /**
     * Replaces everything from the last dot onward with the suffix plus .db, e.g. core.db with
     * prev gives coreprev.db and with corrupt gives corecorrupt.db. A null or empty name, or one
     * with no dot, yields null.
     */
    private static String appendStringToDBName(String dbName, String int_fileExt){
        String extension = int_fileExt.concat(".db");

        if (dbName != null && !dbName.isEmpty()) {
            int i=dbName.lastIndexOf('.');
            if(i >= 0){
                String mainName = dbName.substring(0, i);
                String backupFileName  = mainName.concat(extension);
                return backupFileName;
            }
        }
        return null;
    }

    public static String getDbBackUpFileName(String dbName){
        return appendStringToDBName(dbName, "prev");
    }

    public static String getDbCorruptFileName(String dbName){
        return appendStringToDBName(dbName, "corrupt");
    }

    /**
     * Matches case-insensitively against each constant's file name, e.g. CORE.DB finds CORE; an
     * unknown name yields null.
     */
    private static DBCategory getDbCategory(String dbName){
        DBCategory dbCategory = null;

        DBCategory [] categories = DBCategory.values();
        for (DBCategory c: categories){
            String cName = c.getDBFileName();
            if (cName != null){
                if (!cName.isEmpty()){
                    if (cName.equalsIgnoreCase(dbName)){
                        dbCategory = c;
                        break;
                    }
                }
            }
        }
        return dbCategory;
    }

    /**
     * IAC has no case here, so it gets a null schema and never gets tables in the maps.
     */
    private static String getDbSchema(DBCategory category){
        String dbSchema = null;
        switch (category){
            case CORE:
                dbSchema = StringUtils.arrayToString(CspSqlConstants.coreSqlQueries);
                break;
            case PP:
                dbSchema = StringUtils.arrayToString(CspSqlConstants.ppSqlQueries);
                break;
            case REPORT:
                dbSchema = StringUtils.arrayToString(CspSqlConstants.reportSqlQueries);
                break;
        }
        return dbSchema;
    }

    public static ArrayList<DBCategory> getDbList(){
        ArrayList<DBCategory> retList = new ArrayList<DBCategory>();
        DBCategory [] categories = DBCategory.values();
        for (DBCategory c: categories){
            retList.add(c);
        }
        return retList;
    }

    /**
     * An unknown database name gives a null category, and the map lookup for it returns null, so
     * the result is an empty list. Key order follows the hash map, not the schema.
     */
    public static ArrayList<String> getTablesForDb(String dbName){
        ArrayList<String> tables = new ArrayList<String>();

        populateDbToTables();

        if (dbName == null || dbName.isEmpty()){
            return tables;
        }
        DBCategory category = getDbCategory(dbName.toLowerCase());
        HashMap<String, String> tablesMap = dbToTables.get(category);
        if (tablesMap != null && !tablesMap.isEmpty()) {
            for (String key: tablesMap.keySet()) {
                tables.add(key);
            }
        }
        return tables;
    }

    /**
     * Categories sort by declaration order, so a table defined in both REPORT and CORE comes back
     * as CORE, REPORT.
     */
    public static ArrayList<DBCategory> getDbForTable(String tableName){
        ArrayList<DBCategory> dbCategories = new ArrayList<DBCategory>();

        populateDbToTables();
        if (tableName != null && !tableName.isEmpty()) {
            String tableKey = tableName.toLowerCase();
            HashMap<DBCategory, DBCategory> dbForThisTable = tableToDbs.get(tableKey);
            if (dbForThisTable != null && !dbForThisTable.isEmpty()) {
                for (Map.Entry<DBCategory, DBCategory> dbCategoryDBCategoryEntry : dbForThisTable.entrySet()) {
                    dbCategories.add(dbCategoryDBCategoryEntry.getValue());
                }
            }

            if (dbCategories.size() >= 2) {
                Collections.sort(dbCategories);
            }
        }
        return dbCategories;
    }

    private static void populateDbToTables(){
        reentrantLock.lock();
        try {
            // The empty check makes the scan run once. If every schema is null or empty, nothing
            // is stored and the scan repeats on each call.
            if (dbToTables == null || dbToTables.size() <= 0) {
                ArrayList<DBCategory> dbCategories = getDbList();
                for (DBCategory category : dbCategories) {
                    String dbSchema = getDbSchema(category);
                    if (dbSchema != null && !dbSchema.isEmpty()) {
                        HashMap<String, Boolean> dbSchemaRaw = StringUtils.splitAndFillMap(dbSchema, ";");
                        HashMap<String, String> tables = new HashMap<String, String>();
                        if (dbSchemaRaw != null) {
                            for (Map.Entry<String, Boolean> dbSchemaRawEntry : dbSchemaRaw.entrySet()) {
                                String schemaRow = dbSchemaRawEntry.getKey();
                                // Finds the first tb_ name directly followed by an opening
                                // parenthesis, ignoring case. The name part cannot contain
                                // whitespace, so a statement with a space before the parenthesis
                                // registers no table. Any statement that names a tb_ table right
                                // before a parenthesis matches, and repeats of one name collapse
                                // into a single key.
                                Pattern rgExp = Pattern.compile("tb_\\S+(\\()", Pattern.CASE_INSENSITIVE);
                                Matcher findRgExp = rgExp.matcher(schemaRow);
                                if (findRgExp.find()) {
                                    String tableNameWithParanthesis = findRgExp.group(0);
                                    if (tableNameWithParanthesis != null) {
                                        // Cuts at the first parenthesis and lowercases, e.g.
                                        // TB_User( gives tb_user.
                                        String tableName = tableNameWithParanthesis.substring(0, tableNameWithParanthesis.indexOf('('));
                                        tableName = tableName.toLowerCase();
                                        tables.put(tableName, tableName);
                                    }
                                }
                            }
                        }
                        dbToTables.put(category, tables);

                        //Reverse mapping
                        for (String tableName : tables.keySet()) {
                            HashMap<DBCategory, DBCategory> dbCategoryDBCategoryHashMap = tableToDbs.get(tableName);
                            if (dbCategoryDBCategoryHashMap == null || dbCategoryDBCategoryHashMap.isEmpty()) {
                                dbCategoryDBCategoryHashMap = new HashMap<DBCategory, DBCategory>();
                                tableToDbs.put(tableName, dbCategoryDBCategoryHashMap);
                                dbCategoryDBCategoryHashMap = tableToDbs.get(tableName);
                            }
                            dbCategoryDBCategoryHashMap.put(category, category);
                            tableToDbs.put(tableName, dbCategoryDBCategoryHashMap);
                        }
                    }
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Falls back to CORE when the name is null, empty or defined in no parsed schema. Otherwise it
     * returns the first category in enum order that defines it.
     */
    public static DBCategory getPrimaryDBForTable(String tableName){
        DBCategory dbCategory = DBCategory.CORE; // Defaulting to core db

        if (tableName != null && !tableName.isEmpty() && dbCategory != null){
            ArrayList<DBCategory> dbCategories = getDbForTable(tableName);
            if (dbCategories != null && !dbCategories.isEmpty()){
                dbCategory = dbCategories.get(0);  // Assumption is that the first db returned is the most preferred
            }
        }
        return dbCategory;
    }

}
