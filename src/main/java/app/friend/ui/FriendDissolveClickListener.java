/*
 * Dialog click handler that ends a friendship: it calls unfriend on the fragment's presenter and
 * routes the result to onDissolveSuccess or onDissolveError. The presenter is read at click time,
 * so the handler uses the instance that onResume built last.
 */
package app.friend.ui;

import android.content.DialogInterface;

public final class FriendDissolveClickListener implements DialogInterface.OnClickListener {
    private final FriendUserFragment fragment;

    public FriendDissolveClickListener(final FriendUserFragment friendUserFragment) {
        this.fragment = friendUserFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final FriendUserFragment fragment = this.fragment;
        fragment.presenter.unfriend(
                response -> fragment.onDissolveSuccess(response),
                error -> fragment.onDissolveError(error)
        );
    }
}
