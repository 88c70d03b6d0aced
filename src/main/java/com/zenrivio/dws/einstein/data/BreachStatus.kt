package com.zenrivio.dws.einstein.data

/** What the user did about a breach; [status] is the value the remediation call sends (the ordinal). */
enum class BreachStatus(val status: Int) {
    NOT_ACTED(0),
    SHOWN(1),
    ACTED(2)
}
