/*
 * Shared listener for dialog buttons that should only close the dialog and do no further work.
 */
package app.ui.handler;

import android.content.DialogInterface;

/**
 * 何も処理を行わないDialog用のClickListener
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Single stateless instance, so it can be passed to any number of dialogs.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    // 外部からはインスタンス化させない
    private NoOpDialogClickListener() { }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 特に何もしない
    }
}
