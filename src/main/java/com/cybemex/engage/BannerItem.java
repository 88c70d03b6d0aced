package com.cybemex.engage;

/**
 * A banner's entry in BannerRegistry while the banner is on screen.
 */
class BannerItem {
}
