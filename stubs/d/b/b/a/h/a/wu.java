package d.b.b.a.h.a;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Stand-in for the Mobile Ads SDK's settings manager, under the shrunk name that MainActivity
 * calls. It keeps the start-up flags, the listeners and the status; nothing is started for real.
 */
public class wu {
    private static final wu instance = new wu();

    /** The lock that start-up runs under. */
    public final Object b = new Object();
    /** Start-up begun. */
    public boolean d_4;
    /** Started. */
    public boolean e;
    /** The listeners waiting for start-up to complete. */
    public final ArrayList<OnInitializationCompleteListener> a_3 = new ArrayList<>();
    /** The client that start-up hands its parts to; set by d(Context). */
    public AdsClient c_4;
    public RequestConfiguration f = new RequestConfiguration();
    public InitializationStatus g;

    public static wu b() {
        return instance;
    }

    /** The start-up status. */
    public InitializationStatus a() {
        return g;
    }

    /** The version string; it does not end in "0", as no start-up is available here. */
    public String c() {
        return "stand-in-1";
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new AdsClient();
        }
    }
}
