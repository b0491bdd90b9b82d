package com.lorlerex.cyta_football.activities;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsTermsThenAskedDeviceGoesToValidation() throws Exception {
        Host.device("splash-new-device");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(TermsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesHelper.setGDPR(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        Host.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ValidationActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
