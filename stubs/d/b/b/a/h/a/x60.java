package d.b.b.a.h.a;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK's start-up helper; there is nothing for it to start here. */
public class x60 {
    public static x60 b;

    public void a(Context context, String s) {
    }
}
