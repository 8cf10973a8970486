/*
 * Pages through a university search for the current query, twenty results at a time, and keeps the
 * combined list for an optional listener. search sets the query and starts a fetch. The success
 * handler merges the page and moves the page counter, where zero means no further pages. A loading
 * flag stops a second request while one runs, and a result for an outdated query starts a new
 * fetch instead of being shown.
 */
package app.presenter;

import android.app.Activity;

import app.util.StringUtils;
import app.auth.UserAccountManager;
import app.model.UniversityResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.StatefulCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.UniversityApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;

public class CourseDetailPresenter {
  public UserAccountManager api;

  /**
   * Next page to request, starting at 1; it becomes 0 after a short page, which makes search stop
   * fetching.
   */
  public int page;
  public boolean loading;
  public StatefulCallback<ArrayList<UniversityResponse.University>> listener;

  public String query;
  public ArrayList<UniversityResponse.University> courses;

  public CourseDetailPresenter(Activity activity) {

    Timber.d("CourseDetailPresenter Init");
    this.api = new UserAccountManager(activity.getApplicationContext());

    this.courses = new ArrayList<>();
    this.query = "";
    this.page = 1;
  }

  public final void fetchCourses(String value) {
    UserAccountManager repository = this.api;
    // The page is captured now for the request, while the handlers below read the field only when
    // the result arrives.
    int requestedPage = this.page;
    loading = true;
    ValueCallback<UniversityResponse> onSuccess =
        (UniversityResponse universityResponse) -> {
          // the query changed while loading: fetch again with the latest one and drop this page
          if (!query.equals(value)) {
            // loading stays true here, so searches made before this refetch finishes only update
            // query.
            fetchCourses(query);
            return;
          } else {
            loading = false;
          }

          // Page 1 replaces the list; later pages are appended, so 20 results on page 1 and 5 on
          // page 2 leave 25 entries.
          if (page == 1) {
            courses = universityResponse.body.university;
          } else {
            courses.addAll(universityResponse.body.university);
          }

          if (listener != null) {
            if (page > 1) {
              listener.onComplete();
            } else {
              listener.onSuccess(courses);
            }
          }

          // a full page means more results may follow
          if (universityResponse.body.university.size() >= 20) {
            page++;
          } else {
            page = 0;
          }

          Timber.d("updatePage page:" + page);
        };
    ErrorCallback onError =
        (Throwable t) -> {
          loading = false;
          if (listener != null) {
            listener.onError2(t);
          }
        };
    Single<UniversityResponse> request = repository.httpClient.create(UniversityApi.class)
        .getUniversity(value, 20, requestedPage, "user_num", "desc")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // Both handlers run on the main thread because of the observeOn above.
    repository.disposables.add(request.subscribe((Consumer<UniversityResponse>) onSuccess::onResult,
        (Consumer<Throwable>) onError::onError));
  }

  public void search(String value) {
    String normalized = StringUtils.trimWhitespace(value);

    Timber.d("searchCourse request:" + normalized + " value:" + query);
    // A new query restarts from page 1. Repeating the same query keeps the page, so it loads the
    // next page, or nothing once page is 0.
    if (!query.equals(normalized)) {
      page = 1;
    }

    query = normalized;

    if (!loading) {
      if (page > 0) {
        // The normalized value is passed on, matching query, so the comparison in the success
        // handler holds for the same search.
        fetchCourses(normalized);
      }
    }
  }
}
