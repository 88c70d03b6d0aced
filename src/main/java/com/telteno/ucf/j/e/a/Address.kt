package com.telteno.ucf.j.e.a

/** The postal address of a person record, as the backend sends it. Its readers use no field yet. */
class Address
