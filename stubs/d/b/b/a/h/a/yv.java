package d.b.b.a.h.a;

/** Stand-in for one of the Mobile Ads SDK's flags, with its value. */
public class yv<T> {
    public final T a;

    public yv(T value) {
        a = value;
    }
}
