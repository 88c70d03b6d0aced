/*
 * Describes one data store in the device information as a SyncML element. The source URI comes
 * from the base class, the content types form a list, and the fields each content type supports
 * sit in a table keyed by that content type. Three flags record field-level changes, hierarchy and
 * photo state. The class keeps the base equality, so none of these extra fields play a part in
 * equals or hashCode.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.ContentType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A data store in the device information: its source URI, content types with their supported
 * fields, and its capabilities (field level changes, hierarchy, contact photo state).
 */
public class SyncMLDevInfoDatastore extends SyncMLCommand {

    private List<ContentType> contentTypes = new ArrayList<>();
    /**
     * Keys are ContentType objects, so lookups rely on ContentType's own equals and hashCode. A
     * Hashtable also rejects null keys and null values.
     */
    private Hashtable<ContentType, List<SupportedField>> supportedFields = new Hashtable<>();
    private boolean supportsFieldLevel;
    private boolean supportsHierachy;
    private boolean photostate;

    @Override
    public String name() {
        return "DataStore";
    }

    public List<ContentType> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<ContentType> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public Hashtable<ContentType, List<SupportedField>> getSupportedFields() {
        return supportedFields;
    }

    public void setSupportedFields(Hashtable<ContentType, List<SupportedField>> supportedFields) {
        this.supportedFields = supportedFields;
    }

    public boolean supportsFieldLevel() {
        return supportsFieldLevel;
    }

    public void setSupportsFieldLevel(boolean supportsFieldLevel) {
        this.supportsFieldLevel = supportsFieldLevel;
    }

    public boolean supportsHierachy() {
        return supportsHierachy;
    }

    public void setSupportsHierachy(boolean supportsHierachy) {
        this.supportsHierachy = supportsHierachy;
    }

    public boolean isPhotostate() {
        return photostate;
    }

    public void setPhotostate(boolean photostate) {
        this.photostate = photostate;
    }
}
