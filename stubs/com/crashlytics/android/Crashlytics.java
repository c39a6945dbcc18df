/*
 * Stand-in for the Crashlytics kit, which is not served: only its constructor is called, to hand
 * it to the Fabric stand-in, and it reports nothing.
 */
package com.crashlytics.android;

/**
 * Extends nothing, unlike the real Crashlytics, which is a Fabric Kit.
 */
public class Crashlytics {
}
