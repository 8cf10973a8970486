/*
 * A text view that finds http and https URLs in any text given to it and makes each one a tappable
 * span. Every setText call copies the text into a new spannable, marks each regex match with a
 * TouchableSpan and installs TouchableMovementMethod so the spans receive taps. A tap logs an
 * analytics event when a listener is set, then opens the URL with an ACTION_VIEW intent. The event
 * name comes from the listener's type.
 */
package com.caldaza.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.caldaza.R;

import app.analytics.UserProperties;
import app.util.StringUtils;
import lesson.MemoLinkTapListener;
import span.TouchableMovementMethod;
import span.TouchableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Make URLs in text clickable
 */
public class ClickableLinksTextView extends AppCompatTextView {

  /**
   * Kept for startActivity in the span's click handler. FLAG_ACTIVITY_NEW_TASK is added there
   * because this context need not be an Activity.
   */
  public final Context context;
  public OnLinkTapListener linkTapListener;

  public ClickableLinksTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
  }

  /**
   * A convenience overload that always requests a SPANNABLE buffer.
   */
  public void setText(String text) {
    setText(text, BufferType.SPANNABLE);
  }

  @Override
  public final void setText(CharSequence fullText, BufferType bufferType) {
    Spannable spannable = new SpannableStringBuilder(fullText);
    Pattern pattern = Pattern.compile("(http(s)?://.)[\u4e00-\u9fa0\u3041-\u3094\u30a1-\u30f4\u30fc\uff41-\uff5a\uff21-\uff3a\uff10-\uff19-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9]{1,256}\\b([^\\s]*)", Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(fullText);

    while (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();
      String url = matcher.group();
      String[] s = url.split("://", 2);
      String urlWithScheme = s[0].toLowerCase() + "://" + s[1];
      int linkColor = getResources().getColor(R.color.blue_2f98e8, null);
      int linkColorOnPress = getResources().getColor(R.color.blue_992f98e8, null);

      // Each span covers exactly the matched range. The two colours are the normal and the pressed
      // link colour.
      spannable.setSpan(new TouchableSpan(linkColor, linkColorOnPress) {
        @Override
        public void onClick(View widget) {
          // Any listener that is set must be a MemoLinkTapListener, because it is cast here.
          if (linkTapListener != null) {
            // Log the tap with the screen the link belongs to
            MemoLinkTapListener listener = (MemoLinkTapListener) linkTapListener;
            // Types 0 and 1 pick their own event values. Every other type falls to the default
            // event.
            switch (listener.type) {
              case 0: {
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Lesson";
                event.eventValue = "CourseDetailMemoUrlClick";
                StringUtils.trackEvent(event.build());
                break;
              }
              case 1: {
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Lesson";
                event.eventValue = "CourseDetailScheduleMemoUrlClick";
                StringUtils.trackEvent(event.build());
                break;
              }
              default: {
                UserProperties.UserPropertiesBuilder event = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                event.eventName = "Lesson";
                event.eventValue = "ScheduleMemoUrlClick";
                StringUtils.trackEvent(event.build());
                break;
              }
            }
          }

          // Open in appropriate app if available, else open in browser
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithScheme));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // The intent is started whether or not a listener is set.
          context.startActivity(intent);
        }
      }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    super.setText(spannable, bufferType);
    // This is set after the text so that taps on the spans are routed to their onClick.
    setMovementMethod(TouchableMovementMethod.getInstance());
  }

  public void setOnLinkTapListener(OnLinkTapListener linkTapListener) {
    this.linkTapListener = linkTapListener;
  }

  /**
   * It has no methods. This class only uses it through the cast to MemoLinkTapListener.
   */
  public interface OnLinkTapListener {

  }
}
