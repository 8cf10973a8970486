/*
 * Shows an interstitial ad image in a translucent, full-width dialog. The image URL comes from the
 * response and is loaded with Picasso. Tapping the image passes the clicked view to the callback
 * and closes the dialog, while tapping the surrounding frame only closes it.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import app.ui.binding.FrameImageBinding;
import app.ui.helper.ValueCallback;
import app.ads.InterstitialResponse;

import com.caldaza.R;

public class InterstitialAdDialog extends Dialog {

    public FrameImageBinding binding;

    public InterstitialAdDialog(Context context, InterstitialResponse response,
                                ValueCallback callback){

        super(context, R.style.MessageDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);

        binding = (FrameImageBinding) DataBindingUtil.inflate(inflater,
                R.layout.dialog_interstitial,
                null, false);

        String imgUrl = response.body.interstitial_ad.image_url;
        Picasso.with(context).load(imgUrl).into(binding.imageView, null);

        binding.rootFrame.setOnClickListener(view -> {

            dismiss();
        });

        // The image has its own listener, so it consumes its own taps: the callback fires only for
        // the image and not for the frame around it.
        binding.imageView.setOnClickListener(view -> {

            callback.onResult(view);
            dismiss();
        });

        setContentView(binding.getRoot());

        // These window settings are applied after setContentView. An alpha of 0.9 makes the whole
        // window slightly see-through, the background is cleared, the width matches the parent and
        // the height wraps the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.9f; // 투명도 조절
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(lp);
    }
}
