package com.zenrivio.csp.internal.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrivio.csp.internal.base.environment.CspEnvironmentStore;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils class to help with the environment.
 */
public class EnvUtils {
	static final String TAG = EnvUtils.class.getSimpleName();
	/**
	 * Public values exposed for callers.
	 */
	public static final String PROD_ENV = ".";
    public static final String DEFAULT_ENV = "";
	public static final String ENV_FILE   = "env.cfg";
	public static final String ENV_DIR     = "csp";
	
	private static final String ENV_CONFIG_FILE_NAME = "csp_env_config.json";
    private static final String ENV_CONFIG_JSON_KEY_CSP_ENV = "env";

	/**
	 * Helper method to get the path of the CSP Env file
	 * @param context : Application context
	 */
	public static final String getEnvFilePath(Context context){
		if (context == null) {
			return null;
		}
        String fullpath = context.getFilesDir().toString() + File.separatorChar + ENV_FILE;
        return fullpath;
	}

	public static String getEnvironment(Context context) {
		if(context == null){
			return null;
		}
		String envFromFile = null;
		// A build-time flag chooses the source: the env file when set, manifest meta-data
		// otherwise.
		if (isCommonHostEnabled()) {
			// when build is created by new commonhost scripts
            String config = getEnvironmentFromFile(context);
            Tracer.i(TAG, "Content from file :" + config);
			JSONObject jsonConfig = convertToJsonConfig(config);
            Tracer.i(TAG, "config json = " + jsonConfig);
            // Non-JSON file content is used as the environment verbatim.
            envFromFile = config;
			if (jsonConfig != null) {
				// JSON without an "env" key yields an empty string.
				envFromFile = extractEnvFromConfig(jsonConfig);
			}
            Tracer.i(TAG, "Returning env = " + envFromFile);
		} else {
			//Otherwise the environment comes from the Manifest
			envFromFile = getEnvironmentFromMetaData(context);
		}

		return envFromFile;
	}
	
    /**
     * Method to retrieve the environment values stored locally as a string
     * @param context of the application
     * @return string value of the environment
     */
	private static String getEnvironmentFromFile(Context context){
	
		//Read the file and return its contents as a string
		BufferedReader br;
		StringBuilder text = new StringBuilder();

		File root = new File(context.getFilesDir().toString());
		if (!root.exists()) {
			return "";
		}

        File gpxfile = new File(root, ENV_FILE);

		if (!FileUtils.isFileExist(context, gpxfile)){
			return "";
		}

		try {
			br = new BufferedReader(new FileReader(gpxfile));
				
			String line = "";
			while ((line = br.readLine()) != null) {
				// Lines are trimmed and joined with no separator, so "a" then " b" reads as "ab".
				text.append(line.trim());
			}
			br.close();
			String env = text.toString();
			env = env.trim();
			// env is never null here, so this always returns the trimmed text.
			return env==null?"": env;
		}
		catch (IOException e) {
			Tracer.e(TAG, e.getMessage());
		}
		return "";
	}

	/**
	 * Method to retrieve the environment from the application manifest file
	 * @param context : Application Context
	 * @return a string of the environment
	 */
	private static String getEnvironmentFromMetaData(Context context){
		String env = null;
        try {
            ApplicationInfo app;
            app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // A manifest with no meta-data leaves the bundle null; the resulting
            // NullPointerException is caught below and "" is returned.
            env = bundle.getString("env");
        } catch (PackageManager.NameNotFoundException e) {
            Tracer.e(TAG, "Failed to load env meta-data, NameNotFoundException");
        } catch (NullPointerException e) {
            Tracer.e(TAG, "Failed to load env meta-data, NullPointerException");
        }

        env = (env == null) ? "" : env;
		return env;
	}
	  
	public static void init(Context context) {
		if(context == null){
			return;
		}
		String env;
		if (isCommonHostEnabled()) {
			// read from csp_env_config.json
			// fall back to old structure if this is updated build
			env = getConfigAssetContentIfFile(context, ENV_CONFIG_FILE_NAME);

            Tracer.i(TAG, "init Env value from asset = " + env);
			// An asset that is missing or holds an empty value falls back to the existing env
			// file.
			if (!StringUtils.isValidString(env)) {
				env = getEnvironmentFromFile(context);
				Tracer.d(TAG, "old config from file : " + env);
			}

			// force is false, so an existing JSON file is kept when the new value is plain text.
			setEnvironment(context, env, false);
		}
	}
	
	/**
     * Set the environment in which CSP components should work
         * @param context application context
         * @param env environment variable.
         * @param force force env storing without comparing with existing env value.
         * 
         */
	public static void setEnvironment(Context context, String env, boolean force) {
		if(context == null){
			return;
		}
		Tracer.d(TAG,"Overwrite ="+ force +":Setting environment to ="+env);
		String root = context.getFilesDir().toString();
		
		File gpxRootPath = new File(root);
		if(!gpxRootPath.exists()){
			gpxRootPath.mkdirs();
		}

        boolean isFileExist = FileUtils.isFileExist(context, new File(gpxRootPath, ENV_FILE));
		boolean validJson = convertToJsonConfig(env)!=null;

		//If current env should not be overwritten
		//or there is a valid json object found.
		if(isFileExist && !force && (convertToJsonConfig(getEnvironmentFromFile(context)) != null) && !validJson){
			Tracer.d(TAG, "Returning not setting this environment, because already json present");
			return;
		} 

		String envToStore = env;
		//Save the new environment into the CDC Database
		//Fetch the local environment variable and extract the environment from the json object.
		String envStr = getEnvValueFromJsonString(envToStore);

        Tracer.d(TAG, "Environment to update in db :" + envStr);
		CspEnvironmentStore store = new CspEnvironmentStore(context);
		store.setEnvironment(envStr);

		//resolve environment or generate json if current is not-json formatted.
		envToStore = getEnvToStore(context, env);

		try {
			Writer writer = null;
			boolean append = false;
			// append is false, so the file is truncated and overwritten.
			writer = new OutputStreamWriter(new FileOutputStream(gpxRootPath + File.separator + ENV_FILE, append), "UTF-8");
			Tracer.d(TAG, "Writing env");
			writer.write(envToStore == null ? "" : envToStore);
            writer.flush();
            writer.close();
		} catch (UnsupportedEncodingException e) {
			Tracer.e(TAG, e.getMessage());
		}catch (FileNotFoundException e) {
			Tracer.e(TAG, e.getMessage());
		} catch (IOException e) {
			Tracer.e(TAG, e.getMessage());
		}
	}

	/**
	 * Check if the environment is in json format & get it properly.
	 * @param env : Current environment.
	 * @return env to store.
	 */
	private static String getEnvToStore(Context context, String env) {
		
		String envToStore = env;
		//Change where the environment is not json.
		JSONObject jsonEnvConfig = convertToJsonConfig(env);
		// Priority order: new JSON as given, then the value merged into the file's JSON, then
		// merged into the asset JSON, else the plain string.
		if(jsonEnvConfig != null){
			return envToStore;
		}
		
		//Make JSON config from already existing config
		jsonEnvConfig = convertToJsonConfig(getEnvironmentFromFile(context));
		if (jsonEnvConfig != null) {
			jsonEnvConfig = mergeEnvToJson(jsonEnvConfig, env);
			return jsonEnvConfig.toString();
		}

		//Fall back with json config from asset.
		String configFromAsset = getConfigAssetContentIfFile(context, ENV_CONFIG_FILE_NAME);
		if (configFromAsset != null) {
			jsonEnvConfig = convertToJsonConfig(configFromAsset);
			if(jsonEnvConfig != null){
				jsonEnvConfig = mergeEnvToJson(jsonEnvConfig, env);
				return jsonEnvConfig.toString();
			}
		}

		//Return envstring if needed.
		return envToStore;
	}



	/**
	 * Helper method to convert string to json.
	 * @param value : Value to be converted to json.
	 * @return {@link JSONObject}: having env name as json tag.
	 */
	private static JSONObject convertToJsonConfig(String value) {
		// Null or empty input returns null without attempting to parse.
		if(!StringUtils.isValidString(value)) {
			Tracer.i(TAG,"It is not in json format:"+value);
			return null;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(value);
		} catch (JSONException e) {
			Tracer.e(TAG, "Not of json object." + e.getMessage());
		}

		return jsonObject;
	}

	private static String extractEnvFromConfig(JSONObject jSonConfig) {
		if (jSonConfig != null) {
            String extractedEnv = jSonConfig.optString(ENV_CONFIG_JSON_KEY_CSP_ENV,"");
            return extractedEnv;
		}
        return "";
	}

	private static String getEnvValueFromJsonString(String envStr) {
		JSONObject jsonObject = convertToJsonConfig(envStr);
		String env = envStr;
		if(jsonObject != null) {
			try {
				// getString throws when the key is absent, unlike optString in
				// extractEnvFromConfig.
				env = jsonObject.getString(ENV_CONFIG_JSON_KEY_CSP_ENV);
			} catch (JSONException e) {
                Tracer.e(TAG, e.getMessage());
                env = null;
			}
		}
		return env;
	}

	private static JSONObject mergeEnvToJson(JSONObject jsonConfig, String env) {
		try {
			jsonConfig.put(ENV_CONFIG_JSON_KEY_CSP_ENV, env);
		} catch (JSONException e) {
			Tracer.e(TAG, e.getMessage());
		}
		return jsonConfig;
	}

    public static boolean isCommonHostEnabled() {
        return BuildConfig.COMMONHOST_FLAG;
    }

    /**
     * Reads the whole content of the given asset file.
     * @param ctx : Application Context
     * @param jsonConfigFileName : CSP configuration from the asset folder
     * @return the content of the asset, or null if it could not be read.
     */
	private static String getConfigAssetContentIfFile(Context ctx, String jsonConfigFileName) {
		InputStream is = null;
		BufferedReader bufferedReader = null;
		try {
            is = ctx.getAssets().open(jsonConfigFileName);
			if (is != null) {
				bufferedReader = new BufferedReader(new InputStreamReader(is));	
				StringBuilder sb = new StringBuilder();
		        String line;
		        while ((line = bufferedReader.readLine()) != null) {
		            // Lines are concatenated without newlines.
		            sb.append(line);
		        }
	
		        return sb.toString();
	    	}
		}catch (IOException e) {
			Tracer.e(TAG ,"Reading from asset failed :"+e.getMessage());
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					//Do nothing.
				}
			}
		}

		// Also reached after an IOException, so failure returns null rather than a partial read.
		return null;
	}
    /**
     * Helper method to get JSONObject of environment
     *
     * @param context : calling app context
     */
    public static JSONObject getEnvConfigJson(Context context) {
        if (context == null) {
            return null;
        }

        return convertToJsonConfig(getEnvironmentFromFile(context));
    }

}
