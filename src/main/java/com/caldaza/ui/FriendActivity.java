/*
 * Hosts the friend feature screens, starting from FriendListFragment2, which is added to the back
 * stack under the "fragment_tag_friend" tag. A back press normally finishes the activity. When any
 * of the listed friend sub-screens is attached, the press goes to the default handling, so the
 * fragment back stack pops instead.
 */
package com.caldaza.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseActivity;
import app.friend.ui.FriendActivateFragment;
import app.friend.ui.FriendCourseListFragment;
import app.friend.ui.FriendListFragment;
import app.friend.ui.FriendListFragment2;
import app.friend.ui.FriendPagerFragment;
import app.friend.ui.FriendSearchFragment;
import app.friend.ui.FriendSearchFragment2;
import app.friend.ui.FriendUserFragment;

import com.caldaza.R;

import java.util.List;

/**
 * フレンド機能の各種画面を表示するActivity
 */
public class FriendActivity extends BaseActivity {


    @Override
    public void onBackPressed() {
        // 戻る処理をActivity側で制御する
        boolean finish = true;

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        for (Fragment fragment : fragmentList) {
            // FriendListFragment2 is not in this list, so a back press on the root list alone
            // finishes the activity rather than popping its back stack entry.
            if (fragment instanceof FriendActivateFragment || fragment instanceof FriendPagerFragment ||
                    fragment instanceof FriendSearchFragment2 || fragment instanceof FriendSearchFragment ||
                    fragment instanceof FriendUserFragment || fragment instanceof FriendCourseListFragment ||
                    fragment instanceof FriendListFragment) {
                finish = false;
                break;
            }
        }

        if (finish) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);

        FriendListFragment2 friendListFragment = new FriendListFragment2();

        // The back stack entry is named by the tag, so the profile pager can pop back to the
        // root friend list by name.
        replaceFragment(friendListFragment, R.id.content, true, "fragment_tag_friend");
    }

}
