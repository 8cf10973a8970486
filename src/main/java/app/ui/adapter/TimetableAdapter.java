/*
 * Builds one day's timetable with one row per period from a Course array in which null means no
 * course in that period. getCount returns count rather than the array length, so the list shows
 * the configured number of periods. getItem reads the array, so it needs at least count entries.
 * getView keeps a view holder in the view tag, fills course rows with title, first teacher, time,
 * room and attendance numbers, and blanks out empty rows. Taps on the number and title area go to
 * onLessonClick with the period number; taps on the attendance area request details and update
 * both the row and the Course.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.response.TimeRangePreference;
import app.assignment.model.Course;
import app.ui.base.TimetableActivity.LessonClickListener;

import com.caldaza.R;

import java.util.Map;

/**
 * 時間割1つ1つをAdapterで管理する
 */
public class TimetableAdapter extends ArrayAdapter<Course> {

    /**
     * Keyed by period number starting at 1, not by list position.
     */
    public Map<Integer, TimeRangePreference> attendanceMap;
    public LayoutInflater inflater;
    public LessonClickListener listener;
    /**
     * Periods per day, which is also the row count.
     */
    public int count;
    /**
     * Only passed on to onLessonClick.
     */
    public int termId;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param courses 時間割のリスト
     * @param termId 学期ID
     * @param count 1日の時限数
     * @param attendanceMap 時限ごとの時間の情報をまとめたマップ
     * @param listener セルのクリックリスナー
     */
    public TimetableAdapter(Context context, Course[] courses, int termId, int count, Map<Integer, TimeRangePreference> attendanceMap, LessonClickListener listener) {
        super(context, 0, courses);

        inflater = LayoutInflater.from(context);
        this.termId  = termId;
        this.listener = listener;
        this.count = count;
        this.attendanceMap = attendanceMap;
    }

    @Override
    public int getCount() {
        // Example: count 6 with an array of 8 shows the first 6 entries only.
        return count;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // 時間割の概要

        final View view;
        final TimetableViewHolder holder;

        // View lookups run once, when a row is inflated; the holder in the tag serves them to
        // every later bind of a recycled view.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listrow_timetable, parent, false);
            holder = new TimetableViewHolder();
            // 授業ナンバーテキスト
            holder.courseNum = view.findViewById(R.id.txt_coursenum);
            // 授業タイトルテキスト
            holder.title = view.findViewById(R.id.txt_title);
            // 担当教員テキスト
            holder.teachers = view.findViewById(R.id.txt_teachers);
            // 授業時間テキスト
            holder.times = view.findViewById(R.id.txt_times);
            // 教室テキスト
            holder.room = view.findViewById(R.id.txt_room);
            // 教室と教員のlinearLayout
            holder.classRoomTeacher = view.findViewById(R.id.class_room_teacher);
            // 教員の画像
            holder.teacherImage = view.findViewById(R.id.img_teachers);
            // 教室の画像
            holder.roomImage = view.findViewById(R.id.img_room);
            // 授業ナンバーとタイトルViewのやつ
            holder.courseButton = view.findViewById(R.id.btn_course);
            // 出席欠席エリア
            holder.presentArea = view.findViewById(R.id.txt_present_area);
            // 授業の概要linearLayout
            holder.courseInfo = view.findViewById(R.id.list_row_courseinfo);
            // 授業ナンバーのFrameLayout
            holder.courseNumFrame = view.findViewById(R.id.course_num);
            // 出席ボタンのLinearLayout
            holder.attendanceButton = view.findViewById(R.id.btn_attendance);
            // 出席テキスト
            holder.presentText = view.findViewById(R.id.txt_present);
            // 欠席テキスト
            holder.absentText = view.findViewById(R.id.txt_absent);
            // Recycled views carry this holder, which the else branch reads back.
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (TimetableViewHolder) view.getTag();
        }

        final Course course = getItem(position);

        // 授業ナンバー
        holder.courseNum.setText(String.valueOf(position+1) + "限");

        // 授業ナンバーとタイトル部分を押したときのリスナー
        holder.courseButton.setOnClickListener(v -> {
            // position starts at 0 and the period at 1, so the third row reports period 3. The
            // listener is set for empty periods too, where course is null.
            listener.onLessonClick(course, termId, position + 1);
        });

        // Both branches set the row's texts, visibilities, colours and backgrounds, since a
        // recycled row keeps whatever the previous position set.
        if(course != null) {
            // セルに授業タイトルをいれる
            holder.title.setText(course.title);
            // 担当教授
            final String teacher = course.teachers.size() != 0 ? course.teachers.get(0).fullname : "";
            // Only the first teacher's name is shown; an empty teacher list gives an empty string.
            holder.teachers.setText(teacher);
            // 授業時間の表記
            if (this.attendanceMap != null) {
                // The period key is position+1, so row 0 reads entry 1.
                String time = this.attendanceMap.get(position+1).getTimeString();
                holder.times.setText(time);
            } else {
                // Without a time map, the time text stays blank.
                holder.times.setText("");
            }
            // 授業の色
            holder.courseNum.setBackgroundColor(course.color.toColor(getContext()));
            // 教室
            holder.room.setText(course.getRoomName());
            // 出席
            holder.presentText.setText(String.valueOf(course.attended));
            // 欠席
            holder.absentText.setText(String.valueOf(course.absent));
            final TimetableViewHolder holderRef = holder;
            // 出席欠席のボタンを押したときのリスナー
            holder.attendanceButton.setOnClickListener(v -> {
                // The callback receives a summary whose present, absent and tardy fields are
                // strings. It shows present and absent on the row and stores all three in the
                // course as ints.
                listener.onCourseDetailRequest(course, summary -> {
                    holderRef.presentText.setText(summary.present);
                    holderRef.absentText.setText(summary.absent);
                    // Example: present "3", absent "1", tardy "0" gives updateAttendData(3, 1, 0);
                    // a field that is not a decimal integer throws NumberFormatException.
                    course.updateAttendData(Integer.parseInt(summary.present),
                            Integer.parseInt(summary.absent),
                            Integer.parseInt(summary.tardy));
                });
            });
            // 授業があるコマの設定
            holder.courseInfo.setBackgroundResource(2131231152);
            // 教室のviewを表示にする
            holder.classRoomTeacher.setVisibility(View.VISIBLE);
            // 先生の画像を表示にする
            holder.teacherImage.setVisibility(View.VISIBLE);
            // 教室の画像を表示にする
            holder.roomImage.setVisibility(View.VISIBLE);
            // 授業の概要を表示にする
            holder.courseInfo.setVisibility(View.VISIBLE);
            // 授業のナンバーViewを表示にする
            holder.courseNumFrame.setVisibility(View.VISIBLE);
            // 出席欠席を表示にする
            holder.presentArea.setVisibility(View.VISIBLE);
            // 授業ナンバーの文字色を設定する
            holder.courseNum.setTextColor(getContext().getResources().getColor(R.color.v500_font_black_68757f));

        }
        else {
            // 授業ナンバー以外のすべての要素を初期化
            holder.title.setText("");
            // Cleared so text from a course shown earlier in this recycled row doesn't remain.
            holder.teachers.setText("");
            holder.times.setText("");
            holder.room.setText("");
            holder.presentText.setText("");
            holder.absentText.setText("");
            // 出席欠席を非表示にする
            holder.presentArea.setVisibility(View.INVISIBLE);
            // 教室のviewを非表示にする
            holder.classRoomTeacher.setVisibility(View.INVISIBLE);
            // 先生の画像を非表示にする
            holder.teacherImage.setVisibility(View.INVISIBLE);
            // 教室の画像を非表示にする
            holder.roomImage.setVisibility(View.INVISIBLE);

            // 授業の概要の背景画像を設定する
            holder.courseInfo.setBackgroundResource(2131231154);

            // 授業の概要Viewを表示にする
            holder.courseInfo.setVisibility(View.VISIBLE);
            //授業ナンバーの背景
            holder.courseNum.setBackgroundResource(2131231522);
            // 授業のナンバーの背景色
            holder.courseNum.setBackgroundResource(R.color.v500_back_white_e0e7ec);
            // 授業ナンバーの文字色
            holder.courseNum.setTextColor(getContext().getResources().getColor(R.color.white));
            // 授業ナンバーのviewを表示にする
            holder.courseNumFrame.setVisibility(View.VISIBLE);
        }

        // The period label and its click listener are set whether or not a course exists.
        return view;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static class TimetableViewHolder {
        public TextView courseNum;
        public TextView title;
        public TextView teachers;
        public TextView times;
        public TextView room;
        public TextView presentText;
        public TextView absentText;
        /**
         * Container for room and teacher, hidden for empty periods.
         */
        public LinearLayout classRoomTeacher;
        /**
         * Present and absent counts, hidden for empty periods.
         */
        public LinearLayout presentArea;
        /**
         * Number and title area; its tap triggers onLessonClick.
         */
        public LinearLayout courseButton;
        /**
         * Attendance area; its tap triggers onCourseDetailRequest.
         */
        public LinearLayout attendanceButton;
        /**
         * Background changes between course and empty periods, but it is always visible.
         */
        public LinearLayout courseInfo;
        public ImageView teacherImage;
        public ImageView roomImage;
        public FrameLayout courseNumFrame;
    }
}
