/*
 * Shows the current announcement as a banner with a link button and a close button, reading it
 * through AnnouncementHolder. The toolbar button, the close button and the link button each first
 * record the announcement ID as read in the "announcement" preferences. The link button also sends
 * an analytics event and opens the link either in WebViewActivity or in an external viewer,
 * depending on browser_kind.
 */
package com.caldaza.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.core.App;
import app.ui.binding.AbstractActionBinding;
import app.model.AnnouncementPayload;
import app.model.WebPage;
import app.model.type.HelpPage;
import app.ui.helper.AnnouncementHolder;
import app.ui.base.BaseActivity;
import app.analytics.UserProperties;

import com.squareup.picasso.Picasso;
import com.caldaza.R;

/**
 * お知らせを表示する画面
 */
public class AnnouncementActivity extends BaseActivity {

    public AnnouncementHolder loader;

    public AbstractActionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new AnnouncementHolder(this);
        // Read once at creation; every listener captures this instance when saving the read ID.
        AnnouncementPayload.AnnouncementInfo announcement = loader.announcementResponse.body.announcement;
        setContentView(R.layout.activity_announcement);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement);

        // toolbar
        binding.toolbarInclude.titleText.setText(R.string.title_announcement);
        binding.toolbarInclude.navButton.setOnClickListener(v -> {

            // 既読情報として保存
            saveLastAnnouncementId(announcement);
            finish();
        });

        //バナー
        Picasso.with(getApplicationContext())
                .load(announcement.image_url)
                .into(binding.imageView, null);

        //リンクボタン
        binding.buttonSecond.setOnClickListener(v -> {

            //既読情報として保存
            saveLastAnnouncementId(announcement);

            // The link target is fetched again through getAnnouncement(), so the URL and browser
            // kind come from that call while the saved ID comes from the instance captured at
            // creation.
            AnnouncementPayload.AnnouncementInfo announcement1 = loader.getAnnouncement().body.announcement;
            UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
            builder.eventName = "Announcement";
            builder.eventValue = "AnnouncementClick";
            App.sendEvent(builder.build());

            // Calling equals on the constant means a null browser_kind takes the external-browser
            // branch instead of throwing.
            if (AnnouncementPayload.BROWSER_KIND_INTERNAL.equals(announcement1.browser_kind)) {
                Intent intent = new Intent(this, WebViewActivity.class);

                WebPage webPage = new WebPage(getApplicationContext(), HelpPage.ANNOUNCEMENT, announcement1.url);

                intent.putExtra("intent_web_data", webPage);
                this.startActivity(intent);
            } else {
                // Any browser_kind other than the internal constant hands the URL to whatever app
                // handles ACTION_VIEW.
                Uri uri = Uri.parse(announcement1.url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });

        //閉じるボタン
        binding.buttonFirst.setOnClickListener(v -> {

            //既読情報として保存
            saveLastAnnouncementId(announcement);
            finish();
        });
        // Set at the end of onCreate, which clears the inherited session-check flag for this
        // screen.
        shouldCheckSession = false;
    }

    /**
     * お知らせ本文のIDを保存
     */
    public final void saveLastAnnouncementId(AnnouncementPayload.AnnouncementInfo announcement) {
        // Only one ID is kept under "last_announcement_id"; each save overwrites the previous one,
        // and commit() writes before the activity finishes.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("announcement", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String key = "last_announcement_id";
        editor.putString(key, announcement.id);
        editor.commit();
    }

}
