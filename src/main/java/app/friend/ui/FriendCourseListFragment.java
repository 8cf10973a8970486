/*
 * Shows a friend's public courses and lets the user add them to their own timetable, or send a
 * friend request when the two are not yet friends. onResume builds a FriendRequestPresenter once
 * from the "bundle_key_friend_user" argument. It then either shows rootLayout for a non-friend or
 * fetches public courses, which arrive in showCourseList. Tapping a course row chains dialogs: a
 * take confirmation, a lock choice, and, on one kind of failure, a second confirmation that
 * retries with the direct call. Every successful take ends in onCourseTaken, which marks the row
 * taken and sets RESULT_OK on the host activity.
 */
package app.friend.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.UserProperties;
import app.assignment.model.Course;
import app.assignment.model.CourseListItem;
import app.assignment.model.UserProfile;
import app.friends.presenter.FriendRequestPresenter;
import app.model.MessageResponse;
import app.model.type.Weekday;
import app.ui.adapter.CourseAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendListBaseBinding;
import app.util.StringUtils;

import com.caldaza.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendCourseListFragment extends BaseFragment {

    public CourseAdapter adapter;
    public FriendRequestPresenter presenter;
    public FriendListBaseBinding binding;

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding is created here, before onResume reads binding.rootLayout. The search button
        // only opens a confirmation dialog; sendFriendRequest is passed as that dialog's click
        // listener.
        this.binding = FriendListBaseBinding.bind(getView());
        this.binding.btnSearch.setOnClickListener(
                (final View view) -> showConfirmDialog(
                        R.string.msg_friend_confirm_request,
                        this::sendFriendRequest
                )
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if onResume created it.
        if (this.presenter != null) {
            this.presenter.getApi().clearSession();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final UserProfile user = getArguments().getParcelable("bundle_key_friend_user");
        // The presenter is built only once per fragment instance, so later resumes keep the same
        // presenter.
        if (user != null && this.presenter == null) {
            this.presenter = new FriendRequestPresenter(user, this);
        }

        // rootLayout is shown only when the presenter reports that the user is not yet a friend.
        if (!this.presenter.isFriend()) {
            binding.rootLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }

        // Courses are fetched only for friends, and a fetch error is ignored, so the list stays as
        // it was.
        if (this.presenter.isFriend()) {
            this.presenter.getPublicCourses(this::showCourseList, (final Throwable e) -> {/* なにもしない */});
        }
    }

    /**
     * 友達の授業一覧を表示する
     */
    public final void showCourseList(List<CourseListItem> courses) {
        // A null or empty list leaves the current adapter and list untouched, so nothing is
        // cleared.
        if (courses != null && courses.size() > 0) {
            adapter = new CourseAdapter(
                    getContext(),
                    courses,
                    (item, row) -> {
                        // Each row tap first asks for confirmation. Rows with original_id > 0 get
                        // the locked-course wording and the rest get the plain take wording, both
                        // formatted with the course title.
                        showConfirmDialog(
                                getString(
                                        (item.original_id > 0)
                                                ? R.string.msg_confirm_take_locked_course
                                                : R.string.msg_confirm_course_take,
                                        item.title
                                ),
                                (final DialogInterface dialog1, final int which1) -> {
                                    showLockCourseDialog((final DialogInterface dialog2, final int which2) -> {
                                        // The negative button ("Take and lock") takes the path that
                                        // fetches and locks the course, as on the course search
                                        // screen; the positive one takes it without a lock.
                                        final boolean lock = which2 == DialogInterface.BUTTON_NEGATIVE;
                                        // Both branches have the same shape. A WithFallback call
                                        // gets a success callback, then a first failure callback
                                        // that asks again with getTakeMessageId's wording and, on
                                        // confirm, calls the direct variant; each remaining
                                        // failure callback maps to its own error message.
                                        if (lock) {
                                            // The four failure callbacks here are, in order:
                                            // re-confirm and retry with fetchCourse, missing
                                            // original course, register error, and lock error. The
                                            // fetchCourse retry reports lock and register errors
                                            // separately.
                                            this.presenter.fetchCourseWithFallback(
                                                    item,
                                                    __ -> onCourseTaken(item),
                                                    (final Throwable e) -> {
                                                        showConfirmDialog(
                                                                getTakeMessageId(item),
                                                                (final DialogInterface dialog4, final int which4) ->
                                                                        this.presenter.fetchCourse(
                                                                                item,
                                                                                __ -> onCourseTaken(item),
                                                                                (final Throwable e2) -> showErrorDialog(R.string.msg_error_course_lock, e2),
                                                                                (final Throwable e2) -> showErrorDialog(R.string.msg_course_error_register, e2)
                                                                        )
                                                        );
                                                    },
                                                    (final Throwable e) -> showErrorDialog(R.string.msg_error_missing_original_course, e),
                                                    (final Throwable e) -> showErrorDialog(R.string.msg_course_error_register, e),
                                                    (final Throwable e) -> showErrorDialog(R.string.msg_error_course_lock, e)
                                            );
                                        } else {
                                            // There is no lock error on this path, so
                                            // takeCourseWithFallback gets three failure callbacks
                                            // and the takeCourse retry gets only one.
                                            this.presenter.takeCourseWithFallback(
                                                    item,
                                                    __ -> onCourseTaken(item),
                                                    (final Throwable e) -> {
                                                        showConfirmDialog(
                                                                getTakeMessageId(item),
                                                                (final DialogInterface dialog4, final int which4) ->
                                                                        this.presenter.takeCourse(
                                                                                item,
                                                                                __ -> onCourseTaken(item),
                                                                                (final Throwable e2) -> showErrorDialog(R.string.msg_course_error_register, e2)
                                                                        )
                                                        );
                                                    },
                                                    (final Throwable e) -> showErrorDialog(R.string.msg_error_missing_original_course, e),
                                                    (final Throwable e) -> showErrorDialog(R.string.msg_course_error_register, e)
                                            );
                                        }
                                    });
                                }
                        );
                    }
            );

            // courseMaps is set before setAdapter, so it is in place before the list draws its
            // rows. It is the same schedule list that getTakeMessageId reads.
            adapter.courseMaps = this.presenter.getCourseSchedules();

            this.binding.friendList.setAdapter(adapter);
        }
    }

    /**
     * Picks the wording for the re-confirmation. The schedule list is indexed with item.num - 1,
     * and each entry maps a Weekday to a Course, so the slot checked is schedules[num - 1][week].
     * A course in that slot with original_id > 0 selects the locked-update message. Otherwise, or
     * when schedules is null or num exceeds its size, the plain update message is used. Example:
     * num 3 with 5 entries reads index 2, while num 6 with 5 entries skips the lookup.
     */
    public final int getTakeMessageId(final CourseListItem item) {
        final ArrayList<Map<Weekday, Course>> schedules = this.presenter.getCourseSchedules();
        boolean updateFlag  = false;
        if (schedules != null && item.num <= schedules.size()) {
            Course current = schedules.get(item.num - 1).get(item.week);
            updateFlag = current != null && current.original_id > 0;
        }
        return (updateFlag) ? R.string.msg_confirm_update_locked_course : R.string.msg_course_update_take_confirm;
    }

    /**
     * Sends the request through the presenter and disables the search button on both success and
     * failure. On success the acknowledgement dialog has no-op handlers, and a Friend/RequestComp
     * event is tracked after the dialog is shown.
     */
    public final void sendFriendRequest(final DialogInterface dialog, final int which) {
        this.presenter.requestFriend(
                (final MessageResponse response) -> {
                    this.binding.btnSearch.setEnabled(false);
                    showConfirmDialog(
                            R.string.msg_friend_success_request,
                            (final DialogInterface dialog1, final int which1) -> {
                                // 何もしない
                            },
                            (final DialogInterface dialog1) -> {
                                // 何もしない
                            }
                    );
                    UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                            .eventName("Friend")
                            .eventValue("RequestComp")
                            .build();
                    StringUtils.trackEvent(params);
                },
                (final Throwable error) -> {
                    this.binding.btnSearch.setEnabled(false);
                    showErrorDialog(R.string.msg_friend_error_request, error);
                }
        );
    }

    /**
     * Runs after any successful take, whether from the first attempt or the retry. It shows the
     * completion dialog and tracks a Lesson/RegisterComp event with the course title. It then sets
     * item.take and calls notifyDataSetChanged so the row redraws, and finally sets RESULT_OK for
     * the activity that started the host. It relies on the adapter built in showCourseList.
     */
    public final void onCourseTaken(final CourseListItem item) {
        showConfirmDialog(
                R.string.msg_course_comp_take,
                (final DialogInterface dialog, final int which) -> {
                    // 何もしない
                },
                (final DialogInterface dialog) -> {
                    // 何もしない
                }
        );

        UserProperties params = ((UserProperties.UserPropertiesBuilder) UserProperties.newBuilder())
                .eventName("Lesson")
                .eventValue("RegisterComp")
                .setLesson(item.title)
                .build();
        StringUtils.trackEvent(params);

        item.take = true;
        adapter.notifyDataSetChanged();

        getActivity().setResult(Activity.RESULT_OK);
    }
}
