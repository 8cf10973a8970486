package app.auth;

import app.assignment.model.CourseListItem;
import app.db.timetable.UserEntity;
import app.model.response.CourseResponse;

import e.b.s.e_2;

/**
 * Pairs each CourseInfo with the UserEntity fixed at construction, making one CourseListItem per
 * element.
 */
public final class SessionWrapFunction implements e_2 {

    private final UserEntity sessionAuth;

    @Override
    public final Object a(Object value) {
        UserEntity user = this.sessionAuth;
        CourseResponse.CourseInfo courseInfo = (CourseResponse.CourseInfo) value;
        return new CourseListItem(courseInfo, user);
    }

    public SessionWrapFunction(UserEntity sessionAuth) {
        this.sessionAuth = sessionAuth;
    }

}
