/*
 * Pairs a list of breaches with a total count stored separately from the list's size.
 */
package com.zenrivio.dwm.data.breach

class BreachesInfo(val breachList: List<Breach>, val totalBreaches: Int) {
}
