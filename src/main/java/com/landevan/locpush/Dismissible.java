package com.landevan.locpush;

/**
 * Implemented by actions that must report when their message is dismissed.
 */
interface Dismissible {

    void dismiss();
}
