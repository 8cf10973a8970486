/*
 * Hosts the signed-in home screen as a three-tab TabHost whose tabs launch the timetable, schedule
 * and event activities. onCreate first checks the stored user id and token through AuthPresenter
 * and sends the user to SplashActivity if the check fails. Only after that does it wire the
 * storage-permission callback, register on the EventBus, build the tabs and decide whether to
 * fetch an announcement or start SyncService. The `coordinator` presenter is shared by the tab
 * views, lifecycle methods and callbacks, so it must exist before any tab view is built. Later
 * lifecycle steps refresh the user, extend or reject an expiring token, and clear the presenter's
 * subscriptions on pause.
 */
package com.caldaza.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.events.Placeholder;
import app.events.StorageAction;
import app.model.AnnouncementPayload;
import app.model.type.ContentType;
import app.ui.helper.ValueCallback;
import app.presenter.AuthPresenter;
import app.presenter.ForwardingConsumer;
import app.presenter.NoOpErrorConsumer;
import app.presenter.SilentErrorConsumer;
import app.ui.handler.MainPermissionHelper;

import com.caldaza.GlobalApplication;
import com.caldaza.R;
import com.caldaza.service.SyncService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import timber.log.Timber;

public class MainActivity extends TabActivity {

	/**
	 * Created in onCreate before any tab view. EventTabView, the lifecycle methods and the
	 * EventBus handler all read it, so it is null until onCreate has run.
	 */
	public AuthPresenter coordinator;

	/**
	 * Badge on the event tab. It is assigned when EventTabView inflates its layout, then toggled
	 * by the campaign callback and hidden by the tab-change listener.
	 */
	public LinearLayout eventNewMark;

	public class ScheduleTabView extends FrameLayout {
		
		public LayoutInflater inflater;

		@SuppressLint("InflateParams")
		public ScheduleTabView(Context context) {
			super(context);
			
			inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The layout is inflated with a null root because this FrameLayout adds it itself,
			// which is why the InflateParams lint warning is suppressed.
			View tabview = inflater.inflate(R.layout.widget_tab_view_schedule, null);
			addView(tabview);
		}

	}

	public class EventTabView extends FrameLayout {

		public LayoutInflater inflater;

		@SuppressLint("InflateParams")
		public EventTabView(Context context) {
			super(context);
			
			inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View tabview = inflater.inflate(R.layout.widget_tab_view_event, null);
			eventNewMark = tabview.findViewById(R.id.event_newmark);
			AuthPresenter presenter = coordinator;
			// The badge first shows the stored event-renewal flag, so it has a value before the
			// network fetch below returns.
			eventNewMark.setVisibility(presenter.userStore.noticePrefs
					.isEventRenewal(presenter.activity.getApplicationContext()) ? View.VISIBLE : View.GONE);
			// Reads the activity's current coordinator when the campaigns arrive and re-checks the
			// same flag, so the badge follows whatever the fetch stored.
			ValueCallback callback = o -> {
				AuthPresenter current = MainActivity.this.coordinator;
				MainActivity.this.eventNewMark.setVisibility(current.userStore.noticePrefs
						.isEventRenewal(current.activity.getApplicationContext()) ? View.VISIBLE : View.GONE);
			};
			AuthPresenter loader = coordinator;
			// Campaigns are requested for the user's expected graduation year-month. Failures go
			// to SilentErrorConsumer, which leaves the badge at its initial state.
			loader.userStore.fetchCampaigns(loader.activity.getApplicationContext(),
					loader.authUser.expected_grad_year_month, new ForwardingConsumer(callback),
					SilentErrorConsumer.INSTANCE);
			addView(tabview);
		}

	}

	public class TimetableTabView extends FrameLayout {
		
		public LayoutInflater inflater;
		
		@SuppressLint("InflateParams")
		public TimetableTabView(Context context) {
			super(context);
			
			inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View tabview = inflater.inflate(R.layout.widget_tab_view_timetable, null);
			addView(tabview);
		}

	}

	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		coordinator = new AuthPresenter(this);
		// A positive user id and a valid token are both required; for example, user_id 0 with a
		// valid token still goes to the splash screen. finish() and return keep the tab setup
		// below from running without a signed-in user.
		if (!(coordinator.authUser.user_id > 0L && coordinator.isAuthTokenValid())) {
			Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		// Only CHECK_STORAGE is handled. Without the permissions, a rationale dialog appears if
		// any permission asks for one; otherwise the permissions are requested with code 3, and
		// the result reaches MainPermissionHelper. With the permissions, the storage action is
		// posted at once.
		ValueCallback<StorageAction> callback = action -> {
			if (StorageAction.CHECK_STORAGE == action) {
				// Ask for the storage permission, showing a rationale first when needed
				if (!PermissionUtils.hasSelfPermissions(this, MainPermissionHelper.STORAGE_PERMISSIONS)) {
					boolean showRationale = false;
					for (String permission : MainPermissionHelper.STORAGE_PERMISSIONS) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
							showRationale = true;
							break;
						}
					}
					if (showRationale) {
						showStorageRationale(new MainPermissionHelper.WeakActivityRef(this));
						return;
					}
					ActivityCompat.requestPermissions(this, MainPermissionHelper.STORAGE_PERMISSIONS, 3);
					return;
				}
				dispatchStorageAction();
			}
		};

		coordinator.userStore.subscribeStorage(action -> AuthPresenter.forwardStorageCheck(callback, action));

		EventBus eventBus = EventBus.getDefault();
		// The guard is needed because EventBus throws if the same subscriber is registered twice.
		if (!eventBus.isRegistered(this)) eventBus.register(this);

		SharedPreferences preferences = getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);

		TabHost tabHost = getTabHost();
		tabHost.getTabWidget().setDividerDrawable(R.drawable.tabdivider);

		final TabHost.TabSpec tspTimetable = tabHost.newTabSpec("tab3");
		tspTimetable.setIndicator(new TimetableTabView(this));
		final Intent intentTimetable;
		// A missing setting defaults to "", so only the exact value "weekly" selects the weekly
		// view; anything else opens TimeTableActivity.
		if (preferences.getString("TimetableShowSettings", "").equals("weekly")) {
			intentTimetable = new Intent(this, WeeklyTimeCoursesActivity.class);
		} else {
			intentTimetable = new Intent(this, TimeTableActivity.class);
		}

		// The flag is passed to the timetable screen and also decides below whether an
		// announcement is fetched.
		boolean is_first_start = getSharedPreferences("open_dialog", Context.MODE_PRIVATE).getBoolean("first_nosetting", false);
		intentTimetable.putExtra("is_first_start", is_first_start);

		tspTimetable.setContent(intentTimetable);
		// Tabs are added as timetable, schedule, then event, so the timetable is the default tab.
		// The tags tab3, tab2 and tab4 are what setCurrentTabByTag uses later.
		getTabHost().addTab(tspTimetable);

		final TabHost.TabSpec tspSchedule = tabHost.newTabSpec("tab2");
		tspSchedule.setIndicator(new ScheduleTabView(this));
		final Intent intentSchedule = new Intent(this, MyScheduleFragmentActivity.class);
		tspSchedule.setContent(intentSchedule);
		getTabHost().addTab(tspSchedule);

		final TabHost.TabSpec tspEvent = tabHost.newTabSpec("tab4");
		tspEvent.setIndicator(new EventTabView(this));
		final Intent intentEvent = new Intent(this, EventActivity.class);
		tspEvent.setContent(intentEvent);
		getTabHost().addTab(tspEvent);

		tabHost.setOnTabChangedListener(tabId -> {
			if (tabId == "tab4") {
				// INVISIBLE hides the badge but keeps its space in the tab layout.
				eventNewMark.setVisibility(View.INVISIBLE);
			}
		});

		GlobalApplication globalApp = (GlobalApplication) getApplicationContext();
		// The static flag is read and then cleared, so a later onCreate sees false unless
		// something sets it again.
		boolean isFirstLaunch = GlobalApplication.firstLaunch;
		GlobalApplication.firstLaunch = false;

		if (is_first_start || isFirstLaunch) {
			ValueCallback<AnnouncementPayload> announcementCallback = payload -> {
				// Only a payload whose body carries an announcement opens AnnouncementActivity; an
				// empty one does nothing.
				if (payload.body.announcement != null) {
					Intent intent = new Intent(MainActivity.this, AnnouncementActivity.class);
					intent.putExtra("intent_announcement_data", payload);
					startActivity(intent);
				}
			};
			coordinator.preferences.fetchAnnouncement(getApplicationContext(), announcementCallback,
					NoOpErrorConsumer.INSTANCE);
		}

		boolean isSynced = getApplicationContext()
			.getSharedPreferences("Offline", Context.MODE_PRIVATE)
			.getBoolean("synced", false);

		Timber.d("OfflineUtil:isSynced:" + isSynced);
		// The "synced" flag defaults to false, so SyncService also starts when the flag was never
		// written.
		if (!isSynced) {
			startService(new Intent(this, SyncService.class));
		}

		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Transition", Context.MODE_PRIVATE);
		String transition = prefs.getString("transition", null);
		// A stored transition naming EVENT selects the event tab. openScheduleTab runs afterwards,
		// so a schedule action in the launch intent wins over it.
		if (ContentType.EVENT == ContentType.value(transition)) {
			getTabHost().setCurrentTabByTag("tab4");
		}
		openScheduleTab(getIntent());
		// Cleaning
		SharedPreferences.Editor editor = prefs.edit();
		// The key is removed and committed synchronously so the next creation does not repeat the
		// same tab jump.
		editor.remove("transition");
		editor.commit();
	}

	/** A running home gets the alarm's notification (CLEAR_TOP | SINGLE_TOP) here instead of in onCreate. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openScheduleTab(intent);
	}

	/** The alarm's notification and the empty schedule widget open the schedule (assignments) tab. */
	private void openScheduleTab(Intent intent) {
		String action = intent.getAction();
		// Any other action, including a null one from a normal launch, leaves the current tab
		// unchanged.
		if ("com.caldaza.go_to_schedule_list_action".equals(action)
				|| "com.caldaza.widgetprovider.from_schedule_widget_to_schedule_list".equals(action)) {
			getTabHost().setCurrentTabByTag("tab2");
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every return to the foreground, so user data is refreshed each time the screen
		// becomes visible.
		coordinator.reloadUser();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		GlobalApplication globalApp = (GlobalApplication) getApplicationContext();
		// The announcement is fetched again only when the app is coming back from the background
		// with a valid token.
		if (GlobalApplication.inBackground && coordinator.isAuthTokenValid()) {
			ValueCallback<AnnouncementPayload> announcementCallback = payload -> {
				if (payload.body.announcement != null) {
					Intent intent = new Intent(MainActivity.this, AnnouncementActivity.class);
					intent.putExtra("intent_announcement_data", payload);
					startActivity(intent);
				}
			};
			coordinator.preferences.fetchAnnouncement(getApplicationContext(), announcementCallback,
					NoOpErrorConsumer.INSTANCE);
		}
	}

	public void dispatchStorageAction() {
		Timber.d("onStorage");
		// Called only once the storage permissions are held, either from the callback in onCreate
		// or through the permission helper.
		coordinator.userStore.postStorageAction(StorageAction.ACTION_STORAGE);
	}

	public void reloadUserInfo() {
		AuthPresenter presenter = this.coordinator;
		// The user is fetched from the API and the presenter then reloads its local copy; errors
		// are ignored.
		presenter.api.getUser3(userInfo -> presenter.reloadUser(), NoOpErrorConsumer.INSTANCE);
	}

	public void showStorageRationale(PermissionRequest request) {
		GlobalApplication globalApp = (GlobalApplication) getApplicationContext();
		Activity currentActivity = GlobalApplication.currentActivity;
		// The dialog is attached to GlobalApplication.currentActivity rather than this activity,
		// so it appears over whichever activity is in front.
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setMessage(R.string.msg_permission_storage);
		builder.setPositiveButton(R.string.ok, (d, i) -> {
			// The activity is held only weakly and may be gone by the time OK is pressed, so the
			// request is skipped when the reference is empty.
			MainActivity activity = ((MainPermissionHelper.WeakActivityRef) request).activityRef.get();
			if (activity != null) {
				ActivityCompat.requestPermissions(activity, MainPermissionHelper.STORAGE_PERMISSIONS, 3);
			}
		});
		builder.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();

		// With an expired token a non-cancelable dialog forces the user to AuthReloadActivity, and
		// finishAffinity closes this task's activities. With a valid token that needs a reload,
		// the period is extended and the outcome is only logged.
		if (!coordinator.isAuthTokenValid()) {
			GlobalApplication globalApp = (GlobalApplication) getApplicationContext();
			Activity currentActivity = GlobalApplication.currentActivity;
			AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
			builder.setTitle(R.string.error);
			builder.setMessage(R.string.msg_auth_timeout);
			builder.setPositiveButton(R.string.ok, (d, i) -> {
				Intent intent = new Intent(MainActivity.this, AuthReloadActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finishAffinity();
			});
			// Not cancelable
			builder.setCancelable(false);
			builder.create().show();
		} else if (coordinator.userStore.needsTokenReload(coordinator.authUser.authTokenExpire)) {
			coordinator.api.extendAuthTokenPeriod2(AuthPresenter::logExtendTokenSuccess,
					AuthPresenter::logExtendTokenFailure);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		MainPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	@Override
	public void onPause() {
		super.onPause();

		AuthPresenter presenter = this.coordinator;
		// Clears the disposable containers of all four presenter parts when leaving the
		// foreground; onStart and onResume start new requests afterwards.
		presenter.userStore.disposables.clear();
		presenter.sessionStore.disposables.clear();
		presenter.api.disposables.clear();
		presenter.preferences.disposables.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAuthPeriodExtendedEvent(Placeholder event) {
		// Runs on the main thread after the auth period is extended, so the user reload happens on
		// the main thread.
		coordinator.reloadUser();
	}
	
}
