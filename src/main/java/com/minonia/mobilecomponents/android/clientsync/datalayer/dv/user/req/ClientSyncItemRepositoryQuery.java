/*
 * Describes a repository item query as plain bean state: a name, a type, client attributes and a
 * list of repository names. Equality compares names only, so two queries with the same name but
 * different types, attributes or repositories count as equal.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req;

import androidx.annotation.Nullable;

import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;

import java.util.Collections;
import java.util.List;

public class ClientSyncItemRepositoryQuery
{
    public static final String REPO_LINK = "/repository/";
    private String name;
    private String type;
    private List<Attribute> clientAttributes;
    /**
     * Starts as the shared immutable empty list, so getRepoList returns a non-null list until
     * setRepoList replaces it, and adding to this default throws UnsupportedOperationException.
     */
    private List<String> repoList = Collections.emptyList();

    /**
     * Any object that is not a ClientSyncItemRepositoryQuery gives false; otherwise only the two
     * names are compared, and a null name on the other query gives false.
     */
    @Override
    public boolean equals (@Nullable Object obj)
    {
        boolean result;
        String compareName;

        result = false;
        if (obj instanceof ClientSyncItemRepositoryQuery)
        {
            compareName = ((ClientSyncItemRepositoryQuery)obj).getName();
            result = name.equals(compareName);
        }
        return result;
    }

    public List<Attribute> getAttributes()
    {
        return clientAttributes;
    }

    public String getName()
    {
        return name;
    }


    public List<String> getRepoList()
    {
        return repoList;
    }

    public String getType()
    {
        return type;
    }

    public void setAttributes(List<Attribute> clientAttributes)
    {
        this.clientAttributes = clientAttributes;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRepoList(List<String> repoList)
    {
        this.repoList = repoList;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
