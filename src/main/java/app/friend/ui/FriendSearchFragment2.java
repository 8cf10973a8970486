/*
 * Searches for friends by text with an optional graduation year and month filter.
 * onActivityCreated creates the presenter and a ServerTimeFetcher and attaches helper listener
 * classes for scrolling, typing, the keyboard's search action and the clear button; each helper
 * calls back through this fragment's public fields. onResume then gives the presenter a
 * FriendSearchCallback. Choosing a year and month first fetches server time to cap the year, then
 * opens YearMonthDialogFragment, and the choice comes back through onPickGradYearMonth.
 */
package app.friend.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.assignment.model.UserProfile;
import app.friends.presenter.FriendSearchPresenter;
import app.ui.adapter.FriendAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.AbstractFriendSearchBinding;
import app.ui.helper.ServerTimeFetcher;

import com.caldaza.R;

import java.util.List;

import timber.log.Timber;

public class FriendSearchFragment2 extends BaseFragment implements YearMonthDialogFragment.YearMonthDialogListener {

	public FriendSearchPresenter presenter;
	public AbstractFriendSearchBinding binding;
	public ServerTimeFetcher searchHelper;
	public FriendAdapter adapter;
	/**
	 * The last end index seen by SearchScrollListener, so reaching the bottom triggers only one
	 * extra load.
	 */
	public int visibleEnd;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_friend_search, container, false);
	}

	@Override
	public boolean handleBackPressed() {
		this.hideKeyboard();
		this.popBackStack();
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.presenter != null) {
			this.presenter.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new callback is set on each resume. This needs the presenter, which onActivityCreated
		// creates before the first resume.
		this.presenter.callback = new FriendSearchCallback(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.binding = AbstractFriendSearchBinding.bind(this.getView());
		this.presenter = new FriendSearchPresenter(this);
		this.searchHelper = new ServerTimeFetcher(this);
		this.binding.toolbarInclude.titleText.setText(R.string.title_friend_search);
		this.binding.toolbarInclude.backButton.setOnClickListener((view) -> {
			this.hideKeyboard();
			this.popBackStack();
		});
		// The search view starts expanded and takes focus.
		this.binding.searchView.setIconified(false);
		this.binding.searchView.setQueryHint(this.getString(R.string.friend_search_hint));
		this.binding.searchView.setFocusable(true);
		this.binding.searchView.requestFocusFromTouch();
		this.binding.textEmpty.setText(this.presenter.getGradYearMonthText());
		this.binding.textEmpty.setOnClickListener((view) ->
				pickYearMonth()
		);
		// Scrolling, typing, the keyboard's search action and the clear button each go through a
		// helper that calls presenter.searchFriends or retrySearch.
		this.binding.listResults.setOnScrollListener(new SearchScrollListener(this));
		((TextView) getActivity().findViewById(R.id.search_src_text)).addTextChangedListener(new SearchTextWatcher(this));
		((TextView) getActivity().findViewById(R.id.search_src_text)).setOnEditorActionListener(new SearchEditorActionListener(this));
		getActivity().findViewById(R.id.search_close_btn).setOnClickListener(new SearchClearClickListener(this));
	}

	public final void pickYearMonth() {
		searchHelper.fetchServerTime(
				(calendar) -> {
					int graduateYear = presenter.gradYear;
					int graduateMonth = presenter.gradMonth;
					// The academic year from server time becomes int_year_max, the upper limit of
					// the picker.
					int yearMax = searchHelper.getAcademicYear(calendar);
					YearMonthDialogFragment dialog = new YearMonthDialogFragment();
					Bundle args = new Bundle();
					args.putInt("int_year", graduateYear);
					args.putInt("int_month", graduateMonth);
					args.putInt("int_year_max", yearMax);
					dialog.setArguments(args);
					// This fragment implements YearMonthDialogListener, and its
					// onPickGradYearMonth receives the chosen values.
					dialog.setTargetFragment(this, 0);
					dialog.show(getActivity().getSupportFragmentManager(), "friendSearchYmPickerDialog");
				},
				(e) -> {
					DialogInterface.OnClickListener retryListener = (dialog, which) -> pickYearMonth();
					// Cancel and dismiss do nothing, so the graduation label stays as it was.
					DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
					};
					DialogInterface.OnCancelListener orCancelListener = dialog -> {
					};
					if (baseActivity != null) {
						baseActivity.showRetryErrorDialog(R.string.msg_get_server_time_error, retryListener, cancelListener, orCancelListener, e);
					}
				}
		);
	}

	public final void hideKeyboard() {
		// Without an activity there is no window to hide the keyboard from.
		if (this.baseActivity == null) return;
		InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus.
		if (this.baseActivity.getCurrentFocus() != null && this.baseActivity.getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(this.baseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public final void showResults(List<UserProfile> results) {
		// Both null and empty results clear the list.
		if (results != null) {
			if (results.size() > 0) {
				adapter = new FriendAdapter(this.getContext(), results, (profile) -> {
					this.hideKeyboard();
					this.binding.searchView.clearFocus();
					// Passing this fragment's tag lets the pager's back button pop back to this
					// search screen.
					this.replaceFragment(FriendPagerFragment.newInstance(profile, this.getTag()), R.id.content, true);
				});
				this.binding.listResults.setAdapter(adapter);
				return;
			}
		}
		this.binding.listResults.setAdapter(null);
	}

	public void onPickGradYearMonth(int year, int month) {
		// The old label is captured before the update so a changed selection can be detected.
		String currentText = (String.valueOf(this.binding.textEmpty.getText()));
		presenter.gradYear = year;
		presenter.gradMonth = month;
		this.binding.textEmpty.setText(this.presenter.getGradYearMonthText());
		String queryText = String.valueOf(this.binding.searchView.getQuery());
		Timber.d("onPickGradYearMonth query.length = " + queryText.length());
		if (queryText.length() != 0) {
			// 検索文字列を入力済みの場合のみ、検索を実行する
			if (!currentText.equals(presenter.getGradYearMonthText())) {
				this.presenter.searchFriends(queryText, presenter.getGradYearMonthQuery()); // 検索条件を引数で渡す
			}
		} else {
			Timber.d("onPickGradYearMonth Don't execute searchFriend.");
		}
	}

	public void showError(int message, DialogInterface.OnClickListener callback, Throwable e) {
		if (this.baseActivity != null) {
			// When the fragment is detached, no dialog is shown.
			this.baseActivity.showErrorDialog(message, callback, e);
		}
	}
}
