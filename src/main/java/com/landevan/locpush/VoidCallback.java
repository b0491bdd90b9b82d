/*
 * Callback for an asynchronous call that reports only success or failure, with no result.
 */
package com.landevan.locpush;

interface VoidCallback {

  void onSuccess();

  void onFailure();
}
