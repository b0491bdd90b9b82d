package com.lorlerex.cyta_football;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import standin.Host;

import static org.robolectric.Shadows.shadowOf;

/** The phone's side of the app's screens: intents started, dialogs shown, rows laid out, network type. */
public final class Screens {

    /** The next intent the app started, once it has. */
    public static Intent next() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Takes the intent off the queue, so each call returns a different started intent.
        Host.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A screen of the app's to start another from, as the app's screens do. */
    public static Activity caller() {
        // A plain Activity, so none of the app's own screen startup runs.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent has none and throws here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog DialogManager shows on the activity, once it is up. */
    public static DialogFragment dialog(FragmentActivity activity) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        // The fragment is added before its dialog exists, so the wait is for the dialog to be
        // created and showing.
        Host.await(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_MANAGER")) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        return dialog[0];
    }

    public static String message(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of an alert dialog. */
    public static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Runs the work the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position once the list holds count rows and has laid that row out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int count, int position) throws InterruptedException {
        Host.await(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != count) {
                return false;
            }
            // Rows off screen have no view holder until the list scrolls to them and lays them
            // out.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Pulls a list down to refresh it, as a user does. */
    public static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field with no getter. Renaming it in the support library
        // breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The active network: a connected one of the type given, or none for -1. */
    public static void network(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Subtype 0 and available. A negative type leaves no active network.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
