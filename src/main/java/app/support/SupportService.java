/*
 * Abstraction for a customer-support chat provider that is set up once, then shown on demand.
 */
package app.support;

import android.app.Application;

import androidx.annotation.NonNull;

public interface SupportService {

    void initialize(@NonNull Application application);

    void showMessenger();
}
