package com.dramelin.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes an object by its fields, for the SDK's verbose log.
 */
public class ReflectionAnalyzer {

    /** "ClassName{field=value, ...}" over the object's own and inherited instance fields. */
    public String toString(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    text.append(first ? "" : ", ").append(field.getName()).append('=').append(field.get(object));
                    first = false;
                } catch (IllegalAccessException | RuntimeException e) {
                    // A field that cannot be read is left out of the description.
                }
            }
        }
        return text.append('}').toString();
    }
}
