// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name; it is the real dialog, and its Builder a puts the message and positive button on it.
package l.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class k_2 extends AlertDialog {
    protected k_2(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public a(Context context) {
            this.context = context;
        }

        public a setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public a setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public k_2 create() {
            k_2 dialog = new k_2(context);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            return dialog;
        }
    }
}
