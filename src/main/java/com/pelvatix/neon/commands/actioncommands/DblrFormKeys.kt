/*
 * Lists form field keys with their string keys, where zip maps to "zipCode".
 */
package com.pelvatix.neon.commands.actioncommands

enum class DblrFormKeys(var key : String) {
    firstName("firstName"),
    middleName("middleName"),
    lastName("lastName"),
    dob("dob"),
    address("address"),
    city("city"),
    state("state"),
    zip("zipCode"),
    phoneNumber("phoneNumber"),
    email("email"),
}
