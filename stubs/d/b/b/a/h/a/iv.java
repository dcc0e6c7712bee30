package d.b.b.a.h.a;

import com.google.android.gms.ads.RequestConfiguration;

/** Stand-in for the Mobile Ads SDK's parcel that carries a request configuration. */
public class iv {
    public final RequestConfiguration a;

    public iv(RequestConfiguration configuration) {
        a = configuration;
    }
}
