package com.zenrivio.csp.internal.constants;

/**
 * Where a policy read looks for the policy: the local cache only, the cache and then the shipped
 * default, the cache and then the server, or the cache, then the server, then the default.
 */
public enum PolicyLookup {
    cache,
    cacheThenDefault,
    cacheThenServer,
    cacheServerThenDefault
}
