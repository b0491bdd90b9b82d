/*
 * The start command's launcher (mvn -B test -Dtest=Launcher), not part of the test run. It plays
 * the phone's part around the app under Robolectric: it starts the stand-in servers, gives the
 * device an Android id, delivers the token refresh Google Play services would deliver, opens
 * SplashActivity through the MAIN/LAUNCHER intent as a launcher does, starts each activity the
 * app asks for, grants what a user grants (the terms and the phone-state permission), runs the
 * main looper, prints each activity reached and saves a screenshot of each under target/screens.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landevan.locpush.MessageService;
import com.landevan.locpush.TokenService;
import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        StandIn server = StandIn.start();
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Robolectric.buildService(TokenService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
            run(30);
            String uuid = server.push.uuid(FirebaseInstanceId.getInstance().getToken());
            System.out.println("push uuid: " + uuid);
            if (uuid != null) {
                Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
                for (Map.Entry<String, String> field : server.push.push(uuid, 102).entrySet()) {
                    push.putExtra(field.getKey(), field.getValue());
                }
                Robolectric.buildService(MessageService.class, push).create().startCommand(0, 2);
                run(5);
                for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
                }
            }
            screenshot(stack.peek().get());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for about the given seconds of real time, acting as the phone's host. */
    private void run(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            ActivityController<? extends Activity> top = stack.peek();
            // An intent with no component is only printed, except for a permission request, which
            // is answered at once; Android would instead resolve such an implicit intent to a
            // matching activity.
            if (next != null && next.getComponent() == null) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grant(top);
                } else {
                    System.out.println("outside the app: " + next);
                }
            } else if (next != null) {
                open(next);
                continue;
            }
            if (top == null) {
                return;
            }
            Activity activity = top.get();
            if (activity instanceof TermsActivity && !activity.isFinishing()) {
                screenshot(activity);
                activity.findViewById(R.id.continue_text).performClick();
            }
            if (activity.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (stack.peek() != null) {
                    stack.peek().restart().resume();
                }
            }
        }
    }

    /** The user grants what the permission dialog, an activity over the app, asks for. */
    private void grant(ActivityController<? extends Activity> top) {
        ShadowActivity.PermissionsRequest request = shadowOf(top.get()).getLastRequestedPermission();
        top.pause();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Every requested permission comes back granted, whereas Android's permission dialog lets
        // the user deny any of them.
        top.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        top.resume();
    }

    private void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            screenshot(below.get());
            below.pause().stop();
            // When the activity below is finishing, every activity on the stack is destroyed,
            // whereas Android removes only the finishing one and keeps those under it.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || below.get().isFinishing()) {
                while (!stack.isEmpty()) {
                    stack.pop().destroy();
                }
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity: " + type.getSimpleName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
