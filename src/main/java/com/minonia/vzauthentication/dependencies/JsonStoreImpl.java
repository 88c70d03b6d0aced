/*
 * Stores objects as JSON strings under caller-supplied keys in an injected SharedPreferences,
 * using Gson to convert in both directions. putObject serialises the object and writes it through
 * a single Editor created at construction. getObject reads the string back and deserialises it to
 * the requested class.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

@Singleton
public class JsonStoreImpl implements JsonStore
{
    private Gson gson;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    @Inject
    public JsonStoreImpl(@Named("jsonStore") final SharedPreferences preferences, final Gson gson)
    {
        this.gson = gson;
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    @Override
    public <T> T getObject(final String key, final Class<T> type)
    {

        String json = preferences.getString(key, null);
        if (json == null)
        {
            return null;
        }
        try
        {
            return gson.fromJson(json, type);
        }
        catch (Exception e)
        {
            // Any Gson failure is reported as an IllegalArgumentException that names the key, and
            // the original exception is not attached.
            throw new IllegalArgumentException(ComposeUtils.concatThreeStrings("Object "
                    + "storaged with key ", key, " is instanceof other class"));
        }
    }

    @Override
    public void putObject(final String key, final Object object)
    {
        if (object == null)
        {
            throw new IllegalArgumentException("object is null");
        }
        if (key == null || key.isEmpty())
        {
            throw new IllegalArgumentException("key is empty or null");
        }
        editor.putString(key, gson.toJson(object));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getObject already sees the new value.
        editor.apply();
    }

}
