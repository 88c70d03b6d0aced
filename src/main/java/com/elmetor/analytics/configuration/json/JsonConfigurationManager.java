/*
 * Builds the single root configuration from JSON text, read fully from a character stream or
 * passed as a string, and hands it out through getConfiguration. Both constructors delegate
 * parsing to buildConfiguration, which reports empty or malformed input as a NullPointerException.
 */
package com.elmetor.analytics.configuration.json;

import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.configuration.IConfigurationManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigurationManager implements IConfigurationManager {
	private static final String TAG = "ConfigurationManager";
	
	private IConfiguration configuration;

	public JsonConfigurationManager(InputStreamReader inputStreamReader) {

		if (inputStreamReader == null) {
			throw new NullPointerException("Parameter in constructor cannot be null");
		}
		
		try {

			BufferedReader reader = new BufferedReader(inputStreamReader);
			StringBuilder total = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are joined with no separator; raw line breaks can only sit between JSON
				// tokens, so the parse result is unchanged.
				total.append(line);
			}
			
			String json = total.toString();

			// An empty stream yields an empty string, so buildConfiguration's NullPointerException
			// escapes this constructor; only IOException is caught below.
			this.configuration = buildConfiguration(json);
			
			// If reading throws, the empty catch leaves configuration null and this close is
			// skipped.
			reader.close();
			
		} catch (IOException e) {

		}

	}

	public JsonConfigurationManager(String json) {
		this.configuration = buildConfiguration(json);
	}
	
	public static IConfiguration buildConfiguration(String json) {
		// Null, empty and unparseable input all raise the same exception, so callers cannot tell
		// them apart.
		if (json == null || "".equalsIgnoreCase(json)) {
			throw new NullPointerException(
					"The JSON supplied cannot be parsed or does not contain any values.");
		}
		
		try {
			JSONObject object = new JSONObject(json);
			return new JsonConfiguration(object);
		} catch (JSONException e) {
			throw new NullPointerException(
					"The JSON supplied cannot be parsed or does not contain any values.");
		}
	}

	@Override
	public IConfiguration getConfiguration() {
		return this.configuration;
	}
}
