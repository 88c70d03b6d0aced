package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import androidx.annotation.Nullable;

import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;

import java.util.Collections;
import java.util.List;

/**
 * Query for one repository, identified by its name; the transfer layer uses it to address the
 * repository that uploads and downloads go to.
 */
public class ItemRepositoryQuery {
    public static final String REPO_LINK = "/repository/";

    private String name;
    private String type;
    private List<Attribute> attributes;
    private List<String> repoList = Collections.emptyList();

    /**
     * Equality compares only the name, as for the client sync repository query.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ItemRepositoryQuery) {
            String compareName = ((ItemRepositoryQuery) obj).getName();
            return name == null ? compareName == null : name.equals(compareName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getRepoList() {
        return repoList;
    }

    public void setRepoList(List<String> repoList) {
        this.repoList = repoList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
