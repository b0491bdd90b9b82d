/*
 * Binds TermsActivity's terms text field and sends taps on the continue view to onContinueClicked.
 * The continue view is kept in its own field because the activity holds no reference to it, and
 * unbind needs it to detach the click listener.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class TermsActivity_ViewBinding implements Unbinder {
    private TermsActivity target;

    private View continueTextView;

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsActivity_ViewBinding(final TermsActivity target, View source) {
        this.target = target;

        View view;
        target.gdprText = Utils.findRequiredViewAsType(source, R.id.gdpr_text, "field 'gdprText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.continue_text, "method 'onContinueClicked'");
        continueTextView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap calls onContinueClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TermsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gdprText = null;

        // Removing the listener drops its captured reference to the activity, together with the
        // cleared target.
        continueTextView.setOnClickListener(null);
        continueTextView = null;
    }
}
