package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import l.b.k.k_2;
import l.m.d.d;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFragment extends d {
    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    /**
     * A null message is rejected. The message travels in the arguments bundle under ARG_MESSAGE
     * and is read back from there in a.
     */
    public static final ErrorDialogFragment newInstance(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // With no arguments, the dialog shows no message. OK finishes the whole activity through
        // FinishOnClickListener.
        k_2 alertDialog = new k_2.a(requireContext())
                .setMessage(getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "AlertDialog.Builder(requ… }\n            .create()");
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
