/*
 * Wires WebViewActivity's views into its fields and lets them be released later. The one-argument
 * constructor uses the whole window as the search root, and the two-argument constructor uses any
 * given view. The binding stores its target so that unbind can null the same three fields. A
 * second unbind throws instead of doing nothing.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

/**
 * Binds the toolbar, the web view and the spinner into WebViewActivity and clears them on unbind.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The decor view is the root of the whole window, so views anywhere in the activity's
        // layout, the toolbar included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing or the view has another type.
        // The quoted field name goes into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Fails loudly on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call stops at the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
