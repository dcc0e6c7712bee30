package d.b.b.a.a.w.b;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK's logger: info, warning and error lines under one tag. */
public class h1 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void k(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
