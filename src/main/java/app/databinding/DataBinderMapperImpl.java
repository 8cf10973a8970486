/*
 * Turns an inflated layout into its generated binding object. A layout resource id is first mapped
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small internal id. A switch on that id then checks the
 * root view's tag against one exact string, and only then constructs the binding class for that
 * layout. InnerLayoutIdLookup goes the other way, from a tag string to a layout resource id, so
 * the tag literals in both places must agree character for character. InnerBrLookup names the BR
 * ids for convertBrIdToString, and collectDependencies hands over the library's own base adapters
 * mapper. All tables are static and are filled once, when their class is first used.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AdmissionListBinding;
import app.ui.binding.AnnouncementDialogBinding;
import app.ui.binding.AttendanceCardBindingImpl;
import app.ui.binding.AttendanceDialogBinding;
import app.ui.binding.AttendanceItemBinding;
import app.ui.binding.BannerBinding;
import app.ui.binding.CategoryFragmentBinding;
import app.ui.binding.CheckedItemBinding;
import app.ui.binding.CheckedItemBinding2;
import app.ui.binding.ContactFormBindingImpl;
import app.ui.binding.CourseColorBindingImpl;
import app.ui.binding.CourseDetailBinding;
import app.ui.binding.CourseEditBinding;
import app.ui.binding.CourseLayoutBinding;
import app.ui.binding.CourseSearchBinding;
import app.ui.binding.CourseTimeBinding;
import app.ui.binding.DebugMenuBinding2;
import app.ui.binding.DefaultToolbarBinding;
import app.ui.binding.DepartmentListBindingImpl;
import app.ui.binding.DialogFragmentBinding;
import app.ui.binding.DividerBinding;
import app.ui.binding.DrawerBindingImpl;
import app.ui.binding.DrawerBinding3;
import app.ui.binding.DrawerTimetableBindingImpl;
import app.ui.binding.EnrollmentBinding;
import app.ui.binding.EventFragmentBindingImpl;
import app.ui.binding.EventItemBinding;
import app.ui.binding.ExtraWeekSettingBinding;
import app.ui.binding.FlashBinding;
import app.ui.binding.FriendActivateBindingImpl;
import app.ui.binding.FriendItemBinding;
import app.ui.binding.FriendItemBinding2;
import app.ui.binding.FriendListBinding;
import app.ui.binding.FriendListBinding2;
import app.ui.binding.FriendListBindingImpl;
import app.ui.binding.FriendRequestItemBinding;
import app.ui.binding.FriendSearchBinding;
import app.ui.binding.GradPeriodBinding;
import app.ui.binding.GradePeriodHelpBindingImpl;
import app.ui.binding.HelpToolbarBinding;
import app.ui.binding.InformationDialogBinding;
import app.ui.binding.LibraryItemBindingImpl;
import app.ui.binding.LinkBannerBinding;
import app.ui.binding.LinkItemBinding;
import app.ui.binding.ListFragmentBindingImpl;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginOptionsBinding;
import app.ui.binding.MemoBinding;
import app.ui.binding.NickNameBinding;
import app.ui.binding.NotificationSettingsBindingImpl;
import app.ui.binding.PermissionProgressBinding;
import app.ui.binding.PrivacySettingsBinding;
import app.ui.binding.ProfileFormBindingImpl;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RegisterFragmentBinding;
import app.ui.binding.RequestItemBinding;
import app.ui.binding.SaveButtonBindingImpl;
import app.ui.binding.ScheduleDetailBindingImpl;
import app.ui.binding.ScheduleFragmentBindingImpl;
import app.ui.binding.ScheduleItemBindingImpl;
import app.ui.binding.SearchListBinding3;
import app.ui.binding.SearchListFragmentBinding;
import app.ui.binding.SelectBinding;
import app.ui.binding.SemesterSettingBinding;
import app.ui.binding.SettingItemBindingImpl;
import app.ui.binding.SettingProfileBinding;
import app.ui.binding.SimpleToolbarBinding;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.SkinButtonsBinding;
import app.ui.binding.SkinDesignBindingImpl;
import app.ui.binding.SkinLayoutBinding;
import app.ui.binding.SkipToolbarBindingImpl;
import app.ui.binding.SplashBinding;
import app.ui.binding.SubjectListBindingImpl;
import app.ui.binding.SummaryBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TakeoverFragmentBinding;
import app.ui.binding.TaskEditBinding;
import app.ui.binding.TeachersBindingImpl;
import app.ui.binding.TeachersFragmentBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TimeSlotBinding;
import app.ui.binding.TimetableBindingImpl;
import app.ui.binding.TimetableHeaderBinding;
import app.ui.binding.TitleToolbarBinding;
import app.ui.binding.TitleToolbarBinding2;
import app.ui.binding.ToolbarBackBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarShareBindingImpl;
import app.ui.binding.ToolbarTitleBindingImpl;
import app.ui.binding.UniversityRegisterBinding;
import app.ui.binding.UserItemBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.WeekdayBinding;
import app.ui.binding.WeeklyCellBinding;
import app.ui.binding.WeeklyTimetableBinding;
import app.ui.binding.WithdrawalBinding;
import app.ui.binding.YearMonthPickerBinding;
import app.ui.binding.YearMonthPickerBinding2;

import com.caldaza.BR;
import com.caldaza.R;
import com.caldaza.databinding.SignInBinding;
import com.caldaza.databinding.TakeoverFacebookBinding;
import com.caldaza.databinding.TakeoverMailBinding;
import com.caldaza.databinding.TakeoverMenuBinding;
import com.caldaza.databinding.ActivitySettingProfileBinding;

import databinding.ActivityScheduleCreationPathBinding;
import databinding.ActivitySettingCourseWeeklydayNumTimeBinding;
import databinding.ActivitySettingsYearTermFirstTimeBinding;
import databinding.ActivityTopicsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches a layout resource id to the binding class for that layout. Each layout has an
 * internal id from 1 to 110, and each internal id maps to exactly one binding constructor, which
 * is chosen only after the root view's tag matches the expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout. These values are not resource ids. They only key
   * the switch in getDataBinder, so they need to be positive and distinct but need not be
   * contiguous.
   */
  private static final int LAYOUT_ACTIVITYADMISSIONLIST = 1;

  private static final int LAYOUT_ACTIVITYANNOUNCEMENT = 2;

  private static final int LAYOUT_ACTIVITYCONTACT = 3;

  private static final int LAYOUT_ACTIVITYCOURSE = 4;

  private static final int LAYOUT_ACTIVITYEVENT = 5;

  private static final int LAYOUT_ACTIVITYMAILLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMEMO = 7;

  private static final int LAYOUT_ACTIVITYREGISTER = 8;

  private static final int LAYOUT_ACTIVITYREGISTERBEFOREENROLLMENT = 9;

  private static final int LAYOUT_ACTIVITYREGISTERCONFIRMATION = 10;

  private static final int LAYOUT_ACTIVITYREGISTERDEPARTMENT = 11;

  private static final int LAYOUT_ACTIVITYREGISTERENROLLMENT = 12;

  private static final int LAYOUT_ACTIVITYREGISTERGRADPERIOD = 13;

  /**
   * No constant takes the value 14, so the numbering goes from 13 to 15 here. Nothing depends on
   * the ids being consecutive, because the switch matches each value on its own and the lookup
   * stores whatever value is put.
   */
  private static final int LAYOUT_ACTIVITYREGISTERNICKNAME = 15;

  private static final int LAYOUT_ACTIVITYREGISTERRNCPERMISSION = 16;

  private static final int LAYOUT_ACTIVITYREGISTERSUBJECT = 17;

  private static final int LAYOUT_ACTIVITYREGISTERUNIVERSITY = 18;

  private static final int LAYOUT_ACTIVITYREGISTERUSERICON = 19;

  private static final int LAYOUT_ACTIVITYRNCLINKGUIDE = 20;

  /**
   * Adding a layout takes four steps that must stay in step: a constant here, a put in the static
   * block, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup. If any one is missing,
   * the layout either resolves to no binding or cannot be found from its tag.
   */
  private static final int LAYOUT_ACTIVITYSCHEDULE = 21;

  private static final int LAYOUT_ACTIVITYSCHEDULEEDIT = 22;

  private static final int LAYOUT_ACTIVITYSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYSETTINGSCOLOR = 24;

  private static final int LAYOUT_ACTIVITYSETTINGSCOURSETIME = 25;

  private static final int LAYOUT_ACTIVITYSETTINGSLICENSE = 26;

  private static final int LAYOUT_ACTIVITYSETTINGSPRIVACY = 27;

  private static final int LAYOUT_ACTIVITYSETTINGSPROFILECHANGE = 28;

  private static final int LAYOUT_ACTIVITYSETTINGSPUSH = 29;

  private static final int LAYOUT_ACTIVITYSETTINGSVIEWCOURSENUM = 30;

  private static final int LAYOUT_ACTIVITYSETTINGSYEARTERM = 31;

  private static final int LAYOUT_ACTIVITYSIGNUP = 32;

  private static final int LAYOUT_ACTIVITYSIGNUPDEBUG = 33;

  private static final int LAYOUT_ACTIVITYSKIN = 34;

  private static final int LAYOUT_ACTIVITYTAKEOVERRIDCONFIRMATION = 35;

  private static final int LAYOUT_ACTIVITYTIMETABLEDAY = 36;

  private static final int LAYOUT_ACTIVITYTIMETABLEWEEKLY = 37;

  private static final int LAYOUT_ACTIVITYUNIVERSITY = 38;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;

  private static final int LAYOUT_ACTIVITYWITHDRAWALCONFIRMATION = 40;

  /**
   * Ids 41 to 54 cover the cell_ layouts. They are dispatched exactly like the activity_ layouts,
   * with no special handling for row or item views.
   */
  private static final int LAYOUT_CELLATTENDANCE = 41;

  private static final int LAYOUT_CELLCOURSECOLOR = 42;

  private static final int LAYOUT_CELLCOURSECOLORHEADER = 43;

  private static final int LAYOUT_CELLCOURSESEARCH = 44;

  private static final int LAYOUT_CELLFRIEND = 45;

  private static final int LAYOUT_CELLFRIENDACTIVATE = 46;

  private static final int LAYOUT_CELLFRIENDCOURSE = 47;

  private static final int LAYOUT_CELLFRIENDSEARCHSELECT = 48;

  private static final int LAYOUT_CELLLICENSE = 49;

  private static final int LAYOUT_CELLSETTING = 50;

  private static final int LAYOUT_CELLSETTINGHEADER = 51;

  private static final int LAYOUT_CELLUNIVERSITIES = 52;

  private static final int LAYOUT_CELLUNIVERSITY = 53;

  private static final int LAYOUT_CELLUSERFRIEND = 54;

  /**
   * Ids 55 to 57 cover the dialog_ layouts, and ids 58 to 77 below cover the fragment_ layouts.
   */
  private static final int LAYOUT_DIALOGATTENDANCE = 55;

  private static final int LAYOUT_DIALOGATTENDANCEEDIT = 56;

  private static final int LAYOUT_DIALOGINTERSTITIAL = 57;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIL = 58;

  private static final int LAYOUT_FRAGMENTCOURSEEDIT = 59;

  private static final int LAYOUT_FRAGMENTCOURSESEARCH = 60;

  private static final int LAYOUT_FRAGMENTCOURSETEACHERS = 61;

  private static final int LAYOUT_FRAGMENTEVENT = 62;

  private static final int LAYOUT_FRAGMENTFRIEND = 63;

  private static final int LAYOUT_FRAGMENTFRIENDACTIVATE = 64;

  private static final int LAYOUT_FRAGMENTFRIENDLIST = 65;

  private static final int LAYOUT_FRAGMENTFRIENDPAGER = 66;

  private static final int LAYOUT_FRAGMENTFRIENDSEARCH = 67;

  private static final int LAYOUT_FRAGMENTFRIENDSEARCHSELECT = 68;

  private static final int LAYOUT_FRAGMENTFRIENDSEARCHYEARMONTHDIALOG = 69;

  private static final int LAYOUT_FRAGMENTFRIENDUSER = 70;

  private static final int LAYOUT_FRAGMENTSCHEDULEALL = 71;

  private static final int LAYOUT_FRAGMENTSCHEDULEEDIT = 72;

  private static final int LAYOUT_FRAGMENTSKINCHANGE = 73;

  private static final int LAYOUT_FRAGMENTSKINDESIGN = 74;

  private static final int LAYOUT_FRAGMENTSKINDESIGNGRID = 75;

  private static final int LAYOUT_FRAGMENTTEACHERS = 76;

  private static final int LAYOUT_FRAGMENTYEARMONTHDIALOG = 77;

  /**
   * Ids 78 to 85 cover the listrow_ layouts.
   */
  private static final int LAYOUT_LISTROWDRAWER = 78;

  private static final int LAYOUT_LISTROWEVENT = 79;

  private static final int LAYOUT_LISTROWREGISTERPROFILESIMPLEITEM1 = 80;

  private static final int LAYOUT_LISTROWSCHEDULE = 81;

  private static final int LAYOUT_LISTROWSKIN = 82;

  private static final int LAYOUT_LISTROWWEEKLYTIMETABLE = 83;

  private static final int LAYOUT_LISTROWWEEKLYTIMETABLECELL = 84;

  private static final int LAYOUT_LISTROWWEEKLYTIMETABLEHEADER = 85;

  /**
   * Ids 86 to 94 cover the toolbar_ layouts.
   */
  private static final int LAYOUT_TOOLBARCLOSE = 86;

  private static final int LAYOUT_TOOLBARDEFAULT = 87;

  private static final int LAYOUT_TOOLBARDRAWER = 88;

  private static final int LAYOUT_TOOLBARDRAWERTIMETABLE = 89;

  private static final int LAYOUT_TOOLBARGRADPERIOD = 90;

  private static final int LAYOUT_TOOLBARGRADPERIODHELP = 91;

  private static final int LAYOUT_TOOLBARMEMO = 92;

  private static final int LAYOUT_TOOLBARMENU = 93;

  private static final int LAYOUT_TOOLBARSKIP = 94;

  /**
   * Ids 95 to 101 cover the widget_ layouts. After them, 102 onward are assigned to layouts whose
   * bindings come from the other two packages.
   */
  private static final int LAYOUT_WIDGETBANNERVIEW = 95;

  private static final int LAYOUT_WIDGETCOURSETIMEVIEW = 96;

  private static final int LAYOUT_WIDGETDRAWERMENUVIEW = 97;

  private static final int LAYOUT_WIDGETFLASHNOTICEVIEW = 98;

  private static final int LAYOUT_WIDGETGRADEPERIODHELPDIVIDERHORIZONTAL = 99;

  private static final int LAYOUT_WIDGETGRADEPERIODHELPDIVIDERVERTICAL = 100;

  private static final int LAYOUT_WIDGETGRADEPERIODHELPTABLEVIEW = 101;

  // The screens whose bindings are in com.caldaza.databinding and databinding.
  private static final int LAYOUT_ACTIVITYSCHEDULECREATIONPATH = 102;

  private static final int LAYOUT_ACTIVITYSETTINGCOURSEWEEKLYDAYNUMTIME = 103;

  private static final int LAYOUT_ACTIVITYSETTINGSYEARTERMFIRSTTIME = 104;

  private static final int LAYOUT_ACTIVITYSIGNIN = 105;

  private static final int LAYOUT_ACTIVITYTAKEOVERFACEBOOKCONFIRMATION = 106;

  private static final int LAYOUT_ACTIVITYTAKEOVERMAILADDRESS = 107;

  private static final int LAYOUT_ACTIVITYTAKEOVERMAILADDRESSCONFIRMATION = 108;

  private static final int LAYOUT_ACTIVITYTAKEOVERMENU = 109;

  private static final int LAYOUT_ACTIVITYTOPICS = 110;

  /**
   * 111 is the highest internal id in use, which is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below. A new layout would take 112. The capacity is only a starting
   * size, so it need not be raised to match.
   */
  private static final int LAYOUT_ACTIVITYSETTINGPROFILE = 111;

  // Maps layout resource ids to the internal ids used in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Runs once, during class initialisation, so the table is full before any getDataBinder call
    // reads it. Keys are layout resource ids from R and values are the internal ids above. A
    // second put with the same key would replace the first, so each layout must appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admission_list, LAYOUT_ACTIVITYADMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement, LAYOUT_ACTIVITYANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course, LAYOUT_ACTIVITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event, LAYOUT_ACTIVITYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mail_login, LAYOUT_ACTIVITYMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memo, LAYOUT_ACTIVITYMEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_before_enrollment, LAYOUT_ACTIVITYREGISTERBEFOREENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_confirmation, LAYOUT_ACTIVITYREGISTERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_department, LAYOUT_ACTIVITYREGISTERDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_enrollment, LAYOUT_ACTIVITYREGISTERENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_grad_period, LAYOUT_ACTIVITYREGISTERGRADPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_nickname, LAYOUT_ACTIVITYREGISTERNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_rnc_permission, LAYOUT_ACTIVITYREGISTERRNCPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_subject, LAYOUT_ACTIVITYREGISTERSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_university, LAYOUT_ACTIVITYREGISTERUNIVERSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_user_icon, LAYOUT_ACTIVITYREGISTERUSERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rnc_link_guide, LAYOUT_ACTIVITYRNCLINKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_edit, LAYOUT_ACTIVITYSCHEDULEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_color, LAYOUT_ACTIVITYSETTINGSCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_coursetime, LAYOUT_ACTIVITYSETTINGSCOURSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_license, LAYOUT_ACTIVITYSETTINGSLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_privacy, LAYOUT_ACTIVITYSETTINGSPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_profile_change, LAYOUT_ACTIVITYSETTINGSPROFILECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_push, LAYOUT_ACTIVITYSETTINGSPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_view_course_num, LAYOUT_ACTIVITYSETTINGSVIEWCOURSENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_year_term, LAYOUT_ACTIVITYSETTINGSYEARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_debug, LAYOUT_ACTIVITYSIGNUPDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skin, LAYOUT_ACTIVITYSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_takeover_rid_confirmation, LAYOUT_ACTIVITYTAKEOVERRIDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timetable_day, LAYOUT_ACTIVITYTIMETABLEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timetable_weekly, LAYOUT_ACTIVITYTIMETABLEWEEKLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_university, LAYOUT_ACTIVITYUNIVERSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_confirmation, LAYOUT_ACTIVITYWITHDRAWALCONFIRMATION);
    // From here the cell_ layouts are registered. Each put pairs an R.layout id with the constant
    // of the same name, which is the only link the switch in getDataBinder has to the resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_attendance, LAYOUT_CELLATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_course_color, LAYOUT_CELLCOURSECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_course_color_header, LAYOUT_CELLCOURSECOLORHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_course_search, LAYOUT_CELLCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_friend, LAYOUT_CELLFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_friend_activate, LAYOUT_CELLFRIENDACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_friend_course, LAYOUT_CELLFRIENDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_friend_search_select, LAYOUT_CELLFRIENDSEARCHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_license, LAYOUT_CELLLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_setting, LAYOUT_CELLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_setting_header, LAYOUT_CELLSETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_universities, LAYOUT_CELLUNIVERSITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_university, LAYOUT_CELLUNIVERSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_user_friend, LAYOUT_CELLUSERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_attendance, LAYOUT_DIALOGATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_attendance_edit, LAYOUT_DIALOGATTENDANCEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_interstitial, LAYOUT_DIALOGINTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_edit, LAYOUT_FRAGMENTCOURSEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_search, LAYOUT_FRAGMENTCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_teachers, LAYOUT_FRAGMENTCOURSETEACHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend, LAYOUT_FRAGMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_activate, LAYOUT_FRAGMENTFRIENDACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_list, LAYOUT_FRAGMENTFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_pager, LAYOUT_FRAGMENTFRIENDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_search, LAYOUT_FRAGMENTFRIENDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_search_select, LAYOUT_FRAGMENTFRIENDSEARCHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_search_year_month_dialog, LAYOUT_FRAGMENTFRIENDSEARCHYEARMONTHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_user, LAYOUT_FRAGMENTFRIENDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_all, LAYOUT_FRAGMENTSCHEDULEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_edit, LAYOUT_FRAGMENTSCHEDULEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skin_change, LAYOUT_FRAGMENTSKINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skin_design, LAYOUT_FRAGMENTSKINDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skin_design_grid, LAYOUT_FRAGMENTSKINDESIGNGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teachers, LAYOUT_FRAGMENTTEACHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_month_dialog, LAYOUT_FRAGMENTYEARMONTHDIALOG);
    // The listrow_ layouts register here. Their bindings are built with the same two-argument
    // constructor as every other case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_drawer, LAYOUT_LISTROWDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_event, LAYOUT_LISTROWEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_register_profile_simple_item_1, LAYOUT_LISTROWREGISTERPROFILESIMPLEITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_schedule, LAYOUT_LISTROWSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_skin, LAYOUT_LISTROWSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_weekly_timetable, LAYOUT_LISTROWWEEKLYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_weekly_timetable_cell, LAYOUT_LISTROWWEEKLYTIMETABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listrow_weekly_timetable_header, LAYOUT_LISTROWWEEKLYTIMETABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_close, LAYOUT_TOOLBARCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_drawer, LAYOUT_TOOLBARDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_drawer_timetable, LAYOUT_TOOLBARDRAWERTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_grad_period, LAYOUT_TOOLBARGRADPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_grad_period_help, LAYOUT_TOOLBARGRADPERIODHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_memo, LAYOUT_TOOLBARMEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_menu, LAYOUT_TOOLBARMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_skip, LAYOUT_TOOLBARSKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_banner_view, LAYOUT_WIDGETBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_course_time_view, LAYOUT_WIDGETCOURSETIMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_drawer_menu_view, LAYOUT_WIDGETDRAWERMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_flash_notice_view, LAYOUT_WIDGETFLASHNOTICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_grade_period_help_divider_horizontal, LAYOUT_WIDGETGRADEPERIODHELPDIVIDERHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_grade_period_help_divider_vertical, LAYOUT_WIDGETGRADEPERIODHELPDIVIDERVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_grade_period_help_table_view, LAYOUT_WIDGETGRADEPERIODHELPTABLEVIEW);
    // Layouts whose bindings live in com.caldaza.databinding or databinding share this table.
    // getDataBinder does not care which package a binding class comes from, only which internal id
    // the layout maps to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_creation_path, LAYOUT_ACTIVITYSCHEDULECREATIONPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_course_weeklyday_num_time, LAYOUT_ACTIVITYSETTINGCOURSEWEEKLYDAYNUMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_year_term_first_time, LAYOUT_ACTIVITYSETTINGSYEARTERMFIRSTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_takeover_facebook_confirmation, LAYOUT_ACTIVITYTAKEOVERFACEBOOKCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_takeover_mail_address, LAYOUT_ACTIVITYTAKEOVERMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_takeover_mail_address_confirmation, LAYOUT_ACTIVITYTAKEOVERMAILADDRESSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_takeover_menu, LAYOUT_ACTIVITYTAKEOVERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topics, LAYOUT_ACTIVITYTOPICS);
    // This is the last put, leaving 110 entries: ids 1 to 13 and 15 to 111. SparseIntArray grows
    // past its initial capacity of 111 if more keys are added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_profile, LAYOUT_ACTIVITYSETTINGPROFILE);
  }

  /**
   * Builds the binding for a layout with a single root view. For example, R.layout.activity_memo
   * looks up to 7, and a root tag of "layout/activity_memo_0" then yields a MemoBinding. For a
   * layout id absent from the table, the lookup gives 0, the whole block is skipped, the tag is
   * never read, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no internal id is 0 and why the
    // next test uses greater than zero.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in the static block go further. Everything else drops straight to
    // the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Each case compares it with
      // String.equals on a literal, so a tag of any other type simply fails the match.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails here with a RuntimeException, before
        // any case runs, instead of returning null. So for registered layouts, a missing tag is an
        // error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through into the next.
      // An internal id without a case would leave the switch and reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADMISSIONLIST: {
          // The literal sits on the left, so the comparison works whatever type the tag is. The
          // tag must equal this string exactly, including the _0 suffix, so
          // "layout/activity_admission_list" on its own would fail and throw below.
          if ("layout/activity_admission_list_0".equals(tag)) {
            return new AdmissionListBinding(component, view);
          }
          // A mismatched tag is an error for a registered layout. The message names the layout and
          // appends the received tag's string form, so the wrong value shows up directly in the
          // stack trace.
          throw new IllegalArgumentException("The tag for activity_admission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENT: {
          if ("layout/activity_announcement_0".equals(tag)) {
            return new AnnouncementDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            // The layout activity_contact is tied to ContactFormBindingImpl only by this case. If
            // either the layout or the class is renamed, this case and the matching key in
            // InnerLayoutIdLookup have to be updated together.
            return new ContactFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSE: {
          if ("layout/activity_course_0".equals(tag)) {
            return new CourseLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENT: {
          if ("layout/activity_event_0".equals(tag)) {
            // For activity_event, the binding built is DrawerBindingImpl. When tracing which class
            // serves a layout, search by the layout name in this switch rather than by class name.
            return new DrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAILLOGIN: {
          if ("layout/activity_mail_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mail_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMO: {
          if ("layout/activity_memo_0".equals(tag)) {
            return new MemoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            // Example: R.layout.activity_register maps to internal id 8. With the tag
            // "layout/activity_register_0" the result is a RegisterFragmentBinding, and any other
            // tag throws the exception below.
            return new RegisterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERBEFOREENROLLMENT: {
          if ("layout/activity_register_before_enrollment_0".equals(tag)) {
            return new SelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_before_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERCONFIRMATION: {
          if ("layout/activity_register_confirmation_0".equals(tag)) {
            return new ProfileFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDEPARTMENT: {
          if ("layout/activity_register_department_0".equals(tag)) {
            return new DepartmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_department is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERENROLLMENT: {
          if ("layout/activity_register_enrollment_0".equals(tag)) {
            return new EnrollmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERGRADPERIOD: {
          if ("layout/activity_register_grad_period_0".equals(tag)) {
            return new GradPeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_grad_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERNICKNAME: {
          if ("layout/activity_register_nickname_0".equals(tag)) {
            // Reached through internal id 15, the value after the unused 14. Only the lookup value
            // matters to the switch, so the gap has no effect here.
            return new NickNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERRNCPERMISSION: {
          if ("layout/activity_register_rnc_permission_0".equals(tag)) {
            return new PermissionProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_rnc_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSUBJECT: {
          if ("layout/activity_register_subject_0".equals(tag)) {
            return new SubjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERUNIVERSITY: {
          if ("layout/activity_register_university_0".equals(tag)) {
            return new SearchListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_university is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERUSERICON: {
          if ("layout/activity_register_user_icon_0".equals(tag)) {
            // Example: R.layout.activity_register_user_icon maps to 19 in the lookup and lands
            // here. A root tag of "layout/activity_register_user_icon_0" yields a
            // DefaultToolbarBinding.
            return new DefaultToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_user_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRNCLINKGUIDE: {
          if ("layout/activity_rnc_link_guide_0".equals(tag)) {
            return new DebugMenuBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rnc_link_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULE: {
          if ("layout/activity_schedule_0".equals(tag)) {
            return new DrawerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEEDIT: {
          if ("layout/activity_schedule_edit_0".equals(tag)) {
            return new CategoryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            // The settings screen binding is constructed here from the component and the tagged
            // root view. The component argument is passed through unchanged, as in every other
            // case.
            return new ListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSCOLOR: {
          if ("layout/activity_settings_color_0".equals(tag)) {
            return new CourseColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSCOURSETIME: {
          if ("layout/activity_settings_coursetime_0".equals(tag)) {
            return new SaveButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_coursetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSLICENSE: {
          if ("layout/activity_settings_license_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPRIVACY: {
          if ("layout/activity_settings_privacy_0".equals(tag)) {
            return new PrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPROFILECHANGE: {
          if ("layout/activity_settings_profile_change_0".equals(tag)) {
            return new SettingProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_profile_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPUSH: {
          if ("layout/activity_settings_push_0".equals(tag)) {
            return new NotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSVIEWCOURSENUM: {
          if ("layout/activity_settings_view_course_num_0".equals(tag)) {
            return new ExtraWeekSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_view_course_num is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSYEARTERM: {
          if ("layout/activity_settings_year_term_0".equals(tag)) {
            return new SemesterSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_year_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            // For activity_sign_up, the binding constructed is SplashBinding. The link between
            // them exists only in this case.
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPDEBUG: {
          if ("layout/activity_sign_up_debug_0".equals(tag)) {
            // The layout activity_sign_up_debug has its own internal id, 33, and its own tag. A
            // view inflated from it is never confused with activity_sign_up, because the two tags
            // differ.
            return new LoginOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKIN: {
          if ("layout/activity_skin_0".equals(tag)) {
            return new SkinLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOVERRIDCONFIRMATION: {
          if ("layout/activity_takeover_rid_confirmation_0".equals(tag)) {
            return new TakeoverFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_takeover_rid_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMETABLEDAY: {
          if ("layout/activity_timetable_day_0".equals(tag)) {
            return new TimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timetable_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMETABLEWEEKLY: {
          if ("layout/activity_timetable_weekly_0".equals(tag)) {
            return new DrawerTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timetable_weekly is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNIVERSITY: {
          if ("layout/activity_university_0".equals(tag)) {
            return new SearchListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_university is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWALCONFIRMATION: {
          if ("layout/activity_withdrawal_confirmation_0".equals(tag)) {
            return new WithdrawalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLATTENDANCE: {
          if ("layout/cell_attendance_0".equals(tag)) {
            // The cell_ layouts start here at internal id 41. A row view is bound the same way as
            // a full screen: its root must carry its own layout tag.
            return new AttendanceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOURSECOLOR: {
          if ("layout/cell_course_color_0".equals(tag)) {
            // The layout cell_course_color is served by ScheduleItemBindingImpl, and
            // cell_course_color_header two cases below by WeekdayBinding. The two are separate
            // layouts with separate tags and ids 42 and 43.
            return new ScheduleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_course_color is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOURSECOLORHEADER: {
          if ("layout/cell_course_color_header_0".equals(tag)) {
            return new WeekdayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_course_color_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOURSESEARCH: {
          if ("layout/cell_course_search_0".equals(tag)) {
            return new SummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_course_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLFRIEND: {
          if ("layout/cell_friend_0".equals(tag)) {
            return new UserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLFRIENDACTIVATE: {
          if ("layout/cell_friend_activate_0".equals(tag)) {
            return new FriendRequestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_friend_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLFRIENDCOURSE: {
          if ("layout/cell_friend_course_0".equals(tag)) {
            return new TimeSlotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_friend_course is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLFRIENDSEARCHSELECT: {
          if ("layout/cell_friend_search_select_0".equals(tag)) {
            return new DialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_friend_search_select is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLICENSE: {
          if ("layout/cell_license_0".equals(tag)) {
            return new LibraryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_license is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSETTING: {
          if ("layout/cell_setting_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSETTINGHEADER: {
          if ("layout/cell_setting_header_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_setting_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLUNIVERSITIES: {
          if ("layout/cell_universities_0".equals(tag)) {
            return new CheckedItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_universities is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLUNIVERSITY: {
          if ("layout/cell_university_0".equals(tag)) {
            return new UniversityRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_university is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLUSERFRIEND: {
          if ("layout/cell_user_friend_0".equals(tag)) {
            return new FriendItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_user_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGATTENDANCE: {
          if ("layout/dialog_attendance_0".equals(tag)) {
            // Example for id 55: R.layout.dialog_attendance, with tag
            // "layout/dialog_attendance_0", produces an AttendanceCardBindingImpl. Tag
            // "layout/dialog_attendance_edit_0" would not match here and would throw, even though
            // it is valid for id 56.
            return new AttendanceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGATTENDANCEEDIT: {
          if ("layout/dialog_attendance_edit_0".equals(tag)) {
            return new AttendanceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_attendance_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTERSTITIAL: {
          if ("layout/dialog_interstitial_0".equals(tag)) {
            return new InformationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_interstitial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEDETAIL: {
          if ("layout/fragment_course_detail_0".equals(tag)) {
            // Fragment layouts begin at internal id 58. They need the same tagged root view as
            // activities, since the check runs before any constructor is called.
            return new CourseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEEDIT: {
          if ("layout/fragment_course_edit_0".equals(tag)) {
            return new CourseEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSESEARCH: {
          if ("layout/fragment_course_search_0".equals(tag)) {
            return new CourseSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSETEACHERS: {
          if ("layout/fragment_course_teachers_0".equals(tag)) {
            return new TeachersFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_teachers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENT: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new EventFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIEND: {
          if ("layout/fragment_friend_0".equals(tag)) {
            // Three friend layouts share similar class names. Here fragment_friend gets
            // FriendListBinding, fragment_friend_list gets FriendListBinding2 at id 65, and
            // fragment_friend_search_select gets FriendListBindingImpl at id 68. Which class is
            // built depends only on the internal id.
            return new FriendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDACTIVATE: {
          if ("layout/fragment_friend_activate_0".equals(tag)) {
            return new FriendActivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDLIST: {
          if ("layout/fragment_friend_list_0".equals(tag)) {
            return new FriendListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDPAGER: {
          if ("layout/fragment_friend_pager_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSEARCH: {
          if ("layout/fragment_friend_search_0".equals(tag)) {
            return new FriendSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSEARCHSELECT: {
          if ("layout/fragment_friend_search_select_0".equals(tag)) {
            return new FriendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_search_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSEARCHYEARMONTHDIALOG: {
          if ("layout/fragment_friend_search_year_month_dialog_0".equals(tag)) {
            // The layouts fragment_friend_search_year_month_dialog and fragment_year_month_dialog
            // at id 77 build different classes, YearMonthPickerBinding and
            // YearMonthPickerBinding2, because they are distinct layouts with distinct tags.
            return new YearMonthPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_search_year_month_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDUSER: {
          if ("layout/fragment_friend_user_0".equals(tag)) {
            return new FriendItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEALL: {
          if ("layout/fragment_schedule_all_0".equals(tag)) {
            return new ScheduleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEEDIT: {
          if ("layout/fragment_schedule_edit_0".equals(tag)) {
            return new TaskEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKINCHANGE: {
          if ("layout/fragment_skin_change_0".equals(tag)) {
            return new SkinButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKINDESIGN: {
          if ("layout/fragment_skin_design_0".equals(tag)) {
            return new LinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_design is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKINDESIGNGRID: {
          if ("layout/fragment_skin_design_grid_0".equals(tag)) {
            return new SkinDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_design_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERS: {
          if ("layout/fragment_teachers_0".equals(tag)) {
            return new TeachersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teachers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARMONTHDIALOG: {
          if ("layout/fragment_year_month_dialog_0".equals(tag)) {
            return new YearMonthPickerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_month_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWDRAWER: {
          if ("layout/listrow_drawer_0".equals(tag)) {
            // The listrow_ layouts start here at id 78. For listrow_drawer, the class returned is
            // RequestItemBinding.
            return new RequestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWEVENT: {
          if ("layout/listrow_event_0".equals(tag)) {
            return new EventItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWREGISTERPROFILESIMPLEITEM1: {
          if ("layout/listrow_register_profile_simple_item_1_0".equals(tag)) {
            // The expected tag contains the layout's own trailing _1 followed by the _0 suffix.
            // The tag check has to use the full string
            // "layout/listrow_register_profile_simple_item_1_0".
            return new CheckedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_register_profile_simple_item_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSCHEDULE: {
          if ("layout/listrow_schedule_0".equals(tag)) {
            return new ScheduleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSKIN: {
          if ("layout/listrow_skin_0".equals(tag)) {
            return new LinkBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWWEEKLYTIMETABLE: {
          if ("layout/listrow_weekly_timetable_0".equals(tag)) {
            return new WeeklyTimetableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_weekly_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWWEEKLYTIMETABLECELL: {
          if ("layout/listrow_weekly_timetable_cell_0".equals(tag)) {
            return new WeeklyCellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_weekly_timetable_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWWEEKLYTIMETABLEHEADER: {
          if ("layout/listrow_weekly_timetable_header_0".equals(tag)) {
            return new TimetableHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for listrow_weekly_timetable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCLOSE: {
          if ("layout/toolbar_close_0".equals(tag)) {
            // Toolbar layouts start at id 86. For toolbar_close, the binding built is
            // ToolbarBackBinding.
            return new ToolbarBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_close is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARDEFAULT: {
          if ("layout/toolbar_default_0".equals(tag)) {
            return new SimpleToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARDRAWER: {
          if ("layout/toolbar_drawer_0".equals(tag)) {
            return new ToolbarTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARDRAWERTIMETABLE: {
          if ("layout/toolbar_drawer_timetable_0".equals(tag)) {
            return new ToolbarShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_drawer_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARGRADPERIOD: {
          if ("layout/toolbar_grad_period_0".equals(tag)) {
            return new HelpToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_grad_period is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARGRADPERIODHELP: {
          if ("layout/toolbar_grad_period_help_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_grad_period_help is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMEMO: {
          if ("layout/toolbar_memo_0".equals(tag)) {
            return new TitleToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_memo is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMENU: {
          if ("layout/toolbar_menu_0".equals(tag)) {
            return new TitleToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSKIP: {
          if ("layout/toolbar_skip_0".equals(tag)) {
            return new SkipToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_skip is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBANNERVIEW: {
          if ("layout/widget_banner_view_0".equals(tag)) {
            // Widget layouts occupy ids 95 to 101. Example: R.layout.widget_banner_view maps to
            // 95, and its root tag "layout/widget_banner_view_0" yields a BannerBinding.
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCOURSETIMEVIEW: {
          if ("layout/widget_course_time_view_0".equals(tag)) {
            return new CourseTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_course_time_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDRAWERMENUVIEW: {
          if ("layout/widget_drawer_menu_view_0".equals(tag)) {
            return new ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_drawer_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFLASHNOTICEVIEW: {
          if ("layout/widget_flash_notice_view_0".equals(tag)) {
            return new FlashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_flash_notice_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETGRADEPERIODHELPDIVIDERHORIZONTAL: {
          if ("layout/widget_grade_period_help_divider_horizontal_0".equals(tag)) {
            // The horizontal and vertical divider layouts have their own ids, 99 and 100. They
            // build SingleViewBinding and DividerBinding respectively.
            return new SingleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_grade_period_help_divider_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETGRADEPERIODHELPDIVIDERVERTICAL: {
          if ("layout/widget_grade_period_help_divider_vertical_0".equals(tag)) {
            return new DividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_grade_period_help_divider_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETGRADEPERIODHELPTABLEVIEW: {
          if ("layout/widget_grade_period_help_table_view_0".equals(tag)) {
            return new GradePeriodHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_grade_period_help_table_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULECREATIONPATH: {
          if ("layout/activity_schedule_creation_path_0".equals(tag)) {
            // From id 102 onward, the bindings are imported from the databinding and
            // com.caldaza.databinding packages. They are constructed with the same component and
            // view arguments as the app.ui.binding classes.
            return new ActivityScheduleCreationPathBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_creation_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGCOURSEWEEKLYDAYNUMTIME: {
          if ("layout/activity_setting_course_weeklyday_num_time_0".equals(tag)) {
            return new ActivitySettingCourseWeeklydayNumTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_course_weeklyday_num_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSYEARTERMFIRSTTIME: {
          if ("layout/activity_settings_year_term_first_time_0".equals(tag)) {
            return new ActivitySettingsYearTermFirstTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_year_term_first_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            // The class constructed here comes from com.caldaza.databinding. Its case otherwise
            // follows the same check-then-construct pattern.
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOVERFACEBOOKCONFIRMATION: {
          if ("layout/activity_takeover_facebook_confirmation_0".equals(tag)) {
            return new TakeoverFacebookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_takeover_facebook_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOVERMAILADDRESS: {
          if ("layout/activity_takeover_mail_address_0".equals(tag)) {
            return new TakeoverMailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_takeover_mail_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOVERMAILADDRESSCONFIRMATION: {
          if ("layout/activity_takeover_mail_address_confirmation_0".equals(tag)) {
            return new TakeoverFacebookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_takeover_mail_address_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEOVERMENU: {
          if ("layout/activity_takeover_menu_0".equals(tag)) {
            // Internal id 109 reaches this case through the entry for
            // R.layout.activity_takeover_menu.
            return new TakeoverMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_takeover_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICS: {
          if ("layout/activity_topics_0".equals(tag)) {
            return new ActivityTopicsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPROFILE: {
          if ("layout/activity_setting_profile_0".equals(tag)) {
            // Last case, for internal id 111. A new layout added after it would need its own case
            // here, or its id would fall out of the switch and return null.
            return new ActivitySettingProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_profile is invalid. Received: " + tag);
        }
      }
    }
    // Returned when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. It is also reached if an
    // internal id had no case in the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Because of this, views[0] below is
    // only read when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws,
      // just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root tag string, it returns the layout
   * resource id, or 0 for a null or unknown tag. Example: "layout/activity_memo_0" gives
   * R.layout.activity_memo, while "layout/activity_memo" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup. This means a null tag
    // does not trigger that class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys here initialises that nested class and runs
    // its static block. The table is filled on the first non-null getLayoutId call, not when the
    // outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and the ternary turns that into 0. Returning
    // tmpVal directly would unbox a null Integer and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a BR id of this module, or null for an id it does not know.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id not put in InnerBrLookup, and that null is returned as
    // is. As with getLayoutId, the first call here runs InnerBrLookup's static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the data binding
   * library's base adapters mapper. That mapper is reported alongside this one rather than being
   * merged into these tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Each key must be exactly the string the
   * matching case in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 110 is only an initial capacity. HashMap resizes as entries are added, so registering more
     * tags does not require changing this number for correctness.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(110);

    static {
      // Each key is the same literal tested in the matching getDataBinder case, and each value is
      // the same R.layout id put in INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId on a valid tag, fed
      // back into getDataBinder, lands on that tag's case. Putting a key twice keeps only the last
      // value.
      sKeys.put("layout/activity_admission_list_0", R.layout.activity_admission_list);
      sKeys.put("layout/activity_announcement_0", R.layout.activity_announcement);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_course_0", R.layout.activity_course);
      sKeys.put("layout/activity_event_0", R.layout.activity_event);
      sKeys.put("layout/activity_mail_login_0", R.layout.activity_mail_login);
      sKeys.put("layout/activity_memo_0", R.layout.activity_memo);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_before_enrollment_0", R.layout.activity_register_before_enrollment);
      sKeys.put("layout/activity_register_confirmation_0", R.layout.activity_register_confirmation);
      sKeys.put("layout/activity_register_department_0", R.layout.activity_register_department);
      sKeys.put("layout/activity_register_enrollment_0", R.layout.activity_register_enrollment);
      sKeys.put("layout/activity_register_grad_period_0", R.layout.activity_register_grad_period);
      sKeys.put("layout/activity_register_nickname_0", R.layout.activity_register_nickname);
      sKeys.put("layout/activity_register_rnc_permission_0", R.layout.activity_register_rnc_permission);
      sKeys.put("layout/activity_register_subject_0", R.layout.activity_register_subject);
      sKeys.put("layout/activity_register_university_0", R.layout.activity_register_university);
      sKeys.put("layout/activity_register_user_icon_0", R.layout.activity_register_user_icon);
      sKeys.put("layout/activity_rnc_link_guide_0", R.layout.activity_rnc_link_guide);
      sKeys.put("layout/activity_schedule_0", R.layout.activity_schedule);
      sKeys.put("layout/activity_schedule_edit_0", R.layout.activity_schedule_edit);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_color_0", R.layout.activity_settings_color);
      sKeys.put("layout/activity_settings_coursetime_0", R.layout.activity_settings_coursetime);
      sKeys.put("layout/activity_settings_license_0", R.layout.activity_settings_license);
      sKeys.put("layout/activity_settings_privacy_0", R.layout.activity_settings_privacy);
      sKeys.put("layout/activity_settings_profile_change_0", R.layout.activity_settings_profile_change);
      sKeys.put("layout/activity_settings_push_0", R.layout.activity_settings_push);
      sKeys.put("layout/activity_settings_view_course_num_0", R.layout.activity_settings_view_course_num);
      sKeys.put("layout/activity_settings_year_term_0", R.layout.activity_settings_year_term);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_sign_up_debug_0", R.layout.activity_sign_up_debug);
      sKeys.put("layout/activity_skin_0", R.layout.activity_skin);
      sKeys.put("layout/activity_takeover_rid_confirmation_0", R.layout.activity_takeover_rid_confirmation);
      sKeys.put("layout/activity_timetable_day_0", R.layout.activity_timetable_day);
      sKeys.put("layout/activity_timetable_weekly_0", R.layout.activity_timetable_weekly);
      sKeys.put("layout/activity_university_0", R.layout.activity_university);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_withdrawal_confirmation_0", R.layout.activity_withdrawal_confirmation);
      // The cell_ layout tags start here. Each follows the same "layout/name_0" form that the
      // switch compares against.
      sKeys.put("layout/cell_attendance_0", R.layout.cell_attendance);
      sKeys.put("layout/cell_course_color_0", R.layout.cell_course_color);
      sKeys.put("layout/cell_course_color_header_0", R.layout.cell_course_color_header);
      sKeys.put("layout/cell_course_search_0", R.layout.cell_course_search);
      sKeys.put("layout/cell_friend_0", R.layout.cell_friend);
      sKeys.put("layout/cell_friend_activate_0", R.layout.cell_friend_activate);
      sKeys.put("layout/cell_friend_course_0", R.layout.cell_friend_course);
      sKeys.put("layout/cell_friend_search_select_0", R.layout.cell_friend_search_select);
      sKeys.put("layout/cell_license_0", R.layout.cell_license);
      sKeys.put("layout/cell_setting_0", R.layout.cell_setting);
      sKeys.put("layout/cell_setting_header_0", R.layout.cell_setting_header);
      sKeys.put("layout/cell_universities_0", R.layout.cell_universities);
      sKeys.put("layout/cell_university_0", R.layout.cell_university);
      sKeys.put("layout/cell_user_friend_0", R.layout.cell_user_friend);
      sKeys.put("layout/dialog_attendance_0", R.layout.dialog_attendance);
      sKeys.put("layout/dialog_attendance_edit_0", R.layout.dialog_attendance_edit);
      sKeys.put("layout/dialog_interstitial_0", R.layout.dialog_interstitial);
      sKeys.put("layout/fragment_course_detail_0", R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_edit_0", R.layout.fragment_course_edit);
      sKeys.put("layout/fragment_course_search_0", R.layout.fragment_course_search);
      sKeys.put("layout/fragment_course_teachers_0", R.layout.fragment_course_teachers);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_friend_0", R.layout.fragment_friend);
      sKeys.put("layout/fragment_friend_activate_0", R.layout.fragment_friend_activate);
      sKeys.put("layout/fragment_friend_list_0", R.layout.fragment_friend_list);
      sKeys.put("layout/fragment_friend_pager_0", R.layout.fragment_friend_pager);
      sKeys.put("layout/fragment_friend_search_0", R.layout.fragment_friend_search);
      sKeys.put("layout/fragment_friend_search_select_0", R.layout.fragment_friend_search_select);
      sKeys.put("layout/fragment_friend_search_year_month_dialog_0", R.layout.fragment_friend_search_year_month_dialog);
      sKeys.put("layout/fragment_friend_user_0", R.layout.fragment_friend_user);
      sKeys.put("layout/fragment_schedule_all_0", R.layout.fragment_schedule_all);
      sKeys.put("layout/fragment_schedule_edit_0", R.layout.fragment_schedule_edit);
      sKeys.put("layout/fragment_skin_change_0", R.layout.fragment_skin_change);
      sKeys.put("layout/fragment_skin_design_0", R.layout.fragment_skin_design);
      sKeys.put("layout/fragment_skin_design_grid_0", R.layout.fragment_skin_design_grid);
      sKeys.put("layout/fragment_teachers_0", R.layout.fragment_teachers);
      sKeys.put("layout/fragment_year_month_dialog_0", R.layout.fragment_year_month_dialog);
      // The listrow_ tags, including the one whose layout name itself ends in _1 before the _0
      // suffix.
      sKeys.put("layout/listrow_drawer_0", R.layout.listrow_drawer);
      sKeys.put("layout/listrow_event_0", R.layout.listrow_event);
      sKeys.put("layout/listrow_register_profile_simple_item_1_0", R.layout.listrow_register_profile_simple_item_1);
      sKeys.put("layout/listrow_schedule_0", R.layout.listrow_schedule);
      sKeys.put("layout/listrow_skin_0", R.layout.listrow_skin);
      sKeys.put("layout/listrow_weekly_timetable_0", R.layout.listrow_weekly_timetable);
      sKeys.put("layout/listrow_weekly_timetable_cell_0", R.layout.listrow_weekly_timetable_cell);
      sKeys.put("layout/listrow_weekly_timetable_header_0", R.layout.listrow_weekly_timetable_header);
      sKeys.put("layout/toolbar_close_0", R.layout.toolbar_close);
      sKeys.put("layout/toolbar_default_0", R.layout.toolbar_default);
      sKeys.put("layout/toolbar_drawer_0", R.layout.toolbar_drawer);
      sKeys.put("layout/toolbar_drawer_timetable_0", R.layout.toolbar_drawer_timetable);
      sKeys.put("layout/toolbar_grad_period_0", R.layout.toolbar_grad_period);
      sKeys.put("layout/toolbar_grad_period_help_0", R.layout.toolbar_grad_period_help);
      sKeys.put("layout/toolbar_memo_0", R.layout.toolbar_memo);
      sKeys.put("layout/toolbar_menu_0", R.layout.toolbar_menu);
      sKeys.put("layout/toolbar_skip_0", R.layout.toolbar_skip);
      sKeys.put("layout/widget_banner_view_0", R.layout.widget_banner_view);
      sKeys.put("layout/widget_course_time_view_0", R.layout.widget_course_time_view);
      sKeys.put("layout/widget_drawer_menu_view_0", R.layout.widget_drawer_menu_view);
      sKeys.put("layout/widget_flash_notice_view_0", R.layout.widget_flash_notice_view);
      sKeys.put("layout/widget_grade_period_help_divider_horizontal_0", R.layout.widget_grade_period_help_divider_horizontal);
      sKeys.put("layout/widget_grade_period_help_divider_vertical_0", R.layout.widget_grade_period_help_divider_vertical);
      sKeys.put("layout/widget_grade_period_help_table_view_0", R.layout.widget_grade_period_help_table_view);
      // Tags for the layouts whose bindings come from the databinding and com.caldaza.databinding
      // packages. They map to R.layout ids exactly like the rest.
      sKeys.put("layout/activity_schedule_creation_path_0", R.layout.activity_schedule_creation_path);
      sKeys.put("layout/activity_setting_course_weeklyday_num_time_0", R.layout.activity_setting_course_weeklyday_num_time);
      sKeys.put("layout/activity_settings_year_term_first_time_0", R.layout.activity_settings_year_term_first_time);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_takeover_facebook_confirmation_0", R.layout.activity_takeover_facebook_confirmation);
      sKeys.put("layout/activity_takeover_mail_address_0", R.layout.activity_takeover_mail_address);
      sKeys.put("layout/activity_takeover_mail_address_confirmation_0", R.layout.activity_takeover_mail_address_confirmation);
      sKeys.put("layout/activity_takeover_menu_0", R.layout.activity_takeover_menu);
      sKeys.put("layout/activity_topics_0", R.layout.activity_topics);
      // The last entry, for activity_setting_profile, pairs with internal id 111 in the outer
      // table. The map ends up with 110 keys, one per registered layout.
      sKeys.put("layout/activity_setting_profile_0", R.layout.activity_setting_profile);
    }
  }

  /**
   * Holds the names of the BR ids, for convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 matches the nine puts below. SparseArray grows if more BR ids are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys are BR constants and each value is the constant's own name. For example,
      // convertBrIdToString(BR.url) returns "url". An id from another BR class that is not among
      // these nine yields null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.isRequest, "isRequest");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.limitAtAll, "limitAtAll");
      sKeys.put(BR.courseColorNumTeacher, "courseColorNumTeacher");
      sKeys.put(BR.skin, "skin");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.detailNonNull, "detailNonNull");
      sKeys.put(BR.url, "url");
    }
  }
}
