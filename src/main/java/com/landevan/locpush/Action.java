/*
 * Defines a runnable action contract plus an empty, source-only Type annotation.
 */
package com.landevan.locpush;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

interface Action {
  void run();

  @Retention(RetentionPolicy.SOURCE)
  @interface Type {
  }
}
