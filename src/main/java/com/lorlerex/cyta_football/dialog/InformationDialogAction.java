package com.lorlerex.cyta_football.dialog;

/**
 * The action a dialog button stands for. The host activity receives it through
 * InformationDialogFragmentListener and decides what follows.
 */
public class InformationDialogAction {

    /**
     * OK_SUCCESS also comes from the SMS code dialog's OK button.
     */
    public enum TYPE {
        OK_SUCCESS,
        OK_FAILURE,
        OK_FINISH,
        CANCEL,
        SETTINGS,
        DATA
    }
}
