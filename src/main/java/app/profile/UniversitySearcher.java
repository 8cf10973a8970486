/*
 * Runs a paged university search for the profile's school division and keeps the merged results in
 * universities. searchUniversities restarts at page 1 when the trimmed query changes, and
 * loadNextPage requests the following page. Both go through requestSearch, which asks for 20
 * results per page, merges the reply and notifies the callback. When the division matches the
 * registered one, the registered university is pinned first in the list and removed from every
 * reply. isRequesting stops either entry point from sending while a request is running.
 */
package app.profile;

import android.app.Activity;

import app.auth.ContextRepository;
import app.util.StringUtils;
import app.db.timetable.UserEntity;
import app.login.UserProfile;
import app.ui.helper.ErrorCallback;
import app.ui.helper.StatefulCallback;
import app.ui.helper.ValueCallback;
import app.university.UniversityResponse;

import com.caldaza.GlobalApplication;
import com.caldaza.repository.api.SchoolApi;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

public class UniversitySearcher {
    public ContextRepository sessionStore;
    public UserEntity authSession;

    public ArrayList<UniversityResponse.University> universities;

    public String lastQuery;
    /**
     * Holds the 1-based page to request next. It is set to 0 after a short page, which marks the
     * list as complete and stops both entry points.
     */
    public int page;
    public boolean isRequesting;
    public StatefulCallback<ArrayList<UniversityResponse.University>> callback;

    public String schoolDivCode; //学校区分コード
    //合併後大学 学校コード
    public String takeoverUnivId;

    public UserProfile registerProfile;
    //所属と同じ区分の場合、登録済みの大学をリスト先頭に置く
    public boolean sameSchool;

    public UniversitySearcher(Activity activity) {
        Timber.d("init");
        sessionStore = new ContextRepository(activity.getApplicationContext());
        authSession = sessionStore.getConfig2();
        sessionStore.token = authSession.authToken;

        universities = new ArrayList<>();

        lastQuery = "";
        page = 1;

        registerProfile = ((GlobalApplication) activity.getApplication()).getRemoteConfig();
        Timber.d("init: registerProfile.getSchoolDivCode()  :" + registerProfile.getSchoolDivCode());
        Timber.d("init: registerProfile.getSchCtgryBelngCd():" + registerProfile.getSchCtgryBelngCd());

        // A profile with no school division code never counts as the same division. If the division
        // matches the one registered, the registered university is put first in the list.
        if(registerProfile.getSchoolDivCode() != null && registerProfile.getSchoolDivCode().equals(registerProfile.getSchCtgryBelngCd())) {
            sameSchool = true;
            // getUnivNm must not be null here. An empty name adds no pinned entry, and
            // requestSearch uses the same test to count the pinned entry.
            if (registerProfile.getUnivNm().length() != 0) {
                UniversityResponse.University currentUniversity = new UniversityResponse.University();
                currentUniversity.univ_id = registerProfile.getUnivId();
                currentUniversity.name = registerProfile.getUnivNm();
                currentUniversity.sch_ctgry_belng_cd = registerProfile.getSchCtgryBelngCd();
                universities.add(currentUniversity);
            }
        }
        else {
            sameSchool = false;
        }

        schoolDivCode = registerProfile.getSchoolDivCode();
        takeoverUnivId = registerProfile.getTakeoverUnivId();
        Timber.d("init(): school_div_code: %s, takeover_univ_id: %s", new Object[]{schoolDivCode, takeoverUnivId});
    }

    /**
     * Matches the literal 20 that requestSearch sends as the page size and uses as the threshold
     * for a further page.
     */
    public int getPageSize() {
        return 20;
    }

    public void searchUniversities(String query) {
        String normalized = StringUtils.trimWhitespace(query);
        Timber.d("searchCourse request:" + normalized + " value:" + lastQuery);

        // クエリが変わったら1ページ目から
        if (!lastQuery.equals(normalized)) {
            page = 1;
        }

        lastQuery = normalized;

        if (!isRequesting && page > 0) {
            // The normalized query is sent, the same text lastQuery holds, so the handler compares
            // like with like.
            requestSearch(schoolDivCode, normalized);
        }
    }

    public void loadNextPage() {
        boolean noRequest = !isRequesting;
        boolean hasMore = page > 0;

        Timber.d("search: (!isRequest:" + noRequest +  ", page > 0:" + hasMore + ") -> (1 && 2):" + (noRequest && hasMore));

        // ページング方式
        if(noRequest && hasMore)  {
            // Uses lastQuery, so the next page continues whatever search was last typed.
            requestSearch(schoolDivCode, lastQuery);
        }
    }

    private void requestSearch(String schoolDivCode, String query) {
        Timber.d("requestSearch: school_div_code = " + schoolDivCode);

        // Null and empty division codes are reported through onError2 without changing
        // isRequesting or page. callback must be non-null on this path.
        if(schoolDivCode == null) {
            callback.onError2(new Throwable("school_div_code_error:null") );
            return;
        }
        if(schoolDivCode.equals("") ) {
            callback.onError2(new Throwable("school_div_code_error:empty_string") );
            return;
        }

        ValueCallback<UniversityResponse> onLoaded = (UniversityResponse bodyContainer) -> {
                    // If the query changed while this request ran, a new search starts at once and
                    // isRequesting stays true. The stale results are dropped.
                    if (!lastQuery.equals(query)) {
                        // 最後のクエリと異なる可能性があるので再検索
                        requestSearch(this.schoolDivCode, lastQuery);
                        return;
                    } else {
                        isRequesting = false;
                    }

                    // ページング処理
                    int size = bodyContainer.body.university.size(); //データの数
                    // Read before page is advanced at the end, so currentPage is the page this
                    // reply answers.
                    int currentPage = page;

                    // 登録済みの大学は先頭に追加済みなので除く
                    String currentSchoolCode = registerProfile.getUnivId();
                    if(sameSchool) {
                        // Entries are removed in place through the iterator, which also shrinks
                        // the list that gets merged next. Every univ_id must be non-null.
                        for (Iterator<UniversityResponse.University> iterator = bodyContainer.body.university.iterator(); iterator.hasNext(); ) {
                            UniversityResponse.University univ = iterator.next();
                            if (univ.univ_id.equals(currentSchoolCode))
                                iterator.remove();
                        }
                    }

                    // Page 1 replaces the list unless sameSchool is set. In that case the pinned
                    // entry stays, the rest of the list is cleared and the page is added after it.
                    if(currentPage == 1) {
                        if(sameSchool) {
                            int pinned = registerProfile.getUnivNm().length() != 0 ? 1 : 0;
                            // With one pinned entry and 25 items, subList(1, 25).clear() leaves
                            // only the pinned entry. Math.min keeps the start index in range when
                            // the list is empty.
                            universities.subList(Math.min(pinned, universities.size()), universities.size()).clear();
                            universities.addAll(bodyContainer.body.university);
                        }
                        else {
                            // From here on, universities is the reply's own list object.
                            universities = bodyContainer.body.university;
                        }
                    } else {
                        universities.addAll(bodyContainer.body.university);
                    }


                    if (callback != null) {
                        // page still holds the requested page at this point. Page 1 sends the
                        // whole list to onSuccess. Later pages only trigger onComplete, because
                        // the list was grown in place.
                        if (page > 1) {
                            // 2page目以降
                            callback.onComplete();
                        } else {
                            callback.onSuccess(universities);
                        }
                    }

                    // A page of 20 or more results advances the counter, for example from 2 to 3.
                    // Fewer than 20, including 0, sets page to 0 and ends paging until a new
                    // query.
                    if (size >= 20) {
                        //ページ送り
                        page += 1;
                    } else {
                        page = 0;
                    }
                    Timber.d("updatePage page:" + page);
        };
        // page is not changed, so the next call asks for the same page again.
        ErrorCallback onFailed = (Throwable error) -> {
                    isRequesting = false;
                    if (callback != null)
                        callback.onError2(error);
        };

        //大学取得 通信
        isRequesting = true;
        io.reactivex.disposables.CompositeDisposable disposables = sessionStore.disposables;
        io.reactivex.Single<UniversityResponse> request = sessionStore.httpClient.create(SchoolApi.class)
                .getUniversities(sessionStore.token, schoolDivCode, query, takeoverUnivId, 20, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The subscription is added to the repository's disposables.
        disposables.add(request.subscribe((io.reactivex.functions.Consumer<UniversityResponse>) onLoaded::onResult, (io.reactivex.functions.Consumer<Throwable>) onFailed::onError));
    }
}
