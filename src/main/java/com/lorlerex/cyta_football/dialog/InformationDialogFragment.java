package com.lorlerex.cyta_football.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A titled message with one or two buttons. Each button dismisses the dialog and hands its action
 * type to the host activity, which must implement InformationDialogFragmentListener.
 */
public class InformationDialogFragment extends DialogFragment {

    /**
     * The negative text and type may be null, which leaves the dialog with a single button.
     */
    static InformationDialogFragment newInstance(String title, String message, String positiveText, InformationDialogAction.TYPE positiveType, String negativeText, InformationDialogAction.TYPE negativeType) {
        // Values go into the arguments Bundle so they are still there when the system recreates
        // the fragment.
        InformationDialogFragment dialogFragment = new InformationDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);
        args.putString("DIALOG_POSITIVE_TEXT", positiveText);
        args.putSerializable("DIALOG_POSITIVE_TYPE", positiveType);
        args.putString("DIALOG_NEGATIVE_TEXT", negativeText);
        // A null negative type stays null after recreation, and below it decides whether a second
        // button is added.
        args.putSerializable("DIALOG_NEGATIVE_TYPE", negativeType);
        dialogFragment.setArguments(args);
        // Back does not close it, so the host always gets one of the button actions.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    /**
     * Without a listener host a press reports nothing and only closes the dialog.
     */
    private void reportAction(InformationDialogAction.TYPE type) {
        if (getActivity() instanceof InformationDialogFragmentListener) {
            ((InformationDialogFragmentListener) getActivity()).onActionClicked(type);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The types come back as Serializable and are cast back to the enum.
        final InformationDialogAction.TYPE positiveType = (InformationDialogAction.TYPE) args.getSerializable("DIALOG_POSITIVE_TYPE");
        final InformationDialogAction.TYPE negativeType = (InformationDialogAction.TYPE) args.getSerializable("DIALOG_NEGATIVE_TYPE");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("DIALOG_TITLE"))
                .setMessage(args.getString("DIALOG_MESSAGE"))
                .setPositiveButton(args.getString("DIALOG_POSITIVE_TEXT"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog themselves, so the listener only
                        // reports.
                        reportAction(positiveType);
                    }
                });

        // Only the type is checked here, not the negative text.
        if (negativeType != null) {
            builder.setNegativeButton(args.getString("DIALOG_NEGATIVE_TEXT"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportAction(negativeType);
                }
            });
        }

        return builder.create();
    }
}
