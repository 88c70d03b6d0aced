/*
 * Holds one playlist definition as a mutable bean: identity, name, timestamps, repository paths
 * and two attribute maps, read and written through plain getters and setters.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PlaylistDefinition {

    private Date creationDate;
    private Date lastModifiedDate;
    private String uid;
    /**
     * Starts as an empty list, so getReposPath() returns non-null until setReposPath(null) is
     * called. The getter hands out this same list, so a caller adding to it changes the
     * definition.
     */
    private List<String> reposPath = new ArrayList<>();
    /**
     * Stored independently and not derived from reposPath; setting the paths does not update it.
     */
    private int validPathCount;
    private String name;
    /**
     * Null until set, unlike reposPath. The field name is singular, but its accessors are named
     * getClientAttributes and setClientAttributes.
     */
    private Map<String, String> clientAttribute;
    private Map<String, String> systemAttributes;

    public PlaylistDefinition() {
    }

    public Map<String, String> getClientAttributes() {
        return clientAttribute;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public List<String> getReposPath() {
        return reposPath;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public String getUid() {
        return uid;
    }

    public int getValidPathCount() {
        return validPathCount;
    }

    public void setClientAttributes(Map<String, String> clientAttribute) {
        this.clientAttribute = clientAttribute;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReposPath(List<String> reposPath) {
        this.reposPath = reposPath;
    }

    public void setSystemAttributes(Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValidPathCount(int validPathCount) {
        this.validPathCount = validPathCount;
    }
}
