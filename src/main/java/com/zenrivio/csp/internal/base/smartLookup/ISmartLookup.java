package com.zenrivio.csp.internal.base.smartLookup;

import com.zenrivio.csp.common.api.exception.CspDataFormatException;
import com.zenrivio.csp.common.api.exception.CspInvalidInputException;
import com.zenrivio.csp.common.api.exception.CspJsonException;

/**
 * Typed read access to a configuration blob. Each getter throws CspInvalidInputException for a
 * null or empty key.
 */
public interface ISmartLookup {    	
    /**
     * Returns the value of parameter specified by the given key, assuming it's found in the configuration data. Returns the value detected as boolean.
     *
     * @param key The parameter name to look up
     * @return The parameter value, parsed as a boolean
     */
	Boolean getBoolean(String key) throws CspInvalidInputException, CspJsonException;

    /**
     * Returns the value of parameter specified by the given key, assuming it's found in the configuration data. Returns the value detected as double.
     *
     * @param key The parameter name to look up
     * @return The parameter value, parsed as a double
     */
	Double getDouble(String key) throws CspDataFormatException, CspInvalidInputException, CspJsonException ;

    /**
     * Returns the value of parameter specified by the given key, assuming it's found in the configuration data. Returns the value detected as int.
     *
     * @param key The parameter name to look up
     * @return The parameter value, parsed as a integer
     */
	Integer getNumeric(String key) throws CspDataFormatException, CspInvalidInputException, CspJsonException ;

    /**
     * Returns the value of parameter specified by the given key, assuming it's found in the configuration data. Returns the value detected as String typecasted
     *
     * @param key The parameter name to look up
     * @return The parameter value, parsed as a String
     */
	String getObjectAsString(String key) throws CspInvalidInputException, CspJsonException ;

    /**
     * Returns the value of parameter specified by the given key, assuming it's found in the configuration data. Returns the value detected as String
     *
     * @param key The parameter name to look up
     * @return The parameter value, parsed as a String
     */
	String getString(String key) throws CspInvalidInputException, CspJsonException ;

    /**
     * Returns the raw data that this smart lookup object was created on
     *
     * @return The raw data that this smart lookup was created on
     */
	String getRaw();
	
	/**
     * Provides the type of object this smart look up instance is looking at
     */
	String getType();
	
	/**
	 * Returns the raw text of the value at the key, which may be dotted. This is the basis for
	 * every typed getter.
	 */
	String getStringValue(String key) throws CspInvalidInputException, CspJsonException;
}
