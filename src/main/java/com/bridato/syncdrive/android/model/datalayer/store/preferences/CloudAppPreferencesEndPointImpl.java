/*
 * Reads boolean values from, and writes string values to, the shared preferences supplied by the
 * PreferencesEndPointImpl parent. Each write opens an editor, puts one value and passes the editor
 * to the parent's closeEditor.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppPreferencesEndPointImpl extends PreferencesEndPointImpl implements CloudAppPreferencesEndPoint   {

    @Inject
    public CloudAppPreferencesEndPointImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public Boolean getBooleanPreference(String key, Boolean defaultValue) {
        // getBoolean takes a primitive default, so a null defaultValue is unboxed and throws
        // NullPointerException.
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    @Override
    public void setStringPreference(String name, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(name, value);
        closeEditor(editor);
    }

}
