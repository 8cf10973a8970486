/*
 * Builds the navigation drawer panel. The constructor inflates the layout into this view, and bind
 * uses a MenuDataSource to fill the profile header, avatar, banner and menu list. The header is
 * drawn twice: first from the user held locally, then again after fetchUserFromServer answers and
 * reloadUser refreshes the source. The MenuActionListener given to bind is shared by the banner,
 * the header and container click listeners, and the list adapter, so all drawer actions report to
 * one place.
 */
package com.caldaza.ui.widget.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.helper.ValueCallback;
import app.ui.binding.DrawerMenuViewBinding;
import app.model.MenuItem2;
import app.login.UserInfoResponse;
import app.db.timetable.ConfigEntity;
import app.db.timetable.UserEntity;
import app.ads.CampaignResponse;
import app.ui.adapter.DrawerAdapter;
import app.drawer.listener.DrawerMenuAltClickListener;
import app.drawer.listener.DrawerMenuClickListener;

import com.squareup.picasso.Picasso;
import com.caldaza.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DrawerMenuView extends LinearLayout {

    /**
     * Set once in the three-argument constructor, which the other two constructors delegate to;
     * the inflated layout is attached to this view as its content.
     */
    public DrawerMenuViewBinding binding;

    /**
     * Supplies the drawer's data; the load and fetch methods deliver their results through
     * callbacks instead of returning them.
     */
    public interface MenuDataSource {
        UserEntity getUser();
        ConfigEntity getConfig();
        Boolean isDailyView();
        void loadCampaign(ValueCallback<CampaignResponse.Campaign> listener);
        void loadCampaignAd(ValueCallback<CampaignResponse.Campaign> listener);
        void loadHasUsers(ValueCallback<Boolean> listener);
        void fetchUserFromServer(ValueCallback<UserInfoResponse> callback);
        void reloadUser(Context context);
    }

    public interface MenuActionListener {
        void openWebView(String url);
    }

    public DrawerMenuView(Context context) {
        this(context, null);
    }

    public DrawerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DrawerMenuViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(MenuDataSource dataSource,
                     MenuActionListener listener) {
        // The user and config are read once here. The server callback below reads the user again
        // but keeps this config.
        UserEntity user = dataSource.getUser();
        ConfigEntity config = dataSource.getConfig();

        {
            bindUserInfo(user, config);

            //서버에 접속해서 최근 사용자 정보를 가져와서 local db도 업데이트합니다.
            Timber.d("init()---------------getUserFromServerToUpdateLocalDbUserInfo()");

            // The response value is not used. The callback asks the source to reload its user and
            // then redraws the header from getUser(), so the refreshed data comes from the source
            // rather than from newInfo.
            dataSource.fetchUserFromServer(newInfo -> {
                dataSource.reloadUser(getContext());
                bindUserInfo(dataSource.getUser(), config);
            });
        }
        {
            binding.mBanner.bind(dataSource, listener);
        }
        {
            // The avatar uses the user read at the start of bind and is not redrawn when the
            // server callback refreshes the user.
            Picasso.with(getContext())
                    .load(user.icon_url)
                    .placeholder(R.drawable.drawer_item_profile_default)
                    .into(binding.mAvatar, null);
        }
        {
            binding.mHeader.setOnClickListener(new DrawerMenuAltClickListener(listener));
        }
        {
            binding.mMenuContainer.setOnClickListener(new DrawerMenuClickListener(listener));
        }
        {
            List<MenuItem2> list = new ArrayList<>();
            Resources resources = getContext().getResources();
            // isDailyView returns a Boolean that is unboxed here, so a null result throws a
            // NullPointerException. The first entry is DAY when it is true and WEEK otherwise,
            // which gives five entries in all.
            if (dataSource.isDailyView()) {
                list.add(new MenuItem2(
                        MenuItem2.MenuType.DAY,
                        R.drawable.btn_drawer_daily_timetable,
                        resources.getString(R.string.drawer_menu_day)));
            } else {
                list.add(new MenuItem2(
                        MenuItem2.MenuType.WEEK,
                        R.drawable.btn_drawer_weekly_timetable,
                        resources.getString(R.string.drawer_menu_week)));
            }
            list.add(new MenuItem2(
                    MenuItem2.MenuType.COLOR,
                    R.drawable.btn_drawer_course_color,
                    resources.getString(R.string.drawer_menu_color)));
            list.add(new MenuItem2(
                    MenuItem2.MenuType.SKIN,
                    R.drawable.btn_drawer_wear_setting,
                    resources.getString(R.string.drawer_menu_skin)));
            list.add(new MenuItem2(
                    MenuItem2.MenuType.FRIEND,
                    R.drawable.btn_drawer_friends,
                    resources.getString(R.string.drawer_menu_friend)));
            list.add(new MenuItem2(
                    MenuItem2.MenuType.SETTING,
                    R.drawable.btn_drawer_other_settings,
                    resources.getString(R.string.drawer_menu_setting)));

            DrawerAdapter adapter = new DrawerAdapter(getContext(), list, listener);
            binding.mList.setAdapter(adapter);

            // The friend flag arrives through a callback after the adapter is already set, and the
            // adapter receives it through setFriendRequests.
            dataSource.loadHasUsers(adapter::setFriendRequests);
        }
    }

    /**
     * 학기 표기 String 만들기
     */
    public final String formatTerm(int term) {
        // Term 0 has its own string. Any other value, including a negative one, is formatted into
        // term_pattern, so term 2 becomes term_pattern filled with 2.
        if (term == 0) {
            return getContext().getString(R.string.term_0);
        }
        return getContext().getString(R.string.term_pattern, term);
    }

    /**
     * 사용자 프로필 정보를 드로어 헤더에 표시합니다.
     */
    public final void bindUserInfo(UserEntity user, ConfigEntity config) {

        binding.mLogoutText.setText(user.handleName);

        // Only a value of exactly six characters is read as a year and month, and its first four
        // characters are shown as the year: "202402" yields "2024". Any other length shows the
        // not-set text, and a null value throws here.
        if (6 == user.expected_grad_year_month.length()) {
            binding.mSubtitle.setText(getContext().getString(R.string.drawer_menu_profile_grad_period_text, user.expected_grad_year_month.substring(0, 4)));
        } else {
            Timber.d("init(): user.expected_grad_year_month.length() = %d, != %d", user.expected_grad_year_month.length(), 6);
            binding.mSubtitle.setText(getResources().getString(R.string.drawer_menu_profile_grad_ym_is_not_set));
        }

        // equals is called on the code itself, so a null code throws. Code "00" uses the domestic
        // school fields and any other code uses the foreign school fields. In both cases
        // department and subject names are joined with no separator, and the year and formatted
        // term come from config.
        if (user.dmstc_frgn_sch_div_cd.equals("00")) { //학내생
            binding.mVersionText.setText(getContext().getString(R.string.drawer_menu_profile_university, user.univ_name, config.year, formatTerm(config.term)));
            binding.mName.setText(user.dmstc_sch_dept_nm + user.dmstc_sch_subj_nm);
        } else {//교환생
            binding.mVersionText.setText(getContext().getString(R.string.drawer_menu_profile_university, user.frgn_sch_nm, config.year, formatTerm(config.term)));
            binding.mName.setText(user.frgn_sch_dept_nm + user.frgn_sch_subj_nm);
        }
    }
}
