package com.landevan.locpush;

/**
 * Implemented by actions that MessageDispatcher dismisses instead of running while notifications
 * are intercepted.
 */
interface Dismissible {

    void dismiss();
}
