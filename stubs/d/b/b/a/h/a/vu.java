package d.b.b.a.h.a;

/** Stand-in for the Mobile Ads SDK's start-up callback that the client reports to. */
public class vu {
    public final wu a;

    public vu(wu manager) {
        a = manager;
    }
}
