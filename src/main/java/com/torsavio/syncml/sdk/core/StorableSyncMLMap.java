/*
 * Lets a SyncMLMap be written to and read back from settings storage as a binary record.
 * writeExternal writes an item count, then the map's source and target, then each item's source
 * and target. readExternal reads the same values in the same order and replaces the held map with
 * a newly built one, so both methods must change together.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.settingsstorage.SettingsStorageException;
import com.torsavio.syncml.sdk.settingsstorage.Storable;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMap;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMapItem;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class StorableSyncMLMap implements Storable {
    private SyncMLMap map;

    public StorableSyncMLMap(SyncMLMap map) {
        this.map = map;
    }

    /**
     * The copy wraps the same SyncMLMap instance; the map is not duplicated.
     */
    public Storable getCopy() {
        return new StorableSyncMLMap(map);
    }

    public SyncMLMap getValue() {
        return map;
    }

    public void readExternal(DataInput in) throws SettingsStorageException {
        try {
            map = new SyncMLMap();
            // The count comes first so the loop knows how many source and target pairs follow. For
            // example, a stored count of 2 is followed by four more strings after the map's own
            // source and target.
            int size = in.readInt();
            map.setSource(in.readUTF());
            map.setTarget(in.readUTF());

            for (int i = 0; i < size; ++i) {
                SyncMLMapItem item = new SyncMLMapItem();
                item.setSource(in.readUTF());
                item.setTarget(in.readUTF());
                map.addElement(item);
            }
        } catch (IOException ex) {
            throw new SettingsStorageException("IO error", ex);
        }
    }

    public void writeExternal(DataOutput out) throws SettingsStorageException {
        try {
            out.writeInt(map.getElements().size());
            out.writeUTF(map.getSource());
            out.writeUTF(map.getTarget());

            for (SyncMLCommand elem : map.getElements()) {
                // Every element must be a SyncMLMapItem, or this cast throws ClassCastException.
                SyncMLMapItem item = (SyncMLMapItem) elem;
                out.writeUTF(item.getSource());
                out.writeUTF(item.getTarget());
            }

        } catch (IOException ex) {
            throw new SettingsStorageException("IO error", ex);
        }
    }
}
