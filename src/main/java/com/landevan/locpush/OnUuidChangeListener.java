package com.landevan.locpush;

import android.support.annotation.NonNull;

/**
 * Callback that receives the device uuid after registration through Locpush.subscribeUuid.
 */
public interface OnUuidChangeListener {
	void onUuidChanged(@NonNull String uuid);
}
