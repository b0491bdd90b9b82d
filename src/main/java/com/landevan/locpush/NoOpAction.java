/*
 * An Action whose run does nothing, for messages that need no action.
 */
package com.landevan.locpush;

class NoOpAction implements Action {

  @Override
  public void run() {
    // does nothing
  }
}
