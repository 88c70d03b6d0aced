/*
 * Holds one email breach record: resolution steps, breach details, and a mutable list of per-item
 * entries, with every other field defaulting to empty or false.
 */
package com.pelvatix.neon.commands.clientparams.neon

/**
 * canShowWebsite's default is computed once from the site constructor argument, so later assigning
 * site does not change it.
 */
data class EmailBreach(
    val stepsToResolve: List<String>,
    var breachRefId:String = "",
    var enrollmentId:String = "",
    var emailId:String = "",
    var title:String = "",
    var reportedDate:String = "",
    var site:String = "",
    var canShowWebsite:Boolean = site.isNotEmpty() || site.equals("n/a",true) || site.equals("na",true),
    var emailBreachInfoList: MutableList<EmailBreachInfo> = mutableListOf()  ,
    var isBreachCountMoreThanOne:Boolean = false
)
