/*
 * Immutable holder for notification icon and colour resource ids, filled through a fluent Builder.
 * Locpush.setNotificationParams copies each value into the preference store, and any value never
 * set on the builder stays 0.
 */
package com.landevan.locpush;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class NotificationParams {
	/**
	 * Each setter overwrites its field and returns the same builder, so calls chain and the last
	 * value wins. build copies the current values, so one builder can produce several instances.
	 */
	public static final class Builder {
		private int smallIcon;
		private int largeIcon;
		private int ledColor;
		private int color;

		@NonNull
		public Builder smallIcon(@DrawableRes int val) {
			smallIcon = val;
			return this;
		}

		@NonNull
		public Builder largeIcon(@DrawableRes int val) {
			largeIcon = val;
			return this;
		}

		@NonNull
		public Builder ledColor(@ColorRes int val) {
			ledColor = val;
			return this;
		}

		@NonNull
		public Builder color(@ColorRes int val) {
			color = val;
			return this;
		}

		@NonNull
		public NotificationParams build() {
			return new NotificationParams(this);
		}
	}

	private final int smallIcon;
	private final int largeIcon;
	private final int ledColor;
	private final int color;

	public int getSmallIcon() {
		return smallIcon;
	}

	public int getLargeIcon() {
		return largeIcon;
	}

	public int getLedColor() {
		return ledColor;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Values are copied as ints, so later builder calls do not change this instance.
	 */
	private NotificationParams(@NonNull Builder builder) {
		smallIcon = builder.smallIcon;
		largeIcon = builder.largeIcon;
		ledColor = builder.ledColor;
		color = builder.color;
	}
}
