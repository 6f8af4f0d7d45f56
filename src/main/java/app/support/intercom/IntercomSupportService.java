/*
 * Implements SupportService with the Intercom SDK. initialize must run before showMessenger,
 * because both call Intercom.client(), which needs the SDK to be initialized first.
 */
package app.support.intercom;

import android.app.Application;

import androidx.annotation.NonNull;

import io.intercom.android.sdk.Intercom;

import app.support.SupportService;

public final class IntercomSupportService implements SupportService {

    @Override
    public void initialize(@NonNull Application application) {
        // Initializes the SDK with the application and the key and app id strings exactly as
        // written here.
        Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        // Registers an anonymous user, so the messenger can open without identifying the user.
        Intercom.client().registerUnidentifiedUser();
    }

    @Override
    public void showMessenger() {
        // Opens the Intercom messenger on top of the current screen.
        Intercom.client().displayMessenger();
    }
}
