// Stand-in for androidx.fragment.app.DialogFragment under its obfuscated name: a(Bundle) is onCreateDialog, a(manager, tag) show.
package l.m.d;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class d extends DialogFragment {
    /** onCreateDialog */
    public Dialog a(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
