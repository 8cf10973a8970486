package app.presenter;

import android.app.Activity;

import app.auth.UserAccountManager;
import app.db.timetable.UserEntity;
import app.assignment.model.LoginCallback;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;

import e.b.m;
import e.b.q.a.AndroidSchedulers;
import e.b.s.Consumer;
import e.b.u.Schedulers;
import timber.log.Timber;

public class LinkedAccountPresenter {
  public UserAccountManager api;
  public UserEntity authUser;

  public LoginCallback deepLinkUser;

  public LinkedAccountPresenter(Activity activity) {
    this.api = new UserAccountManager(activity.getApplicationContext());
    this.authUser = this.api.loadUser();

    // Settings are applied with false before the intent is read.
    this.api.settings.apply(activity.getApplicationContext(), false);

    // A deep link that LoginCallback cannot parse leaves deepLinkUser null instead of failing
    // construction.
    if (activity.getIntent() != null) {
      if (activity.getIntent().getData() != null) {
        try {
          this.deepLinkUser = new LoginCallback(activity.getIntent().getData());
        } catch (Exception ignored) {
          // ignored
        }
      }
    }

    // authUser must be non-null here; a flag of 0 triggers clearing the cached settings.
    Timber.d("user.reced = " + this.authUser.recnavic_linked_flag, new Object[0]);
    if (this.authUser.recnavic_linked_flag == 0) {
      Timber.d("init() clearV2UsercacheRaw start!", new Object[0]);
      final UserAccountManager repository = this.api;
      ValueCallback<Boolean> onSuccess =
          result -> Timber.d("clearV2UsercacheRaw success", new Object[0]);
      ErrorCallback onError =
          throwable -> Timber.d("clearV2UsercacheRaw failed", new Object[0]);
      // clear the cache in the background, report back on the main thread
      repository.disposables.c(m.a(Boolean.valueOf(true)).b(Schedulers.a())
          .b((Consumer<Boolean>) cleared -> repository.clearSettings(cleared))
          .a(AndroidSchedulers.a()).a(onSuccess::onResult, onError::onError));
    }
  }
}
