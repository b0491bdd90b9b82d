/*
 * Entry screen that gates the app. It starts crash reporting and the push SDK, then on each resume
 * checks GDPR consent and the phone-state permission, and after a delay checks the network. A
 * mobile connection with a SIM posts the device id to the server and routes on the returned status
 * to MainActivity, ValidationActivity or a dialog. Other connections go straight to
 * ValidationActivity. Dialog buttons come back through onActionClicked, and onPause drops dialogs,
 * the delayed check and pending requests.
 */
package com.lorlerex.cyta_football.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landevan.locpush.Locpush;
import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.dialog.DialogManager;
import com.lorlerex.cyta_football.dialog.InformationDialogAction;
import com.lorlerex.cyta_football.dialog.InformationDialogFragmentListener;
import com.lorlerex.cyta_football.model.responses.ConfigurationResponse;
import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.helpers.UiHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the dialog listener so that dialog buttons can finish, open settings, or retry the
 * configuration request.
 */
public class SplashActivity extends AppCompatActivity implements InformationDialogFragmentListener {

    private static final String TAG = SplashActivity.class.getSimpleName();


    /*
    *
    *
    *
    * BIND VIEWS */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.splash_background_image)
    ImageView splashBackgroundImage;


    /*
    *
    * FIELDS
    * */

    private String deviceId;
    /**
     * The last parsed configuration, written on the UI thread just before
     * handleConfigurationResponse reads it.
     */
    private ConfigurationResponse configurationResponse;
    /**
     * Set once the user refuses the permission, so later resumes do not ask again.
     */
    private boolean permissionDenied = false;
    private Gson gson = new Gson();
    /**
     * Created while the activity is constructed on the main thread, so the delayed check runs
     * there.
     */
    private Handler networkCheckHandler = new Handler();


    /*
    *
    * CHECK NETWORK
    * */
    private void checkNetworkAndProceed() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, which checkPermissionsAndProceed confirms on API 23
        // and above before scheduling this check.
        deviceId = telephonyManager.getDeviceId(); //international mobile equipment identity

        if (deviceId == null) // fall back to the Android ID
        {
            // Used only when the telephony id is null, so requestConfiguration always gets some
            // device id to send.
            deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        int simState = telephonyManager.getSimState(); // check if SIM is present

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            // A connection other than mobile data, or no SIM, goes straight to ValidationActivity;
            // only a mobile connection asks the server for configuration.
            if (activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE || simState == TelephonyManager.SIM_STATE_ABSENT) {
                ValidationActivity.show(this);
                finish();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Proceed
                requestConfiguration();
            }
        } else {
            // Without a connection, a dialog offers the data and Wi-Fi settings, and its buttons
            // return as DATA or SETTINGS in onActionClicked.
            DialogManager.showDataAndSettingsDialog(this);
        }
    }


    /*
    *
    * CHECK PERMISSIONS
    * */
    private void checkPermissionsAndProceed() {

        // Until consent is stored, every resume opens TermsActivity and none of the later checks
        // run.
        boolean gdprAccepted = SharedPreferencesHelper.getGDPR(this);

        if (!gdprAccepted) {
            TermsActivity.show(this);
        } else {
            // When UiHelper.API_23 is true, the runtime permission is checked first; otherwise the
            // network check is scheduled directly.
            if (UiHelper.API_23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    scheduleNetworkCheck();
                } else {
                    // Check if user has refused permissions.
                    if (!permissionDenied) {
                        // Request code 124 is matched in onRequestPermissionsResult. The system
                        // dialog pauses this activity, so onResume calls this method again after
                        // it closes.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 124);
                    }
                }
            } else {
                scheduleNetworkCheck();
            }
        }

    }


    /*
    *
    *
    * HANDLE CONFIGURATION RESPONSE
    * */
    private void handleConfigurationResponse(ConfigurationResponse configurationResponse) {
        if (configurationResponse != null) {
            // Switches on the status string. A null status makes the switch throw, and the
            // caller's catch then shows the refresh dialog.
            switch (configurationResponse.getStatus()) {
                case Statics.SUCCESS:
                    // MainActivity is started, but this screen does not finish itself here.
                    MainActivity.show(this);
                    break;
                case Statics.NO_CYTA_SIM:
                    ValidationActivity.show(this);
                    break;
                case Statics.NO_SUBSCRIPTION:
                    // OK_FINISH dialogs close the splash screen when acknowledged.
                    DialogManager.showInformationMessageDialogType(this, getString(R.string.information_no_subscription), getString(R.string.info), InformationDialogAction.TYPE.OK_FINISH);
                    break;
                case Statics.MAX_DEVICES:
                    DialogManager.showInformationMessageDialogType(this, getString(R.string.information_all_codes_are_used), getString(R.string.info), InformationDialogAction.TYPE.OK_FINISH);
                    break;
                // INVALID_REQUEST and every unknown status get the same OK_FAILURE dialog, whose
                // button reaches the retry in onActionClicked's default branch.
                case Statics.INVALID_REQUEST:
                    DialogManager.showInformationMessageDialogType(this, getString(R.string.information_refresh), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
                    break;
                default:
                    DialogManager.showInformationMessageDialogType(this, getString(R.string.information_refresh), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
                    break;
            }
        } else {
            DialogManager.showInformationMessageDialogType(this, getString(R.string.information_refresh), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
        }
    }

    /*
    *
    * REQUEST CONFIGUATION
    * */
    private void requestConfiguration() {

        // The form carries only the device id chosen in checkNetworkAndProceed.
        FormBody formBody = new FormBody.Builder()
                .add("dev_id", deviceId)
                .build();

        Request request = new Request.Builder()
                .url("https://sports-api.example/index.asp").post(formBody)
                .build();

        RequestManager.getInstance(this).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogHelper.d(TAG, e.toString());
                hideProgress();
                // Network errors and calls cancelled by onPause end here, with the spinner hidden
                // and a retry dialog shown.
                DialogManager.showInformationMessageDialogType(SplashActivity.this, getString(R.string.information_refresh), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogHelper.e(TAG, "Index Request Successful");

                // Read on the worker thread, since string() blocks until the whole body has
                // arrived.
                final String responseBody = response.body().string();
                LogHelper.e(TAG, responseBody);

                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideProgress();
                            configurationResponse = gson.fromJson(responseBody, ConfigurationResponse.class);
                            handleConfigurationResponse(configurationResponse);
                        } catch (Exception e) {
                            // Malformed JSON, or any exception thrown while routing, ends in the
                            // same retry dialog.
                            DialogManager.showInformationMessageDialogType(SplashActivity.this, getString(R.string.information_refresh), getString(R.string.error), InformationDialogAction.TYPE.OK_FAILURE);
                        }
                    }
                });
            }
        });


    }

    /*
    *
    * Schedule NETWORK Check
    * */
    private void scheduleNetworkCheck() {
        // Waits 1500 ms before checking the network. onResume calls this each time, and onPause
        // removes a check that has not run yet, so one check is pending at most.
        networkCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after Statics.SPLASH_DELAY_TIME on the main thread.
                checkNetworkAndProceed();
            }
        }, Statics.SPLASH_DELAY_TIME);
    }


    /*
    *
    * SETUP UI
    * */
    private void setupUi() {
        // Tints the spinner red while keeping its shape, and shows it spinning until a response or
        // failure hides it.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN);
        mProgressBar.setIndeterminate(true);
        splashBackgroundImage.setImageResource(R.drawable.splash_background);
    }

    /*
    *
    * HIDE PROGRESS BAR
    * */
    private void hideProgress() {
        SplashActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onActionClicked(InformationDialogAction.TYPE type) {
        // OK_FINISH closes the screen, SETTINGS opens Wi-Fi settings, and DATA opens the data
        // usage screen. Any other type, OK_FAILURE included, repeats the configuration request
        // without checking the network again.
        switch (type) {
            case OK_FINISH:
                finish();
                break;
            case SETTINGS:
                Intent settings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(settings);
                break;
            case DATA:
                Intent dataIntent = new Intent();
                // Targets the data usage screen by explicit package and class name in the system
                // settings app.
                dataIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                startActivity(dataIntent);
                break;
            default:
                requestConfiguration();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting and the push SDK start before the layout is set, on every creation of
        // this activity.
        Fabric.with(this, new Crashlytics());
        Locpush.with(this).start();
        LogHelper.d(TAG, "onCreate");
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setupUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogHelper.d(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.d(TAG, "onPause");
        DialogManager.hideDialogs(this);
        // A null token removes every pending message, so a delayed network check cannot fire while
        // paused.
        networkCheckHandler.removeCallbacksAndMessages(null);
        RequestManager.getInstance(this).cancelAllRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 124) {
            // Both permissions are first marked granted and then overwritten only by the results
            // actually returned. A permission missing from the result therefore counts as granted.
            Map<String, Integer> perms = new HashMap<>();

            perms.put(Manifest.permission.READ_PHONE_STATE,
                    PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECEIVE_SMS,
                    PackageManager.PERMISSION_GRANTED);

            // With empty arrays, as when a request is interrupted, READ_PHONE_STATE stays granted
            // here, and the next onResume checks again.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            if (perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // A refusal finishes the splash screen outright.
                permissionDenied = true;
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.d(TAG, "onResume");
        // Each resume restarts the whole chain, so coming back from Terms or settings re-runs
        // every check.
        checkPermissionsAndProceed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHelper.d(TAG, "onStop");
    }
}
