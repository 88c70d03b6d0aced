package com.telteno.ucf.pedestal.interfaces.frea

/**
 * Represents a user avatar descriptor
 *
 * @property avatarId Avatar identifier
 * @property svgUrl URL of avatar in SVG format
 * @property pngUrl URL of avatar in PNG format
 * @property backgroundColor Background color of the avatar
 */
data class UserAvatar(
  val avatarId: String,
  val svgUrl: String,
  val pngUrl: String,
  val backgroundColor: String
)
