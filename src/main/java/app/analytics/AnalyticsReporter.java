/*
 * Copies server responses into Firebase Analytics user properties: a push permission flag from the
 * config, nine profile fields from either of two profile response types, and one string of
 * occupied class periods per weekday from a course list. initAnalytics must run first to take the
 * FirebaseAnalytics instance from the application. Until then, or when the application is not a
 * GlobalApplication, every report method reads its input but sends nothing.
 */
package app.analytics;

import android.app.Application;

import app.constants.TimetableConstants;
import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.model.ConfigResponse;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.type.Weekday;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caldaza.GlobalApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Firebase Analyticsにユーザープロパティを送信する。
 */

public class AnalyticsReporter implements AnalyticsSink {

    /**
     * Null until initAnalytics finds a GlobalApplication; every setUserProperty call below checks
     * it first.
     */
    public FirebaseAnalytics analytics;

    public AnalyticsReporter() {}

    /**
     * The lifecycle callbacks call this on every activity creation, so the field is reassigned
     * from the application each time.
     */
    public void initAnalytics(Application application) {
        if (application instanceof GlobalApplication) {
            this.analytics = ((GlobalApplication) application).getAnalytics();
        }
    }

    /**
     * Any push_administrator_phone above zero counts as permitted, so 0 or a negative value
     * reports "false"; the property is sent as the text "true" or "false".
     */
    public void reportPushPermission(ConfigResponse res) {
        final ConfigResponse.ConfigBody body = res.body;
        final ConfigResponse.ConfigSettings container = body.config;
        boolean permitted;

        // pushAdminPhone取ったら許可、とれなかったら未許可
        if (container.push_administrator_phone > 0) {
            permitted = true;
        } else {
            permitted = false;
        }

        String param = String.valueOf(permitted);
        if(this.analytics != null) {
            this.analytics.setUserProperty("push_permission", param);
        }
    }

    /**
     * Each field is sent as its own property in turn, and whatever a field holds, null included,
     * is passed on unchanged.
     */
    public void reportUserProfile(ProfileResponse res) {
        final ProfileResponse.ProfileBody body = res.body;
        final ProfileResponse.UserProfile user = body.user;

        String param = user.sch_grad_expctd_ym;
        if (this.analytics != null) {
            this.analytics.setUserProperty("graduate_year_month", param);
        }

        param = user.prefecture_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_prefecture", param);
        }

        // Falls back to rid_prefe_name2 only when rid_prefe_name is null; an empty rid_prefe_name
        // is still sent as it is.
        param = user.rid_prefe_name != null ? user.rid_prefe_name : user.rid_prefe_name2;
        if (this.analytics != null) {
            this.analytics.setUserProperty("user_prefecture", param);
        }

        param = user.univ_nm;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_name", param);
        }

        param = user.school_group_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_group", param);
        }

        param = user.department_group_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("subject_group_cd", param);
        }

        // isOverseasSchool on the response decides whether the foreign or the domestic department
        // name is reported.
        param = res.isOverseasSchool() ? user.frgn_sch_dept_nm : user.dmstc_sch_dept_nm;
        if (this.analytics != null) {
            this.analytics.setUserProperty("department", param);
        }

        param = String.valueOf(user.reced);
        if (this.analytics != null) {
            this.analytics.setUserProperty("rnc_cooperation", param);
        }

        param = user.hashed_cap;
        if (this.analytics != null) {
            this.analytics.setUserProperty("r_cap_id_md5_hash", param);
        }
    }

    /**
     * Uses the same property names and field mapping as the ProfileResponse overload, so the two
     * must change together to keep the reported values consistent.
     */
    public void reportUserProfile(UserInfoResponse res) {
        final UserInfoResponse.UserBody body = res.body;
        final UserInfoResponse.UserDetail user = body.user;

        String param = user.sch_grad_expctd_ym;
        if (this.analytics != null) {
            this.analytics.setUserProperty("graduate_year_month", param);
        }

        param = user.prefecture_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_prefecture", param);
        }

        param = user.rid_prefe_name != null ? user.rid_prefe_name : user.rid_prefe_name2;
        if (this.analytics != null) {
            this.analytics.setUserProperty("user_prefecture", param);
        }

        param = user.univ_nm;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_name", param);
        }

        param = user.school_group_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("school_group", param);
        }

        param = user.department_group_name;
        if (this.analytics != null) {
            this.analytics.setUserProperty("subject_group_cd", param);
        }

        param = res.isOverseasSchool() ? user.frgn_sch_dept_nm : user.dmstc_sch_dept_nm;
        if (this.analytics != null) {
            this.analytics.setUserProperty("department", param);
        }

        param = String.valueOf(user.reced);
        if (this.analytics != null) {
            this.analytics.setUserProperty("rnc_cooperation", param);
        }

        param = user.hashed_cap;
        if (this.analytics != null) {
            this.analytics.setUserProperty("r_cap_id_md5_hash", param);
        }
    }

    /**
     * Builds a days by periods grid of zeros, sets each slot any course occupies to 1, then sends
     * each row as a string of digits under its weekday's property.
     */
    public void reportCourseTimetable(CourseCancelResponse res) {
        final CourseCancelResponse.CourseCancelBody body = res.body;
        final List<CourseResponse.CourseInfo> collection = body.course;

        // Compose
        ArrayList<ArrayList<Integer>> timetable = new ArrayList<>();
        // The grid size comes from TimetableConstants.Dimensions, not from the data; if periods
        // were 5, a day with no courses would be reported as "00000".
        for (int i=0; i<TimetableConstants.Dimensions.days; i+=1) {
            ArrayList<Integer> tmp = new ArrayList<>();
            for (int j=0; j<TimetableConstants.Dimensions.periods; j+=1) {
                tmp.add(new Integer(0));
            }
            timetable.add(tmp);
        }

        int row;
        int column;
        for (Iterator<CourseResponse.CourseInfo> it = collection.iterator();
             it.hasNext(); /* nothing */) {
            final CourseResponse.CourseInfo course = it.next();

            for (CourseResponse.CourseTimeSlot slot : course.times) {
                // The row is the weekday's enum ordinal and the column is the 1-based period
                // number made 0-based; a slot with ordinal 2 and num 3 sets row 2, column 2.
                row = slot.weekday.ordinal();
                column = slot.num -1;
                // Rows or periods past the grid's size are skipped instead of growing the grid.
                if (row < timetable.size()) {
                    final ArrayList<Integer> periods = timetable.get(row);
                    if (column < periods.size()) {
                        // Several courses in one slot still leave a single 1, so the string shows
                        // occupancy, not a count.
                        periods.set(column, new Integer(1));
                    }
                }
            }
        }

        for (int i=0; i<timetable.size(); i+=1) {
            StringBuilder builder = new StringBuilder();
            final ArrayList<Integer> periods = timetable.get(i);
            for (Integer period : periods) {
                builder.append(period.toString());
            }

            // 曜日は1始まりの番号で引く
            switch (Weekday.valueOf(i+1)) {
                case TUE:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("tuesday_course", builder.toString());
                    }
                    break;
                case WED:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("wednesday_course", builder.toString());
                    }
                    break;
                case THURS:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("thursday_course", builder.toString());
                    }
                    break;
                case FRI:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("friday_course", builder.toString());
                    }
                    break;
                case SAT:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("saturday_course", builder.toString());
                    }
                    break;
                case SUN:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("sunday_course", builder.toString());
                    }
                    break;
                // MON shares the default branch, so any value not matched by an earlier case is
                // also written to monday_course.
                case MON:
                default:
                    if (this.analytics != null) {
                        this.analytics.setUserProperty("monday_course", builder.toString());
                    }
            }
        }
    }
}
