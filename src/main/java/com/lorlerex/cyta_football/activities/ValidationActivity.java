/*
 * Runs the phone-number login. The user types a number and presses Done, and submitMsisdn adds a
 * device id before postRequest sends both to a check endpoint. A SUCCESS status opens an input
 * dialog for an SMS code; confirming a six-character code sends the number, device id and code to
 * a login endpoint, and SUCCESS there opens MainActivity. userAuthentication collects the fields
 * across both requests, and inputDialog is reused to signal a bad code by animating. Network
 * replies arrive off the main thread, so handleStatus and the progress changes are posted back
 * with runOnUiThread, and onPause hides dialogs and cancels pending requests.
 */
package com.lorlerex.cyta_football.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.dialog.InputDialogFragment;
import com.lorlerex.cyta_football.model.StatusCode;
import com.lorlerex.cyta_football.model.UserAuthentication;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.helpers.AnalyticsHelper;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.lorlerex.cyta_football.util.helpers.UiHelper;
import com.lorlerex.cyta_football.util.helpers.UtilitiesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ValidationActivity extends AppCompatActivity implements InformationDialogFragmentListener {

    private static final String TAG = ValidationActivity.class.getSimpleName();

    @BindView(R.id.cypriot_phone_code) TextView mCypriotPhoneCode;
    @BindView(R.id.validation_edit_text) EditText validationEditText;
    @BindView(R.id.validation_information) TextView validationInformation;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Stays null until a number check returns SUCCESS, so every use checks it for null first.
     */
    private InputDialogFragment inputDialog;
    /**
     * Filled in stages: submitMsisdn sets the device id and number, and onActionClicked sets the
     * SMS code. postRequest then reads whichever fields the current step needs.
     */
    private UserAuthentication userAuthentication = new UserAuthentication();
    private Gson gson = new Gson();

    /**
     * Maps a server status to the next screen or dialog. hasSMS says whether the reply came from
     * the code login or from the number check. For example, SUCCESS with hasSMS false opens the
     * SMS dialog, while SUCCESS with hasSMS true moves on to MainActivity.
     */
    private void handleStatus(String statusCode, boolean hasSMS) {

        switch (statusCode) {

            case Statics.SUCCESS:
                if (hasSMS) {
                    MainActivity.show(this);
                } else {
                    inputDialog = DialogManager.showInputDialog(this, getString(R.string.sms_input));
                }

                break;
            case Statics.NO_CYTA_USER:
                // OK_FAILURE and OK_FINISH differ only in onActionClicked: OK_FINISH closes this
                // screen, while OK_FAILURE has no case there and leaves the user on it.
                DialogManager.showInformationMessageDialogType(this, getString(R.string.information_no_subscription), getString(R.string.info), InformationDialogAction.TYPE.OK_FAILURE);
                break;
            case Statics.NO_SUBSCRIPTION:
                DialogManager.showInformationMessageDialogType(this, getString(R.string.information_no_subscription), getString(R.string.info), InformationDialogAction.TYPE.OK_FINISH);
                break;
            case Statics.MAX_DEVICES:
                DialogManager.showInformationMessageDialogType(this, getString(R.string.information_all_codes_are_used), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
                break;
            case Statics.INVALID_CODE:
            case Statics.INVALID_REQUEST:
            // Unrecognised statuses share this branch. During the code step the existing dialog
            // animates so the user can retry the code, and during the number step a generic error
            // dialog appears.
            default:
                if (hasSMS) {
                    if (inputDialog != null) {
                        inputDialog.startAnimation();
                    }
                } else {
                    DialogManager.showInformationErrorDialog(this);
                }

        }
    }

    /**
     * Posts userAuthentication as a form and passes the parsed status to handleStatus. The code
     * field is added only when hasSMS is true, so setSmsCode must run before any call with true.
     */
    private void postRequest(String url, final boolean hasSMS) {

        showProgress();
        RequestBody formBody;

        if (hasSMS) {
            formBody = new FormBody.Builder()
                    .add("msisdn", userAuthentication.getMsisdn())
                    .add("dev_id", userAuthentication.getDeviceID())
                    .add("code", userAuthentication.getSmsCode())
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("msisdn", userAuthentication.getMsisdn())
                    .add("dev_id", userAuthentication.getDeviceID())
                    .build();
        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // enqueue runs these callbacks on a background thread, so UI work inside them is posted to
        // the main thread; the progress helpers post themselves.
        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgress();
                LogHelper.e(TAG, e.toString());
                if (hasSMS) {
                    runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (inputDialog != null) {
                                              inputDialog.startAnimation();
                                          }
                                      }
                                  }
                    );
                } else {
                    DialogManager.showInformationErrorDialog(ValidationActivity.this);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideProgress();
                // A response body can be read only once, so it is kept as a string and used for
                // both logging and parsing.
                String responseString = response.body().string();
                LogHelper.e(TAG, responseString);

                // Replies that are not valid JSON skip Gson and show a generic error dialog
                // instead.
                if (UtilitiesHelper.isJSONValid(responseString)) {

                    final StatusCode statusCode = gson.fromJson(responseString, StatusCode.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleStatus(statusCode.getStatus(), hasSMS);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.showInformationMessageDialogType(ValidationActivity.this, getString(R.string.error_info), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks a device id and validates the number before the first request. getDeviceId needs the
     * phone-state permission, which onBtnKeyboardDone checks first when UiHelper.API_23 is set,
     * and a null result falls back to the settings ANDROID_ID.
     */
    private void submitMsisdn() {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        userAuthentication.setDeviceID(telephonyManager.getDeviceId());

        if (userAuthentication.getDeviceID() == null) {
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            userAuthentication.setDeviceID(androidId);
        }

        String msisdn = validationEditText.getText().toString();

        // Only a value of exactly eight characters is sent. For example, "12345678" goes to the
        // check request, while "1234567" or an empty field only shows the invalid-number message.
        // The prefix shown beside the field is not part of the value.
        if (!UtilitiesHelper.isEmpty(msisdn) && msisdn.length() == 8) {
            userAuthentication.setMsisdn(validationEditText.getText().toString());
            postRequest("https://livesports.example/check.asp", false);
        } else {
            validationInformation.setText(getString(R.string.invalid_msisdn));
        }
    }

    private void setupViews() {
        // SRC_IN keeps the spinner drawable's shape and replaces its colour with red.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mCypriotPhoneCode.setTypeface(TypefacesHelper.get(this, TypefacesHelper.FONT_SEMI_BOLD));
        mCypriotPhoneCode.setText(getString(R.string.cypriot_phone_code));
        validationEditText.requestFocus();
    }

    private void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setIndeterminate(true);
            }
        });
    }

    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, ValidationActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so pressing back
        // from this screen leaves the app instead of returning to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onActionClicked(InformationDialogAction.TYPE type) {

        switch (type) {
            case OK_SUCCESS:
                if (inputDialog != null) {
                    if (inputDialog.getTextInput() == null || inputDialog.getTextInput().length() != 6) {
                        inputDialog.startAnimation();
                    } else {
                        userAuthentication.setSmsCode(inputDialog.getTextInput());
                        postRequest("https://livesports.example/login.asp", true);

                    }
                }
                break;
            case OK_FINISH:
                finish();
                break;
        }
    }

    @OnEditorAction(R.id.validation_edit_text)
    protected boolean onBtnKeyboardDone(int actionId) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                if (UiHelper.API_23) {
                    if (ContextCompat.checkSelfPermission(ValidationActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        submitMsisdn();
                    } else {
                        String[] phoneState = new String[]{Manifest.permission.READ_PHONE_STATE};
                        ActivityCompat.requestPermissions(ValidationActivity.this, phoneState, 124);
                    }
                } else {
                    submitMsisdn();
                }
                return true;
            default:
                return false;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);

        LogHelper.d(TAG, "onCreate");
        AnalyticsHelper.logScreen(ValidationActivity.this, "Login Screen");

        ButterKnife.bind(this);
        setupViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LogHelper.d(TAG, "onDestroy");
    }

    @Override protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        // Dialogs are hidden before pending requests are cancelled when the screen pauses.
        DialogManager.hideDialogs(this);
        RequestManager.getInstance(this).cancelAllRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 124) {
            // The map starts with the phone-state permission marked as granted, so empty result
            // arrays leave the screen open and only an explicit denial closes it.
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
            // Fill with results
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // Close the screen if the phone state permission was denied
            if (perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        LogHelper.d(TAG, "onResume");
    }

    @Override protected void onStop() {
        super.onStop();
        LogHelper.d(TAG, "onStop");
    }
}
