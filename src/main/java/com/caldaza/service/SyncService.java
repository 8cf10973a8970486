/*
 * Runs a background sync that fetches the signed-in user's details for the stored year and term
 * and stores the profile and its courses locally. The data is stored only when the response status
 * is OK and the response belongs to the same user. The synchronizing flag is set for the whole run
 * and cleared at the end even after an exception, while the synced flag is set only when both
 * saves finish. Every network and database step blocks the IntentService worker thread, which
 * handles one intent at a time.
 */
package com.caldaza.service;

import android.app.IntentService;
import android.content.Intent;

import app.core.App;
import app.auth.AuthTokenHelper;
import app.auth.SettingRepository;
import app.auth.UserAccountManager;
import app.course.data.CourseRepository;
import app.course.data.UserRepository;
import app.model.UserDetailResponse;
import app.login.ProfileResponse;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.model.response.CourseCancelResponse;
import app.offline.OfflineUtil;

import com.caldaza.repository.api.SyncsApi;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

/**
 * ユーザー情報とコース情報をAPIから同期するサービス
 */
public class SyncService extends IntentService {

    /**
     * The string names the IntentService worker thread.
     */
    public SyncService() {
        super("SyncService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Timber.d("SyncService.onHandleIntent:Start");

        // Set before the try block so that the unconditional reset after it always pairs with this
        // call.
        OfflineUtil.setSynchronizing(getApplicationContext(), true);
        try {
            AuthTokenHelper userAccountManager = new UserAccountManager(getApplicationContext());
            AuthTokenHelper settingRepository = new SettingRepository(getApplicationContext());
            UserEntity config = userAccountManager.getConfig2();
            ConfigEntity user2 = settingRepository.getUser2();
            // Sends the auth token with the stored year and term. blockingGet() blocks until the
            // response arrives.
            UserDetailResponse userResponse = App.retrofit().create(SyncsApi.class).getSync(config.authToken, user2.year, user2.term).blockingGet();

            // Only a 200 status in the response header counts as success; any other status skips
            // all saves without an exception.
            boolean success = (HttpsURLConnection.HTTP_OK == userResponse.header.status);
            // A response whose user_id differs from the stored config's is ignored, leaving local
            // data and the synced flag as they were.
            if (success && (config.user_id == userResponse.body.user.user_id)) {
                ProfileResponse.UserProfile syncUser = userResponse.body.user;

                Timber.d("SyncService.onHandleIntent:syncUser=" + syncUser.user_id);

                // ユーザー情報を保存
                UserRepository userRepository = new UserRepository(getApplicationContext());
                // The synced user is wrapped in a ProfileResponse because saveUser accepts that
                // response shape rather than a bare profile.
                ProfileResponse profileResponse = new ProfileResponse();
                profileResponse.body = new ProfileResponse.ProfileBody();
                profileResponse.body.user = syncUser;
                // blockingGet waits for the user save to finish before the course save starts.
                userRepository.saveUser(profileResponse).blockingGet();

                // ユーザーのコース情報を保存
                CourseRepository courseRepository = new CourseRepository(getApplicationContext());
                // The user's course list is wrapped the same way because saveCourses takes a
                // CourseCancelResponse.
                CourseCancelResponse courseResponse = new CourseCancelResponse();
                courseResponse.body = new CourseCancelResponse.CourseCancelBody();
                courseResponse.body.course = syncUser.course;
                courseRepository.saveCourses(courseResponse).blockingGet();

                // Reached only after both the user save and the course save have returned.
                OfflineUtil.setSynced(getApplicationContext(), true);
            }
        } catch (Exception e) {
            // Any exception from the token lookup, request or saves is only logged; there is no
            // retry, and the synced flag stays unchanged.
            Timber.d(e.getMessage());
        }
        OfflineUtil.setSynchronizing(getApplicationContext(), false);

        Timber.d("SyncService.onHandleIntent:End");
    }
}
