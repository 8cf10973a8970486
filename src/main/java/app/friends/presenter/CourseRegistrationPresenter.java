/*
 * Loads the friends of one given user for the stored year and term, and delivers them on the main
 * thread as one list of UserProfile. The constructor must run first. It takes the session and
 * schedule from FriendRepository and gives the session token to both repositories.
 * getCourseFriends then reads api.token, course.id and the schedule's year and term. The request's
 * subscription is added to api.sessionCache.
 */
package app.friends.presenter;

import app.auth.CourseRepository;
import app.auth.FriendRepository;
import app.assignment.model.UserProfile;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.UserProfileResponse;
import app.ui.base.BaseFragment;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.FriendApi;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseRegistrationPresenter {
    public UserEntity session;
    public ConfigEntity schedule;
    public UserProfile course;
    public FriendRepository api;
    public CourseRepository courseApi;
    /**
     * Token passed in by the caller. getCourseFriends sends api.token from the session instead, so
     * within this class the value is only returned by getToken.
     */
    public String token;

    public CourseRegistrationPresenter(UserProfile user, BaseFragment fragment, String token) {
        api = new FriendRepository(fragment.getContext());
        courseApi = new CourseRepository(fragment.getContext());
        session = api.getConfig2();
        schedule = api.getUser2();
        api.token = session.authToken;
        courseApi.token = session.authToken;

        course = user;
        this.token = token;
    }

    public FriendRepository getApi() {
        return api;
    }

    public String getToken() {
        return token;
    }

    /**
     * Loads the friends of the shown user for the current year and term.
     */
    public void getCourseFriends(ValueCallback<List<UserProfile>> callback, ErrorCallback errorCallback) {
        // Each response is flattened into single profiles by FriendRepository.fromFriendUser, each
        // one wrapped as a UserProfile, then collected by toList. The callback therefore runs once
        // with the whole list, or the error callback runs once. SessionHolder.FRIEND_NUM is passed
        // as the request size.
        api.sessionCache.add(api.httpClient.create(FriendApi.class)
                .getFriend(api.token, SessionHolder.FRIEND_NUM, course.id, schedule.year, schedule.term)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<UserProfileResponse, ObservableSource<UserProfileResponse.UserProfile>>) FriendRepository::fromFriendUser)
                .map(UserProfile::new)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errorCallback::onError));
    }
}
