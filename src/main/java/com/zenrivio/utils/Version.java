package com.zenrivio.utils;

/**
 * A dotted version string ("5.2.1.300"), compared part by part as numbers. A missing or
 * non-numeric part counts as 0.
 */
public class Version implements Comparable<Version> {
    private final String text;
    private final int[] parts;

    public Version(String version) {
        text = version == null ? "" : version.trim();
        String[] fields = text.length() == 0 ? new String[0] : text.split("\\.");
        parts = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            parts[i] = parsePart(fields[i]);
        }
    }

    private static int parsePart(String field) {
        int end = 0;
        while (end < field.length() && Character.isDigit(field.charAt(end))) {
            end++;
        }
        try {
            return end == 0 ? 0 : Integer.parseInt(field.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int part(int index) {
        return index < parts.length ? parts[index] : 0;
    }

    /** Compares the first count parts: negative, 0 or positive as this version is lower, equal or higher. */
    public int compare(Version other, int count) {
        for (int i = 0; i < count; i++) {
            int diff = Integer.compare(part(i), other.part(i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Version other) {
        return compare(other, Math.max(parts.length, other.parts.length));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int last = parts.length;
        while (last > 0 && parts[last - 1] == 0) {
            last--;
        }
        for (int i = 0; i < last; i++) {
            hash = 31 * hash + parts[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return text;
    }
}
