package com.cybemex.engage;

/**
 * The display settings a banner was created with; a banner keeps the one it was shown with.
 */
class BannerConfig {
}
