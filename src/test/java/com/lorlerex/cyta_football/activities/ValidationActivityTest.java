/*
 * Exercises ValidationActivity's two steps: a number typed into validation_edit_text and sent with
 * the keyboard's Done action, then an SMS code typed into the input dialog. The server's answer to
 * the number decides between the code dialog and an information dialog, and a right code links the
 * device id to the number and opens MainActivity. validation() gives each test a new device,
 * grants READ_PHONE_STATE and opens the screen from the intent that ValidationActivity.show
 * queues. submit() and answer() play the user's side, and answer() presses OK so that one screen
 * can take several numbers in turn.
 */
package com.lorlerex.cyta_football.activities;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.dialog;
import static com.lorlerex.cyta_football.Screens.message;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ValidationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ValidationActivity validation(String androidId) throws Exception {
        Host.device(androidId);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ValidationActivity.show(app);
        return open(next());
    }

    private static void submit(ValidationActivity validation, String msisdn) {
        EditText number = validation.findViewById(R.id.validation_edit_text);
        number.setText(msisdn);
        // The number is submitted by the Done editor action, not by a button.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static String answer(ValidationActivity validation, String msisdn) throws Exception {
        submit(validation, msisdn);
        DialogFragment answer = dialog(validation);
        String text = message(answer);
        press(answer, DialogInterface.BUTTON_POSITIVE);
        return text;
    }

    @Test
    public void numberThenSmsCodeLogsTheDeviceInAndOpensMain() throws Exception {
        StandIn server = Host.server();
        server.sports.subscribe("99000001");
        ValidationActivity validation = validation("validation-login");
        submit(validation, "99000001");
        // smsCode gives the code the server produced for this number, so the field is filled with
        // the right code before OK is clicked.
        DialogFragment code = dialog(validation);
        ((EditText) code.getView().findViewById(R.id.input_dialog_edit_text)).setText(server.sports.smsCode("99000001"));
        code.getView().findViewById(R.id.input_dialog_ok).performClick();

        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server now lists this test's Android id among the number's devices.
        assertTrue(server.sports.devices("99000001").contains("validation-login"));
    }

    @Test
    public void numberStepStatusesGiveTheirDialogsAndOnlyNoSubscriptionCloses() throws Exception {
        ValidationActivity validation = validation("validation-numbers");
        // Seven digits, one fewer than the other numbers here, are turned down on the screen
        // itself: the inline text shows invalid_msisdn and no dialog fragment is added under
        // DIALOG_MANAGER.
        submit(validation, "9900001");
        assertEquals(app.getString(R.string.invalid_msisdn), ((TextView) validation.findViewById(R.id.validation_information)).getText().toString());
        assertNull(validation.getSupportFragmentManager().findFragmentByTag("DIALOG_MANAGER"));

        assertEquals(app.getString(R.string.error_info), answer(validation, "9900000x"));
        // Both 99000009 and 99000002 give the no-subscription text, yet only the second closes the
        // screen, so closing does not follow from the text alone; getDialogErrorMessage gives this
        // text for both -20 and -30.
        assertEquals(app.getString(R.string.information_no_subscription), answer(validation, "99000009"));
        Host.server().sports.subscribe("99000003");
        assertEquals(app.getString(R.string.information_all_codes_are_used), answer(validation, "99000003"));
        assertFalse(validation.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals(app.getString(R.string.information_no_subscription), answer(validation, "99000002"));
        assertTrue(validation.isFinishing());
    }

    @Test
    public void shortOrWrongSmsCodeShakesTheCodeDialog() throws Exception {
        StandIn server = Host.server();
        server.sports.subscribe("99000001");
        ValidationActivity validation = validation("validation-code");
        submit(validation, "99000001");
        DialogFragment code = dialog(validation);
        EditText field = code.getView().findViewById(R.id.input_dialog_edit_text);

        field.setText("123");
        code.getView().findViewById(R.id.input_dialog_ok).performClick();
        // A three-digit code is turned down at once, so the shake animation is already there
        // without running the looper.
        assertEquals(1, shadowOf(field).getAnimations().size());

        String sent = server.sports.smsCode("99000001");
        // Adding one modulo 1000000 and padding to six digits always gives a six-digit code other
        // than the one sent: 999999 becomes 000000 and 123456 becomes 123457.
        field.setText(String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000));
        code.getView().findViewById(R.id.input_dialog_ok).performClick();
        // A wrong code needs the looper to run until the answer returns, so the test waits for the
        // second shake; the dialog then stays up and nothing is linked.
        Host.await(() -> shadowOf(field).getAnimations().size() == 2);
        assertTrue(code.getDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(server.sports.devices("99000001").contains("validation-code"));
    }
}
