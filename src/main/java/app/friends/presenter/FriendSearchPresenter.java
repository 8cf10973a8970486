/*
 * Searches users by keyword and graduation year-month, and pages the results 20 at a time into
 * friends. searchFriends and retrySearch start requestSearch only when no request is in flight and
 * page is above zero. When a response arrives, requestSearch checks whether keyword or
 * gradYearMonth changed while it ran. If they did, it restarts from page 1 with the new values and
 * drops the response. Results reach the caller only through the callback field; while it is null,
 * friends and page are still updated.
 */
package app.friends.presenter;

import app.auth.AuthTokenHelper;
import app.auth.FriendRepository;
import app.model.UserProfileResponse;
import app.assignment.model.UserProfile;
import app.db.timetable.UserEntity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.StatefulCallback;
import app.ui.helper.ValueCallback;
import app.ui.base.BaseFragment;

import com.caldaza.repository.api.FriendApi;

import app.util.StringUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FriendSearchPresenter {

    public UserEntity session;
    public List<UserProfile> friends;
    public StatefulCallback<List<UserProfile>> callback;
    public FriendRepository api;

    public String keyword;
    /**
     * Next page to request, starting at 1. It becomes 0 once a page returns fewer than 20 items,
     * which blocks further searches until the keyword or year-month changes.
     */
    public int page;

    public boolean requesting;

    /**
     * gradYear and gradMonth use 0 for unset and feed getGradYearMonthText and
     * getGradYearMonthQuery. searchFriends uses the ym string it is given instead.
     */
    public int gradYear;
    public int gradMonth;
    public String gradYearMonth;

    public FriendSearchPresenter(BaseFragment fragment) {
        api = new FriendRepository(fragment.getContext());
        this.session = api.getConfig2();
        api.token = session.authToken;
        friends = new ArrayList<>();

        keyword = "";
        page = 1;
        gradYear = 0;
        gradMonth = 0;
        gradYearMonth="";
    }

    public void searchFriends(String search, String ym) {
        String tmp_keyword = StringUtils.trimWhitespace(search);
        Timber.d("searchFriendV3 request: tmp_keyword=" + tmp_keyword + ", gradYearMonth=" + ym + " (presenter's values of now: kw=" + keyword + ", Y:M=" + gradYear + ":" + gradMonth + ")");
        // A new keyword or year-month restarts at page 1, while the same values keep the current
        // page. For example, after two full pages page is 3, so repeating the same search requests
        // page 3.
        if (!keyword.equals(tmp_keyword) || !gradYearMonth.equals(ym)) {
            page = 1;
        }
        keyword = tmp_keyword;
        gradYearMonth = ym;

        if ( (!requesting) && (page > 0)) {
            // The normalised search text is sent and also stored in keyword, so the stale-result
            // check below compares against the same value.
            requestSearch(tmp_keyword, ym);
        }
    }

    /**
     * Reuses the stored keyword but rebuilds the year-month from gradYear and gradMonth rather
     * than from gradYearMonth.
     */
    public void retrySearch() {
        Timber.d("searchFriendV3() called, isRequest=" + requesting + ", page=" + page + ")");
        if ( (!requesting) && (page > 0)) {
            requestSearch(keyword, getGradYearMonthQuery());
        }
    }

    public final void requestSearch(String page_keyword, String page_grad_year_month) {

        // Cleared only on an error, or on a success whose values are unchanged. While it is true,
        // searchFriends only records new values, and the completion check below picks them up.
        requesting = true;
        Timber.d("requestSearchV3(): arg{" + page_keyword + ", " + page_grad_year_month + "}, isRequest = " + requesting);
        AuthTokenHelper repository = api;

        ValueCallback<List<UserProfile>> valueCallback = value -> {

            // 検索文字列が連続していたらOFFにする
            if (keyword.equals(page_keyword) && gradYearMonth.equals(page_grad_year_month) ) {
                requesting = false;
                Timber.d("requestSearchV3() : onComplete : 検索完了, isRequest = " + requesting);
            } else {
                if (!keyword.equals(page_keyword)) {
                    Timber.d("arg-serching_word=" + page_keyword + "で検索したが、p.keyword="+ keyword + "に変わっていた");
                }
                if (!gradYearMonth.equals(page_grad_year_month)) {
                    Timber.d("arg-searching_gradym=" + page_grad_year_month + "で検索したが、p.mGradPeriodQueryString="+ gradYearMonth + "に変わっていた");
                }

                // The restart runs while requesting is still true.
                page = 1;
                Timber.d("requestSearchV3() : page = 1 を代入");
                requestSearch(keyword, gradYearMonth);
                Timber.d("requestSearchV3() : onComplete : 検索完了時に 名前 か 卒年月が変わっていたので再検索, isRequest = " + requesting);
                return;
            }

            if (page == 1) {
                Timber.d("updateCourse(): page:" + page + " -> p.1 : リストfriendsを置き換え = value(List<FriendViewModel>");
                friends = value;
            }
            else if (page >= 2) {
                Timber.d("updateCourse(): page:" + page + " (!= 1) -> friends.addAll(value)");
                friends.addAll(value);
            }

            // For page 1 the callback gets the whole list. For later pages only onComplete is
            // called, and the appended items are only in friends.
            if (callback != null) {
                if (page > 1) {
                    callback.onComplete();
                } else {
                    callback.onSuccess(friends);
                }
            }

            // a full page means more results may follow; otherwise stop paging
            if (value.size() >= 20) {
                page++;
            } else {
                page = 0;
            }
            Timber.d("updatePage value.size:" + value.size() + ", pageに" + page + " を代入");
        };
        ErrorCallback errorCallback = error -> {
            requesting = false;
            if (callback != null) {
                callback.onError2(error);
            }
        };
        CompositeDisposable disposable = repository.disposables;
        Single<List<UserProfile>> single = repository.httpClient.create(FriendApi.class)
            .searchFriendV3(repository.token, page_keyword, page_grad_year_month, page, 20)
            .subscribeOn(Schedulers.io())
            .flatMap((Function<UserProfileResponse, ObservableSource<UserProfileResponse.UserProfile>>) FriendRepository::fromUserResponse)
            .map(UserProfile::new)
            .toList()
            .observeOn(AndroidSchedulers.mainThread());
        Consumer<List<UserProfile>> onSuccess = valueCallback::onResult;
        disposable.add(single.subscribe(onSuccess, (Consumer<Throwable>) errorCallback::onError));
    }

    public String getGradYearMonthText() {
        return (gradYear == 0 || gradMonth == 0)
            ? "年月を選択"
            : String.format("%d年%d月", gradYear, gradMonth);
    }

    /**
     * The month is zero-padded to two digits after the year, so month 3 ends in 03. If either part
     * is unset, the result is the empty string.
     */
    public String getGradYearMonthQuery() {
        return (gradYear==0 || gradMonth==0)
            ? ""
            : String.format("%d%02d", gradYear, gradMonth);
    }

    /**
     * Drops the searches still running.
     */
    public void destroy() {
        api.clearSession();
    }
}
