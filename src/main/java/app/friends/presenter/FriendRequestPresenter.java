/*
 * Backs a friend's profile screen: sending a friend request, listing the friend's courses for the
 * stored year and term, building the timetable from the schedule, and taking courses. The
 * constructor reads the session and schedule from FriendRepository and gives the session token to
 * both repositories, so every later call uses that token. The fallback variants take a course
 * through takeCourseAsync and route HTTP 404 and 409 to their own callbacks. takeCourse calls
 * updateTakeCourse directly after a sync check. Each fetch variant takes the course first and
 * locks it only on success.
 */
package app.friends.presenter;

import app.auth.CourseRepository;
import app.auth.FriendRepository;
import app.model.MessageResponse;
import app.assignment.model.Course;
import app.assignment.model.CourseListItem;
import app.assignment.model.UserProfile;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.type.FriendStatus;
import app.model.type.Weekday;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.ui.base.BaseFragment;

import com.caldaza.repository.api.CourseApi;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class FriendRequestPresenter {

    public UserEntity session;
    public ConfigEntity schedule;
    public UserProfile friend;
    public FriendRepository api;
    public CourseRepository courseApi;

    public FriendRequestPresenter(UserProfile user, BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        courseApi = new CourseRepository(fragment.getContext());
        session = api.getConfig2();
        schedule = api.getUser2();
        api.token = session.authToken;
        courseApi.token = session.authToken;
        friend = user;
    }

    /**
     * Errors are split by HTTP status. 404 goes to failCallback and 409 to conflictCallback. Any
     * other status, or any error that is not an HttpException, goes to errorCallback. Exactly one
     * of the three runs per error.
     */
    public void takeCourseWithFallback(CourseListItem course,
                                       ValueCallback<CourseCancelResponse> callback,
                                       ErrorCallback conflictCallback,
                                       ErrorCallback failCallback,
                                       ErrorCallback errorCallback) {
        courseApi.takeCourseAsync(course.id, callback, error -> {
            if (error instanceof HttpException) {
                HttpException ex = (HttpException) error;
                int statusCode = ex.code();
                if (statusCode == 404) {
                    failCallback.onError(error);
                    return;
                }
                if (statusCode == 409) {
                    conflictCallback.onError(error);
                    return;
                }
            }
            errorCallback.onError(error);
        });
    }

    public void fetchCourseWithFallback(CourseListItem course,
                                        ValueCallback<CourseResponse> callback,
                                        ErrorCallback conflictCallback,
                                        ErrorCallback failCallback,
                                        ErrorCallback errorCallback,
                                        ErrorCallback lockFailureCallback) {

        // Runs only after the take succeeds. The lock uses the course's original_id, or its own id
        // when original_id is zero or negative. For example, original_id 0 with id 57 locks 57,
        // while original_id 12 locks 12.
        ValueCallback<CourseCancelResponse> onTake = (ValueCallback<CourseCancelResponse>)value -> {
            long originalId = course.original_id;
            if (originalId <= 0) {
                originalId = course.id;
            }
            courseApi.lockCourseAsync(originalId, callback, lockFailureCallback);
        };

        // Same status split as takeCourseWithFallback. A failed take never reaches the lock step.
        courseApi.takeCourseAsync(course.id, onTake, error -> {
            if (error instanceof HttpException) {
                HttpException ex = (HttpException) error;
                int statusCode = ex.code();
                if (statusCode == 404) {
                    failCallback.onError(error);
                    return;
                }
                if (statusCode == 409) {
                    conflictCallback.onError(error);
                    return;
                }
            }
            errorCallback.onError(error);
        });
    }

    public void takeCourse(final CourseListItem course, final ValueCallback<CourseCancelResponse> callback, final ErrorCallback errCallback) {
        CourseRepository courseApi = this.courseApi;
        long id = course.id;
        // When triggerSyncIfNeeded returns true, no request is sent here and this method calls no
        // callback itself; errCallback is handed to triggerSyncIfNeeded instead.
        if (!courseApi.triggerSyncIfNeeded(errCallback)) {
            // doOnSuccess runs cancelCourse with the id and response before the result is moved to
            // the main thread, so the local copy is updated before the caller's callback runs.
            courseApi.disposables.add(courseApi.httpClient.create(CourseApi.class).updateTakeCourse(courseApi.token, id)
                    .doOnSuccess((Consumer<CourseCancelResponse>) response -> {
                        // keep the local copy in sync with the server
                        courseApi.cancelCourse(id, response);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> callback.onResult(response), errCallback::onError));
        }
    }

    public void fetchCourse(final CourseListItem course, final ValueCallback<CourseResponse> callback, final ErrorCallback lockFailureCallback, final ErrorCallback errCallback) {
        // Same lock rule as fetchCourseWithFallback, but the take goes through takeCourse. Take
        // errors of every status therefore reach errCallback, and lock errors reach
        // lockFailureCallback.
        ValueCallback<CourseCancelResponse> onTake = (ValueCallback<CourseCancelResponse>) value -> {
            long originalId = course.original_id;
            if (originalId <= 0) {
                originalId = course.id;
            }
            courseApi.lockCourseAsync(originalId, callback, lockFailureCallback);
        };
        takeCourse(course, onTake, errCallback);
    }

    public void markSendRequest(ValueCallback callback, MessageResponse response) {
        friend.status = FriendStatus.SEND_REQUEST;
        callback.onResult(response);
    }

    /**
     * Compares with ==, so a null status counts as not a friend.
     */
    public boolean isFriend() {
        return (FriendStatus.FRIEND == friend.status);
    }

    public ArrayList<Map<Weekday, Course>> getCourseSchedules() {
        return courseApi.buildTimetable(schedule);
    }

    public FriendRepository getApi() {
        return api;
    }

    /**
     * Sends a friend request; on success the friend is marked as requested.
     */
    public void requestFriend(ValueCallback<MessageResponse> callback, ErrorCallback errCallback) {
        api.requestFriend2(friend.id, response -> markSendRequest(callback, response), errCallback);
    }

    /**
     * Loads the friend's courses of the current year and term.
     */
    public void getPublicCourses(ValueCallback<List<CourseListItem>> callback, ErrorCallback errCallback) {
        // Each response is flattened into course infos by FriendRepository.fromErrorResponse. Each
        // info is wrapped with the session as a CourseListItem, and the whole list is delivered
        // once on the main thread.
        courseApi.disposables.add(courseApi.httpClient.create(CourseApi.class)
                .getUserCourse(courseApi.token, friend.id, schedule.year, schedule.term)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<CourseCancelResponse, ObservableSource<CourseResponse.CourseInfo>>) FriendRepository::fromErrorResponse)
                .map(course -> new CourseListItem(course, session))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, errCallback::onError));
    }
}
