/*
 * Groups optional BreachField values under named social and messaging networks, so one object
 * describes a record's social-account data. Every property is nullable and defaults to null, so
 * callers set only the networks they have.
 */
package com.telteno.sdk.fssdk

/**
 * Because every parameter has a null default, SocialBreachFields() with no arguments is valid and
 * all fields are null. Named arguments let any subset be set in any order. As a data class,
 * equality and hashCode compare every property, and copy(twitter = x) returns a new instance with
 * only that field changed.
 */
data class SocialBreachFields(
    val aim: BreachField? = null,
    val aboutMe: BreachField? = null,
    val angelList: BreachField? = null,
    val behance: BreachField? = null,
    val crunchbase: BreachField? = null,
    val dribble: BreachField? = null,
    val facebook: BreachField? = null,
    val flickr: BreachField? = null,
    val foursquare: BreachField? = null,
    val github: BreachField? = null,
    val gitlab: BreachField? = null,
    val gravatar: BreachField? = null,
    val google: BreachField? = null,
    val icq: BreachField? = null,
    val indeed: BreachField? = null,
    val instagram: BreachField? = null,
    val jabber: BreachField? = null,
    val klout: BreachField? = null,
    val line: BreachField? = null,
    val linkedin: BreachField? = null,
    val medium: BreachField? = null,
    val meetup: BreachField? = null,
    val msn: BreachField? = null,
    val myspace: BreachField? = null,
    val other: BreachField? = null,
    val pinterest: BreachField? = null,
    val quora: BreachField? = null,
    val reddit: BreachField? = null,
    val skype: BreachField? = null,
    val soundcloud: BreachField? = null,
    val stackoverflow: BreachField? = null,
    val steam: BreachField? = null,
    val telegram: BreachField? = null,
    val tiktok: BreachField? = null,
    val twitter: BreachField? = null,
    val vimeo: BreachField? = null,
    val wechat: BreachField? = null,
    val weibo: BreachField? = null,
    val whatsapp: BreachField? = null,
    val wordpress: BreachField? = null,
    val xing: BreachField? = null,
    val yahoo: BreachField? = null,
    val youtube: BreachField? = null,
)
