package com.zenrivio.android.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells the static analysis (FindBugs) which of its warnings to suppress on the annotated element.
 */
@Retention(RetentionPolicy.CLASS)
public @interface FindBugsSuppressWarnings {
    /** The FindBugs bug pattern names to suppress. */
    String[] value() default {};

    /** Why the warnings are suppressed. */
    String justification() default "";
}
