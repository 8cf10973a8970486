/*
 * Keeps one checked RadioButton among the direct RadioButton children of a RelativeLayout. The
 * constructors install a hierarchy forwarder that attaches one shared check listener to each
 * RadioButton child as it is added. When a button becomes checked, the previously checked one is
 * unchecked, checkedId moves, and the group listener is told. The ignoreCheckChanges flag is
 * raised around programmatic checking and unchecking so those callbacks do not re-enter the
 * selection logic.
 */
package com.caldaza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

public class RelativeRadioGroup extends RelativeLayout {
	public interface OnGroupCheckedListener {
		void onCheckedChanged2(RelativeRadioGroup group, int checkedId);
	}

	/**
	 * -1 means no button is checked.
	 */
	public int checkedId = -1;
	public OnGroupCheckedListener checkedListener;
	public boolean ignoreCheckChanges = false;

	public CompoundButton.OnCheckedChangeListener childCheckedListener = new CheckedChangeListener();
	public HierarchyChangeForwarder hierarchyForwarder = new HierarchyChangeForwarder();

	public RelativeRadioGroup(Context context) {
		super(context);
		// super is called directly because the override below only stores a delegate; the
		// forwarder itself must be the real listener so child buttons get wired.
		super.setOnHierarchyChangeListener(hierarchyForwarder);
	}

	public RelativeRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnHierarchyChangeListener(hierarchyForwarder);
	}

	public int getCheckedRadioButtonId() {
		return this.checkedId;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// Applies a checkedId set before inflation finished. The flag makes the button's own
		// callback return early, then setCheckedId notifies the group listener exactly once.
		if (this.checkedId != -1) {
			ignoreCheckChanges = true;
			setButtonChecked(this.checkedId, true);
			ignoreCheckChanges = false;
			setCheckedId(this.checkedId);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child instanceof RadioButton) {
			final RadioButton button = (RadioButton) child;
			// A child that arrives already checked takes over the selection. The old button is
			// unchecked quietly and checkedId moves before the child is attached by super.addView.
			if (button.isChecked()) {
				ignoreCheckChanges = true;
				if (this.checkedId != -1) {
					setButtonChecked(this.checkedId, false);
				}
				ignoreCheckChanges = false;
				setCheckedId(button.getId());
			}
		}

		super.addView(child, index, params);
	}

	public final void setButtonChecked(int id, boolean checked) {
		// findViewById searches the whole subtree, so a matching id inside a nested layout is
		// toggled too. A missing id or a non-RadioButton view is ignored.
		final View view = findViewById(id);
		if (view != null && view instanceof RadioButton) {
			((RadioButton) view).setChecked(checked);
		}
	}

	private void setCheckedId(int id) {
		this.checkedId = id;
		if (checkedListener != null) {
			checkedListener.onCheckedChanged2(this, this.checkedId);
		}
	}

	public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
		checkedListener = listener;
	}

	@Override
	public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
		// A caller's hierarchy listener is chained behind the forwarder instead of replacing it,
		// which keeps child buttons wired.
		hierarchyForwarder.delegate = listener;
	}

	public static void checkById(RelativeRadioGroup rGroup, int id) {
		rGroup.setCheckedId(id);
	}

	public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The flag is raised while the group unchecks a button itself. Without this check, the
			// uncheck callback would run this logic again and move checkedId onto the unchecked
			// button.
			if (ignoreCheckChanges) {
				return;
			}

			ignoreCheckChanges = true;
			if (checkedId != -1) {
				setButtonChecked(checkedId, false);
			}
			ignoreCheckChanges = false;

			int id = buttonView.getId();
			RelativeRadioGroup.checkById(RelativeRadioGroup.this, id);
		}
	}

	public class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
		public OnHierarchyChangeListener delegate;

		private HierarchyChangeForwarder() {
		}

		public void onChildViewAdded(View parent, View child) {
			if ((parent == RelativeRadioGroup.this) && ((child instanceof RadioButton))) {
				int id = child.getId();
				// A button without an id gets its hashCode as its id, so checkedId and
				// findViewById can refer to it.
				if (id == -1) {
					child.setId(child.hashCode());
				}

				((RadioButton) child).setOnCheckedChangeListener(RelativeRadioGroup.this.childCheckedListener);
			}

			if (delegate != null) {
				delegate.onChildViewAdded(parent, child);
			}
		}

		public void onChildViewRemoved(View parent, View child) {
			if ((parent == RelativeRadioGroup.this) && ((child instanceof RadioButton))) {
				int id = child.getId();
				if (id == -1) {
					child.setId(child.hashCode());
				}

				((RadioButton) child).setOnCheckedChangeListener(null);
			}

			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}
		}
	}

}
