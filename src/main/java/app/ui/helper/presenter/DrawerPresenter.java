/*
 * Supplies the navigation drawer menu with the stored user and config, a cached campaign, a
 * has-users flag and fresh user info from the server. The constructor loads the user and config
 * from the local repository and copies the user's auth token into the repository and the account
 * manager. reloadUser repeats that copy whenever the stored user is re-read. The campaign is
 * fetched once by loadCampaign and then served from the campaign field, which loadCampaignAd reads
 * without fetching.
 */
package app.ui.helper.presenter;

import android.app.Activity;
import android.content.Context;

import app.ads.CampaignResponse;
import app.auth.MainRepository;
import app.auth.UserAccountManager;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.login.UserInfoResponse;
import app.ui.helper.ValueCallback;

import com.caldaza.ui.widget.drawer.DrawerMenuView;

import java.util.ArrayList;

import timber.log.Timber;

public class DrawerPresenter implements DrawerMenuView.MenuDataSource {
   public Activity activity;
   public MainRepository localDb;
   public ConfigEntity campaignStore;
   public CampaignResponse.Campaign campaign;
   public UserAccountManager userApi;
   public ArrayList<CampaignResponse.Campaign> campaigns;
   public UserEntity user;

   /**
    * The user must be loaded before syncAuthToken, which reads its authToken. Each construction
    * also resets the stored storage-denied flag to false.
    */
   public DrawerPresenter(Activity activity) {
      this.activity = activity;
      this.localDb = new MainRepository(activity.getApplicationContext());
      this.userApi = new UserAccountManager(activity.getApplicationContext());
      this.user = this.localDb.getConfig2();
      this.campaignStore = this.localDb.getUser2();
      this.localDb.permissionPrefs.setStorageDenied(activity.getApplicationContext(), false);
      this.syncAuthToken();
   }

   /**
    * Both clients send this token with their requests. Call it again whenever user is replaced, or
    * they keep the old token.
    */
   public final void syncAuthToken() {
      UserEntity currentUser = this.user;
      this.localDb.token = currentUser.authToken;
      UserAccountManager accountManager = this.userApi;
      currentUser = this.user;
      accountManager.token = currentUser.authToken;
   }

   /**
    * A null campaign is dropped, so callback is then not invoked at all.
    */
   public void emitCampaign(CampaignResponse.Campaign campaign, ValueCallback<CampaignResponse.Campaign> callback) {
      if (campaign != null) {
         callback.onResult(campaign);
      }
   }

   @Override
   public void fetchUserFromServer(ValueCallback<UserInfoResponse> callback) {
      Timber.d("getUserFromServerToUpdateLocalUserInfo(): entered");
      // On success the new univ_id is logged and the whole response is forwarded. On failure the
      // error is only logged and callback is not invoked.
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
   public void loadCampaignAd(ValueCallback<CampaignResponse.Campaign> callback) {
      // Answers only from the cache, so callback is not called before loadCampaign has stored a
      // campaign.
      CampaignResponse.Campaign cached = this.campaign;
      if (cached != null) {
         callback.onResult(cached);
      }

   }

   @Override
   public ConfigEntity getConfig() {
      return this.campaignStore;
   }

   @Override
   public void loadCampaign(ValueCallback<CampaignResponse.Campaign> callback) {
      // The first call fetches by the user's expected graduation year-month and caches the result;
      // later calls answer synchronously from the cache. A response with a null campaign leaves
      // the cache empty, so the next call fetches again. A failed fetch never calls back.
      if (this.campaign == null) {
         this.localDb.fetchCampaignSample(this.user.expected_grad_year_month, response -> {
            CampaignResponse.Campaign loaded = response.body.campaign;
            this.campaign = loaded;
            callback.onResult(loaded);
         }, QuietErrorHandler.instance);
      } else {
         callback.onResult(this.campaign);
      }

   }

   @Override
   public void loadHasUsers(ValueCallback<Boolean> callback) {
      // Reports true when the response lists at least one user; for example, zero entries gives
      // false. Errors are discarded with no callback.
      this.localDb.fetchFriendRequests(response -> callback.onResult(response.body.user.size() > 0), DiscardErrorHandler.instance);
   }

   @Override
   public Boolean isDailyView() {
      return this.localDb.isWeeklyTimetable(this.activity.getApplicationContext());
   }

   /**
    * Stores the campaign list and forwards that same list object.
    */
   public void onCampaignsLoaded(ValueCallback callback, CampaignResponse response) {
      ArrayList<CampaignResponse.Campaign> loaded = response.body.campaigns;
      this.campaigns = loaded;
      callback.onResult(loaded);
   }

   @Override
   public void reloadUser(Context context) {
      Timber.d("reloadUser():  presenter.user\u3078\u3001DB\u304b\u3089\u8aad\u307f\u76f4\u3057");
      UserEntity reloaded = this.localDb.getConfig2();
      this.user = reloaded;
      String token = reloaded.authToken;
      this.localDb.token = token;
      this.userApi.token = token;
   }

   @Override
   public UserEntity getUser() {
      return this.user;
   }
}
