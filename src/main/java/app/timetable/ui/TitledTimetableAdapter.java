package app.timetable.ui;

import android.content.Context;

import app.assignment.model.UserProfile;
import app.model.type.FriendPageType;

import b.k.a.i_2;
import b.k.a.p;

import java.util.ArrayList;

/**
 * Pager adapter whose tab count and titles come straight from the tabs list; the list is held, not
 * copied, so changes to it show on the next count.
 */
public class TitledTimetableAdapter extends p {
    public Context context;
    public ArrayList<FriendPageType> tabs;
    public UserProfile callback;
    public String tag;

    public TitledTimetableAdapter(i_2 fm, Context context, ArrayList<FriendPageType> tabs, UserProfile c, String t) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        callback = c;
        tag = t;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is outside tabs, so callers must stay below getCount().
        return tabs.get(position).toTitle(context);
    }
}
