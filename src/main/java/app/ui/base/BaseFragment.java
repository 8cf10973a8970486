/*
 * Abstract fragment that asks subclasses for their content view, then wires the Back key to
 * handleBackPressed. onStart logs a screen view and caches the host as baseActivity when it is a
 * BaseActivity. The dialog, navigation and fragment-replace helpers forward to that cached
 * activity. They silently do nothing until the first onStart, or when the host is not a
 * BaseActivity.
 */
package app.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.StringUtils;

/**
 * Fragment로 부터 상속받는 모든 Fragment클래스의 부모클래스.
 * 공통 method정의하여 상속의 개념으로 코드의 중복을 최소화하는 목적으로 사용된다.
 *
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Set only in onStart and never cleared, so it stays null before the first start.
	 */
	public BaseActivity baseActivity;

	/**
	 * Must return a non-null view: onCreateView calls methods on it right away.
	 */
	abstract public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void finishActivity() {
		if (baseActivity != null) {
			baseActivity.finish();
		}
	}

	public void finishAndGoHome() {
		if(baseActivity != null) {
			baseActivity.startHomeActivity();
		}
	}

	/**
	 * Pops the host activity's fragment manager back stack, not this fragment's child stack.
	 */
	public void popBackStack() {
		FragmentActivity act = baseActivity;
		if (act != null) {
			act.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createContentView(inflater, container, savedInstanceState);
		// The key listener fires only when the view holds focus, and focusable-in-touch-mode lets
		// it take focus without a trackpad.
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener((v, keyCode, event) -> {
			// Only ACTION_UP is handled, so one Back press reaches handleBackPressed once, not
			// twice. Returning true consumes the key.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				return handleBackPressed();
			}
			return false;
		});
		return view;
	}

    /**
     * backKey 대신 처리하는 메서드
     * @return true 이면 back key 를 처리했고, 처리하지 않았으면 false 를 반환한다.
     */
	public boolean handleBackPressed() {
	    // Default: Back is not consumed and the normal Back handling proceeds.
	    return false;
    }

	@Override public void onStart() {
		super.onStart();
		// Runs on every start, so returning to this fragment logs another screen view. The page
		// name is built from the concrete subclass name.
		StringUtils.trackScreenView(getActivity(), StringUtils.toPageName(getClass().getSimpleName()));
		if (getActivity() != null && getActivity() instanceof BaseActivity) {
			baseActivity = (BaseActivity)getActivity();
		}
	}

	/**
	 * Adds to the back stack by default, matching BaseActivity's overload.
	 */
	public void replaceFragment(BaseFragment frag, @IdRes int containerViewId) {
		replaceFragment(frag, containerViewId, true);
	}

	public void replaceFragment(BaseFragment frag, @IdRes int containerViewId, boolean addToBackStack) {
		if (baseActivity != null) {
			baseActivity.replaceFragment(frag, containerViewId, addToBackStack);
		}
	}

	public void replaceFragment(BaseFragment frag, @IdRes int containerViewId, boolean addToBackStack, String tag) {
		if (baseActivity != null) {
			baseActivity.replaceFragment(frag, containerViewId, addToBackStack, tag);
		}
	}

	/**
	 * Like the other forwarders, the call is dropped without a dialog when baseActivity is still
	 * null.
	 */
	public void showErrorDialog(int messageResId, Throwable error) {
		if (baseActivity != null) {
			baseActivity.showErrorDialog(messageResId, error);
		}
	}

	public void showErrorDialog(int messageResId, Throwable error, DialogInterface.OnClickListener listener) {
		if (baseActivity != null) {
			baseActivity.showErrorDialog(messageResId, error, listener);
		}
	}

	public void showErrorDialog(int messageResId, DialogInterface.OnClickListener okListener, Throwable error) {
		if (baseActivity != null) {
			baseActivity.showErrorDialog(messageResId, okListener, error);
		}
	}

	public void showRetryErrorDialog(int messageResId, DialogInterface.OnClickListener retryListener, Throwable error) {
		if (baseActivity != null) {
			baseActivity.showRetryErrorDialog(messageResId, retryListener, error);
		}
	}

	public void showLockCourseDialog(DialogInterface.OnClickListener listener) {
		if (baseActivity != null) {
			baseActivity.showLockCourseDialog(listener);
		}
	}

	public void showDeleteLockedCourseDialog(DialogInterface.OnClickListener listener) {
		if (baseActivity != null) {
			baseActivity.showDeleteLockedCourseDialog(listener);
		}
	}

	public void showConfirmDialog(String message, DialogInterface.OnClickListener posListener) {
		if (baseActivity != null) {
			baseActivity.showConfirmDialog(message, posListener);
		}
	}

	public void showConfirmDialog(int messageResId, DialogInterface.OnClickListener posListener) {
		if (baseActivity != null) {
			baseActivity.showConfirmDialog(messageResId, posListener);
		}
	}

	public void showConfirmDialog(int messageResId, DialogInterface.OnClickListener posListener, DialogInterface.OnCancelListener cancelListener) {
		if (baseActivity != null) {
			baseActivity.showConfirmDialog(messageResId, posListener, cancelListener);
		}
	}

	/**
	 * 다이얼로그가 닫혔을 때 BackStack에서 사라지도록 하려면
	 * AlertDialog를 생성할때, DialogInterface.OnClickListener를 전달하는 곳에
	 * BaseFragment.this::onDialogDismissed 를 전달하여 주면 된다.
	 */
	public void onDialogDismissed(DialogInterface dialog, int which) { popBackStack(); }

	/**
	 * 다이얼로그가 닫혔을 때 BackStack을 pop 한다.
	 */
	public void onDialogDismissed(DialogInterface dialog) { popBackStack(); }
}
