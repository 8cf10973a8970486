package app.friends.presenter;

import app.auth.CourseRepository;
import app.auth.FriendRepository;
import app.assignment.model.UserProfile;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.ui.base.BaseFragment;

public class CourseRegistrationPresenter {
    public UserEntity session;
    public ConfigEntity schedule;
    public UserProfile course;
    public FriendRepository api;
    public CourseRepository courseApi;
    public String token;

    /**
     * The token argument is kept separately; the repositories use the session's token instead.
     */
    public CourseRegistrationPresenter(UserProfile user, BaseFragment fragment, String token) {
        api = new FriendRepository(fragment.getContext());
        courseApi = new CourseRepository(fragment.getContext());
        session = api.getConfig2();
        schedule = api.getUser2();
        api.token = session.authToken;
        // Both repositories share the session's token, so friend and course calls send the same
        // credential.
        courseApi.token = session.authToken;

        course = user;
        this.token = token;
    }
}
