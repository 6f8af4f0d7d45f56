// Stand-in for androidx.activity.result.contract.ActivityResultContract under its obfuscated name, whose parseResult the code names a.
package l.a.d.d;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class a<I, O> extends ActivityResultContract<I, O> {
    /** parseResult */
    public abstract O a(int resultCode, Intent intent);

    @Override
    public O parseResult(int resultCode, Intent intent) {
        return a(resultCode, intent);
    }
}
