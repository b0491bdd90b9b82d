/*
 * Empty marker annotation, retained only in source code.
 */
package com.landevan.locpush;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JobType {
}
