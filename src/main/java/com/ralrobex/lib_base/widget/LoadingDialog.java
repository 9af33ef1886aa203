/*
 * Keeps at most one progress dialog in the static field current; show hides the previous one
 * first, then shows a new non-cancelable one tagged with the class name.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/**
 * One progress dialog for the whole app: show replaces any shown one, hide closes it.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Static, so it points at the last shown dialog across all screens until hide clears it.
     */
    private static LoadingDialog current;

    public static void show(FragmentManager manager) {
        hide();
        current = new LoadingDialog();
        current.setCancelable(false);
        current.show(manager, LoadingDialog.class.getName());
    }

    public static void hide() {
        if (current != null) {
            // dismissAllowingStateLoss lets hide run even after the host has saved its instance
            // state.
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }
}
