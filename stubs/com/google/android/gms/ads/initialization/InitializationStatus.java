package com.google.android.gms.ads.initialization;

/** Stand-in for the Mobile Ads SDK's start-up status, handed to the start-up listeners. */
public interface InitializationStatus {
}
