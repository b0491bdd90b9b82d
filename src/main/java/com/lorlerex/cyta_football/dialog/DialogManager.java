package com.lorlerex.cyta_football.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.helpers.LogHelper;

/**
 * Shows the app's dialogs on behalf of an activity that implements
 * InformationDialogFragmentListener. It may be called from OkHttp's callback thread and after the
 * activity has paused, so every dialog is posted to the UI thread and added with
 * commitAllowingStateLoss.
 */
public class DialogManager {

    private static final String TAG = DialogManager.class.getSimpleName();

    /**
     * Every dialog is added under this tag, which is how hideDialogs finds them again.
     */
    private static final String DIALOG_TAG = "DIALOG_MANAGER";

    /**
     * One OK button, whose press reports the given type.
     */
    public static void showInformationMessageDialogType(AppCompatActivity activity, String message, String title, InformationDialogAction.TYPE type) {
        showDialog(activity, InformationDialogFragment.newInstance(title, message, activity.getString(R.string.ok), type, null, null));
    }

    /**
     * The no-connection dialog: Wi-Fi settings reports SETTINGS and mobile data reports DATA.
     */
    public static void showDataAndSettingsDialog(AppCompatActivity activity) {
        showDialog(activity, InformationDialogFragment.newInstance(activity.getString(R.string.info), activity.getString(R.string.information_no_connection),
                activity.getString(R.string.wifi_settings), InformationDialogAction.TYPE.SETTINGS,
                activity.getString(R.string.mobile_data), InformationDialogAction.TYPE.DATA));
    }

    /**
     * Returned before its view exists, because the commit runs later; getTextInput gives null
     * until then.
     */
    public static InputDialogFragment showInputDialog(AppCompatActivity activity, String text) {
        InputDialogFragment inputDialog = InputDialogFragment.newInstance(text);
        showDialog(activity, inputDialog);
        return inputDialog;
    }

    public static void showInformationErrorDialog(AppCompatActivity activity) {
        // OK_FAILURE lets the host tell this OK apart from a normal one.
        showInformationMessageDialogType(activity, activity.getString(R.string.error_info), activity.getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
    }

    /**
     * Dismisses every dialog this manager has added to the activity.
     */
    public static void hideDialogs(AppCompatActivity activity) {
        // Dialog fragments added under another tag are left open. dismissAllowingStateLoss does
        // not throw after onSaveInstanceState.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && DIALOG_TAG.equals(fragment.getTag())) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    private static void showDialog(final AppCompatActivity activity, final DialogFragment dialog) {
        // runOnUiThread runs at once when already on the UI thread, and otherwise posts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // A finishing or destroyed activity can no longer show anything.
                if (activity.isFinishing() || fragmentManager.isDestroyed()) {
                    LogHelper.d(TAG, "Dialog skipped, the activity is finishing");
                    return;
                }
                // Each call adds a new dialog. Two can be open under the same tag, and hideDialogs
                // dismisses both.
                fragmentManager.beginTransaction().add(dialog, DIALOG_TAG).commitAllowingStateLoss();
            }
        });
    }
}
