/*
 * Gives Unix time in whole seconds; 1999 ms truncates to 1.
 */
package com.landevan.locpush;

class Clock {
  static long now() {
    return System.currentTimeMillis() / 1000;
  }
}
