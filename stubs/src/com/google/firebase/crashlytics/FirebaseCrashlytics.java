/*
 * Collection starts off here, so recordException keeps nothing until it is enabled, whereas
 * Crashlytics collects by default.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for Firebase Crashlytics, which needs a FirebaseApp from google-services configuration
 * and reports to a Google service that can't be reached here. It keeps what it is given instead
 * of reporting it.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Kept only while collection is enabled, as the real one sends only then. */
    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            recorded.add(throwable);
        }
    }

    /** What was recorded, oldest first. */
    public List<Throwable> getRecorded() {
        return new ArrayList<>(recorded);
    }
}
