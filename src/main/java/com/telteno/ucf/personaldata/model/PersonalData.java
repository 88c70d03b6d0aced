/*
 * An immutable holder of the user's search details. The constructor stores nine strings and each
 * getter returns its field unchanged. Nothing is checked, so any field, such as a middle name, can
 * be null or empty.
 */
package com.telteno.ucf.personaldata.model;


/** The details of the user that data brokers are searched for. */
public final class PersonalData {
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String dateOfBirth;
    private final String streetAddress;
    private final String city;
    private final String state;
    private final String zipCode;
    private final String phoneNumber;

    /**
     * The arguments are positional and all Strings, so swapping two, such as city and state,
     * compiles but stores each under the wrong field.
     */
    public PersonalData(String firstName, String middleName, String lastName, String dateOfBirth, String streetAddress, String city, String state, String zipCode, String phoneNumber) {
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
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

    public String getDateOfBirth() {
        return dateOfBirth;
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
}
