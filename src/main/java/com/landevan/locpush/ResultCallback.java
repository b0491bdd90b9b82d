/*
 * Callback for an asynchronous call that gives a non-null result on success and nothing on
 * failure.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

interface ResultCallback<T> {

  void onSuccess(@NonNull T result);

  void onFailure();

}
