package d.b.b.a.h.a;

/** Stand-in for the Mobile Ads SDK's mediation adapter creator; there are no adapters here. */
public class b70 {
}
