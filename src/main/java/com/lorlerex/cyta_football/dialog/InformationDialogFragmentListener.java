package com.lorlerex.cyta_football.dialog;

/**
 * Implemented by every activity that shows dialogs through DialogManager; the dialogs report their
 * button presses to it.
 */
public interface InformationDialogFragmentListener {

    /**
     * Called from click handlers, so on the UI thread.
     */
    void onActionClicked(InformationDialogAction.TYPE type);
}
