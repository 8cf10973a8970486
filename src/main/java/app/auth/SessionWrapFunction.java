/*
 * RxJava mapping function that turns each CourseResponse.CourseInfo into a CourseListItem paired
 * with the UserEntity captured at construction, so every item mapped by one instance shares that
 * user.
 */
package app.auth;

import app.assignment.model.CourseListItem;
import app.db.timetable.UserEntity;
import app.model.response.CourseResponse;

import io.reactivex.functions.Function;

public final class SessionWrapFunction implements Function {

    private final UserEntity sessionAuth;

    @Override
    public final Object apply(Object value) {
        UserEntity user = this.sessionAuth;
        CourseResponse.CourseInfo courseInfo = (CourseResponse.CourseInfo) value;
        return new CourseListItem(courseInfo, user);
    }

    public SessionWrapFunction(UserEntity sessionAuth) {
        this.sessionAuth = sessionAuth;
    }

}
