/*
 * Receives Firebase token refreshes and passes each non-null token to Locpush.updateToken, which
 * stores it and registers the device again.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class TokenService extends FirebaseInstanceIdService {
	private void sendToken(@NonNull String token) {
		Locpush.with(this).updateToken(token);
	}

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		if (refreshedToken == null) {
			return;
		}
		sendToken(refreshedToken);
	}
}
