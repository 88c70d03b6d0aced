/*
 * Persists a single environment string in the tb_environment table and reads it back. Every read
 * and write gets a database from CspDbFactory for the table's primary category, opens it, and
 * closes it again in a finally block, so no connection is held between calls. getEnvironment turns
 * a missing value into PROD_ENV, getBareEnvironment returns the text before the first dot, and
 * setEnvironment replaces whatever row is stored.
 */
package com.zenrivio.csp.internal.base.environment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

public class CspEnvironmentStore
{
    private Context mContext = null;
    /**
     * Returned by getEnvironment when nothing is stored and written by setEnvironment for null or
     * empty input; getBareEnvironment maps this exact value to an empty string.
     */
    public static final String PROD_ENV = ".";

    private static final String TABLE_ENVIRONMENT = "tb_environment";
    private static final String COLUMN_ENV = "env";

    private static final String TAG = CspEnvironmentStore.class.getSimpleName();

    /**
     * Reads the env column from every row, but only the first row of the result is used.
     */
    static private final String szEnvGet = "SELECT " + COLUMN_ENV + " from " + TABLE_ENVIRONMENT;

    public CspEnvironmentStore(Context context)
    {
        mContext = context;
    }

    /**
     * Returns the stored value, or an empty string when the database cannot be opened, no row
     * exists, or any exception occurs; the public methods treat empty as unset.
     */
    private String getEnvironmentInternal()
    {

        Cursor cursor = null;
        String szEnvValue = "";
        ICspDatabase db = getDB( CspDbConfig.getPrimaryDBForTable(TABLE_ENVIRONMENT) );

        try
        {
            if(!db.openDB(mContext, true))
            {
                return szEnvValue;
            }
            cursor = db.getCursor(szEnvGet, null);

            if (cursor.moveToFirst())
                szEnvValue = cursor.getString(0);


        } catch(Exception e)
        {
            Tracer.e(TAG, "Exception in getDbValue : " + e.getMessage());
        }
        finally
        {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
            db.closeDB();
        }

        return szEnvValue;
    }

    /**
     * Returns the first dot-separated segment, so a stored "qa.east" yields "qa". An empty value
     * or exactly "." gives "". For ".." split drops the trailing empty strings and returns an
     * empty array, and the length check turns that into "".
     */
    public String getBareEnvironment()
    {

        String szEnv = getEnvironmentInternal();
        if(!szEnv.isEmpty() && szEnv.compareTo(PROD_ENV) != 0)
        {
            String[] EnvArray = szEnv.split("\\."); // "." must be escaped because split takes a regex
            return EnvArray.length > 0 ? EnvArray[0] : "";
        }
        return "";
    }

    public ContentValues getContentValues()
    {
        return new ContentValues();
    }

    public ICspDatabase getDB(DBCategory DBType)
    {
        return CspDbFactory.getInstance().getDB(DBType);
    }


    /*
    Name : getEnvironment
    Input : None
    Return : The stored value for Environment String
    Function : Returns Value of Environment from DB
    */

    public String getEnvironment()
    {

        String szEnvValue = getEnvironmentInternal();

        // If there is no value set , default to production
        if(szEnvValue.isEmpty())
        {
            szEnvValue = PROD_ENV;
        }

        return szEnvValue;

    }

    /*
    Name : setEnvironment
    Input : String szEnv:
    szEnv : environment value : By Default is set to PROD
    Return :
    Returns true if value was repalced successfully else false
     */
    public boolean setEnvironment(String szEnv)
    {
        String szCurrentEnv;
        if (szEnv == null || szEnv.isEmpty())
        {
            szEnv = PROD_ENV;
        }
        Tracer.d(TAG,"Setting Environment to: "+szEnv);
        szCurrentEnv = getEnvironmentInternal();

        if( !szCurrentEnv.isEmpty() )
        {
            // The comparison ignores case, so a stored "QA" satisfies a request for "qa" and
            // nothing is written. A different stored value is logged, and the method then goes on
            // to the delete and insert below.
            if( szCurrentEnv.compareToIgnoreCase(szEnv) == 0 )
            {
                Tracer.d(TAG,"Environment was previously set to : "+szEnv);
                return true;
            }

            Tracer.d(TAG,"Upgrade not possible for "+szEnv+", already environment was set to : "+szCurrentEnv);
        }

        ICspDatabase db = getDB( CspDbConfig.getPrimaryDBForTable(TABLE_ENVIRONMENT));

        try
        {
            if(!db.openDB(mContext, true))
            {
                return false;
            }
            ContentValues value = getContentValues();
            value.put(COLUMN_ENV, szEnv);

            // Delete the existing record if any
            db.deleteRecord(TABLE_ENVIRONMENT, null, null);
            long id = db.insertRecord(TABLE_ENVIRONMENT, value);

            // Only a positive row id counts as success; any other id falls through to the failure
            // log and returns false.
            if( id > 0 )
            {
                Tracer.d(TAG,"Setting Environment was succesfully, Set Env : "+szEnv);
                return true;
            }

        } catch(Exception e)
        {
            Tracer.e(TAG, "Exception in setEnvironment : " + e.getMessage());
        }
        finally
        {
            // Runs on every path out of the try, including the early return when openDB fails.
            db.closeDB();
        }
        Tracer.d(TAG,"Failed to set env : "+szEnv);
        return false;
    }
}
