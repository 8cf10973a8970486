/*
 * Shows memos as rows with body text, a formatted update time and an optional photo. getView
 * reuses row views through a MemoViewHolder stored in the view tag and formats updated_at as
 * month, day and time. It looks for the memo's JPEG first under the caldaza folder of external
 * storage and then under Pictures/caldaza, hiding the photo when neither file exists. Each row's
 * click passes its memo to the ItemCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.response.MemoResponse;

import com.caldaza.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * メモ表示用のアダプター
 */
public class MemoAdapter extends ArrayAdapter<MemoResponse.Memo> {

    /**
     * Caches a row's child views so a recycled row skips findViewById; one is created per inflated
     * row and kept in that view's tag.
     */
    public static class MemoViewHolder {

        public TextView bodyText;
        public TextView dateText;
        public ImageView photo;
    }

    /**
     * レイアウトリソースへのビューインフレーター
     */
    public LayoutInflater inflater;

    /**
     * リスト要素選択時の処理
     */
    public ItemCallback<MemoResponse.Memo> listener;

    /**
     * コンストラクタ
     * @param context Android画面コンテキスト
     * @param memos 表示するための項目リスト
     * @param callback リスト項目選択時のイベント
     */
    public MemoAdapter(Context context, List<MemoResponse.Memo> memos, ItemCallback<MemoResponse.Memo> callback) {
        super(context, 0, memos);
        this.inflater = LayoutInflater.from(context);
        this.listener = callback;
    }

    /**
     * レイアウトリソースを設定しビューの内容を更新する
     * @param position リスト内の位置
     * @param view 操作対象のビュー
     * @param parent ビューのコンテナ
     * @return ビューの参照
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        MemoViewHolder holder;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.button_course_memo_row, parent, false);

            holder = new MemoViewHolder();

            // extract views
            convertView.findViewById(R.id.memo_layout);
            holder.bodyText = convertView.findViewById(R.id.memo_text_main);
            holder.dateText = convertView.findViewById(R.id.memo_text_date);
            holder.photo = convertView.findViewById(R.id.photoImage);

            // store holder to convertView tag
            convertView.setTag(holder);

        }else{
            // Reads back the tag set when the row was inflated; rows inflated here always carry a
            // MemoViewHolder.
            holder = (MemoViewHolder)convertView.getTag();
        }

        final MemoResponse.Memo item = getItem(position);

        holder.bodyText.setText(item.body);

        Date updatedAt = item.updated_at;

        // This placeholder is kept when parsing fails; a null updated_at is not covered, because
        // only ParseException is caught.
        String displayDate = "----/--/-- --:--";

        try {
            // Date counts months from zero and years from 1900, so both are shifted; for example,
            // a month value of 2 becomes 3. The fields are not zero-padded, which SimpleDateFormat
            // accepts when parsing.
            int mm = updatedAt.getMonth() + 1;
            displayDate = (updatedAt.getYear() + 1900) + "/" + mm + "/" + updatedAt.getDate() + "/"
                    + updatedAt.getHours() + ":" + updatedAt.getMinutes();
            // The built string is parsed back with a JST zone and then reformatted as "MM/dd
            // HH:mm" in that same zone, for example "03/05 09:07".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("JST"));
            Date d = sdf.parse(displayDate);

            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd HH:mm");
            sdf2.setTimeZone(TimeZone.getTimeZone("JST"));
            displayDate = sdf2.format(d);

        }catch(ParseException e){
        }

        holder.dateText.setText(displayDate);

        // load photo
        File file = new File(Environment.getExternalStorageDirectory() + "/caldaza/" + item.course_id + "/" + item.id + ".jpg");

        // The primary path is the caldaza folder under external storage, then course_id, then id
        // with .jpg. file ends up null only when both this path and the Pictures fallback are
        // missing.
        if(!file.exists()) {

            // fallback location
            file = new File(Environment.getExternalStorageDirectory() + "/Pictures/caldaza/" + item.course_id + "/" + item.id + ".jpg");

            if(!file.exists()) {
                file = null;
            }
        }

        if(file != null){

            holder.photo.setVisibility(View.VISIBLE);

            // load without cache
            RequestCreator request = Picasso.with(getContext()).load(file);
            // NO_CACHE makes Picasso skip its memory cache, so a file rewritten at the same path
            // shows its new content.
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            request.into(holder.photo, null);

        }else{

            // With no photo, the recycled ImageView may still hold a previous row's bitmap, so it
            // is hidden and its drawable cleared.
            holder.photo.setVisibility(View.GONE);

            // clear photo from memory
            Drawable drawable = holder.photo.getDrawable();
            if(drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }

            holder.photo.setImageBitmap(null);
        }

        // Reassigned on every bind, so a recycled row reports its current memo.
        convertView.setOnClickListener(v -> {
           listener.onSelect(item);
        });

        return convertView;
    }
}
