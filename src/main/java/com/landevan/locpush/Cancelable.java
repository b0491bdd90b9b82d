/*
 * Contract for stopping an operation that is already under way.
 */
package com.landevan.locpush;

public interface Cancelable {
  void cancel();
}
