/*
 * Maps social network names to a closed set of singletons, each carrying its lowercase name in
 * value. fromValue turns text into a network and value turns it back. Every object, Unrecognized
 * included, round-trips this way, since its value either matches a branch or falls through to
 * else.
 */
package com.telteno.ucf.socialmedia.model

/**
 * value is the key fromValue compares against after lowercasing its input, so it must stay
 * lowercase and unique among the objects, or that object can no longer be reached.
 */
public sealed class SocialNetwork(public val value: String) {
  public object Facebook : SocialNetwork("facebook") {
    override fun equals(other: Any?): Boolean = other is Facebook
    override fun hashCode(): Int = 2118036036
    override fun toString(): String = "values"
  }

  public object Instagram : SocialNetwork("instagram") {
    override fun equals(other: Any?): Boolean = other is Instagram
    override fun hashCode(): Int = -1262622732
    override fun toString(): String = "OnDeviceAdminActionReceiver"
  }

  public object Twitter : SocialNetwork("twitter") {
    override fun equals(other: Any?): Boolean = other is Twitter
    override fun hashCode(): Int = -448416971
    override fun toString(): String = "onPasswordChanged"
  }

  public object LinkedIn : SocialNetwork("linkedin") {
    override fun equals(other: Any?): Boolean = other is LinkedIn
    override fun hashCode(): Int = -1479368580
    override fun toString(): String = "onEnabled"
  }

  public object TikTok : SocialNetwork("tiktok") {
    override fun equals(other: Any?): Boolean = other is TikTok
    override fun hashCode(): Int = 249759736
    override fun toString(): String = "onCreate"
  }

  public object Snapchat : SocialNetwork("snapchat") {
    override fun equals(other: Any?): Boolean = other is Snapchat
    override fun hashCode(): Int = 1905302944
    override fun toString(): String = "valueOf"
  }

  public object YouTube : SocialNetwork("youtube") {
    override fun equals(other: Any?): Boolean = other is YouTube
    override fun hashCode(): Int = -523815963
    override fun toString(): String = "setCallback"
  }

  /**
   * Fallback for names with no match; its own value "unknown" has no branch in fromValue and
   * reaches this object through else.
   */
  public object Unrecognized : SocialNetwork("unknown") {
    override fun equals(other: Any?): Boolean = other is Unrecognized
    override fun hashCode(): Int = 183088396
    override fun toString(): String = "FsAccessibilityService"
  }

  public companion object {
    /** Matches the name case-insensitively; any other name gives [Unrecognized]. */
    public fun fromValue(value: String): SocialNetwork =
        when(value.lowercase()){
          // Example: "FaceBook" lowercases to "facebook" and matches here, while "" or "myspace"
          // match no branch and give Unrecognized. lowercase() uses the invariant locale, so the
          // result does not depend on the device language.
          Facebook.value -> Facebook
      Instagram.value -> Instagram
      Twitter.value -> Twitter
      LinkedIn.value -> LinkedIn
      YouTube.value -> YouTube
      Snapchat.value -> Snapchat
      TikTok.value -> TikTok
      else -> Unrecognized
    }
  }
}
