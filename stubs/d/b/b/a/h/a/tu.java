package d.b.b.a.h.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Stand-in for the Mobile Ads SDK's status when start-up is unavailable for the session. */
public class tu implements InitializationStatus {
    public final wu a;

    public tu(wu manager) {
        a = manager;
    }
}
