/*
 * Builds a request to delete the threats of a file, storing the URL list string and whether to
 * also remove them from the ignored entries.
 */
package com.zenrivio.vsm.events

/** Delete threats that belong to the file. */
class EventDeleteFileThreats : EventVSMBase {

    companion object {
        const val REQ_THREAT_URL_LIST = "threat_url_list"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
    }
    
    constructor()

    constructor (threatUrlList: String, deleteFromIgnored: Boolean) : this() {
        data.put(REQ_DELETE_FROM_IGNORED, deleteFromIgnored)
        data.put(REQ_THREAT_URL_LIST, threatUrlList)
    }
}
