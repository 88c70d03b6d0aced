package com.telteno.ucf.pedestal.interfaces.doorman

/** Why a doorman request failed. */
sealed class DoormanError {
    /** The doorman could not be reached. */
    data class Connection(val message: String?) : DoormanError()

    /** The request could not be made. */
    data class Client(val message: String?) : DoormanError()

    /** The doorman answered with an error. */
    data class Server(val message: String?, val code: Int?, val details: String?) : DoormanError()

    /** Any other failure. */
    object Other : DoormanError()
}
