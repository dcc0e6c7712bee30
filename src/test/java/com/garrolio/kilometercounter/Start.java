/*
 * Builds MainActivity once and idles the main looper. If the activity asked for permissions, it
 * grants them in the shell and answers the request with a grant for each one. Each step word is
 * split on colons and commas into a name and arguments, dispatched on the name, and followed by
 * idling so that posted work runs before the next step. The same activity and controller serve
 * every step, help and policy start their screens from it and show them at once, and the main
 * screen is shown last.
 */
package com.garrolio.kilometercounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start on this machine: runs MainActivity in Robolectric, answers its location
 * permission request "allow", then plays the steps given in -Dsteps, separated by spaces:
 * start, stop, reset, drag (the drag symbol), help, policy (the sidebar's buttons), resume
 * (leave the app and come back), wait:SECONDS, and fix:LATITUDE,LONGITUDE[,SPEED] (a GPS fix).
 * It prints the texts each screen shows and any toast, and writes a PNG of each to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(Duration.ZERO);
        // The request is null when nothing was asked for, and then no answer is sent.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            // The shell grant comes first so that whatever the activity does on the answer finds
            // the permission held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] allowed = new int[request.requestedPermissions.length];
            Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
        }
        // An unset or blank property splits into one empty word, which the "" case skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            // For example "fix:0,0.0045,3" gives fix, 0, 0.0045 and 3, and "wait:2.5" gives wait
            // and 2.5, which becomes 2500 ms below.
            String[] parts = step.split("[:,]");
            switch (parts[0]) {
                case "": break;
                case "start": main.findViewById(R.id.start_button).performClick(); break;
                case "stop": main.findViewById(R.id.stop_button).performClick(); break;
                case "reset": main.findViewById(R.id.reset_button).performClick(); break;
                case "drag": main.findViewById(R.id.drag_symbol).performClick(); break;
                case "help": open(main, R.id.how_it_works_button, HowItWorks.class, "help"); break;
                case "policy": open(main, R.id.privacy_policy_button, PrivacyPolicy.class, "policy"); break;
                case "resume": controller.pause().resume(); break;
                // The cast truncates, so fractions of a millisecond are dropped.
                case "wait": idle(Duration.ofMillis((long) (Double.parseDouble(parts[1]) * 1000))); break;
                case "fix":
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(parts[1]));
                    fix.setLongitude(Double.parseDouble(parts[2]));
                    // Speed is optional, and without it the fix carries none.
                    if (parts.length > 3) {
                        fix.setSpeed(Float.parseFloat(parts[3]));
                    }
                    fix.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                    break;
                // Throwing here fails the run and skips all later steps.
                default: throw new IllegalArgumentException("Unknown step: " + step);
            }
            // A zero duration runs whatever is due now without moving the looper clock.
            idle(Duration.ZERO);
        }
        show(main, "main");
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void open(Activity main, int buttonId, Class<? extends Activity> screen, String name) throws Exception {
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is built from the clicked intent, so it receives whatever MainActivity put
        // into it.
        show(Robolectric.buildActivity(screen, intent).setup().get(), name);
    }

    /** Prints the screen's texts and the latest toast, and draws the window to target/NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        // Idling first lets pending layout and posted work finish before anything is read.
        idle(Duration.ZERO);
        System.out.println("== " + name + " screen: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The bitmap matches the decor view's laid-out size, and the class's native graphics mode
        // is what lets draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/" + name + ".png");
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views that hold text are printed, in depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
