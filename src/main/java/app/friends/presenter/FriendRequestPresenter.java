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

import e.b.s.Consumer;
import e.b.u.Schedulers;

import java.util.ArrayList;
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
        // Both repositories share the session's token so friend and course calls authenticate
        // alike.
        schedule = api.getUser2();
        api.token = session.authToken;
        courseApi.token = session.authToken;
        friend = user;
    }

    public void takeCourseWithFallback(CourseListItem course,
                                       ValueCallback<CourseCancelResponse> callback,
                                       ErrorCallback conflictCallback,
                                       ErrorCallback failCallback,
                                       ErrorCallback errorCallback) {
        courseApi.takeCourseAsync(course.id, callback, error -> {
            if (error instanceof HttpException) {
                HttpException ex = (HttpException) error;
                int statusCode = ex.code();
                // 404 and 409 each go to their own callback; any other failure, HTTP or not,
                // reaches errorCallback.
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

        ValueCallback<CourseCancelResponse> onTake = (ValueCallback<CourseCancelResponse>)value -> {
            long originalId = course.original_id;
            // A non-positive original_id means the course has no original, so its own id is locked
            // instead.
            if (originalId <= 0) {
                originalId = course.id;
            }
            // Locking starts only after the take succeeds; a failed lock goes to
            // lockFailureCallback, not the take error callbacks.
            courseApi.lockCourseAsync(originalId, callback, lockFailureCallback);
        };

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
        // When shouldSkip returns true no request is made; any report goes through errCallback.
        if (!courseApi.shouldSkip(errCallback)) {
            courseApi.disposables.c(c.a.a.a.a_2.a(courseApi.retrofit.create(CourseApi.class).updateTakeCourse(courseApi.token, id)
                    .b((Consumer<CourseCancelResponse>) response -> {
                        // keep the local copy in sync with the server
                        courseApi.saveTakenCourse(id, response);
                    }).b(Schedulers.a()), callback)
                    .a(response -> callback.onResult(response), errCallback::onError));
        }
    }

    public void fetchCourse(final CourseListItem course, final ValueCallback<CourseResponse> callback, final ErrorCallback lockFailureCallback, final ErrorCallback errCallback) {
        ValueCallback<CourseCancelResponse> onTake = (ValueCallback<CourseCancelResponse>) value -> {
            long originalId = course.original_id;
            if (originalId <= 0) {
                originalId = course.id;
            }
            courseApi.lockCourseAsync(originalId, callback, lockFailureCallback);
        };
        // Unlike fetchCourseWithFallback, every take failure here goes to errCallback without
        // sorting 404 and 409.
        takeCourse(course, onTake, errCallback);
    }

    public void markSendRequest(ValueCallback callback, MessageResponse response) {
        // Only the local status changes; the response is passed through to the callback as is.
        friend.status = FriendStatus.SEND_REQUEST;
        callback.onResult(response);
    }

    public boolean isFriend() {
        return (FriendStatus.FRIEND == friend.status);
    }

    public ArrayList<Map<Weekday, Course>> getCourseSchedules() {
        return courseApi.buildTimetable(schedule);
    }
}
