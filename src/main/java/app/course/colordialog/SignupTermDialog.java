/*
 * Two-step dialog: the user picks one of five terms, and the dialog then saves it and flips to a
 * page that prompts registering courses. The radio group listener stores the choice in presenter
 * and wires the bottom button to onTermSaveClick. A successful save rewires that same button to
 * call listener.onSaved and close the dialog. Save failures are only logged, so the dialog stays
 * on the term page.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import app.model.ConfigResponse;
import app.ui.helper.ErrorCallback;
import app.ui.helper.ValueCallback;
import app.presenter.TutorialPresenter;

import com.caldaza.R;
import com.caldaza.ui.widget.RelativeRadioGroup;

import timber.log.Timber;

/**
 * 学期を設定して授業の登録へ案内するダイアログ
 */
public class SignupTermDialog extends Dialog {

    public View rootView;
    public TutorialPresenter presenter;
    /**
     * Holds the pages; showNext moves from term selection to the next page after a successful
     * save.
     */
    public ViewFlipper flipper = null;
    public interface OnSaveListener {
        void onSaved();
    }
    /**
     * Called only when the user taps OK on the page shown after a successful save.
     */
    public OnSaveListener listener;


    public SignupTermDialog(Context context, OnSaveListener listener) {
        super(context, R.style.CourseAttendDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        presenter = new TutorialPresenter(context);

        rootView = View.inflate(context, R.layout.dialog_signup_tutorial, null);
        TextView header = rootView.findViewById(R.id.header);
        header.setText("学期を設定する");

        RelativeRadioGroup termGroup = rootView.findViewById(R.id.rdo_term);
        // Each check change first resets all five buttons to the default colour and then marks the
        // checked one, so earlier highlights are cleared.
        termGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton btn = rootView.findViewById(checkedId);
            int defaultColor = ContextCompat.getColor(getContext(), R.color.black);
            ((RadioButton) rootView.findViewById(R.id.rdb_term_0)).setTextColor(defaultColor);
            ((RadioButton) rootView.findViewById(R.id.rdb_term_1)).setTextColor(defaultColor);
            ((RadioButton) rootView.findViewById(R.id.rdb_term_2)).setTextColor(defaultColor);
            ((RadioButton) rootView.findViewById(R.id.rdb_term_3)).setTextColor(defaultColor);
            ((RadioButton) rootView.findViewById(R.id.rdb_term_4)).setTextColor(defaultColor);

            int selectedColor = ContextCompat.getColor(getContext(), R.color.white);
            // Each button's position, 0 to 4, becomes the term index passed to setTerm; an id
            // outside these five leaves the term as it was.
            switch (btn.getId()) {
                case R.id.rdb_term_0:
                    presenter.setTerm(0);
                    btn.setTextColor(selectedColor);
                    break;
                case R.id.rdb_term_1:
                    presenter.setTerm(1);
                    btn.setTextColor(selectedColor);
                    break;
                case R.id.rdb_term_2:
                    presenter.setTerm(2);
                    btn.setTextColor(selectedColor);
                    break;
                case R.id.rdb_term_3:
                    presenter.setTerm(3);
                    btn.setTextColor(selectedColor);
                    break;
                case R.id.rdb_term_4:
                    presenter.setTerm(4);
                    btn.setTextColor(selectedColor);
                    break;
                default:
                    break;
            }

            // Runs on each change; setOnClickListener replaces the earlier listener, so repeated
            // choices do not stack saves.
            TextView bottomSub = rootView.findViewById(R.id.btn_bottom_sub);
            TextView bottomButton = rootView.findViewById(R.id.btn_bottom);
            bottomSub.setVisibility(View.GONE);
            bottomButton.setEnabled(true);
            bottomButton.setText(R.string.next_jp);
            bottomButton.setTextColor(ContextCompat.getColor(getContext(), R.color.v500_base_blue));

            bottomButton.setOnClickListener(this::onTermSaveClick);
        });

        // Pages slide in from the right and out to the left when showNext is called.
        flipper = rootView.findViewById(R.id.pager);
        flipper.setInAnimation(context.getApplicationContext(), R.anim.slide_in_from_right);
        flipper.setOutAnimation(context.getApplicationContext(), R.anim.slide_out_to_left);
        ImageView image = rootView.findViewById(R.id.img_friend_header);
        image.setImageResource(2131231169);

        setContentView(rootView);
    }

    /**
     * Uses presenter.termInfo and presenter.term as the radio listener last set them.
     */
    public final void onTermSaveClick(View view) {
        ValueCallback<ConfigResponse> onTermSaved = response -> {
            TextView header = rootView.findViewById(R.id.header);
            header.setText("コマをタップして授業を登録しよう！");
            flipper.showNext();
            TextView bottomButton = rootView.findViewById(R.id.btn_bottom);
            bottomButton.setEnabled(true);
            TextView bottomSub = rootView.findViewById(R.id.btn_bottom_sub);
            bottomSub.setVisibility(View.GONE);
            bottomButton.setText("OK");
            bottomButton.setTextColor(ContextCompat.getColor(getContext(), R.color.v500_base_blue));
            bottomButton.setOnClickListener(v -> {
                listener.onSaved();
                dismiss();
            });
        };

        // Failures are only logged; the bottom button stays wired to this method, so tapping it
        // again retries the save.
        ErrorCallback onTermSaveError = (Throwable t) -> {
            Timber.d("onTermSaveClick - PUT config: onError: " + t.getLocalizedMessage());
        };

        // With no config stored yet, the whole config is posted with the chosen term; otherwise only
        // the year and term are put, and a failure retries with the whole config.
        boolean isOfficialTime = (Boolean) presenter.api.userStore.isConfigEmpty().blockingGet();
        if (isOfficialTime) {
            presenter.api.saveUserConfig(presenter.termInfo, presenter.term, onTermSaved, onTermSaveError);
        } else {
            presenter.api.saveYearTerm(presenter.termInfo.year, presenter.term, onTermSaved,
                    result -> presenter.retryTerm(onTermSaved, onTermSaveError, result));
        }
    }
}
