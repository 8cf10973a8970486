/*
 * Backs the timetable screen: the drawer menu and ad slots, the background image, courses grouped
 * by weekday, time-range thumbnails, a flash notice and saving the timetable as an image. The
 * constructor reads the user, config and background type from the local repository and copies the
 * user's auth token into the repository, the setting repository and the account manager;
 * reloadUser repeats that copy. Course loading fetches from the server, builds a weekday map and
 * passes it through loadThumbnailMap, so the time ranges are cached before the result is
 * delivered. univIdCallback must be set before fetchUserFromServer succeeds, because it is called
 * without a null check.
 */
package app.ui.helper.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.ads.CampaignResponse;
import app.assignment.model.Course;
import app.ads.InterstitialResponse;
import app.ads.NoticeResponse;
import app.auth.MainRepository;
import app.auth.SettingRepository;
import app.auth.UserAccountManager;
import app.background.BackgroundStore;
import app.db.timetable.ConfigEntity;
import app.db.timetable.CourseEntity;
import app.db.timetable.UserEntity;
import app.events.StorageAction;
import app.login.UserInfoResponse;
import app.model.ImageSource;
import app.model.response.CourseCancelResponse;
import app.model.response.TimeRangePreference;
import app.model.type.Weekday;
import app.ui.base.BaseDrawerActivity;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import com.caldaza.repository.api.CourseApi;
import com.caldaza.ui.widget.drawer.DrawerMenuView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class TimetablePresenter implements DrawerMenuView.MenuDataSource, BaseDrawerActivity.AdProvider {
   public CampaignResponse.Campaign campaign;
   public ConfigEntity campaignStore;
   public NoticeResponse.FlashNotice flashNotice;
   /**
    * Background type read once at construction. Every ImageSource built here is tagged with it.
    */
   public BackgroundStore.BackgroundType imageConverter;
   public SettingRepository imageRepo;
   public MainRepository localDb;
   public Activity activity;
   /**
    * Time ranges keyed by integer. This stays null until the first loadThumbnailList or
    * loadThumbnailMap fetch completes.
    */
   public Map<Integer, TimeRangePreference> thumbnails;
   /**
    * Receives the user's univ_id after a successful server fetch, and is also handed to the course
    * save step in loadTimetableInfo.
    */
   public ValueCallback<Long> univIdCallback;
   public UserAccountManager userApi;
   public UserEntity user;

   public TimetablePresenter(Activity activity) {
      this.activity = activity;
      this.localDb = new MainRepository(activity.getApplicationContext());
      this.imageRepo = new SettingRepository(activity.getApplicationContext());
      this.userApi = new UserAccountManager(activity.getApplicationContext());
      this.user = this.localDb.getConfig2();
      this.campaignStore = this.localDb.getUser2();
      BackgroundStore.BackgroundType backgroundType = this.localDb.backgroundStore.getBackgroundType(activity.getApplicationContext());
      this.imageConverter = backgroundType;
      this.syncAuthToken();
   }

   /**
    * Logs the error, then forwards it unchanged. It is static, so it touches no presenter state.
    */
   public static void onFlashNoticeError(ErrorCallback errorCallback, Throwable throwable) {
      Timber.d("FlashNotice error");
      errorCallback.onError(throwable);
   }

   /**
    * All three clients must hold the same token. Call this again after user changes, as reloadUser
    * does.
    */
   public final void syncAuthToken() {
      MainRepository repository = this.localDb;
      String token = this.user.authToken;
      repository.token = token;
      this.imageRepo.token = token;
      this.userApi.token = token;
   }

   /**
    * Adapts a bitmap callback into an ImageSource callback. A null bitmap gives null; any other
    * bitmap is wrapped with the background type held when it arrives.
    */
   public final ValueCallback<Bitmap> wrapBitmapCallback(ValueCallback<ImageSource> callback) {
      return bitmap -> {
         if (bitmap != null) {
            callback.onResult(new ImageSource(bitmap, this.imageConverter));
         } else {
            callback.onResult(null);
         }
      };
   }

   /**
    * Forwards only ACTION_STORAGE, and only to a non-null callback. Any other action is dropped
    * without a call.
    */
   public static void onStorageAction(ValueCallback callback, StorageAction action) {
      if (callback != null && StorageAction.ACTION_STORAGE == action) {
         callback.onResult(action);
      }
   }

   public void clearImageCache(Context context) {
      // This only marks the review as confirmed in the launch tracker for the given context.
      this.localDb.appLaunchTracker.setReviewConfirmed(context);
   }

   @Override
   public void fetchUserFromServer(ValueCallback<UserInfoResponse> callback) {
      Timber.d("getUserFromServerToUpdateLocalUserInfo(): entered");
      this.userApi.getUser3(response -> {
         StringBuilder message = new StringBuilder("getUserFromServerToUpdateLocalUserInfo(): onComplete: new univ_id = ");
         message.append(response.body.user.univ_id);
         Timber.d(message.toString());
         // univIdCallback is told the id first, then callback gets the full response. On failure
         // neither of them is called.
         this.univIdCallback.onResult(response.body.user.univ_id);
         callback.onResult(response);
      }, throwable -> {
         StringBuilder message = new StringBuilder("getUserFromServerToUpdateLocalUserInfo(): onError: throwable = ");
         message.append(throwable.toString());
         Timber.d(message.toString());
      });
   }

   @Override
   public void loadCampaignAd(ValueCallback<CampaignResponse.Campaign> callback) {
      CampaignResponse.Campaign cached = this.campaign;
      if (cached != null) {
         callback.onResult(cached);
      }

   }

   @Override
   public ConfigEntity getConfig() {
      return this.campaignStore;
   }

   public Map<Integer, TimeRangePreference> getThumbnails() {
      return this.thumbnails;
   }

   @Override
   public void requestAd(ValueCallback<InterstitialResponse> callback) {
      this.localDb.fetchInterstitial(this.activity.getApplicationContext(), callback);
   }

   public void loadBitmap(ValueCallback callback, StorageAction action) {
      MainRepository repository = this.localDb;
      // A null bitmap and a load error both reach callback as null; the error path goes through
      // NullForwardErrorHandler.
      repository.loadBackground(bitmap -> {
         if (bitmap != null) {
            callback.onResult(new ImageSource(bitmap, this.imageConverter));
         } else {
            callback.onResult(null);
         }
      }, new NullForwardErrorHandler(callback));
   }

   @Override
   public void loadCampaign(ValueCallback<CampaignResponse.Campaign> callback) {
      // The first call fetches by the user's expected graduation year-month and caches the result;
      // later calls answer synchronously. A null campaign leaves the cache empty, so the next call
      // fetches again. Errors end without a callback.
      if (this.campaign == null) {
         this.localDb.fetchCampaignSample(this.user.expected_grad_year_month, response -> {
            CampaignResponse.Campaign loaded = response.body.campaign;
            this.campaign = loaded;
            callback.onResult(loaded);
         }, NullErrorHandler.instance);
      } else {
         callback.onResult(this.campaign);
      }

   }

   @Override
   public void loadHasUsers(ValueCallback<Boolean> callback) {
      // Reports true when the response lists at least one user, so zero entries gives false.
      // Errors end with no callback.
      this.localDb.fetchFriendRequests(response -> callback.onResult(response.body.user.size() > 0), NoopErrorHandler.instance);
   }

   /**
    * Logs the id, then forwards it when callback is non-null. A null callback only produces the
    * log line.
    */
   public static void onUnivIdLoaded(ValueCallback callback, Long univId) {
      String message = "getDailyCourse #univIdListener(): univId = " + univId;
      Timber.d(message);
      if (callback != null) {
         callback.onResult(univId);
      }
   }

   public void loadThumbnailList(ValueCallback callback, ArrayList list) {
      // Time ranges for the config's num are fetched only while thumbnails is null, and then list
      // is passed through unchanged. The first call answers asynchronously and later calls answer
      // synchronously. Calls made before the first fetch returns each start their own fetch.
      if (this.thumbnails == null) {
         this.imageRepo
            .loadTimeRanges(this.activity.getApplicationContext(), this.campaignStore.num, loaded -> {
               this.thumbnails = loaded;
               callback.onResult(list);
            });
      } else {
         callback.onResult(list);
      }

   }

   public void loadThumbnailMap(ValueCallback callback, Map map) {
      // Same caching as loadThumbnailList, here for the weekday course map. loadTimetableInfo ends
      // here, so its callback runs only after the thumbnails are cached.
      if (this.thumbnails == null) {
         this.imageRepo
            .loadTimeRanges(this.activity.getApplicationContext(), this.campaignStore.num, loaded -> {
               this.thumbnails = loaded;
               callback.onResult(map);
            });
      } else {
         callback.onResult(map);
      }

   }

   /**
    * Same as onUnivIdLoaded: it logs, then forwards univId to a non-null callback.
    */
   public static void onUnivIdUpdated(ValueCallback callback, Long univId) {
      String message = "getDailyCourse #univIdListener(): univId = " + univId;
      Timber.d(message);
      if (callback != null) {
         callback.onResult(univId);
      }
   }

   /**
    * Keeps the notice in flashNotice before forwarding it, so the presenter can still provide it
    * later.
    */
   public void onFlashNoticeLoaded(ValueCallback callback, NoticeResponse.FlashNotice notice) {
      this.flashNotice = notice;
      Timber.d("FlashNotice success");
      callback.onResult(this.flashNotice);
   }

   @Override
   public Boolean isDailyView() {
      return this.localDb.isWeeklyTimetable(this.activity.getApplicationContext());
   }

   @Override
   public void reloadUser(Context context) {
      Timber.d("reloadUser():  presenter.user\u3078\u3001DB\u304b\u3089\u8aad\u307f\u76f4\u3057");
      // Re-reads the user from the local repository and pushes its token to all three clients, as
      // syncAuthToken does at construction.
      UserEntity reloaded = this.localDb.getConfig2();
      this.user = reloaded;
      MainRepository repository = this.localDb;
      String token = reloaded.authToken;
      repository.token = token;
      this.imageRepo.token = token;
      this.userApi.token = token;
   }

   public void saveTimetableImage(Bitmap bitmap, ValueCallback<Uri> callback, ErrorCallback errorCallback) {
      try {
         // The image is saved under the name "timetable". An IOException thrown here goes to the
         // same errorCallback that the save itself receives, so the caller handles every failure
         // in one place.
         this.localDb.saveBitmapAsPng(this.activity.getApplicationContext(), "timetable", bitmap, callback, errorCallback);
      } catch (IOException exception) {
         errorCallback.onError(exception);
      }
   }

   @Override
   public UserEntity getUser() {
      return this.user;
   }

   /**
    * Loads the user's courses for the configured year and term, one array per weekday, for the
    * daily timetable; when offline, the locally stored courses are used.
    */
   public void loadTimetableInfo(ValueCallback<Map<Weekday, Course[]>> callback, ErrorCallback errorCallback) {
      // The repository's token and the config's year and term are read when the pipeline is built.
      // A later reloadUser therefore does not change a request already under way.
      MainRepository repository = this.localDb;
      ConfigEntity config = this.campaignStore;
      // The request runs on the io scheduler. A request error is replaced by the result of
      // recoverCoursesOnRetry, each response is expanded into course entities by
      // saveFetchedCoursesOnRetry, and an error there is handed to reportCourseErrorOnRetry.
      // Entities become Course objects and are collected into one list, which buildTimetableMap
      // groups. The map is delivered on the main thread through loadThumbnailMap. Any remaining
      // error reaches errorCallback, and the subscription is added to the repository's
      // disposables.
      repository.disposables.add(repository.httpClient.create(CourseApi.class)
         .getUserCourse(repository.token, config.year, config.term)
         .onErrorReturn(error -> repository.recoverCoursesOnRetry(config, error))
         .subscribeOn(Schedulers.io())
         .flatMap((Function<CourseCancelResponse, ObservableSource<CourseEntity>>) response ->
            repository.saveFetchedCoursesOnRetry(this.univIdCallback, config, response))
         .onErrorResumeNext((Function<Throwable, ObservableSource<CourseEntity>>) error ->
            repository.reportCourseErrorOnRetry(this.activity, errorCallback, config, error))
         .map(Course::new)
         .toList()
         .map(list -> repository.buildTimetableMap(config, this.activity, list))
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(courses -> loadThumbnailMap(callback, courses), errorCallback::onError));
   }
}
