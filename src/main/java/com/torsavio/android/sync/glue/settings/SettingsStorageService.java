/*
 * Stores settings as byte arrays in a named Preferences node obtained from a PreferencesService,
 * and converts Storable objects to and from those bytes through data output and input streams.
 * open must run before any call that reads or writes: every such method except size checks that
 * preferences are set and otherwise throws SettingsStorageException. As a bundle activator, it
 * takes the PreferencesService in start. As a service factory, it hands out a new instance that
 * shares that service and must be opened separately. Changes reach storage through save, which
 * close also calls.
 */
package com.torsavio.android.sync.glue.settings;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceFactory;
import com.torsavio.dsp.service.prefs.Preferences;
import com.torsavio.dsp.service.prefs.PreferencesService;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorageException;
import com.torsavio.syncml.sdk.settingsstorage.Storable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class SettingsStorageService implements SettingsStorage, ServiceFactory, BundleActivator {

    private ByteArrayOutputStream fByteArrayOutputStream;

    private DataOutputStream fDataOutputStream;

    protected Preferences fPreferences;

    protected PreferencesService fPreferencesService;

    @Override
    public Storable get(String key, Storable storable) throws SettingsStorageException {
        checkIfPreferencesOpened();
        Storable _s = storable.getCopy();
        if (!this.fPreferences.containsProperty(key)) {
            return _s;
        }
        byte[] value = this.fPreferences.getByteArray(key, null);
        if (value != null) {
            _s.readExternal(new DataInputStream(new ByteArrayInputStream(value)));
        }
        return _s;
    }

    @Override
    public void set(String key, Storable storable) throws SettingsStorageException {
        checkIfPreferencesOpened();
        // The buffer and stream are created once and reused across calls; the reset after each
        // store empties the buffer, so the next value does not include earlier bytes.
        if (this.fDataOutputStream == null) {
            this.fByteArrayOutputStream = new ByteArrayOutputStream();
            this.fDataOutputStream = new DataOutputStream(this.fByteArrayOutputStream);
        }
        storable.writeExternal(this.fDataOutputStream);
        set(key, this.fByteArrayOutputStream.toByteArray());
        this.fByteArrayOutputStream.reset();
    }

    public SettingsStorageService() {
    }

    public SettingsStorageService(PreferencesService preferencesService) {
        this.fPreferencesService = preferencesService;
    }

    @Override
    public byte[] get(String key) throws SettingsStorageException {
        checkIfPreferencesOpened();
        // A missing key returns an empty array rather than null.
        return this.fPreferences.getByteArray(key, new byte[0]);
    }

    @Override
    public void set(String key, byte[] value) throws SettingsStorageException {
        checkIfPreferencesOpened();
        this.fPreferences.putByteArray(key, value);
    }

    private void checkIfPreferencesOpened() throws SettingsStorageException {
        if (this.fPreferences == null) {
            throw new SettingsStorageException("call to preferences before calling open(String)");
        }
    }

    @Override
    public void clear() throws SettingsStorageException {
        checkIfPreferencesOpened();
        this.fPreferences.clear();
    }

    @Override
    public void close() throws SettingsStorageException {
        // Delegates to save, so closing before open throws SettingsStorageException.
        save();
    }

    @Override
    public void delete(String key) throws SettingsStorageException {
        checkIfPreferencesOpened();
        this.fPreferences.remove(key);
    }

    @Override
    public Object getService() {
        // Each request gets a new instance with no open preferences, so each consumer must call
        // open itself.
        return new SettingsStorageService(this.fPreferencesService);
    }

    @Override
    public Enumeration names() throws SettingsStorageException {
        checkIfPreferencesOpened();
        return this.fPreferences.keys();
    }

    @Override
    public void open(String name) throws SettingsStorageException {
        try {
            // An IOException from the preferences service is wrapped, so callers see only
            // SettingsStorageException.
            this.fPreferences = this.fPreferencesService.getPreferences(name);
        } catch (IOException e) {
            throw new SettingsStorageException("error reading preferences", e);
        }
    }

    @Override
    public void save() throws SettingsStorageException {
        checkIfPreferencesOpened();
        try {
            this.fPreferences.store();
        } catch (IOException e) {
            throw new SettingsStorageException("error storing", e);
        }
    }

    @Override
    public int size() {
        return this.fPreferences.size();
    }

    @Override
    public void start(BundleContext context) {
        this.fPreferencesService = (PreferencesService) context.getService(PreferencesService.class.getName());
    }

    @Override
    public void stop(BundleContext context) {
    }
}
