package com.zenrivio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * File path helpers.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Normalizes an absolute or relative path: repeated separators and "." segments are dropped,
     * ".." removes the segment before it, and there is no trailing separator except for the root.
     * For example "/sdcard//Download/../DCIM/" gives "/sdcard/DCIM".
     */
    public static String normalize(String path) {
        if (path == null || path.length() == 0) {
            return path;
        }
        boolean absolute = path.startsWith("/");
        List<String> parts = new ArrayList<String>();
        for (String part : path.split("/")) {
            if (part.length() == 0 || ".".equals(part)) {
                continue;
            }
            if ("..".equals(part)) {
                if (!parts.isEmpty() && !"..".equals(parts.get(parts.size() - 1))) {
                    parts.remove(parts.size() - 1);
                } else if (!absolute) {
                    parts.add(part);
                }
                continue;
            }
            parts.add(part);
        }
        StringBuilder sb = new StringBuilder();
        if (absolute) {
            sb.append('/');
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append('/');
            }
            sb.append(parts.get(i));
        }
        if (sb.length() == 0) {
            return absolute ? "/" : ".";
        }
        return sb.toString();
    }
}
