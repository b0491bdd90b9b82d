/*
 * Robolectric tests for the Locpush client, run against a server object that the Host helper
 * creates under a name per test. The tests cover device registration on token refresh, and
 * delivery of the uuid to subscribers both before and after registration. They also cover local
 * storage of screen, tag and action events and their later upload, linking credentials to the
 * uuid, and session events uploaded by the scheduled AndroidJobService. Results are checked by
 * reading what the server received, or by waiting on conditions through Host.await.
 */
package com.landevan.locpush;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.PersistableBundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.lorlerex.cyta_football.activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import standin.Host;
import standin.StandIn;

import static com.landevan.locpush.Phone.awaitEvent;
import static com.landevan.locpush.Phone.register;
import static com.landevan.locpush.Phone.storedEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocpushTest {
    private final Application app = Phone.app();

    @Test
    public void tokenRefreshRegistersTheDeviceAndGivesTheUuidToSubscribers() throws Exception {
        StandIn server = Host.device("locpush-register");
        // The "early" list subscribes before registration and the "late" one after it, so both
        // delivery paths get checked.
        List<String> early = new ArrayList<>(), late = new ArrayList<>();
        Locpush.with(app).subscribeUuid(early::add);
        // The phone's own zone is kept so the finally block can restore it for later tests.
        TimeZone phone = TimeZone.getDefault();
        // A zone whose daylight saving time is not in effect today.
        TimeZone zone = TimeZone.getTimeZone("Europe/Nicosia");
        // Sydney and Nicosia are in daylight saving time in opposite halves of the year, so
        // whichever zone is picked has it off today.
        TimeZone.setDefault(zone.inDaylightTime(new Date()) ? TimeZone.getTimeZone("Australia/Sydney") : zone);
        try {
            String uuid = register();

            // The subscriber added before registration gets the uuid exactly once.
            assertEquals(Collections.singletonList(uuid), early);
            assertEquals(uuid, server.push.uuid(FirebaseInstanceId.getInstance().getToken()));
            Locpush.with(app).subscribeUuid(late::add);
            // A subscriber added after registration still gets the same uuid.
            assertEquals(Collections.singletonList(uuid), late);
            // Waits until the server has received the device's metadata, which the timezone check
            // below reads.
            Host.await(() -> server.push.device(uuid).metadata != null);
            // getOffset returns milliseconds and the server holds seconds. For example, Nicosia
            // outside summer gives 7200000 / 1000 = 7200.
            int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
            assertEquals(offset, server.push.device(uuid).registration.get("timezone").getAsInt());
            assertEquals(offset, server.push.device(uuid).metadata.get("timezone").getAsInt());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    @Test
    public void startUploadsTheEventsRecordedSinceRegistration() throws Exception {
        StandIn server = Host.device("locpush-start");
        String uuid = register();
        // This event is recorded before start, so the upload must include something stored
        // earlier.
        Locpush.with(app).addScreenName("Αρχική");

        Locpush.with(app).start();

        assertEquals("Αρχική", awaitEvent(server, uuid, 2).get("screen_name").getAsString());
    }

    @Test
    public void screenTagAndActionEventsAreStoredThenUploadedWithTheUuid() throws Exception {
        StandIn server = Host.device("locpush-events");
        Locpush.with(app).addScreenName("Βαθμολογία").addTag("team", "ΑΠΟΕΛ").addAction("share", "news 12");
        // All three events have to be stored locally before registration, so the upload is shown
        // to come from that store.
        Host.await(() -> storedEvents() == 3);

        String uuid = register();

        JsonObject screen = awaitEvent(server, uuid, 2), tag = awaitEvent(server, uuid, 4), action = awaitEvent(server, uuid, 5);
        assertEquals("Βαθμολογία", screen.get("screen_name").getAsString());
        assertEquals(uuid, screen.get("uuid").getAsString());
        // An event recorded without a campaign is sent without the campaign_id key, not with an
        // empty value.
        assertFalse(screen.has("campaign_id"));
        assertEquals("ΑΠΟΕΛ", tag.get("value").getAsString());
        assertEquals("share", action.get("key").getAsString());
        assertNotNull(action.get("device_id"));
        // Once uploaded, the stored events are removed.
        Host.await(() -> storedEvents() == 0);
    }

    @Test
    public void credentialsAreAssociatedWithTheUuid() throws Exception {
        StandIn server = Host.device("locpush-credentials");
        String uuid = register();
        Credentials credentials = new Credentials();
        // A mutable map is passed in a HashMap.
        credentials.setAssociations(new HashMap<>(Collections.singletonMap("msisdn", "99000001")));

        Locpush.with(app).associateUuidWithCredentials(credentials);

        // Waits until the server lists the msisdn for this uuid.
        Host.await(() -> "99000001".equals(server.push.device(uuid).credentials.get("msisdn")));
        assertEquals(uuid, server.push.device(uuid).credentials.get("uuid"));
    }

    @Test
    public void sessionStartAndEndAreRecordedAndTheScheduledJobUploadsThem() throws Exception {
        StandIn server = Host.device("locpush-session");
        String uuid = register();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);

        ActivityController<TermsActivity> screen = Robolectric.buildActivity(TermsActivity.class).setup();
        // Pausing and stopping the activity records the session's events and schedules the upload
        // job.
        screen.pause().stop();
        Host.await(() -> !jobs.getAllPendingJobs().isEmpty() && storedEvents() == 2);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(AndroidJobService.class.getName(), job.getService().getClassName());
        // Nothing has reached the server before the job runs, so the upload below can only come
        // from the job.
        assertNull(Phone.event(server, uuid, 1));

        // Runs the job by hand with the scheduled job's extras, because Robolectric does not run
        // pending jobs by itself.
        Robolectric.buildService(AndroidJobService.class).create().get().onStartJob(parameters(job.getExtras()));

        JsonObject start = awaitEvent(server, uuid, 1), end = awaitEvent(server, uuid, 3);
        // Start and end have to belong to the same session.
        assertEquals(start.get("session_id"), end.get("session_id"));
    }

    /** The system's JobParameters for a job with these extras. */
    private static JobParameters parameters(PersistableBundle extras) throws Exception {
        // JobParameters is not built through a public API here, so its declared constructors are
        // searched.
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            // Only a constructor that takes a PersistableBundle can carry the job's extras.
            if (!Arrays.asList(types).contains(PersistableBundle.class)) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // The bundle gets the extras, ints get 0, booleans get false, and every other type
                // gets null. A constructor (int, PersistableBundle, boolean), for instance, would
                // get {0, extras, false}.
                args[i] = types[i] == PersistableBundle.class ? extras : types[i] == int.class ? 0 : types[i] == boolean.class ? false : null;
            }
            // Allows a non-public constructor to be called.
            constructor.setAccessible(true);
            return (JobParameters) constructor.newInstance(args);
        }
        // Reached only when no constructor takes a PersistableBundle.
        throw new AssertionError("no JobParameters constructor");
    }
}
