/*
 * Holds a customer as the customer service returns it, filled by Gson from the snake_case keys.
 * Status and both timestamps stay raw strings and are not parsed or checked here. A key missing
 * from the response leaves its field null, so every getter may return null.
 */
package com.telteno.ucf.customer.network.api;

import com.google.gson.annotations.SerializedName;

/** The customer as the customer service returns it. */
public final class CustomerResponse {
    @SerializedName("customer_key")
    private String customerKey;
    @SerializedName("status")
    private String status;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * createdAt and updatedAt keep the service's text as is, so comparing or ordering them needs
     * parsing by the caller.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public CustomerResponse(String customerKey, String status, String firstName, String lastName, String createdAt, String updatedAt) {
        this.customerKey = customerKey;
        this.status = status;
        this.firstName = firstName;
        this.lastName = lastName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getCustomerKey() {
        return customerKey;
    }

    public String getStatus() {
        return status;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
