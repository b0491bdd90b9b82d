/*
 * Connects ValidationActivity's four view fields by id and routes editor actions from the number
 * field to onBtnKeyboardDone. The number field is looked up once, cast to EditText for the field,
 * and kept in validationEditTextView so that unbind can remove its listener. unbind nulls the
 * fields and detaches the listener, and a second call throws.
 */
package com.lorlerex.cyta_football.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

public class ValidationActivity_ViewBinding implements Unbinder {
    private ValidationActivity target;

    private View validationEditTextView;

    @UiThread
    public ValidationActivity_ViewBinding(ValidationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ValidationActivity_ViewBinding(final ValidationActivity target, View source) {
        this.target = target;

        View view;
        target.mCypriotPhoneCode = Utils.findRequiredViewAsType(source, R.id.cypriot_phone_code, "field 'mCypriotPhoneCode'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both, so an
        // error for a missing view reports every member that needed it.
        view = Utils.findRequiredView(source, R.id.validation_edit_text, "field 'validationEditText' and method 'onBtnKeyboardDone'");
        target.validationEditText = Utils.castView(view, R.id.validation_edit_text, "field 'validationEditText'", EditText.class);
        validationEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The key event is dropped and only the action id reaches the activity; its return
                // value tells the editor whether the action was consumed.
                return target.onBtnKeyboardDone(actionId);
            }
        });
        target.validationInformation = Utils.findRequiredViewAsType(source, R.id.validation_information, "field 'validationInformation'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ValidationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCypriotPhoneCode = null;
        target.validationEditText = null;
        target.validationInformation = null;
        target.mProgressBar = null;

        ((TextView) validationEditTextView).setOnEditorActionListener(null);
        validationEditTextView = null;
    }
}
