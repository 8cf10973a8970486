/*
 * Builds a FriendRepository from the fragment's context, reads the session entity from it and
 * gives that session's auth token to the repository.
 */
package app.friends.presenter;

import app.auth.FriendRepository;
import app.db.timetable.UserEntity;
import app.ui.base.BaseFragment;

public class AccountSessionHolder {
    public UserEntity session;
    public FriendRepository api;

    public AccountSessionHolder(BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        session = api.getConfig2();
        api.token = session.authToken;
    }

    public FriendRepository getApi() {
        return api;
    }
}
