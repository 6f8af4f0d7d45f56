// Stand-in for the Intercom support chat SDK (io.intercom.android.sdk.Intercom, not served): keeps what the app asked of it, opens no connection.
package io.intercom.android.sdk;

import android.app.Application;

public final class Intercom {
    private static Intercom client;

    /** What initialize was given (read by tests). */
    public final Application application;
    public final String apiKey;
    public final String appId;
    /** Set by registerUnidentifiedUser (read by tests). */
    public volatile boolean unidentifiedUserRegistered;
    /** How often displayMessenger opened the messenger (read by tests). */
    public volatile int messengerDisplayCount;

    private Intercom(Application application, String apiKey, String appId) {
        this.application = application;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    /** Sets up the client; a later call (a new Application) replaces it. */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (application == null) {
            throw new NullPointerException("application");
        }
        client = new Intercom(application, apiKey, appId);
    }

    /** The client; only usable after initialize. */
    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void registerUnidentifiedUser() {
        unidentifiedUserRegistered = true;
    }

    /** Opens the messenger (counted); without a registered user it stays closed, as the SDK does. */
    public synchronized void displayMessenger() {
        if (unidentifiedUserRegistered) {
            messengerDisplayCount++;
        }
    }
}
