/*
 * Base activity that loads the URL extra into a WebView behind a non-cancelable progress dialog
 * and exposes JavaScriptBridge to page script as JsInterface. On stop it records a rich-page-close
 * event with the time shown, then finishes. Subclasses supply the layout, which must contain
 * root_layout, web_view and close_image_view.
 */
package com.landevan.locpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.landevan.locpush.model.Event;

public abstract class RichPageActivity extends Activity {
	private ProgressDialog progressDialog;

	/**
	 * Set to -1 when the intent carries no such extra.
	 */
	private int campaignId;
	private int messageType;

	/**
	 * Set in onCreate and reset in onPageFinished, so the duration in onStop counts from page
	 * load, or from creation if the page never finished.
	 */
	private long startTime;

	@LayoutRes
	protected abstract int createLayout();

	private void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();
	}

	private void closeActivity(View v) {
		finish();
	}

	private void showView(ViewGroup view) {
		// The page callback can arrive after finish has been called, so no view is touched then.
		if (isFinishing()) {
			return;
		}
		if (view == null) {
			return;
		}
		view.setVisibility(View.VISIBLE);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void loadPage(@Nullable String url) {
		// With no URL nothing loads and onPageFinished never runs, so the dialog stays up until
		// onStop dismisses it.
		if (url == null) {
			return;
		}
		JavaScriptBridge bridge = new JavaScriptBridge(this);
		final RelativeLayout rootLayout = findViewById(R.id.root_layout);
		WebView webView = findViewById(R.id.web_view);
		// Passing true also clears disk cache files, so each opening fetches the page again.
		webView.clearCache(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();
				showView(rootLayout);

				// For example, a load ending at 1000 and a stop at 6000 record a duration of 5000
				// in Clock units.
				startTime = Clock.now();
			}
		});
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page script calls the bridge under this name, for example JsInterface.addTag(key,
		// value).
		webView.addJavascriptInterface(bridge, "JsInterface");
		webView.loadUrl(url);
	}

	private void hideProgress() {
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void setupCloseButton() {
		findViewById(R.id.close_image_view).setOnClickListener(this::closeActivity);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createLayout());

		campaignId = getIntent().getIntExtra(EXTRA_CAMPAIGN_ID, -1);
		messageType = getIntent().getIntExtra(EXTRA_MESSAGE_TYPE, -1);
		String url = getIntent().getStringExtra(EXTRA_URL);
		startTime = Clock.now();

		showProgress();
		loadPage(url);
		setupCloseButton();
	}

	@Override
	protected void onStop() {
		long duration = Clock.now() - startTime;
		int eventType = Event.TYPE_RICH_PAGE_CLOSE;

		Locpush locpush = Locpush.with(this);
		// Recorded on every stop, including when the user only leaves the app.
		locpush.recordEvent(eventType, campaignId, messageType, duration);

		hideProgress();
		super.onStop();
		// Finishing on stop means the page is not shown again when the user returns to the app.
		if (!isFinishing()) {
			finish();
		}
	}

	protected static final String EXTRA_CAMPAIGN_ID = "com.landevan.locpush.CAMPAIGN_ID";
	protected static final String EXTRA_MESSAGE_TYPE = "com.landevan.locpush.MESSAGE_TYPE";
	protected static final String EXTRA_URL = "com.landevan.locpush.URL";
}
