/*
 * Shows the friend-search menu with two choices: search by name, or invite by e-mail. onResume
 * creates an AccountSessionHolder once, then sets the toolbar and rebuilds the list adapter on
 * every resume. The binding it uses comes from onActivityCreated, which runs earlier in the
 * lifecycle. The holder's API session is cleared in onDestroy.
 */
package app.friend.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.friends.presenter.AccountSessionHolder;
import app.model.type.FriendSearchType;
import app.ui.adapter.FriendSearchSelectAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding.FriendSearchSelectBinding;

import com.caldaza.R;

import java.util.ArrayList;

public class FriendSearchFragment extends BaseFragment {

    public AccountSessionHolder presenter;
    public FriendSearchSelectBinding binding;

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friend_search_select, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.getApi().clearSession();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.presenter == null) {
            this.presenter = new AccountSessionHolder(this);
        }

        this.binding.toolbarInclude.titleText.setText(getString(R.string.title_friend));
        this.binding.toolbarInclude.backButton.setOnClickListener((v) -> popBackStack());

        final ListView listView = this.binding.listCourse;

        // Rows appear in insertion order: KEYWORD first, then MAIL.
        final ArrayList<FriendSearchType> items = new ArrayList<>();
        items.add(FriendSearchType.KEYWORD);
        items.add(FriendSearchType.MAIL);
        final FriendSearchSelectAdapter adapter = new FriendSearchSelectAdapter(getContext(), items, (FriendSearchType item) -> {
            switch (item) {
                case KEYWORD:  // 名前で検索
                    // Replaces the content of R.id.content with the name search screen under the
                    // tag "fragment_tag_search".
                    replaceFragment(new FriendSearchFragment2(), R.id.content, true, "fragment_tag_search");
                    break;
                case MAIL:  // 招待メールで招待
                    Activity activity = getActivity();
                    // getActivity can return null while the fragment is detached, so the mail
                    // intent is started only when an activity is attached.
                    if (activity != null) {
                        // The mail body starts with device details from Build (device, model and
                        // SDK level), followed by the invitation text.
                        final String deviceInfoText = "deviceType:android\nAppVersion:7_5_2\nDevice:" + Build.DEVICE
                                + "\nModel:" + Build.MODEL
                                + "\nSDK:" + Build.VERSION.SDK_INT;

                        final Intent my_intent = new Intent();
                        my_intent.setAction(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with a bare mailto: URI is handled only by mail apps and
                        // leaves the recipient for the user to fill in.
                        my_intent.setData(Uri.parse("mailto:"));
                        my_intent.putExtra(Intent.EXTRA_SUBJECT, "「まなびノート」の招待");
                        my_intent.putExtra(Intent.EXTRA_TEXT, deviceInfoText
                                + "\n\nスマートフォンアプリ「まなびノート」の招待です！\niPhoneやAndroidから、かんたんに時間割を管理できるほか、\n大学の友達と時間割を共有することができます\n\n詳しくはこちらから！\nhttp://www.campus-app.example/\n");  // 本文
                        activity.startActivity(my_intent);
                    }
                    break;
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding = FriendSearchSelectBinding.bind(getView());
    }

}
