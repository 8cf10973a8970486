/*
 * Supplies the friend screen's tabs to a ViewPager: the tabs list fixes their count, order and
 * titles, and each position gets a new fragment chosen by its page type.
 */
package app.timetable.ui;

import android.content.Context;
import android.os.Bundle;

import app.assignment.model.UserProfile;
import app.friend.ui.FriendCourseListFragment;
import app.friend.ui.FriendListFragment;
import app.friend.ui.FriendUserFragment;
import app.model.type.FriendPageType;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TitledTimetableAdapter extends FragmentPagerAdapter {
    public Context context;
    public ArrayList<FriendPageType> tabs;
    public UserProfile callback;
    public String tag;

    public TitledTimetableAdapter(FragmentManager fm, Context context, ArrayList<FriendPageType> tabs, UserProfile c, String t) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        callback = c;
        tag = t;
    }

    /**
     * One fragment per tab type, each given the user and the tag as arguments.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // PROFILE and COURSE have their own fragments; every other page type falls back to the
        // friend list.
        switch (tabs.get(position)) {
            case PROFILE:
                fragment = new FriendUserFragment();
                break;
            case COURSE:
                fragment = new FriendCourseListFragment();
                break;
            default:
                fragment = new FriendListFragment();
                break;
        }
        Bundle args = new Bundle();
        // Keys are fixed strings; the profile goes in as a Parcelable, and the same profile and
        // tag go to every tab.
        args.putParcelable("bundle_key_friend_user", callback);
        args.putString("bundle_key_friend_tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the page type itself, resolved with the context stored at construction.
        return tabs.get(position).toTitle(context);
    }
}
