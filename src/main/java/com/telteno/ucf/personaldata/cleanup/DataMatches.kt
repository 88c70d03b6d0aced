package com.telteno.ucf.personaldata.cleanup

/** Which of the user's details a data broker's record matched. */
typealias DataMatches = com.telteno.ucf.personaldata.model.PersonalDataCleanupDataMatches
