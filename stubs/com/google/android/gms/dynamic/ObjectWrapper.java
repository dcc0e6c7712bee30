package com.google.android.gms.dynamic;

/** Stand-in for Play services' wrapper that hands an object across to the SDK's client. */
public class ObjectWrapper<T> {
    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }
}
