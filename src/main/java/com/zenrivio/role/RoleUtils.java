package com.zenrivio.role;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ranks the subscription role types (see CreateBasicSubscriptionResponse.mapSubscriptionToRoleType):
 * a role later in the order is a higher plan than one before it.
 */
public final class RoleUtils {

    /** none, secure basic, trial, paid, single line, multi line, single line bundle, multi line bundle */
    private static final List<Integer> ROLE_ORDER =
            Collections.unmodifiableList(Arrays.asList(0, 2, 3, 4, 60, 65, 70, 75));

    private RoleUtils() {
    }

    public static List<Integer> getRoleOrder() {
        return ROLE_ORDER;
    }
}
