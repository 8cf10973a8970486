/*
 * Lets the user send a support inquiry made of a free-text message and a chosen category, both
 * held in a ContactCategory presenter. The text watcher and spinner listener receive this
 * activity. updateSubmitButtonColor colors the send button from presenter.isContactValid.
 * onSubmitClick either posts the inquiry through the presenter's SettingRepository or marks the
 * missing fields with errors. Posting is guarded by the presenter's loading flag, and its result
 * passes through the presenter's onLoaded and onFailure before the screen's own success or error
 * handling.
 */
package com.caldaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.StringUtils;
import app.analytics.UserProperties;
import app.ui.binding.EditFormBinding;
import app.model.ResultResponse;
import app.model.WebPage;
import app.model.type.HelpPage;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import c.d.f.profile.ContactCategory;
import app.auth.SettingRepository;
import app.ui.handler.SettingsContactSpinnerListener;
import app.ui.handler.SettingsContactTextWatcher;
import app.ui.base.AuthAwareActivity;

import com.caldaza.R;
import com.caldaza.repository.api.SettingApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * お問い合わせ画面を実装する。
 * ・お問い合わせ画面を表示する。
 * ・入力項目をバリデーションする。
 * ・お問い合わせボタンがアクティブかつ押下された時に、内容を送信する。
 */
public class SettingsContactActivity extends AuthAwareActivity {

    // 画面のバインディング
    public EditFormBinding binding;
    // お問い合わせ入力内容のバリデーションをまとめたクラス
    public ContactCategory presenter;

    @Override public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // requestWindowFeature has to be called before setContentView, which is why it comes
        // before the binding is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact);
        presenter = new ContactCategory(this);
        binding.toolbarInclude.titleText.setText(R.string.title_setting_contact);
        binding.toolbarInclude.backButton.setOnClickListener(view -> finish());
        binding.nameEdit.addTextChangedListener(new SettingsContactTextWatcher(this));
        binding.saveButton.setOnClickListener(this::onSubmitClick);
        binding.gradYearSpinner.setOnItemSelectedListener(new SettingsContactSpinnerListener(this));
        binding.univText.setOnClickListener(this::onPrivacyPolicyClick);
        binding.gradYearTitle.setOnClickListener(this::onPrivacyPolicyUpdateClick);
        // Sets the button color once from the initial, empty state.
        updateSubmitButtonColor();
    }

    @Override public void onPause() {
        super.onPause();
        // Cancels an in-flight post and clears the sending flag so a later submit can run.
        presenter.store.disposables.clear();
        presenter.loading = false;
    }

    public final void onSubmitClick(View v) {
        // Valid input goes on to send; invalid input skips the request entirely and only shows
        // field errors.
        if (presenter.isContactValid()) {
            ContactCategory contact = presenter;
            // On success the user sees a toast, a Support/ContactComp event is logged, and the
            // screen closes.
            ValueCallback<ResultResponse> onSuccess = (res) -> {
                Toast.makeText(getApplicationContext(), R.string.msg_contact_success, Toast.LENGTH_SHORT).show();
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Support";
                event.eventValue = "ContactComp";
                StringUtils.trackEvent(event.build());
                finish();
            };
            ErrorCallback onError = (error) -> showErrorDialog(R.string.msg_contact_error, error);
            // 送信中は多重送信しない
            if (contact.isContactValid() && !contact.loading) {
                contact.loading = true;
                SettingRepository repository = contact.store;
                String content = contact.contactValue;
                int category = contact.category;
                ValueCallback<ResultResponse> onPosted = response -> contact.onLoaded(onSuccess, response);
                ErrorCallback onPostFailed = throwable -> contact.onFailure(onError, throwable);
                // The request sends the message, the category number and two fixed strings. It
                // runs on an io thread and reports on the main thread, and the subscription joins
                // the store's disposables that onPause clears.
                repository.disposables.add(repository.httpClient.create(SettingApi.class)
                        .postContact(repository.token, content, category, "7_5_2", "android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onPosted::onResult, onPostFailed::onError));
            }
        } else {
            // Each field gets its own error. The message box is flagged when it has no value, and
            // the spinner's selected view is flagged when category is still -1, the value that
            // means nothing was chosen.
            binding.nameEdit.setError(presenter.hasContactValue() ? null : getString(R.string.msg_input_defectiveness));
            // The cast below requires the spinner's selected item view to be a TextView.
            boolean isChoosen = presenter.category != -1;
            ((TextView)binding.gradYearSpinner.getSelectedView()).setError(!isChoosen ? getString(R.string.msg_input_defectiveness) : null);
        }
    }

    /**
     * Bound to univText in onCreate; opens the privacy policy page in the web view.
     */
    public final void onPrivacyPolicyClick(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), HelpPage.PRIVACY_POLICY));
        startActivity(intent);
    }

    /**
     * Bound to gradYearTitle in onCreate; opens the privacy policy update page.
     */
    public final void onPrivacyPolicyUpdateClick(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_web_data", new WebPage(getApplicationContext(), HelpPage.PRIVACY_POLICY_UPDATE));
        startActivity(intent);
    }

    // 入力内容に応じて送信ボタンの色を切り替える
    public final void updateSubmitButtonColor() {
        // Uses the same isContactValid check as onSubmitClick, so the blue color matches the case
        // where a tap tries to send.
        if (presenter.isContactValid()) {
            binding.saveButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.v500_base_blue));
        } else {
            binding.saveButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.v500_back_white_f0f0f0));
        }
    }

}
