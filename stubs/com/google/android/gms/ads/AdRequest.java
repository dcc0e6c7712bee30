package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK's ad request: it carries nothing, since no ad is fetched. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for the request's builder. */
    public static class Builder {
    }
}
