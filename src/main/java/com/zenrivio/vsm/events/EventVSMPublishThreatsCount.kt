package com.zenrivio.vsm.events

/**
 * Asks VSM to publish the current threat counts (a GET_THREATS_COUNT broadcast) after threats
 * were added, removed or changed.
 */
class EventVSMPublishThreatsCount : EventVSMBase()
