package d.b.b.a.h.a;

/** Stand-in for the Mobile Ads SDK's holder of the flag reader, d.c. */
public class cs {
    public static final cs d = new cs();
    public final FlagReader c = new FlagReader();

    public static class FlagReader {
        public <T> T a(yv<T> flag) {
            return flag.a;
        }
    }
}
