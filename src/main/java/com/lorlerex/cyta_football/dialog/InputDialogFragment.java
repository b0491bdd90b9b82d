/*
 * Builds the code-entry dialog from the dialog_input layout. newInstance stores the prompt in the
 * fragment arguments, and onCreateView reads it back after binding the views. The host activity
 * calls getTextInput and startAnimation from outside. Both methods check the bound field first,
 * because they can run before the view exists.
 */
package com.lorlerex.cyta_football.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;

/**
 * Asks for the SMS code. OK reports OK_SUCCESS to the host activity and leaves the dialog open, so
 * a wrong code can shake the same dialog through startAnimation.
 */
public class InputDialogFragment extends DialogFragment {

    @BindView(R.id.input_dialog_text)
    TextView mInputText;
    @BindView(R.id.input_dialog_edit_text)
    EditText mInputEditText;
    @BindView(R.id.input_dialog_ok)
    Button mOkButton;

    /**
     * The prompt goes into the arguments rather than a field, because onCreateView reads it from
     * there under the same "DIALOG_TEXT" key.
     */
    static InputDialogFragment newInstance(String text) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TEXT", text);
        inputDialogFragment.setArguments(args);
        return inputDialogFragment;
    }

    /**
     * Null until the dialog's view exists.
     */
    public String getTextInput() {
        // Once the view exists this gives the current text, which is "" for an empty field, never
        // null.
        return mInputEditText != null ? mInputEditText.getText().toString() : null;
    }

    /**
     * Shakes the input field sideways to tell the user the code was not accepted.
     */
    public void startAnimation() {
        if (mInputEditText != null) {
            // The animation moves only on x, from 0 to 20 pixels from the field's place.
            TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
            shake.setDuration(500);
            // CycleInterpolator(5) turns the 500 ms run into five swings of 100 ms each. Because
            // it follows a sine, the field moves between about -20 and +20 pixels and ends where
            // it started.
            shake.setInterpolator(new CycleInterpolator(5));
            mInputEditText.startAnimation(shake);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input, container, false);
        // Binding must happen before the field uses below, which would otherwise hit null
        // references.
        ButterKnife.bind(this, view);

        // The prompt gets the regular typeface that the adapters use.
        mInputText.setTypeface(TypefacesHelper.get(getActivity(), TypefacesHelper.FONT_REGULAR));
        mInputText.setText(getArguments().getString("DIALOG_TEXT"));
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check also covers a detached fragment: there getActivity() is
                // null, instanceof is false, and the tap does nothing.
                if (getActivity() instanceof InformationDialogFragmentListener) {
                    ((InformationDialogFragmentListener) getActivity()).onActionClicked(InformationDialogAction.TYPE.OK_SUCCESS);
                }
            }
        });
        return view;
    }
}
