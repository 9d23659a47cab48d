/*
 * A two-button confirm dialog that passes the user's choice to a ClickListener.
 * setCancelable(false) stops Back and outside touches from closing it, so the only way out is one
 * of its buttons.
 */
package com.ralrorix.weather.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitEditorDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final ClickListener listener;

    public ExitEditorDialog(Context context, String title, String confirmText, String cancelText, String message, ClickListener listener) {
        super(context);
        this.listener = listener;
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, confirmText, this);
        setButton(BUTTON_NEGATIVE, cancelText, this);
        setCancelable(false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one, which here means the negative one, calls
        // doCancel. AlertDialog dismisses itself after either button.
        if (which == BUTTON_POSITIVE) listener.doConfirm();
        else listener.doCancel();
    }

    public interface ClickListener {
        void doConfirm();

        void doCancel();
    }
}
