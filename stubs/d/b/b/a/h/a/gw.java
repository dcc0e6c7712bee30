package d.b.b.a.h.a;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's flags; each keeps its default here. */
public class gw {
    /** Whether start-up is available; it is off, since this stand-in starts nothing. */
    public static final yv<Boolean> n3 = new yv<>(false);

    /** Loads the flags; the defaults above are all there is. */
    public static void c(Context context) {
    }
}
