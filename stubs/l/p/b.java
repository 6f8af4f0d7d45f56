// Stand-in for androidx.lifecycle.AndroidViewModel under its obfuscated name; it is the real class.
package l.p;

import android.app.Application;

public class b extends androidx.lifecycle.AndroidViewModel {
    public b(Application application) {
        super(application);
    }
}
