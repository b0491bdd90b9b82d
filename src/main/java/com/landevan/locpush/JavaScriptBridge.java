/*
 * Exposes methods that script in a WebView page can call to record actions and tags through the
 * Locpush singleton and to open a deep link. Null arguments from script are logged and then
 * dropped, because the matching Locpush methods throw on null.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

class JavaScriptBridge {
	private Context context;

	JavaScriptBridge(Context context) {
		this.context = context;
	}

	@JavascriptInterface
	public void addEvent(@Nullable String key, @Nullable String value) {
		Logger.debug("JavaScriptInterface", "Event: " + key + ":" + value);
		// Script can pass null or undefined, and returning here avoids the
		// IllegalArgumentException that addAction would throw.
		if (key == null || value == null) {
			return;
		}
		Locpush.with(context).addAction(key, value);
	}

	@JavascriptInterface
	public void addTag(@Nullable String key, @Nullable String value) {
		Logger.debug("JavaScriptInterface", "Tag: " + key + ":" + value);
		if (key == null || value == null) {
			return;
		}
		Locpush.with(context).addTag(key, value);
	}

	@JavascriptInterface
	public void deeplink(@Nullable String deepLink) {
		Logger.debug("JavaScriptInterface", "Deep link: " + deepLink);
		if (deepLink == null) {
			return;
		}
		Intent receiver = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
		// NEW_TASK lets startActivity work even when the held context is not an Activity.
		receiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// resolveActivity returns null when no installed activity handles the URI, and
		// startActivity would then throw, so a toast is shown instead.
		if (receiver.resolveActivity(context.getPackageManager()) == null) {
			Toast.makeText(context, "Cannot handle Deep Link", Toast.LENGTH_LONG).show();
			return;
		}
		context.startActivity(receiver);
	}
}
