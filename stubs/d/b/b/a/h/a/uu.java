package d.b.b.a.h.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the Mobile Ads SDK's runnable that hands the manager's status to a listener. */
public class uu implements Runnable {
    public final wu a;
    public final OnInitializationCompleteListener b;

    public uu(wu manager, OnInitializationCompleteListener listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.g);
    }
}
