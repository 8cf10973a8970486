/*
 * Connects Android layout resources to the v4 binding classes, so that a view inflated from a
 * known layout can be wrapped in its matching ViewDataBinding. The layoutIds table renumbers each
 * R.layout id as a local id from 1 to 120. getDataBinder switches on that number in blocks of
 * fifty, and the last block goes through createBindingForTag. Each case checks the root view's tag
 * against a "layout/<name>_0" string before it builds the binding. InnerLayoutIdLookup works the
 * other way, from such a tag back to an R.layout id through getLayoutId. Both tables and the
 * switch cases must list the same layouts under the same numbers.
 */
package com.caldaza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v4.AdmissionListBinding;
import v4.AnnouncementBinding;
import v4.CassetteInvitationCampaignBannerBinding;
import v4.CellAttendanceBinding;
import v4.CellCourseBinding;
import v4.CellCourseColorBinding;
import v4.CellCourseColorHeaderBinding;
import v4.CellCourseSearchBinding;
import v4.CellFriendActivateBinding;
import v4.CellFriendBinding;
import v4.CellFriendButtonBinding;
import v4.CellFriendCourseBinding;
import v4.CellFriendSearchSelectBinding;
import v4.CellLicenseBinding;
import v4.CellSettingBinding;
import v4.CellSettingHeaderBinding;
import v4.CellUniversitiesBinding;
import v4.CellUniversityBinding;
import v4.CellUserFriendBinding;
import v4.CourseActivityBinding;
import v4.DayOfWeekHeaderBinding;
import v4.DialogAttendanceBinding;
import v4.DialogAttendanceEditBinding;
import v4.DialogCourseAllowsOverwriteBinding;
import v4.DialogInterstitialBinding;
import v4.DialogProgressBinding;
import v4.DialogRegisterGradPeriodBinding;
import v4.DialogRegisterGradPeriodTable2Binding;
import v4.DialogRegisterGradPeriodTable3Binding;
import v4.DialogRegisterGradPeriodTable4Binding;
import v4.DialogRegisterGradPeriodTable5Binding;
import v4.DialogRegisterGradPeriodTable6Binding;
import v4.FragmentCourseDetailBinding;
import v4.FragmentCourseEditBinding;
import v4.FragmentCourseSearchBinding;
import v4.FragmentCourseTeachersBinding;
import v4.FragmentFriendActivateBinding;
import v4.FragmentFriendBinding;
import v4.FragmentFriendInvitationShareBinding;
import v4.FragmentFriendListBinding;
import v4.FragmentFriendPagerBinding;
import v4.FragmentFriendSearchBinding;
import v4.FragmentFriendSearchSelectBinding;
import v4.FragmentFriendSearchYearMonthDialogBinding;
import v4.FragmentFriendUserBinding;
import v4.FragmentScheduleAllBinding;
import v4.FragmentScheduleEditBinding;
import v4.FragmentSettingCoursePickTimeDialogBinding;
import v4.FragmentSkinChangeBinding;
import v4.FragmentSkinDesignBinding;
import v4.FragmentSkinDesignGridBinding;
import v4.FragmentTeachersBinding;
import v4.FragmentTutorialBinding;
import v4.FragmentYearMonthDialogBinding;
import v4.ListrowDrawerBinding;
import v4.ListrowHeaderScheduleBinding;
import v4.ListrowRegisterProfileSimpleItem1Binding;
import v4.ListrowScheduleBinding;
import v4.ListrowSkinBinding;
import v4.ListrowWeeklyTimetableBinding;
import v4.ListrowWeeklyTimetableCellBinding;
import v4.ListrowWeeklyTimetableHeaderBinding;
import v4.MailLoginBinding;
import v4.MemoBinding;
import v4.RegisterBinding;
import v4.RegisterConfirmationBinding;
import v4.RegisterConfirmationCompletePopUpBinding;
import v4.RegisterDepartmentBinding;
import v4.RegisterEnrollmentBinding;
import v4.RegisterGradPeriodBinding;
import v4.RegisterGradPeriodHelpBinding;
import v4.RegisterRncPermissionBinding;
import v4.RegisterSubjectBinding;
import v4.RegisterUniversityBinding;
import v4.RidCustomTabBinding;
import v4.RncLinkGuideBinding;
import v4.ScheduleBinding;
import v4.ScheduleCreationPathBinding;
import v4.ScheduleEditBinding;
import v4.ScheduleListPopUpBinding;
import v4.SettingCourseTimePreviewViewBinding;
import v4.SettingCourseWeeklydayNumTimeBinding;
import v4.SettingProfileBinding;
import v4.SettingsBinding;
import v4.SettingsColorBinding;
import v4.SettingsLicenseBinding;
import v4.SettingsPrivacyBinding;
import v4.SettingsProfileChangeBinding;
import v4.SettingsPushBinding;
import v4.SettingsYearTermBinding;
import v4.SettingsYearTermFirstTimeBinding;
import v4.SignUpBinding;
import v4.SignUpDebugBinding;
import v4.SkinBinding;
import v4.TimetableDayBinding;
import v4.TimetableWeeklyBinding;
import v4.ToolbarBackBinding;
import v4.ToolbarBackMenuBinding;
import v4.ToolbarCloseBinding;
import v4.ToolbarDefaultBinding;
import v4.ToolbarDrawerBinding;
import v4.ToolbarDrawerTimetableBinding;
import v4.ToolbarGradPeriodBinding;
import v4.ToolbarGradPeriodHelpBinding;
import v4.ToolbarMemoBinding;
import v4.ToolbarMenuBinding;
import v4.ToolbarSkipBinding;
import v4.ToolbarTitleBinding;
import v4.TopicsBinding;
import v4.TutorialBinding;
import v4.UniversityActivityBinding;
import v4.WebviewBinding;
import v4.WidgetCourseIntroduceBinding;
import v4.WidgetCourseTimeViewBinding;
import v4.WidgetDrawerMenuViewBinding;
import v4.WidgetFlashNoticeViewBinding;
import v4.WidgetGradePeriodHelpDividerHorizontalBinding;
import v4.WidgetGradePeriodHelpDividerVerticalBinding;
import v4.WidgetGradePeriodHelpTableViewBinding;
import v4.WithdrawalConfirmationBinding;

/**
 * Instances hold no fields of their own. Every lookup goes through the two static tables, which
 * the shown code fills once, in static initializers, and only reads after that. Any number of
 * instances therefore behave the same and share the same data. To add a layout, a maintainer must
 * give it a new number in layoutIds, a matching case in the right block, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are local ids from 1 to 120. The capacity of 120
   * leaves room for exactly one slot per layout listed below. SparseIntArray.get returns 0 for a
   * key it does not hold. For that reason no layout is ever given the local id 0, and
   * getDataBinder treats any result of 0 or less as "not one of ours".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(120);

  static {
    // The local ids follow the alphabetical order of the layout names, starting at 1 and rising by
    // one with no gaps. That order is what lets the blocks of fifty in getDataBinder be contiguous
    // ranges: 1 to 50, 51 to 100, and 101 to 120. Renumbering an entry without moving its case
    // label would send the layout to the wrong binding class or to an exception.
    layoutIds.put(R.layout.activity_admission_list, 1);
    layoutIds.put(R.layout.activity_announcement, 2);
    // activity_course gets local id 3, and its case in getDataBinder builds CourseActivityBinding.
    // The lookup goes only by number, so a binding class name that does not echo the layout name
    // has no effect on the mapping.
    layoutIds.put(R.layout.activity_course, 3);
    layoutIds.put(R.layout.activity_mail_login, 4);
    layoutIds.put(R.layout.activity_memo, 5);
    layoutIds.put(R.layout.activity_register, 6);
    layoutIds.put(R.layout.activity_register_confirmation, 7);
    layoutIds.put(R.layout.activity_register_confirmation_complete_pop_up, 8);
    layoutIds.put(R.layout.activity_register_department, 9);
    layoutIds.put(R.layout.activity_register_enrollment, 10);
    // activity_register_grad_period (11) and dialog_register_grad_period (65) are separate
    // resources with separate numbers. They also have separate tags and binding classes, so the
    // shared words in their names never let one stand in for the other.
    layoutIds.put(R.layout.activity_register_grad_period, 11);
    layoutIds.put(R.layout.activity_register_grad_period_help, 12);
    layoutIds.put(R.layout.activity_register_rnc_permission, 13);
    layoutIds.put(R.layout.activity_register_subject, 14);
    layoutIds.put(R.layout.activity_register_university, 15);
    layoutIds.put(R.layout.activity_rid_custom_tab, 16);
    layoutIds.put(R.layout.activity_rnc_link_guide, 17);
    layoutIds.put(R.layout.activity_schedule, 18);
    layoutIds.put(R.layout.activity_schedule_creation_path, 19);
    layoutIds.put(R.layout.activity_schedule_edit, 20);
    layoutIds.put(R.layout.activity_schedule_list_pop_up, 21);
    layoutIds.put(R.layout.activity_setting_course_weeklyday_num_time, 22);
    layoutIds.put(R.layout.activity_setting_profile, 23);
    layoutIds.put(R.layout.activity_settings, 24);
    layoutIds.put(R.layout.activity_settings_color, 25);
    layoutIds.put(R.layout.activity_settings_license, 26);
    layoutIds.put(R.layout.activity_settings_privacy, 27);
    layoutIds.put(R.layout.activity_settings_profile_change, 28);
    layoutIds.put(R.layout.activity_settings_push, 29);
    layoutIds.put(R.layout.activity_settings_year_term, 30);
    layoutIds.put(R.layout.activity_settings_year_term_first_time, 31);
    // activity_sign_up (32) and activity_sign_up_debug (33) share a prefix. The tag test in each
    // case is an exact String.equals, so the tag "layout/activity_sign_up_debug_0" fails case 32
    // and only passes case 33.
    layoutIds.put(R.layout.activity_sign_up, 32);
    layoutIds.put(R.layout.activity_sign_up_debug, 33);
    layoutIds.put(R.layout.activity_skin, 34);
    layoutIds.put(R.layout.activity_timetable_day, 35);
    layoutIds.put(R.layout.activity_timetable_weekly, 36);
    layoutIds.put(R.layout.activity_topics, 37);
    layoutIds.put(R.layout.activity_tutorial, 38);
    layoutIds.put(R.layout.activity_university, 39);
    layoutIds.put(R.layout.activity_webview, 40);
    layoutIds.put(R.layout.activity_withdrawal_confirmation, 41);
    // Numbering carries straight on across name prefixes. The last activity_ layout is 41 and
    // cassette_invitation_campaign_banner follows as 42. The blocks of fifty therefore cut through
    // the middle of a prefix group rather than along prefix lines.
    layoutIds.put(R.layout.cassette_invitation_campaign_banner, 42);
    layoutIds.put(R.layout.cell_attendance, 43);
    layoutIds.put(R.layout.cell_course, 44);
    layoutIds.put(R.layout.cell_course_color, 45);
    layoutIds.put(R.layout.cell_course_color_header, 46);
    layoutIds.put(R.layout.cell_course_search, 47);
    layoutIds.put(R.layout.cell_friend, 48);
    layoutIds.put(R.layout.cell_friend_activate, 49);
    // cell_friend_button is 50, the last number in the first block: (50 - 1) / 50 = 0. The next
    // entry, cell_friend_course at 51, gives (51 - 1) / 50 = 1 and is handled by the second
    // switch.
    layoutIds.put(R.layout.cell_friend_button, 50);
    layoutIds.put(R.layout.cell_friend_course, 51);
    layoutIds.put(R.layout.cell_friend_search_select, 52);
    layoutIds.put(R.layout.cell_license, 53);
    layoutIds.put(R.layout.cell_setting, 54);
    layoutIds.put(R.layout.cell_setting_header, 55);
    layoutIds.put(R.layout.cell_universities, 56);
    layoutIds.put(R.layout.cell_university, 57);
    layoutIds.put(R.layout.cell_user_friend, 58);
    layoutIds.put(R.layout.day_of_week_header, 59);
    layoutIds.put(R.layout.dialog_attendance, 60);
    layoutIds.put(R.layout.dialog_attendance_edit, 61);
    // The resource name here is dialog_couse_allows_overwrite. Its case builds
    // DialogCourseAllowsOverwriteBinding. The tag string in case 62 and the key in
    // InnerLayoutIdLookup both use the resource spelling, because they must match the tag on the
    // inflated view character for character.
    layoutIds.put(R.layout.dialog_couse_allows_overwrite, 62);
    layoutIds.put(R.layout.dialog_interstitial, 63);
    layoutIds.put(R.layout.dialog_progress, 64);
    layoutIds.put(R.layout.dialog_register_grad_period, 65);
    // The five table layouts take consecutive ids 66 to 70. Each gets its own case and binding
    // class, so a table view is only accepted by the case whose number and tag both match.
    layoutIds.put(R.layout.dialog_register_grad_period_table_2, 66);
    layoutIds.put(R.layout.dialog_register_grad_period_table_3, 67);
    layoutIds.put(R.layout.dialog_register_grad_period_table_4, 68);
    layoutIds.put(R.layout.dialog_register_grad_period_table_5, 69);
    layoutIds.put(R.layout.dialog_register_grad_period_table_6, 70);
    layoutIds.put(R.layout.fragment_course_detail, 71);
    layoutIds.put(R.layout.fragment_course_edit, 72);
    layoutIds.put(R.layout.fragment_course_search, 73);
    layoutIds.put(R.layout.fragment_course_teachers, 74);
    layoutIds.put(R.layout.fragment_friend, 75);
    layoutIds.put(R.layout.fragment_friend_activate, 76);
    layoutIds.put(R.layout.fragment_friend_invitation_share, 77);
    layoutIds.put(R.layout.fragment_friend_list, 78);
    layoutIds.put(R.layout.fragment_friend_pager, 79);
    layoutIds.put(R.layout.fragment_friend_search, 80);
    layoutIds.put(R.layout.fragment_friend_search_select, 81);
    layoutIds.put(R.layout.fragment_friend_search_year_month_dialog, 82);
    layoutIds.put(R.layout.fragment_friend_user, 83);
    layoutIds.put(R.layout.fragment_schedule_all, 84);
    layoutIds.put(R.layout.fragment_schedule_edit, 85);
    layoutIds.put(R.layout.fragment_setting_course_pick_time_dialog, 86);
    layoutIds.put(R.layout.fragment_skin_change, 87);
    layoutIds.put(R.layout.fragment_skin_design, 88);
    layoutIds.put(R.layout.fragment_skin_design_grid, 89);
    layoutIds.put(R.layout.fragment_teachers, 90);
    layoutIds.put(R.layout.fragment_tutorial, 91);
    layoutIds.put(R.layout.fragment_year_month_dialog, 92);
    layoutIds.put(R.layout.listrow_drawer, 93);
    layoutIds.put(R.layout.listrow_header_schedule, 94);
    // listrow_register_profile_simple_item_1 is 95. Its tag becomes
    // "layout/listrow_register_profile_simple_item_1_0": the trailing "_0" is appended after the
    // name's own "_1", and the case compares against that full string.
    layoutIds.put(R.layout.listrow_register_profile_simple_item_1, 95);
    layoutIds.put(R.layout.listrow_schedule, 96);
    layoutIds.put(R.layout.listrow_skin, 97);
    layoutIds.put(R.layout.listrow_weekly_timetable, 98);
    layoutIds.put(R.layout.listrow_weekly_timetable_cell, 99);
    // listrow_weekly_timetable_header is 100, the last number the second switch handles: (100 - 1)
    // / 50 = 1.
    layoutIds.put(R.layout.listrow_weekly_timetable_header, 100);
    // setting_course_time_preview_view is 101, the first id of the third block: (101 - 1) / 50 =
    // 2. getDataBinder sends this and every number up to 120 to createBindingForTag instead of
    // switching inline.
    layoutIds.put(R.layout.setting_course_time_preview_view, 101);
    layoutIds.put(R.layout.toolbar_back, 102);
    layoutIds.put(R.layout.toolbar_back_menu, 103);
    layoutIds.put(R.layout.toolbar_close, 104);
    layoutIds.put(R.layout.toolbar_default, 105);
    layoutIds.put(R.layout.toolbar_drawer, 106);
    layoutIds.put(R.layout.toolbar_drawer_timetable, 107);
    layoutIds.put(R.layout.toolbar_grad_period, 108);
    layoutIds.put(R.layout.toolbar_grad_period_help, 109);
    layoutIds.put(R.layout.toolbar_memo, 110);
    layoutIds.put(R.layout.toolbar_menu, 111);
    layoutIds.put(R.layout.toolbar_skip, 112);
    layoutIds.put(R.layout.toolbar_title, 113);
    layoutIds.put(R.layout.widget_course_introduce, 114);
    layoutIds.put(R.layout.widget_course_time_view, 115);
    layoutIds.put(R.layout.widget_drawer_menu_view, 116);
    layoutIds.put(R.layout.widget_flash_notice_view, 117);
    layoutIds.put(R.layout.widget_grade_period_help_divider_horizontal, 118);
    layoutIds.put(R.layout.widget_grade_period_help_divider_vertical, 119);
    // 120 is the highest local id. A new entry numbered 121 would still compute group 2, since
    // (121 - 1) / 50 = 2, so it needs a case in createBindingForTag. From 151 upward the group is
    // 3, which getDataBinder has no branch for, so it returns null.
    layoutIds.put(R.layout.widget_grade_period_help_table_view, 120);
  }

  /**
   * Returns the other mappers to consult besides this one. The list holds exactly one: the mapper
   * from the androidx base adapters library. A fresh list is built on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class has the same simple name,
    // DataBinderMapperImpl. Importing the library class would clash with this declaration.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It maps the R.layout id to a local id, picks the
   * block, then lets the case for that id compare the view's tag and construct the binding.
   * Example: R.layout.cell_course gives 44, (44 - 1) / 50 = 0, and case 44 sees the tag
   * "layout/cell_course_0" and returns a new CellCourseBinding. An unknown layout id returns null.
   * A known id with a missing tag throws RuntimeException, and a known id with a different tag
   * throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Layout ids absent from layoutIds come back as 0 from SparseIntArray, which fails the test
    // below and leads to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours. A view from an unrelated layout
      // therefore gets null even when it carries no tag, rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be verified against any case, so the
        // method stops with an unchecked exception instead of building a binding for a view of
        // unknown shape.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in groups of 50; the third group lives in createBindingForTag.
      int group = (localizedLayoutId - 1) / 50;
      // Local ids 1 to 50 land here. For example, 50 gives 49 / 50 = 0, while 51 gives 50 / 50 = 1
      // and skips this block.
      if(group == 0) {
        switch(localizedLayoutId) {
          case 1: {
            // equals is called on the string literal, not on the tag. A tag that is some other
            // object type simply fails the comparison and reaches the IllegalArgumentException,
            // rather than causing a cast or method error.
            if ("layout/activity_admission_list_0".equals(tag)) {
              return new AdmissionListBinding(bindingComponent, view);
            }
            // String concatenation turns the received tag into text through its toString, so the
            // message shows whatever object the view actually carries.
            throw new IllegalArgumentException("The tag for activity_admission_list is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/activity_announcement_0".equals(tag)) {
              return new AnnouncementBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
          }
          case 3: {
            // Trace for R.layout.activity_course: layoutIds gives 3, and (3 - 1) / 50 = 0, so this
            // case runs. The tag must be "layout/activity_course_0" for CourseActivityBinding to
            // be built.
            if ("layout/activity_course_0".equals(tag)) {
              return new CourseActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/activity_mail_login_0".equals(tag)) {
              return new MailLoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_mail_login is invalid. Received: " + tag);
          }
          case 5: {
            // Trace for R.layout.activity_memo: layoutIds gives 5, (5 - 1) / 50 = 0, and a view
            // tagged "layout/activity_memo_0" gets a MemoBinding. Any other tag, for example one
            // belonging to a different layout, throws.
            if ("layout/activity_memo_0".equals(tag)) {
              return new MemoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_memo is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/activity_register_0".equals(tag)) {
              return new RegisterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/activity_register_confirmation_0".equals(tag)) {
              return new RegisterConfirmationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_confirmation is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/activity_register_confirmation_complete_pop_up_0".equals(tag)) {
              return new RegisterConfirmationCompletePopUpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_confirmation_complete_pop_up is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/activity_register_department_0".equals(tag)) {
              return new RegisterDepartmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_department is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/activity_register_enrollment_0".equals(tag)) {
              return new RegisterEnrollmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_enrollment is invalid. Received: " + tag);
          }
          case 11: {
            // Only the activity_ version of the grad period layout is accepted here. A view tagged
            // "layout/dialog_register_grad_period_0" fails this test even though the names
            // overlap; it belongs to case 65.
            if ("layout/activity_register_grad_period_0".equals(tag)) {
              return new RegisterGradPeriodBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_grad_period is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/activity_register_grad_period_help_0".equals(tag)) {
              return new RegisterGradPeriodHelpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_grad_period_help is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/activity_register_rnc_permission_0".equals(tag)) {
              return new RegisterRncPermissionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_rnc_permission is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/activity_register_subject_0".equals(tag)) {
              return new RegisterSubjectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_subject is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/activity_register_university_0".equals(tag)) {
              return new RegisterUniversityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_university is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/activity_rid_custom_tab_0".equals(tag)) {
              return new RidCustomTabBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_rid_custom_tab is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/activity_rnc_link_guide_0".equals(tag)) {
              return new RncLinkGuideBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_rnc_link_guide is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/activity_schedule_0".equals(tag)) {
              return new ScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout/activity_schedule_creation_path_0".equals(tag)) {
              return new ScheduleCreationPathBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_schedule_creation_path is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/activity_schedule_edit_0".equals(tag)) {
              return new ScheduleEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_schedule_edit is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/activity_schedule_list_pop_up_0".equals(tag)) {
              return new ScheduleListPopUpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_schedule_list_pop_up is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/activity_setting_course_weeklyday_num_time_0".equals(tag)) {
              return new SettingCourseWeeklydayNumTimeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting_course_weeklyday_num_time is invalid. Received: " + tag);
          }
          case 23: {
            if ("layout/activity_setting_profile_0".equals(tag)) {
              return new SettingProfileBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting_profile is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/activity_settings_0".equals(tag)) {
              return new SettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/activity_settings_color_0".equals(tag)) {
              return new SettingsColorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_color is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/activity_settings_license_0".equals(tag)) {
              return new SettingsLicenseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_license is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/activity_settings_privacy_0".equals(tag)) {
              return new SettingsPrivacyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_privacy is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/activity_settings_profile_change_0".equals(tag)) {
              return new SettingsProfileChangeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_profile_change is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/activity_settings_push_0".equals(tag)) {
              return new SettingsPushBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_push is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/activity_settings_year_term_0".equals(tag)) {
              return new SettingsYearTermBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_year_term is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/activity_settings_year_term_first_time_0".equals(tag)) {
              return new SettingsYearTermFirstTimeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settings_year_term_first_time is invalid. Received: " + tag);
          }
          case 32: {
            // The comparison is exact. "layout/activity_sign_up_debug_0" begins with this case's
            // layout name but is still rejected here and must arrive with local id 33.
            if ("layout/activity_sign_up_0".equals(tag)) {
              return new SignUpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/activity_sign_up_debug_0".equals(tag)) {
              return new SignUpDebugBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_sign_up_debug is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/activity_skin_0".equals(tag)) {
              return new SkinBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/activity_timetable_day_0".equals(tag)) {
              return new TimetableDayBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_timetable_day is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/activity_timetable_weekly_0".equals(tag)) {
              return new TimetableWeeklyBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_timetable_weekly is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/activity_topics_0".equals(tag)) {
              return new TopicsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_topics is invalid. Received: " + tag);
          }
          case 38: {
            if ("layout/activity_tutorial_0".equals(tag)) {
              return new TutorialBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
          }
          case 39: {
            // Like case 3, the binding class is named for the activity rather than the layout.
            // Only the number 39 and the tag decide that UniversityActivityBinding is built.
            if ("layout/activity_university_0".equals(tag)) {
              return new UniversityActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_university is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/activity_webview_0".equals(tag)) {
              return new WebviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/activity_withdrawal_confirmation_0".equals(tag)) {
              return new WithdrawalConfirmationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdrawal_confirmation is invalid. Received: " + tag);
          }
          case 42: {
            // The first non-activity layout in the numbering. It sits in block 0 because 42 - 1 =
            // 41 is below 50.
            if ("layout/cassette_invitation_campaign_banner_0".equals(tag)) {
              return new CassetteInvitationCampaignBannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cassette_invitation_campaign_banner is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/cell_attendance_0".equals(tag)) {
              return new CellAttendanceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_attendance is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/cell_course_0".equals(tag)) {
              return new CellCourseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_course is invalid. Received: " + tag);
          }
          case 45: {
            if ("layout/cell_course_color_0".equals(tag)) {
              return new CellCourseColorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_course_color is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/cell_course_color_header_0".equals(tag)) {
              return new CellCourseColorHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_course_color_header is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/cell_course_search_0".equals(tag)) {
              return new CellCourseSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_course_search is invalid. Received: " + tag);
          }
          case 48: {
            // cell_friend (48) and its longer relatives cell_friend_activate (49) and
            // cell_friend_button (50) each need their own exact tag, so a prefix match never picks
            // the wrong cell binding.
            if ("layout/cell_friend_0".equals(tag)) {
              return new CellFriendBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_friend is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/cell_friend_activate_0".equals(tag)) {
              return new CellFriendActivateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_friend_activate is invalid. Received: " + tag);
          }
          case 50: {
            // The last case of the first block. Adding a layout numbered 51 or more here would
            // never be reached, because getDataBinder only enters this switch when the group is 0.
            if ("layout/cell_friend_button_0".equals(tag)) {
              return new CellFriendButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_friend_button is invalid. Received: " + tag);
          }
        }
        // Every number from 1 to 50 has a case above that either returns or throws. This null is
        // only reached for a number in this block that has no case.
        return null;
      }
      // Local ids 51 to 100 land here. For example, 100 gives 99 / 50 = 1, and 101 gives 100 / 50
      // = 2 and moves on to the third block.
      if(group == 1) {
        switch(localizedLayoutId) {
          case 51: {
            // The first case of the second block, reached for local id 51, which is
            // R.layout.cell_friend_course.
            if ("layout/cell_friend_course_0".equals(tag)) {
              return new CellFriendCourseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_friend_course is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/cell_friend_search_select_0".equals(tag)) {
              return new CellFriendSearchSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_friend_search_select is invalid. Received: " + tag);
          }
          case 53: {
            if ("layout/cell_license_0".equals(tag)) {
              return new CellLicenseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_license is invalid. Received: " + tag);
          }
          case 54: {
            if ("layout/cell_setting_0".equals(tag)) {
              return new CellSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_setting is invalid. Received: " + tag);
          }
          case 55: {
            if ("layout/cell_setting_header_0".equals(tag)) {
              return new CellSettingHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_setting_header is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/cell_universities_0".equals(tag)) {
              return new CellUniversitiesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_universities is invalid. Received: " + tag);
          }
          case 57: {
            if ("layout/cell_university_0".equals(tag)) {
              return new CellUniversityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_university is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/cell_user_friend_0".equals(tag)) {
              return new CellUserFriendBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for cell_user_friend is invalid. Received: " + tag);
          }
          case 59: {
            if ("layout/day_of_week_header_0".equals(tag)) {
              return new DayOfWeekHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for day_of_week_header is invalid. Received: " + tag);
          }
          case 60: {
            if ("layout/dialog_attendance_0".equals(tag)) {
              return new DialogAttendanceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_attendance is invalid. Received: " + tag);
          }
          case 61: {
            if ("layout/dialog_attendance_edit_0".equals(tag)) {
              return new DialogAttendanceEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_attendance_edit is invalid. Received: " + tag);
          }
          case 62: {
            // The expected tag keeps the resource's own spelling, "couse". A tag rewritten with
            // the class name's spelling, "course", would fail this test and throw.
            if ("layout/dialog_couse_allows_overwrite_0".equals(tag)) {
              return new DialogCourseAllowsOverwriteBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_couse_allows_overwrite is invalid. Received: " + tag);
          }
          case 63: {
            if ("layout/dialog_interstitial_0".equals(tag)) {
              return new DialogInterstitialBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_interstitial is invalid. Received: " + tag);
          }
          case 64: {
            if ("layout/dialog_progress_0".equals(tag)) {
              return new DialogProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
          }
          case 65: {
            if ("layout/dialog_register_grad_period_0".equals(tag)) {
              return new DialogRegisterGradPeriodBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period is invalid. Received: " + tag);
          }
          case 66: {
            // The numeral in the layout name comes before the "_0" suffix, giving "..._table_2_0".
            // Only that exact string yields DialogRegisterGradPeriodTable2Binding.
            if ("layout/dialog_register_grad_period_table_2_0".equals(tag)) {
              return new DialogRegisterGradPeriodTable2Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period_table_2 is invalid. Received: " + tag);
          }
          case 67: {
            if ("layout/dialog_register_grad_period_table_3_0".equals(tag)) {
              return new DialogRegisterGradPeriodTable3Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period_table_3 is invalid. Received: " + tag);
          }
          case 68: {
            if ("layout/dialog_register_grad_period_table_4_0".equals(tag)) {
              return new DialogRegisterGradPeriodTable4Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period_table_4 is invalid. Received: " + tag);
          }
          case 69: {
            if ("layout/dialog_register_grad_period_table_5_0".equals(tag)) {
              return new DialogRegisterGradPeriodTable5Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period_table_5 is invalid. Received: " + tag);
          }
          case 70: {
            if ("layout/dialog_register_grad_period_table_6_0".equals(tag)) {
              return new DialogRegisterGradPeriodTable6Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_register_grad_period_table_6 is invalid. Received: " + tag);
          }
          case 71: {
            // Trace for R.layout.fragment_course_detail: layoutIds gives 71, (71 - 1) / 50 = 1, so
            // the second switch handles it and builds FragmentCourseDetailBinding for the tag
            // "layout/fragment_course_detail_0".
            if ("layout/fragment_course_detail_0".equals(tag)) {
              return new FragmentCourseDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
          }
          case 72: {
            if ("layout/fragment_course_edit_0".equals(tag)) {
              return new FragmentCourseEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_course_edit is invalid. Received: " + tag);
          }
          case 73: {
            if ("layout/fragment_course_search_0".equals(tag)) {
              return new FragmentCourseSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag);
          }
          case 74: {
            if ("layout/fragment_course_teachers_0".equals(tag)) {
              return new FragmentCourseTeachersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_course_teachers is invalid. Received: " + tag);
          }
          case 75: {
            if ("layout/fragment_friend_0".equals(tag)) {
              return new FragmentFriendBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
          }
          case 76: {
            if ("layout/fragment_friend_activate_0".equals(tag)) {
              return new FragmentFriendActivateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_activate is invalid. Received: " + tag);
          }
          case 77: {
            if ("layout/fragment_friend_invitation_share_0".equals(tag)) {
              return new FragmentFriendInvitationShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_invitation_share is invalid. Received: " + tag);
          }
          case 78: {
            if ("layout/fragment_friend_list_0".equals(tag)) {
              return new FragmentFriendListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
          }
          case 79: {
            if ("layout/fragment_friend_pager_0".equals(tag)) {
              return new FragmentFriendPagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_pager is invalid. Received: " + tag);
          }
          case 80: {
            if ("layout/fragment_friend_search_0".equals(tag)) {
              return new FragmentFriendSearchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_search is invalid. Received: " + tag);
          }
          case 81: {
            if ("layout/fragment_friend_search_select_0".equals(tag)) {
              return new FragmentFriendSearchSelectBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_search_select is invalid. Received: " + tag);
          }
          case 82: {
            if ("layout/fragment_friend_search_year_month_dialog_0".equals(tag)) {
              return new FragmentFriendSearchYearMonthDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_search_year_month_dialog is invalid. Received: " + tag);
          }
          case 83: {
            if ("layout/fragment_friend_user_0".equals(tag)) {
              return new FragmentFriendUserBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend_user is invalid. Received: " + tag);
          }
          case 84: {
            if ("layout/fragment_schedule_all_0".equals(tag)) {
              return new FragmentScheduleAllBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_schedule_all is invalid. Received: " + tag);
          }
          case 85: {
            if ("layout/fragment_schedule_edit_0".equals(tag)) {
              return new FragmentScheduleEditBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_schedule_edit is invalid. Received: " + tag);
          }
          case 86: {
            if ("layout/fragment_setting_course_pick_time_dialog_0".equals(tag)) {
              return new FragmentSettingCoursePickTimeDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_setting_course_pick_time_dialog is invalid. Received: " + tag);
          }
          case 87: {
            if ("layout/fragment_skin_change_0".equals(tag)) {
              return new FragmentSkinChangeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_skin_change is invalid. Received: " + tag);
          }
          case 88: {
            if ("layout/fragment_skin_design_0".equals(tag)) {
              return new FragmentSkinDesignBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_skin_design is invalid. Received: " + tag);
          }
          case 89: {
            if ("layout/fragment_skin_design_grid_0".equals(tag)) {
              return new FragmentSkinDesignGridBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_skin_design_grid is invalid. Received: " + tag);
          }
          case 90: {
            if ("layout/fragment_teachers_0".equals(tag)) {
              return new FragmentTeachersBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_teachers is invalid. Received: " + tag);
          }
          case 91: {
            if ("layout/fragment_tutorial_0".equals(tag)) {
              return new FragmentTutorialBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
          }
          case 92: {
            if ("layout/fragment_year_month_dialog_0".equals(tag)) {
              return new FragmentYearMonthDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_year_month_dialog is invalid. Received: " + tag);
          }
          case 93: {
            if ("layout/listrow_drawer_0".equals(tag)) {
              return new ListrowDrawerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_drawer is invalid. Received: " + tag);
          }
          case 94: {
            if ("layout/listrow_header_schedule_0".equals(tag)) {
              return new ListrowHeaderScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_header_schedule is invalid. Received: " + tag);
          }
          case 95: {
            // The tag carries two numeric parts: the layout's own "_1" and the appended "_0".
            // Dropping either one makes the comparison fail.
            if ("layout/listrow_register_profile_simple_item_1_0".equals(tag)) {
              return new ListrowRegisterProfileSimpleItem1Binding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_register_profile_simple_item_1 is invalid. Received: " + tag);
          }
          case 96: {
            if ("layout/listrow_schedule_0".equals(tag)) {
              return new ListrowScheduleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_schedule is invalid. Received: " + tag);
          }
          case 97: {
            if ("layout/listrow_skin_0".equals(tag)) {
              return new ListrowSkinBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_skin is invalid. Received: " + tag);
          }
          case 98: {
            if ("layout/listrow_weekly_timetable_0".equals(tag)) {
              return new ListrowWeeklyTimetableBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_weekly_timetable is invalid. Received: " + tag);
          }
          case 99: {
            if ("layout/listrow_weekly_timetable_cell_0".equals(tag)) {
              return new ListrowWeeklyTimetableCellBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_weekly_timetable_cell is invalid. Received: " + tag);
          }
          case 100: {
            // The last case of the second block. Numbers from 101 upward never enter this switch.
            if ("layout/listrow_weekly_timetable_header_0".equals(tag)) {
              return new ListrowWeeklyTimetableHeaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for listrow_weekly_timetable_header is invalid. Received: " + tag);
          }
        }
        // As in the first block, every number from 51 to 100 has a case above, so this null only
        // covers a number in this range that has no case.
        return null;
      }
      // The tag already read and null-checked is passed along, so createBindingForTag does not
      // need to read the view again.
      if(group == 2) {
        // Local ids 101 to 120 reach this call. The result, whether a binding, null, or an
        // exception, passes straight back to the caller.
        return createBindingForTag(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is not in layoutIds, which gives local id 0. It is also reached
    // when the local id is 151 or higher, because that gives a group above 2 with no branch.
    return null;
  }

  /**
   * The overload for a layout with several root views. It returns null for an empty array before
   * reading views[0], so no index error can occur. For a known layout id, only the first view's
   * tag is checked for null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // An unknown layout id gives 0 here, as in the single-view overload, and the tag is never
    // read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Ids not in layoutIds, and known ids whose first view carries a tag, end here with null.
    return null;
  }

  /**
   * Maps a tag string such as "layout/toolbar_menu_0" back to its resource id,
   * R.layout.toolbar_menu. layoutIds then turns that id into local id 111, which sends it to
   * createBindingForTag. A null or unknown tag gives 0, which layoutIds never holds as a key for
   * our layouts.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returns early for a null tag, so the map is never asked for a null key.
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup from the shown code. The Java rules for
    // class initialization mean the 120-entry map is filled at this point rather than when the
    // outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Unboxing a null Integer from a missing key would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local ids 101 to 120. It is public, so it can be called with any number; anything
   * outside this range falls through to null. A null tag is not rejected up front:
   * "…".equals(null) is false, so a known id with a null tag throws IllegalArgumentException with
   * "null" in the message.
   */
  public final ViewDataBinding createBindingForTag(DataBindingComponent bindingComponent, View view, int localizedLayoutId,
      Object tag) {
    // Switches on the local id, not the R.layout id. Passing a raw resource id here instead of the
    // number from layoutIds would normally match no case and return null.
    switch(localizedLayoutId) {
      case 101: {
        // Reached for R.layout.setting_course_time_preview_view, which layoutIds maps to 101, the
        // first number of this block.
        if ("layout/setting_course_time_preview_view_0".equals(tag)) {
          return new SettingCourseTimePreviewViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_course_time_preview_view is invalid. Received: " + tag);
      }
      case 102: {
        // toolbar_back (102) and toolbar_back_menu (103) share a prefix but are told apart by
        // exact tag equality, as with the other prefix pairs.
        if ("layout/toolbar_back_0".equals(tag)) {
          return new ToolbarBackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_back is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/toolbar_back_menu_0".equals(tag)) {
          return new ToolbarBackMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_back_menu is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/toolbar_close_0".equals(tag)) {
          return new ToolbarCloseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_close is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarDefaultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case 106: {
        // toolbar_drawer (106) and toolbar_drawer_timetable (107) differ only by a suffix. Each
        // case accepts only its own full tag string.
        if ("layout/toolbar_drawer_0".equals(tag)) {
          return new ToolbarDrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_drawer is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/toolbar_drawer_timetable_0".equals(tag)) {
          return new ToolbarDrawerTimetableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_drawer_timetable is invalid. Received: " + tag);
      }
      case 108: {
        // toolbar_grad_period (108) is separate from toolbar_grad_period_help (109), the activity
        // layout at 11 and the dialog layout at 65. Each has its own tag and binding class.
        if ("layout/toolbar_grad_period_0".equals(tag)) {
          return new ToolbarGradPeriodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_grad_period is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/toolbar_grad_period_help_0".equals(tag)) {
          return new ToolbarGradPeriodHelpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_grad_period_help is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/toolbar_memo_0".equals(tag)) {
          return new ToolbarMemoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_memo is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/toolbar_menu_0".equals(tag)) {
          return new ToolbarMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_menu is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/toolbar_skip_0".equals(tag)) {
          return new ToolbarSkipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_skip is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/toolbar_title_0".equals(tag)) {
          return new ToolbarTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_title is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/widget_course_introduce_0".equals(tag)) {
          return new WidgetCourseIntroduceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_course_introduce is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/widget_course_time_view_0".equals(tag)) {
          return new WidgetCourseTimeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_course_time_view is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/widget_drawer_menu_view_0".equals(tag)) {
          return new WidgetDrawerMenuViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_drawer_menu_view is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/widget_flash_notice_view_0".equals(tag)) {
          return new WidgetFlashNoticeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_flash_notice_view is invalid. Received: " + tag);
      }
      case 118: {
        // The three grade-period help widgets take numbers 118 to 120. The horizontal and vertical
        // dividers differ only in the last word of their tags.
        if ("layout/widget_grade_period_help_divider_horizontal_0".equals(tag)) {
          return new WidgetGradePeriodHelpDividerHorizontalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_grade_period_help_divider_horizontal is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/widget_grade_period_help_divider_vertical_0".equals(tag)) {
          return new WidgetGradePeriodHelpDividerVerticalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_grade_period_help_divider_vertical is invalid. Received: " + tag);
      }
      case 120: {
        // 120 is the last local id in layoutIds, so this is the final case. A layout numbered 121
        // would need a new case here, since (121 - 1) / 50 still gives group 2.
        if ("layout/widget_grade_period_help_table_view_0".equals(tag)) {
          return new WidgetGradePeriodHelpTableViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_grade_period_help_table_view is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside 101 to 120. For example, calling this method directly with 45
    // returns null even though getDataBinder would build a CellCourseColorBinding for it.
    return null;
  }

  /**
   * A nested holder class, so the tag map is built on first use through getLayoutId rather than
   * together with layoutIds. Its keys are exactly the tag strings the switch cases accept.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are tags of the form "layout/<name>_0" and values are R.layout ids, one entry per
     * layout in layoutIds. A duplicate key would keep only the later put, so each tag must appear
     * once.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(120);

    static {
      // The entries are listed in the same order as layoutIds, so the k-th entry here is the
      // layout with local id k. This makes it easier to check that a tag, its case, and its number
      // all line up.
      sKeys.put("layout/activity_admission_list_0", R.layout.activity_admission_list);
      sKeys.put("layout/activity_announcement_0", R.layout.activity_announcement);
      sKeys.put("layout/activity_course_0", R.layout.activity_course);
      sKeys.put("layout/activity_mail_login_0", R.layout.activity_mail_login);
      sKeys.put("layout/activity_memo_0", R.layout.activity_memo);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_confirmation_0", R.layout.activity_register_confirmation);
      sKeys.put("layout/activity_register_confirmation_complete_pop_up_0", R.layout.activity_register_confirmation_complete_pop_up);
      sKeys.put("layout/activity_register_department_0", R.layout.activity_register_department);
      sKeys.put("layout/activity_register_enrollment_0", R.layout.activity_register_enrollment);
      sKeys.put("layout/activity_register_grad_period_0", R.layout.activity_register_grad_period);
      sKeys.put("layout/activity_register_grad_period_help_0", R.layout.activity_register_grad_period_help);
      sKeys.put("layout/activity_register_rnc_permission_0", R.layout.activity_register_rnc_permission);
      sKeys.put("layout/activity_register_subject_0", R.layout.activity_register_subject);
      sKeys.put("layout/activity_register_university_0", R.layout.activity_register_university);
      sKeys.put("layout/activity_rid_custom_tab_0", R.layout.activity_rid_custom_tab);
      sKeys.put("layout/activity_rnc_link_guide_0", R.layout.activity_rnc_link_guide);
      sKeys.put("layout/activity_schedule_0", R.layout.activity_schedule);
      sKeys.put("layout/activity_schedule_creation_path_0", R.layout.activity_schedule_creation_path);
      sKeys.put("layout/activity_schedule_edit_0", R.layout.activity_schedule_edit);
      sKeys.put("layout/activity_schedule_list_pop_up_0", R.layout.activity_schedule_list_pop_up);
      sKeys.put("layout/activity_setting_course_weeklyday_num_time_0", R.layout.activity_setting_course_weeklyday_num_time);
      sKeys.put("layout/activity_setting_profile_0", R.layout.activity_setting_profile);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_color_0", R.layout.activity_settings_color);
      sKeys.put("layout/activity_settings_license_0", R.layout.activity_settings_license);
      sKeys.put("layout/activity_settings_privacy_0", R.layout.activity_settings_privacy);
      sKeys.put("layout/activity_settings_profile_change_0", R.layout.activity_settings_profile_change);
      sKeys.put("layout/activity_settings_push_0", R.layout.activity_settings_push);
      sKeys.put("layout/activity_settings_year_term_0", R.layout.activity_settings_year_term);
      sKeys.put("layout/activity_settings_year_term_first_time_0", R.layout.activity_settings_year_term_first_time);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_sign_up_debug_0", R.layout.activity_sign_up_debug);
      sKeys.put("layout/activity_skin_0", R.layout.activity_skin);
      sKeys.put("layout/activity_timetable_day_0", R.layout.activity_timetable_day);
      sKeys.put("layout/activity_timetable_weekly_0", R.layout.activity_timetable_weekly);
      sKeys.put("layout/activity_topics_0", R.layout.activity_topics);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/activity_university_0", R.layout.activity_university);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_withdrawal_confirmation_0", R.layout.activity_withdrawal_confirmation);
      sKeys.put("layout/cassette_invitation_campaign_banner_0", R.layout.cassette_invitation_campaign_banner);
      sKeys.put("layout/cell_attendance_0", R.layout.cell_attendance);
      sKeys.put("layout/cell_course_0", R.layout.cell_course);
      sKeys.put("layout/cell_course_color_0", R.layout.cell_course_color);
      sKeys.put("layout/cell_course_color_header_0", R.layout.cell_course_color_header);
      sKeys.put("layout/cell_course_search_0", R.layout.cell_course_search);
      sKeys.put("layout/cell_friend_0", R.layout.cell_friend);
      sKeys.put("layout/cell_friend_activate_0", R.layout.cell_friend_activate);
      sKeys.put("layout/cell_friend_button_0", R.layout.cell_friend_button);
      // This key is the tag that case 51 accepts, the first entry after the boundary between the
      // first and second blocks.
      sKeys.put("layout/cell_friend_course_0", R.layout.cell_friend_course);
      sKeys.put("layout/cell_friend_search_select_0", R.layout.cell_friend_search_select);
      sKeys.put("layout/cell_license_0", R.layout.cell_license);
      sKeys.put("layout/cell_setting_0", R.layout.cell_setting);
      sKeys.put("layout/cell_setting_header_0", R.layout.cell_setting_header);
      sKeys.put("layout/cell_universities_0", R.layout.cell_universities);
      sKeys.put("layout/cell_university_0", R.layout.cell_university);
      sKeys.put("layout/cell_user_friend_0", R.layout.cell_user_friend);
      sKeys.put("layout/day_of_week_header_0", R.layout.day_of_week_header);
      sKeys.put("layout/dialog_attendance_0", R.layout.dialog_attendance);
      sKeys.put("layout/dialog_attendance_edit_0", R.layout.dialog_attendance_edit);
      // The key keeps the resource spelling "couse", exactly like the tag in case 62. A mismatch
      // between the two would break the round trip from tag to resource id to binding.
      sKeys.put("layout/dialog_couse_allows_overwrite_0", R.layout.dialog_couse_allows_overwrite);
      sKeys.put("layout/dialog_interstitial_0", R.layout.dialog_interstitial);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_register_grad_period_0", R.layout.dialog_register_grad_period);
      sKeys.put("layout/dialog_register_grad_period_table_2_0", R.layout.dialog_register_grad_period_table_2);
      sKeys.put("layout/dialog_register_grad_period_table_3_0", R.layout.dialog_register_grad_period_table_3);
      sKeys.put("layout/dialog_register_grad_period_table_4_0", R.layout.dialog_register_grad_period_table_4);
      sKeys.put("layout/dialog_register_grad_period_table_5_0", R.layout.dialog_register_grad_period_table_5);
      sKeys.put("layout/dialog_register_grad_period_table_6_0", R.layout.dialog_register_grad_period_table_6);
      sKeys.put("layout/fragment_course_detail_0", R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_edit_0", R.layout.fragment_course_edit);
      sKeys.put("layout/fragment_course_search_0", R.layout.fragment_course_search);
      sKeys.put("layout/fragment_course_teachers_0", R.layout.fragment_course_teachers);
      sKeys.put("layout/fragment_friend_0", R.layout.fragment_friend);
      sKeys.put("layout/fragment_friend_activate_0", R.layout.fragment_friend_activate);
      sKeys.put("layout/fragment_friend_invitation_share_0", R.layout.fragment_friend_invitation_share);
      sKeys.put("layout/fragment_friend_list_0", R.layout.fragment_friend_list);
      sKeys.put("layout/fragment_friend_pager_0", R.layout.fragment_friend_pager);
      sKeys.put("layout/fragment_friend_search_0", R.layout.fragment_friend_search);
      sKeys.put("layout/fragment_friend_search_select_0", R.layout.fragment_friend_search_select);
      sKeys.put("layout/fragment_friend_search_year_month_dialog_0", R.layout.fragment_friend_search_year_month_dialog);
      sKeys.put("layout/fragment_friend_user_0", R.layout.fragment_friend_user);
      sKeys.put("layout/fragment_schedule_all_0", R.layout.fragment_schedule_all);
      sKeys.put("layout/fragment_schedule_edit_0", R.layout.fragment_schedule_edit);
      sKeys.put("layout/fragment_setting_course_pick_time_dialog_0", R.layout.fragment_setting_course_pick_time_dialog);
      sKeys.put("layout/fragment_skin_change_0", R.layout.fragment_skin_change);
      sKeys.put("layout/fragment_skin_design_0", R.layout.fragment_skin_design);
      sKeys.put("layout/fragment_skin_design_grid_0", R.layout.fragment_skin_design_grid);
      sKeys.put("layout/fragment_teachers_0", R.layout.fragment_teachers);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_year_month_dialog_0", R.layout.fragment_year_month_dialog);
      sKeys.put("layout/listrow_drawer_0", R.layout.listrow_drawer);
      sKeys.put("layout/listrow_header_schedule_0", R.layout.listrow_header_schedule);
      // The key ends "_1_0", matching the tag compared in case 95, so getLayoutId and
      // getDataBinder agree on this layout.
      sKeys.put("layout/listrow_register_profile_simple_item_1_0", R.layout.listrow_register_profile_simple_item_1);
      sKeys.put("layout/listrow_schedule_0", R.layout.listrow_schedule);
      sKeys.put("layout/listrow_skin_0", R.layout.listrow_skin);
      sKeys.put("layout/listrow_weekly_timetable_0", R.layout.listrow_weekly_timetable);
      sKeys.put("layout/listrow_weekly_timetable_cell_0", R.layout.listrow_weekly_timetable_cell);
      sKeys.put("layout/listrow_weekly_timetable_header_0", R.layout.listrow_weekly_timetable_header);
      // The first key whose layout is handled by createBindingForTag:
      // R.layout.setting_course_time_preview_view maps to local id 101 in layoutIds.
      sKeys.put("layout/setting_course_time_preview_view_0", R.layout.setting_course_time_preview_view);
      sKeys.put("layout/toolbar_back_0", R.layout.toolbar_back);
      sKeys.put("layout/toolbar_back_menu_0", R.layout.toolbar_back_menu);
      sKeys.put("layout/toolbar_close_0", R.layout.toolbar_close);
      sKeys.put("layout/toolbar_default_0", R.layout.toolbar_default);
      sKeys.put("layout/toolbar_drawer_0", R.layout.toolbar_drawer);
      sKeys.put("layout/toolbar_drawer_timetable_0", R.layout.toolbar_drawer_timetable);
      sKeys.put("layout/toolbar_grad_period_0", R.layout.toolbar_grad_period);
      sKeys.put("layout/toolbar_grad_period_help_0", R.layout.toolbar_grad_period_help);
      sKeys.put("layout/toolbar_memo_0", R.layout.toolbar_memo);
      sKeys.put("layout/toolbar_menu_0", R.layout.toolbar_menu);
      sKeys.put("layout/toolbar_skip_0", R.layout.toolbar_skip);
      sKeys.put("layout/toolbar_title_0", R.layout.toolbar_title);
      sKeys.put("layout/widget_course_introduce_0", R.layout.widget_course_introduce);
      sKeys.put("layout/widget_course_time_view_0", R.layout.widget_course_time_view);
      sKeys.put("layout/widget_drawer_menu_view_0", R.layout.widget_drawer_menu_view);
      sKeys.put("layout/widget_flash_notice_view_0", R.layout.widget_flash_notice_view);
      sKeys.put("layout/widget_grade_period_help_divider_horizontal_0", R.layout.widget_grade_period_help_divider_horizontal);
      sKeys.put("layout/widget_grade_period_help_divider_vertical_0", R.layout.widget_grade_period_help_divider_vertical);
      // The last of the 120 keys. Its resource id maps to local id 120, the last case in
      // createBindingForTag.
      sKeys.put("layout/widget_grade_period_help_table_view_0", R.layout.widget_grade_period_help_table_view);
    }
  }
}
