/*
 * Dialog click handler that cancels a pending friend request. It calls unfriend on the fragment's
 * current presenter and routes the result to onRevokeSuccess or onRevokeError, the same call
 * FriendDissolveClickListener makes with different callbacks.
 */
package app.friend.ui;

import android.content.DialogInterface;

public final class FriendRevokeClickListener implements DialogInterface.OnClickListener {
    private final FriendUserFragment fragment;

    public FriendRevokeClickListener(final FriendUserFragment friendUserFragment) {
        this.fragment = friendUserFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final FriendUserFragment fragment = this.fragment;
        fragment.presenter.unfriend(
                response -> fragment.onRevokeSuccess(response),
                error -> fragment.onRevokeError(error)
        );
    }
}
