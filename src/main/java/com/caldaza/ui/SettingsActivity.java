/*
 * Shows the settings menu as one list and routes each row tap to another screen. createAdapter
 * builds a fixed, ordered list of SettingListRow entries, two of them headers, and hands it to a
 * SettingAdapter together with itemClickListener. That listener switches on the tapped row's
 * SettingItem. It either starts a settings activity, opens a WebViewActivity for a help page, or
 * handles logout and withdrawal after logging an analytics event. The SavePresenter supplies the
 * user type that logout reads, and its store's disposables are cleared on pause.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.ListFragmentBinding;
import app.model.WebPage;
import app.assignment.model.SettingListRow;
import app.model.type.AuthAction;
import app.model.type.HelpPage;
import app.model.type.SettingItem;
import app.ui.helper.ValueCallback;
import c.d.f.profile.SavePresenter;
import app.ui.base.BaseActivity;
import app.ui.adapter.SettingAdapter;

import com.caldaza.R;

import java.util.ArrayList;

/**
 * 設定アクティビティを実装する。
 */
public class SettingsActivity extends BaseActivity {

    // ビュー操作用のバインディング
    public ListFragmentBinding binding;
    // 設定画面用プレゼンター
    public SavePresenter settingsViewModel;

    @Override public void onCreate(Bundle saved) {
        super.onCreate(saved);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        settingsViewModel = new SavePresenter(this);
        binding.toolbar.titleText.setText(R.string.title_setting_header);
        binding.toolbar.backButton.setOnClickListener(view -> finish());
        // itemClickListener is an instance field initialized at construction, so it is already set
        // when createAdapter passes it to the adapter here.
        binding.list.setAdapter(createAdapter());
    }

    @Override public void onPause() {
        super.onPause();
        // Clears the settings store's disposables whenever the screen pauses, so its subscriptions
        // do not carry on behind another screen.
        settingsViewModel.store.disposables.clear();
    }

    // 設定リスト画面の項目をアダプタにセットする。
    public ArrayAdapter createAdapter() {
        ArrayList<SettingListRow> items = new ArrayList<>();
        // The list order is the on-screen order. The two rows built with true carry the header
        // items, and the rest are items that itemClickListener maps to a destination.
        items.add(new SettingListRow(true, SettingItem.SETTING_HEADER));
        items.add(new SettingListRow(SettingItem.PROFILE));
        items.add(new SettingListRow(SettingItem.YEAR_TERM));
        items.add(new SettingListRow(SettingItem.COURSE_NUM));
        items.add(new SettingListRow(SettingItem.COURSE_TIME));
        items.add(new SettingListRow(SettingItem.SKIN));
        items.add(new SettingListRow(SettingItem.PUSH));
        items.add(new SettingListRow(SettingItem.PRIVACY));
        items.add(new SettingListRow(true, SettingItem.OTHER_HEADER));
        items.add(new SettingListRow(SettingItem.ANNOUNCEMENT));
        items.add(new SettingListRow(SettingItem.CONTACT));
        items.add(new SettingListRow(SettingItem.FAQ));
        items.add(new SettingListRow(SettingItem.TERMS));
        items.add(new SettingListRow(SettingItem.PRIVACY_POLICY));
        items.add(new SettingListRow(SettingItem.LICENSE));
        items.add(new SettingListRow(SettingItem.LOGOUT));
        items.add(new SettingListRow(SettingItem.WITHDRAWAL));
        return new SettingAdapter(getApplicationContext(), items, itemClickListener);
    }

    // 設定項目をクリックした時の処理
    public ValueCallback<SettingListRow> itemClickListener = (item) -> {
        // Rows not handled below, including the two header items, reach default and do nothing.
        switch (item.settingItem) {
            case PROFILE:
                openActivity(SettingsProfileEditActivity.class);
                break;
            case YEAR_TERM:
                openActivity(SettingsYearTermActivity.class);
                break;
            case COURSE_NUM:
                openActivity(SettingsViewCourseNumActivity.class);
                break;
            case COURSE_TIME:
                openActivity(SettingsCourseTimeActivity.class);
                break;
            case SKIN:
                openActivity(SkinFragmentActivity.class);
                break;
            case PUSH:
                openActivity(SettingsPushActivity.class);
                break;
            case PRIVACY:
                openActivity(SettingsPrivacyActivity.class);
                break;
            case CONTACT:
                openActivity(SettingsContactActivity.class);
                break;
            case FAQ:
                // FAQ, terms, privacy policy and announcement open web help pages through
                // openWebPage rather than native screens.
                openWebPage(HelpPage.FAQ);
                break;
            case TERMS:
                openWebPage(HelpPage.TERMS);
                break;
            case PRIVACY_POLICY:
                openWebPage(HelpPage.PRIVACY_POLICY);
                break;
            case LICENSE:
                openActivity(SettingsLicenseActivity.class);
                break;
            case LOGOUT: {
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Logout";
                event.eventValue = "Click";
                StringUtils.trackEvent(event.build());
                // The confirm message depends on the user type: ordinal 0 gets the mail wording
                // and every other ordinal gets the rid wording. The analytics event above is
                // logged before the dialog, whether or not the user confirms.
                showConfirmDialog(settingsViewModel.user.userType.ordinal() == 0 ? R.string.msg_logout_confirm_mail : R.string.msg_logout_confirm_rid,
                        (dialog, which) -> {
                            // Confirming starts the logout flow only for user type ordinal 2.
                            if (settingsViewModel.user.userType.ordinal() == 2) {
                                AuthAction action = AuthAction.LOGOUT;
                                Intent intent = new Intent(this, RidActivity.class);
                                intent.putExtra("bundle_key_rid_type", action.toString());
                                if (action == AuthAction.LOGOUT) {
                                    // NEW_TASK with CLEAR_TOP starts RidActivity for logout.
                                    // finishAffinity then closes this activity and those below it
                                    // in the task with the same affinity, so Back cannot return to
                                    // these settings screens.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finishAffinity();
                                } else {
                                    startActivity(intent);
                                }
                            }
                        });
                break;
            }
            case WITHDRAWAL: {
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Withdraw";
                event.eventValue = "Click";
                StringUtils.trackEvent(event.build());
                // Withdrawal only logs the tap and opens a confirmation screen; nothing is sent
                // from here.
                startActivity(new Intent(this, WithdrawalConfirmationActivity.class));
                break;
            }
            case ANNOUNCEMENT:
                openWebPage(HelpPage.ANNOUNCEMENT);
                break;
            default:
                break;
        }
    };

    // 設定リスト項目をクリックした時に指定した画面を表示する
    public final void openActivity(Class targetActivity) {
        // Uses an explicit intent with no extras, so each target screen gets nothing from this
        // list but the launch itself.
        startActivity(new Intent(this, targetActivity));
    }

    public final void openWebPage(HelpPage helpPage) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The WebPage built from the help page travels as the "intent_web_data" extra; putExtra
        // accepts it only as a Parcelable or Serializable value.
        intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), helpPage));
        startActivity(intent);
    }

}
