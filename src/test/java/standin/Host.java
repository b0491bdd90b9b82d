package standin;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.landevan.locpush.Locpush;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the phone's part around the app, as the launcher plays it. The stand-in servers
 * start once for the whole run; each test gets the push library built anew on its application and
 * a device id of its own; the main looper runs while the app's background calls answer.
 */
public final class Host {
    private static StandIn server;

    public static synchronized StandIn server() throws Exception {
        if (server == null) {
            server = StandIn.start();
        }
        return server;
    }

    /** A new device: its Android id, and no push library built yet on this test's application. */
    public static StandIn device(String androidId) throws Exception {
        // Clearing the static instance makes the next use of Locpush build it on this test's
        // application.
        Field instance = Locpush.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return server();
    }

    /**
     * Runs the main looper, its clock 100 ms on each turn, until the condition holds; fails after
     * ten seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Gives those threads real time to answer between turns of the looper.
            Thread.sleep(20);
        }
    }

    /** Delivers an intent to a declared service, as Google Play services or the system would. */
    public static void deliver(Class<? extends Service> service, Intent intent) {
        // Flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }
}
