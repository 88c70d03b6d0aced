/*
 * Gson-mapped company record whose fields are filled from JSON keys or from the constructor, and
 * read only through getters.
 */
package com.telteno.ucf.breach.model;

import com.google.gson.annotations.SerializedName;

/** A company (target) that breach news reports on. */
public final class Target {
    /**
     * Gson reads this field from the JSON key guid; the Java field name id plays no part in the
     * mapping.
     */
    @SerializedName("guid")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("companyUrl")
    private String companyUrl;

    public Target(String id, String name, String logoUrl, String companyUrl) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.companyUrl = companyUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }
}
