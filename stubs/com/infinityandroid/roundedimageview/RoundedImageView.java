// Stand-in for RoundedImageView (com.infinityandroid.roundedimageview, not served by any registry
// here): an image view that Glide loads into; the app uses only what every ImageView has.
package com.infinityandroid.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
