/*
 * Immutable value that holds one match flag for each of nine personal-data fields, from first name
 * through zip code. The constructor sets every flag and the getters only read them. Equals,
 * hashCode and toString each cover all nine flags, so two instances are equal exactly when every
 * flag agrees, and the text form shows each flag by name.
 */
package com.telteno.ucf.personaldata.model;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ComposeUtils;

public final class PersonalDataCleanupDataMatches {
    /**
     * The fields are declared alphabetically, which differs from the constructor's argument order.
     */
    private final boolean city;
    private final boolean dateOfBirth;
    private final boolean firstName;
    private final boolean lastName;
    private final boolean middleName;
    private final boolean phoneNumber;
    private final boolean state;
    private final boolean streetAddress;
    private final boolean zipCode;

    /**
     * Nine positional booleans in the order firstName, lastName, middleName, phoneNumber,
     * dateOfBirth, city, state, streetAddress, zipCode; swapping two of them still compiles, so
     * callers must keep this order.
     */
    public PersonalDataCleanupDataMatches(boolean firstName, boolean lastName, boolean middleName, boolean phoneNumber, boolean dateOfBirth, boolean city, boolean state, boolean streetAddress, boolean zipCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.phoneNumber = phoneNumber;
        this.dateOfBirth = dateOfBirth;
        this.city = city;
        this.state = state;
        this.streetAddress = streetAddress;
        this.zipCode = zipCode;
    }

    /**
     * Each getter returns its flag exactly as the constructor set it.
     */
    public final boolean getCity() {
        return this.city;
    }

    public final boolean getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final boolean getFirstName() {
        return this.firstName;
    }

    public final boolean getLastName() {
        return this.lastName;
    }

    public final boolean getMiddleName() {
        return this.middleName;
    }

    public final boolean getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean getState() {
        return this.state;
    }

    public final boolean getStreetAddress() {
        return this.streetAddress;
    }

    public final boolean getZipCode() {
        return this.zipCode;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        // A reference to the same object returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // Null or an object of another class is never equal.
        if (!(obj instanceof PersonalDataCleanupDataMatches)) {
            return false;
        }
        PersonalDataCleanupDataMatches personalDataCleanupDataMatches = (PersonalDataCleanupDataMatches) obj;
        // Flags are compared in constructor order and the method returns false at the first one
        // that differs; for example, if only city differs, the checks pass firstName through
        // dateOfBirth and stop at city.
        if (this.firstName != personalDataCleanupDataMatches.firstName) {
            return false;
        }
        if (this.lastName != personalDataCleanupDataMatches.lastName) {
            return false;
        }
        if (this.middleName != personalDataCleanupDataMatches.middleName) {
            return false;
        }
        if (this.phoneNumber != personalDataCleanupDataMatches.phoneNumber) {
            return false;
        }
        if (this.dateOfBirth != personalDataCleanupDataMatches.dateOfBirth) {
            return false;
        }
        if (this.city != personalDataCleanupDataMatches.city) {
            return false;
        }
        if (this.state != personalDataCleanupDataMatches.state) {
            return false;
        }
        if (this.streetAddress != personalDataCleanupDataMatches.streetAddress) {
            return false;
        }
        // Reaching this point means the first eight flags matched, so zipCode alone decides the
        // result.
        return this.zipCode == personalDataCleanupDataMatches.zipCode;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Built only from the same nine flags that equals compares: firstName's hash times 31 sits
        // innermost, each later flag up to streetAddress is folded in through hashBoolCombine with
        // 31, and zipCode's hash is added last.
        return Boolean.hashCode(this.zipCode) + ComposeUtils.hashBoolCombine(this.streetAddress, ComposeUtils.hashBoolCombine(this.state, ComposeUtils.hashBoolCombine(this.city, ComposeUtils.hashBoolCombine(this.dateOfBirth, ComposeUtils.hashBoolCombine(this.phoneNumber, ComposeUtils.hashBoolCombine(this.middleName, ComposeUtils.hashBoolCombine(this.lastName, Boolean.hashCode(this.firstName) * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override // java.lang.Object
    @NotNull
    public final String toString() {
        // Produces text such as PersonalDataCleanupDataMatches(firstName=true, lastName=false,
        // middleName=false, phoneNumber=false, dateOfBirth=false, city=false, state=false,
        // streetAddress=false, zipCode=true).
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalDataCleanupDataMatches(firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", middleName=");
        sb.append(this.middleName);
        sb.append(", phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", dateOfBirth=");
        sb.append(this.dateOfBirth);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", streetAddress=");
        sb.append(this.streetAddress);
        sb.append(", zipCode=");
        sb.append(this.zipCode);
        sb.append(')');
        return sb.toString();
    }
}
