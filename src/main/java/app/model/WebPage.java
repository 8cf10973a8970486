/*
 * Describes a web page to show: a title, a URL, a HelpPage kind and a screen name, passed between
 * Android components as a Parcelable. It is built from a raw URL, from a HelpPage kind that picks
 * a stored title string, a fixed URL and a screen name, or from a kind plus a URL that replaces
 * the fixed one.
 */
package app.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.caldaza.R;

import app.model.type.HelpPage;

public class WebPage implements Parcelable {
    public String title;
    public String loadUrl;
    public HelpPage webType;
    public String screen;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A raw URL is tagged COMMON with an empty title and screen, so neither is null on this path.
     */
    public WebPage(String url) {
        this.loadUrl = url;
        this.webType = HelpPage.COMMON;
        this.screen = "";
        this.title = "";
    }
    // URLを指定せずに生成（HelpPageの列挙体で指定）
    public WebPage(Context context, HelpPage webType) {
        this.webType = webType;
        Resources res = context.getResources();
        // Kinds not listed, such as COMMON, leave title, loadUrl and screen null. ANNOUNCEMENT and
        // PRIVACY_POLICY_UPDATE set no screen, so it stays null. A null webType makes the switch
        // throw a NullPointerException.
        switch (webType) {
            case FAQ:
                this.title = res.getString(R.string.title_setting_faq);
                this.loadUrl = "https://www.app-service.example/faq/?device=android&version=7_5_2";
                this.screen = "SupportFaqPage";
                break;
            case TERMS:
                this.title = res.getString(R.string.title_setting_terms);
                this.loadUrl = "https://cdn.company.example/terms/sgi-t-1001/index.html";
                this.screen = "SupportTermsPage";
                break;
            case PRIVACY_POLICY:
                this.title = res.getString(R.string.title_setting_privacy_policy);
                this.loadUrl = "https://cdn.company.example/terms/cmn-t-1001/index.html?p=pp093";
                this.screen = "SupportPrivacyPolicyPage";
                break;
            case PASSWORD_REMIND:
                this.title = res.getString(R.string.title_password_remind);
                this.loadUrl = "https://www.app-service.example/_reminder?device=android&version=7_5_2?sp=on";
                this.screen = "RegisterTakeOverMailPasswordRemindPage";
                break;
            case ANNOUNCEMENT:
                this.title = res.getString(R.string.title_announcement);
                this.loadUrl = "https://www.app-service.example/announcement?device=android&version=7_5_2";
                break;
            case PRIVACY_POLICY_UPDATE:
                this.title = res.getString(R.string.title_privacy_policy_update);
                this.loadUrl = "https://www.company.example/privacy/notice/210201_pppc.html";
                break;
        }
    }
    public WebPage(Context context, HelpPage webType, String url) {
        // Keeps the kind's title and screen but overwrites its fixed URL. For example, TERMS with
        // a given URL keeps the terms title and the SupportTermsPage screen, and loads the given
        // URL.
        this(context, webType); // HelpPage指定のところを同じ
        this.loadUrl = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.loadUrl);
        dest.writeString(this.screen);
        // A null kind is stored as -1, because an ordinal is never negative. The stored ordinal
        // depends on HelpPage's declaration order, so writer and reader must share the same enum.
        dest.writeInt(this.webType == null ? -1 : this.webType.ordinal());
    }

    public WebPage(Parcel in) {
        this.title = in.readString();
        this.loadUrl = in.readString();
        this.screen = in.readString();
        int tmpWebType = in.readInt();
        // An ordinal outside the range of HelpPage.values() throws ArrayIndexOutOfBoundsException.
        this.webType = tmpWebType == -1 ? null : HelpPage.values()[tmpWebType];
    }

    public static final Parcelable.Creator<WebPage> CREATOR = new Parcelable.Creator<WebPage>() {
        @Override
        public WebPage createFromParcel(Parcel source) {
            return new WebPage(source);
        }

        @Override
        public WebPage[] newArray(int size) {
            return new WebPage[size];
        }
    };
}
