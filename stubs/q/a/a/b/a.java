// Stand-in for koin-android's AndroidLogger under its obfuscated name: Koin's messages go to android.util.Log under the tag "[Koin]".
package q.a.a.b;

import android.util.Log;

public final class a extends q.a.b.k.c {
    private static final String TAG = "[Koin]";

    public a(q.a.b.k.b level) {
        super(level.real());
    }

    @Override
    public void log(org.koin.core.logger.Level level, String message) {
        switch (level) {
            case DEBUG:
                Log.d(TAG, message);
                break;
            case INFO:
                Log.i(TAG, message);
                break;
            case ERROR:
                Log.e(TAG, message);
                break;
            default:
                break;
        }
    }
}
