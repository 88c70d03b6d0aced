package com.telteno.ucf.client.request

/** The operations of the client service, by the name under which they are tracked. */
sealed class Operation(val name: String) {
    class Groups : Operation("client_fetch_groups")
    class Details : Operation("client_fetch_details")
    class Summaries : Operation("client_fetch_summaries")
}
