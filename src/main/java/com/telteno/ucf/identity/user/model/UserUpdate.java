/*
 * Holds new user details as ten strings with the same fields and JSON keys as UserProfile; Gson
 * maps them by the SerializedName annotations, the constructor sets them and getters read them
 * back.
 */
package com.telteno.ucf.identity.user.model;

import com.google.gson.annotations.SerializedName;

/** New details of the user for the data-broker search. */
public final class UserUpdate {
    /**
     * Each key is fixed by its annotation, so renaming a field leaves the JSON unchanged while the
     * annotation stays.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("streetAddress")
    private String streetAddress;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zipCode")
    private String zipCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Kept as a plain string; no date format is checked here.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    /**
     * Same parameter order as UserProfile, so a profile's getters can feed this constructor one to
     * one; all parameters are Strings, so swapped arguments compile, and none is checked for null.
     */
    public UserUpdate(String email, String firstName, String middleName, String lastName, String streetAddress, String city, String state, String zipCode, String phoneNumber, String dateOfBirth) {
        this.email = email;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }
}
