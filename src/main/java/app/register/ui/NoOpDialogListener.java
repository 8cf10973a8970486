/*
 * Shared, stateless dialog button listener whose click does nothing; the private constructor keeps
 * INSTANCE the only object.
 */
package app.register.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    private NoOpDialogListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
