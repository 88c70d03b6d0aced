/*
 * Holds one country in three mutable fields that are filled through setters. getCountryIso and
 * getCountryId read the same iso and id fields as getIso and getId. toString prints all three
 * fields.
 */
package com.zenrivio.vpn_sdk.impl;

/**
 * A country the VPN can connect to: its name, lower-case ISO code and connectable id.
 */
public class CountryStructure {

    private String name;
    private String iso;
    /**
     * This field reads 0 until setId is called.
     */
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryIso() {
        return iso;
    }

    public int getCountryId() {
        return id;
    }

    @Override
    public String toString() {
        return "CountryStructure{name=" + name + ", iso=" + iso + ", id=" + id + '}';
    }
}
