package com.zenrivio.stp.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the static-analysis warnings that are deliberately accepted at the annotated place.
 */
@Retention(RetentionPolicy.CLASS)
public @interface FindBugsSuppressWarnings {
    String[] value() default {};

    String justification() default "";
}
