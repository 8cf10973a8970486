/*
 * Tests the term-keyed local course cache without a backend, on a plain Application. courses
 * builds a CourseCancelResponse with Gson from JSON in which each "id:weekday:num" slot becomes
 * one course with a single time and a teacher with user_id 9. config builds the year, term and
 * period-count key. saveCourses writes and loadCourses or loadCoursesUntil read back, each
 * resolved with blockingGet, so every check runs after the write has finished.
 */
package app.data.repo;

import static org.junit.Assert.assertEquals;

import app.db.timetable.ConfigEntity;
import app.db.timetable.CourseEntity;
import app.model.response.CourseCancelResponse;
import app.model.type.Weekday;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TakeCourseRepositoryTest {

    /**
     * For example, courses(2026, 2, "4:3:3") yields course id 4 titled "C4" in 2026 term 2,
     * meeting on weekday "3" at period 3, which the first test expects to read back as WED.
     */
    private static CourseCancelResponse courses(int year, int term, String... slots) {
        StringBuilder json = new StringBuilder("{\"body\":{\"univ_id\":3,\"course\":[");
        for (int i = 0; i < slots.length; i++) {
            String[] s = slots[i].split(":"); // id:weekday:num
            // A comma goes before every element except the first, so the JSON array stays valid.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(s[0]).append(",\"title\":\"C").append(s[0])
                .append("\",\"year\":").append(year).append(",\"term\":").append(term).append(",\"university_id\":3")
                .append(",\"times\":[{\"weekday\":\"").append(s[1]).append("\",\"num\":").append(s[2]).append("}]")
                .append(",\"teachers\":[{\"user_id\":9,\"university_id\":3,\"fullname\":\"T\"}]}");
        }
        return new Gson().fromJson(json.append("]}}").toString(), CourseCancelResponse.class);
    }

    private static ConfigEntity config(int year, int term, int num) {
        ConfigEntity config = new ConfigEntity();
        config.year = year;
        config.term = term;
        config.num = num;
        return config;
    }

    /** The cached timetable of one term is replaced by a fetch of that term; other terms keep theirs. */
    @Test
    public void savingATermReplacesOnlyThatTerm() {
        TakeCourseRepository repo = new TakeCourseRepository(RuntimeEnvironment.getApplication());
        repo.saveCourses(courses(2026, 1, "1:1:1"), config(2026, 1, 5)).blockingGet();
        repo.saveCourses(courses(2026, 2, "2:1:1", "3:2:2"), config(2026, 2, 5)).blockingGet();
        // The third save repeats term 2 with only course 4, so courses 2 and 3 must be gone while
        // term 1 keeps course 1.
        repo.saveCourses(courses(2026, 2, "4:3:3"), config(2026, 2, 5)).blockingGet();

        List<CourseEntity> first = repo.loadCourses(config(2026, 1, 5)).blockingGet();
        List<CourseEntity> second = repo.loadCourses(config(2026, 2, 5)).blockingGet();
        assertEquals(1, first.size());
        assertEquals(1L, first.get(0).id);
        assertEquals(1, second.size());
        assertEquals(4L, second.get(0).id);
        assertEquals(Weekday.WED, second.get(0).weekday);
        assertEquals(9L, second.get(0).teachers.get(0).user_id);
    }

    /** A weekday's column holds its courses up to the configured number of periods, in period order. */
    @Test
    public void weekdayColumnStopsAtTheConfiguredPeriods() {
        TakeCourseRepository repo = new TakeCourseRepository(RuntimeEnvironment.getApplication());
        // With 5 periods, the Monday ("1") slots are at periods 4, 2 and 6. Period 6 is past 5 and
        // is dropped, and period order gives course 2 then course 1. Course 4 is on weekday 2 and
        // is left out.
        repo.saveCourses(courses(2026, 1, "1:1:4", "2:1:2", "3:1:6", "4:2:1"), config(2026, 1, 5)).blockingGet();

        List<CourseEntity> monday = repo.loadCoursesUntil(config(2026, 1, 5), Weekday.MON).blockingGet();
        assertEquals(2, monday.size());
        assertEquals(2L, monday.get(0).id);
        assertEquals(1L, monday.get(1).id);
    }

    /** A course that the server sends without teachers is stored and read back with none. */
    @Test
    public void aCourseWithoutTeachersLoads() {
        TakeCourseRepository repo = new TakeCourseRepository(RuntimeEnvironment.getApplication());
        CourseCancelResponse response = courses(2026, 1, "1:1:1");
        response.body.course.get(0).teachers.clear();
        repo.saveCourses(response, config(2026, 1, 5)).blockingGet();

        assertEquals(0, repo.loadCourses(config(2026, 1, 5)).blockingGet().get(0).teachers.size());
    }

    /** A course without a time slot fails the save, and the term's cached courses stay as they were. */
    @Test
    public void aBrokenFetchLeavesTheCachedTermIntact() {
        TakeCourseRepository repo = new TakeCourseRepository(RuntimeEnvironment.getApplication());
        repo.saveCourses(courses(2026, 1, "1:1:1"), config(2026, 1, 5)).blockingGet();
        CourseCancelResponse broken = courses(2026, 1, "2:1:1");
        // With an empty times list, the save is expected to fail with IndexOutOfBoundsException.
        broken.body.course.get(0).times.clear();

        // Mapping success to null and the error to itself makes blockingGet return the Throwable
        // instead of throwing it. A successful save would yield null, and getClass below would
        // then throw.
        Throwable error = repo.saveCourses(broken, config(2026, 1, 5)).map(ok -> (Throwable) null)
                .onErrorReturn(e -> e).blockingGet();
        assertEquals(IndexOutOfBoundsException.class, error.getClass());
        // Course 1 must still be the term's only course after the failed save.
        List<CourseEntity> kept = repo.loadCourses(config(2026, 1, 5)).blockingGet();
        assertEquals(1, kept.size());
        assertEquals(1L, kept.get(0).id);
    }
}
