package com.telteno.upstream;

/**
 * A callback that a channel holds for the replies to its requests until it is removed.
 */
public interface Subscription extends UpstreamCallback {
}
