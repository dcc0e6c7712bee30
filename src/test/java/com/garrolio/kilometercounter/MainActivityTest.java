/*
 * Exercises MainActivity under Robolectric through its views and reads back texts, colors,
 * visibilities and window flags. Each test builds the activity, then drives it with clicks,
 * simulated GPS fixes and lifecycle steps on the controller. The helpers keep the current
 * controller and activity in fields, so start must run before fix, text, assertColor or click.
 * Each step that posts work is followed by idling the main looper, so its results show before the
 * asserts.
 */
package com.garrolio.kilometercounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The one permission that is requested, granted and answered in these tests.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The grant must come before setup, because the activity asks for the permission during setup
     * when it is missing, as the first test checks. Each call replaces controller and activity, so
     * a test may start a new screen after finishing one.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        return activity;
    }

    /** A GPS fix on the equator, the given meters east of longitude 0. */
    private void fix(double metersEast, Float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(0);
        // Longitude in degrees is the arc in meters divided by the equatorial radius of 6378137 m,
        // converted from radians. For 500 m that is about 0.0045 degrees, so fixes whose arguments
        // differ by 500 lie about 500 m apart on the ground.
        location.setLongitude(Math.toDegrees(metersEast / 6378137.0));
        if (speed != null) {
            location.setSpeed(speed);
        }
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(location);
        // Idling runs whatever the fix posted to the main looper before the caller reads any text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertColor(String color, int... ids) {
        for (int id : ids) {
            assertEquals(Color.parseColor(color), ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void permissionAnswerClosesOnDenyOrCancelAndStartsUpdatesOnAllow() {
        start(false);
        // Request code 1000 is the code that the answers below must repeat.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1000, FINE, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        start(false);
        // An empty result array is what a cancelled permission dialog delivers, and it must close
        // the screen just as a denial does.
        activity.onRequestPermissionsResult(1000, FINE, new int[0]);
        assertTrue(activity.isFinishing());

        start(false);
        assertNull(ShadowToast.getLatestToast());
        // The shell grant comes before the answer, so the activity's request for location updates
        // finds the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        activity.onRequestPermissionsResult(1000, FINE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());
        assertEquals("Waiting for GPS connection!", ShadowToast.getTextOfLatestToast());
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
        controller.destroy();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
    }

    @Test
    public void startTracksInBlueAndHidesSidebarAndDragSymbol() {
        start(true);
        assertEquals("Waiting for GPS connection!", ShadowToast.getTextOfLatestToast());
        click(R.id.drag_symbol);
        click(R.id.start_button);
        assertTrue(activity.tracking);
        assertEquals("Start Moving", text(R.id.txtVw_msj));
        assertColor("#038BDA", R.id.distanceTxtVwInt, R.id.distancetxtVwDec, R.id.txtVw_speed,
                R.id.distanceUnit, R.id.speedUnit, R.id.txtVw_msj);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.INVISIBLE, activity.sidebarLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.dragSymbol.getVisibility());
    }

    @Test
    public void fixesWithSpeedAddHopsWhileTracking() {
        start(true);
        fix(-4000, 3f);
        assertEquals(".00", text(R.id.distancetxtVwDec)); // not tracking yet
        click(R.id.start_button);
        // The first fix after start only sets the point that later hops are measured from, so it
        // adds no distance.
        fix(0, 3f);
        assertEquals(".00", text(R.id.distancetxtVwDec));
        fix(500, 3f);
        // Distance is shown in kilometers split across two texts, so 500 m reads "0" and ".50".
        assertEquals("0", text(R.id.distanceTxtVwInt));
        assertEquals(".50", text(R.id.distancetxtVwDec));
        // A fix without speed adds nothing and does not become the new starting point. From 500 to
        // 1000.7 adds 500.7 m, giving 1000.7 m in all, which shows as "1" and ".00", while speed
        // 3.456 shows as "3.5". Measuring from the 5000 fix instead would give 4499.3 m.
        fix(5000, null);
        fix(1000.7, 3.456f);
        assertEquals("1", text(R.id.distanceTxtVwInt));
        assertEquals(".00", text(R.id.distancetxtVwDec));
        assertEquals("3.5", text(R.id.txtVw_speed));
        click(R.id.stop_button);
        // After stop, a fix changes neither distance nor speed.
        fix(3000, 9f);
        assertEquals("1", text(R.id.distanceTxtVwInt));
        assertEquals(".00", text(R.id.distancetxtVwDec));
        assertEquals("3.5", text(R.id.txtVw_speed));
    }

    @Test
    public void stopEndsTrackingInOrangeOnlyWhileTracking() {
        start(true);
        // Stop before start leaves the idle "Waiting" text and its color unchanged.
        click(R.id.stop_button);
        assertEquals("Waiting", text(R.id.txtVw_msj));
        assertColor("#FCFBFC", R.id.distanceTxtVwInt);
        click(R.id.start_button);
        click(R.id.stop_button);
        assertFalse(activity.tracking);
        assertEquals("", text(R.id.txtVw_msj));
        assertColor("#F57C00", R.id.distanceTxtVwInt, R.id.distancetxtVwDec, R.id.txtVw_speed,
                R.id.distanceUnit, R.id.speedUnit);
    }

    @Test
    public void resetShowsZerosAndNextStartCountsFromZero() {
        start(true);
        click(R.id.start_button);
        fix(0, 2f);
        fix(2300, 2f);
        click(R.id.reset_button);
        // Reset also ends tracking and returns every text to its zero state.
        assertFalse(activity.tracking);
        assertEquals("0", text(R.id.distanceTxtVwInt));
        assertEquals(".00", text(R.id.distancetxtVwDec));
        assertEquals("0.0", text(R.id.txtVw_speed));
        assertEquals("Waiting", text(R.id.txtVw_msj));
        assertColor("#FCFBFC", R.id.distanceTxtVwInt, R.id.txtVw_speed, R.id.speedUnit, R.id.txtVw_msj);
        assertEquals(View.VISIBLE, activity.dragSymbol.getVisibility());

        click(R.id.drag_symbol);
        // With the sidebar open the drag symbol is hidden, and reset must not show it again.
        click(R.id.reset_button);
        assertEquals(View.INVISIBLE, activity.dragSymbol.getVisibility());

        click(R.id.start_button);
        // Reset drops the old 2300 m point: 2400 starts afresh and 2700 adds 300 m, giving ".30".
        // Keeping 2300 as the start would give ".40".
        fix(2400, 2f);
        fix(2700, 2f);
        assertEquals("0", text(R.id.distanceTxtVwInt));
        assertEquals(".30", text(R.id.distancetxtVwDec));
    }

    @Test
    public void dragSymbolOpensSidebarThatClosesAfterFourSeconds() {
        start(true);
        click(R.id.drag_symbol);
        assertEquals(View.VISIBLE, activity.sidebarLayout.getVisibility());
        assertTrue(activity.sidebarLayout.getAnimation() != null);
        assertEquals(View.INVISIBLE, activity.dragSymbol.getVisibility());
        // After 3.9 s of looper time the sidebar is still open, and 0.2 s more closes it, so the
        // close falls between 3.9 and 4.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, activity.sidebarLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, activity.sidebarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.dragSymbol.getVisibility());
    }

    @Test
    public void resumeClosesSidebarAndKeepsDragSymbolHiddenWhileTracking() {
        start(true);
        click(R.id.drag_symbol);
        // Pausing and resuming closes an open sidebar and brings back the drag symbol while not
        // tracking.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.sidebarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.dragSymbol.getVisibility());
        click(R.id.start_button);
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.dragSymbol.getVisibility());
    }
}
