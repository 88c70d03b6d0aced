/*
 * Static helpers for creating objects by reflection, random identifiers, the clock, and string
 * storage in private SharedPreferences.
 */
package com.elmetor.analytics.framework.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.UUID;

public class Utility {

	@SuppressWarnings("unchecked")
	public static <T> T createObject(String className, Context context, IConfiguration telemetrySinkConfiguration) {		
		try {
			// The class needs a public constructor taking (Context, IConfiguration). Any failure
			// is rethrown as it is, including a constructor's exception that reflection has
			// wrapped in InvocationTargetException.
			Class<?> dynamicClass = Class.forName(className);
			Constructor<?> ctor = dynamicClass.getConstructor(Context.class, IConfiguration.class);
			Object object = ctor.newInstance(new Object[] { context, telemetrySinkConfiguration });
			// The cast is unchecked, so a type mismatch fails only at the caller's assignment.
			return (T) object;
		} catch (Throwable ex) {
			// rethrown unwrapped so callers can inspect the original cause
			throw Utility.<RuntimeException>sneakyThrow(ex);
		}
	}
	
	public static String generateGuid() {
		return UUID.randomUUID().toString();
	}
	
	public static long getCurrentTime() {

	      return System.currentTimeMillis();
	}
	
	public static void saveStringDataFromSharedPref(Context context, String storageName, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// apply updates memory at once and writes to disk in the background, so no result is
		// reported.
		editor.apply();
	}
	
	public static String getStringDataFromSharedPref(Context context, String storageName, String key) {
		SharedPreferences prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
		// Null when the key is absent.
		return prefs.getString(key, null);
	}
	
	@SuppressWarnings("unchecked")
	public static Map<String,String> getAllDataFromSharedPref(Context context, String storageName) {
		SharedPreferences prefs = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
        // The cast is unchecked and assumes every value is a string. A non-string value fails only
        // when a caller reads it as String.
        return (Map<String,String>) prefs.getAll();
    }

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// E is inferred as RuntimeException and the cast is erased, so a checked Throwable is
		// thrown without being declared. The return type only lets callers write throw.
		throw (E) thrown;
	}
}
