package com.telteno.ucf.pedestal.interfaces.request

/** What the user asked for, with the options a request is made with. */
interface Requested {
    /** The options of a request. */
    object Options
}
