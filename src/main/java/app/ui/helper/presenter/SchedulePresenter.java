/*
 * Backs the schedule screen: it feeds the drawer menu and the ad slots, and pages through the
 * user's schedules. The constructor reads the user and config from the local repository and copies
 * the user's auth token into the repository, the course repository and the account manager;
 * reloadUser repeats that after re-reading the user. Paging state is kept in page, schedules,
 * loading and reachedEnd. onSchedulesLoaded updates it on success and onScheduleError on failure.
 * The campaign is fetched once and cached for loadCampaignAd.
 */
package app.ui.helper.presenter;

import android.app.Activity;
import android.content.Context;

import app.ads.CampaignResponse;
import app.ads.InterstitialResponse;
import app.assignment.model.Assignment;
import app.auth.CourseRepository;
import app.auth.MainRepository;
import app.auth.UserAccountManager;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.login.UserInfoResponse;
import app.ui.base.BaseDrawerActivity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.ui.MyScheduleFragmentActivity;
import com.caldaza.ui.widget.drawer.DrawerMenuView;

import java.util.List;

import timber.log.Timber;

public class SchedulePresenter implements DrawerMenuView.MenuDataSource, BaseDrawerActivity.AdProvider {
   public MyScheduleFragmentActivity activity;
   public ConfigEntity campaignStore;
   public CampaignResponse.Campaign campaign;
   public MainRepository localDb;
   /**
    * Becomes true once a page arrives with fewer than 10 entries; nothing in this class sets it
    * back to false.
    */
   public boolean reachedEnd;
   public List<Assignment> schedules;
   public CourseRepository sessionStore;
   public UserAccountManager userApi;
   public UserEntity user;
   /**
    * This class only ever clears this flag, after a page result or after an error.
    */
   public boolean loading;
   /**
    * Number of the next page; it starts at 1 and grows by one for each page loaded.
    */
   public int page;

   public SchedulePresenter(MyScheduleFragmentActivity activity) {
      this.activity = activity;
      this.localDb = new MainRepository(activity.getApplicationContext());
      this.sessionStore = new CourseRepository(activity.getApplicationContext());
      this.userApi = new UserAccountManager(activity.getApplicationContext());
      this.user = this.localDb.getConfig2();
      this.campaignStore = this.localDb.getUser2();
      this.page = 1;
      this.syncAuthToken();
   }

   /**
    * All three clients must carry the same token. Repeat this after user changes, as reloadUser
    * does.
    */
   public final void syncAuthToken() {
      String token = this.user.authToken;
      this.localDb.token = token;
      this.sessionStore.token = token;
      this.userApi.token = token;
   }

   public Activity getActivity() {
      return this.activity;
   }

   @Override
   public ConfigEntity getConfig() {
      return this.campaignStore;
   }

   @Override
   public void loadCampaignAd(ValueCallback<CampaignResponse.Campaign> callback) {
      CampaignResponse.Campaign cached = this.campaign;
      if (cached != null) {
         callback.onResult(cached);
      }

   }

   @Override
   public void loadHasUsers(ValueCallback<Boolean> callback) {
      this.localDb.fetchFriendRequests(response -> callback.onResult(response.body.user.size() > 0), EmptyErrorHandler.instance);
   }

   @Override
   public void fetchUserFromServer(ValueCallback<UserInfoResponse> callback) {
      Timber.d("getUserFromServerToUpdateLocalUserInfo(): entered");
      // On success the new univ_id is logged and the response is forwarded. On failure the error
      // is only logged and callback is not invoked.
      this.userApi.getUser3(response -> {
         StringBuilder message = new StringBuilder("getUserFromServerToUpdateLocalUserInfo(): onComplete: new univ_id = ");
         message.append(response.body.user.univ_id);
         Timber.d(message.toString());
         callback.onResult(response);
      }, throwable -> {
         StringBuilder message = new StringBuilder("getUserFromServerToUpdateLocalUserInfo(): onError: throwable = ");
         message.append(throwable.toString());
         Timber.d(message.toString());
      });
   }

   @Override
   public void requestAd(ValueCallback<InterstitialResponse> callback) {
      this.localDb.fetchInterstitial(this.activity.getApplicationContext(), callback);
   }

   @Override
   public Boolean isDailyView() {
      return this.localDb.isWeeklyTimetable(this.activity.getApplicationContext());
   }

   @Override
   public void loadCampaign(ValueCallback<CampaignResponse.Campaign> callback) {
      // The first call fetches by the user's expected graduation year-month and caches the result;
      // later calls answer synchronously. A null campaign in the response leaves the cache empty,
      // so the next call fetches again. Errors end without a callback.
      if (this.campaign == null) {
         this.localDb.fetchCampaignSample(this.user.expected_grad_year_month, response -> {
            CampaignResponse.Campaign loaded = response.body.campaign;
            this.campaign = loaded;
            callback.onResult(loaded);
         }, SilentErrorHandler.instance);
      } else {
         callback.onResult(this.campaign);
      }

   }

   /**
    * Clears loading so another page can be requested, then hands the error on. page and schedules
    * stay unchanged, so a retry asks for the same page number.
    */
   public void onScheduleError(ErrorCallback errorCallback, Throwable throwable) {
      this.loading = false;
      errorCallback.onError(throwable);
   }

   /**
    * Page 1 keeps the given list object itself and later pages are appended to it, so that list
    * must be mutable, and a page above 1 needs an earlier page-1 result. Example: 10 entries on
    * page 1 leave page at 2 and reachedEnd false; 4 more then give 14 schedules, page 3 and
    * reachedEnd true.
    */
   public void onSchedulesLoaded(ValueCallback callback, List list) {
      if (this.page == 1) {
         this.schedules = list;
      } else {
         this.schedules.addAll(list);
      }

      ++this.page;
      // callback receives the whole accumulated list, not just the new page, and runs while
      // loading is still true.
      callback.onResult(this.schedules);
      this.loading = false;
      // A page shorter than 10 entries is the last one.
      if (list.size() < 10) {
         this.reachedEnd = true;
      }

   }

   @Override
   public void reloadUser(Context context) {
      Timber.d("reloadUser():  presenter.user\u3078\u3001DB\u304b\u3089\u8aad\u307f\u76f4\u3057");
      // Re-reads the user and pushes its token to all three clients, the same as the constructor
      // does.
      UserEntity reloaded = this.localDb.getConfig2();
      this.user = reloaded;
      String token = reloaded.authToken;
      this.localDb.token = token;
      this.sessionStore.token = token;
      this.userApi.token = token;
   }

   @Override
   public UserEntity getUser() {
      return this.user;
   }
}
