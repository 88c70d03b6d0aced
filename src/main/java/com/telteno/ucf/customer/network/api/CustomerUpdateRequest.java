/*
 * Carries a customer's new name and postal address to the customer service as a Gson-serialized
 * body whose JSON keys are the snake_case names in the annotations. The constructor sets all ten
 * fields at once and the class offers getters only, so a request is built whole and then only
 * read.
 */
package com.telteno.ucf.customer.network.api;

import com.google.gson.annotations.SerializedName;

/** Changes the name and address of the customer. */
public final class CustomerUpdateRequest {
    @SerializedName("customer_key")
    private String customerKey;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * The address goes out as up to three separate street lines rather than one joined string.
     */
    @SerializedName("street_address1")
    private String streetAddress1;
    @SerializedName("street_address2")
    private String streetAddress2;
    @SerializedName("street_address3")
    private String streetAddress3;
    @SerializedName("city")
    private String city;
    @SerializedName("region")
    private String region;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("country_code")
    private String countryCode;

    /**
     * All ten arguments are Strings taken by position, so swapping two of them still compiles;
     * nulls are stored as given, and Gson with default settings leaves null fields out of the
     * JSON.
     */
    public CustomerUpdateRequest(String customerKey, String firstName, String lastName, String streetAddress1, String streetAddress2, String streetAddress3, String city, String region, String postalCode, String countryCode) {
        this.customerKey = customerKey;
        this.firstName = firstName;
        this.lastName = lastName;
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.streetAddress3 = streetAddress3;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
    }

    public String getCustomerKey() {
        return customerKey;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
