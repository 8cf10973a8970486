package course;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.auth.CourseRepository;
import app.model.response.CourseCancelResponse;

/**
 * Steps of the course load of the course picker; id 1 stores the fetched courses, id 2 turns them
 * into the course list.
 */
public final class CourseFunction implements Function {
    private final CourseRepository repository;
    private final Object arg;
    private final int id;

    public CourseFunction(CourseRepository repository, Object arg, int id) {
        this.repository = repository;
        this.arg = arg;
        this.id = id;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // Both steps expect a CourseCancelResponse here.
        CourseCancelResponse response = (CourseCancelResponse) value;
        // Any id other than 1 takes the default branch, and arg must then be a
        // CourseResultHandler.
        switch (id) {
            case 1:
                // The fetched courses of the year and term are stored locally as they arrive.
                repository.courseService.saveCourses(response).blockingGet();
                // The same response is passed on, so the next step receives the courses unchanged.
                // blockingGet has held this thread until the save ended.
                return response;
            default:
                // The result is wrapped in a Single so this step can be used where a Single is
                // expected.
                return Single.just(((CourseResultHandler) arg).toCourses(response));
        }
    }
}
