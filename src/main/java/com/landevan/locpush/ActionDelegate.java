/*
 * Holds one mutable boolean flag behind a plain getter and setter.
 */
package com.landevan.locpush;

class ActionDelegate {
  private boolean flag;

  void setFlag(boolean flag) {
    this.flag = flag;
  }

  boolean getFlag() {
    return flag;
  }
}
