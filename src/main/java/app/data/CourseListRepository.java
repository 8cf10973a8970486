package app.data;

import android.content.Context;

import app.auth.AuthTokenHelper;
import app.course.data.CourseRepository;
import app.db.timetable.ConfigEntity;

import com.caldaza.repository.api.CourseApi;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Refreshes the offline copy of the user's course list from the API.
 */
public class CourseListRepository extends AuthTokenHelper {
    public CourseRepository courseRepository;

    public CourseListRepository(Context context) {
        super(context);
        courseRepository = new CourseRepository(context);
        // The signed-in user must already be stored, since its token is read here.
        token = getConfig2().authToken;
    }

    /**
     * Fetches the courses of the stored year and term and writes them into the offline cache.
     * Nothing is reported back; a failure is only logged and the cached list stays as it was.
     */
    public void refresh() {
        // The year and term are read on every call, so changes made after construction are used,
        // while the token stays the one read in the constructor.
        ConfigEntity config = getUser2();
        // With no observeOn, the save and both log callbacks stay off the main thread unless
        // saveCourses switches threads itself.
        disposables.add(httpClient.create(CourseApi.class)
                .getUserCourse(token, config.year, config.term)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(response -> courseRepository.saveCourses(response))
                .subscribe(response -> Timber.d("refresh(): courses saved"),
                        error -> Timber.d("refresh(): error " + error)));
    }
}
