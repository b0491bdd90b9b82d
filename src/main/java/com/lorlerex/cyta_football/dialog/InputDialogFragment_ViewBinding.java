/*
 * Fills InputDialogFragment's three view fields from the inflated dialog_input view, then lets
 * them be cleared. Unlike the activity binding, there is only a constructor that takes an explicit
 * root, the view that onCreateView inflated. unbind drops the target first, then nulls each field,
 * so a repeated call throws.
 */
package com.lorlerex.cyta_football.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.cyta_football.R;

/**
 * Binds the text, the code field and the OK button of dialog_input, and clears them on unbind.
 */
public class InputDialogFragment_ViewBinding implements Unbinder {
    private InputDialogFragment target;

    @UiThread
    public InputDialogFragment_ViewBinding(InputDialogFragment target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws here. The quoted field name shows up in the
        // message.
        target.mInputText = Utils.findRequiredViewAsType(source, R.id.input_dialog_text, "field 'mInputText'", TextView.class);
        target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.input_dialog_edit_text, "field 'mInputEditText'", EditText.class);
        target.mOkButton = Utils.findRequiredViewAsType(source, R.id.input_dialog_ok, "field 'mOkButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputDialogFragment target = this.target;
        // Fails loudly on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, getTextInput returns null and startAnimation does nothing, because both
        // check mInputEditText.
        target.mInputText = null;
        target.mInputEditText = null;
        target.mOkButton = null;
    }
}
