/*
 * Shows one image full screen, in a ViewPager with a zoomable image view. The image address comes
 * from the "images" intent extra and is passed whole to ViewPagerServicesAdapter. The adapter
 * always has exactly one page and loads the image into it through Glide.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.Activity;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ortiz.touchview.TouchImageView;

import info.welsavel.school.admin.turkish.R;

public class Display_Images extends AppCompatActivity {

  private static final String TAG = Display_Images.class.getSimpleName();
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_display_images);
    ButterKnife.bind(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    // Used as a single load target: the string goes to Glide unchanged and is never split.
    String images = getIntent().getStringExtra("images");
    ViewPagerServicesAdapter viewPagerAdapter = new ViewPagerServicesAdapter(this, images);
    viewPager.setAdapter(viewPagerAdapter);
  }

  public static class ViewPagerServicesAdapter extends PagerAdapter {

    private String _imagePaths;
    private Activity _activity;

    public ViewPagerServicesAdapter(Activity activity, String imagePaths) {
      this._activity = activity;
      this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
      // Fixed at one page, so the pager never swipes to another image.
      return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the inflated page view itself as the page's key, so matching a
      // view to its key is an identity check.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      LayoutInflater inflater = (LayoutInflater) _activity
          .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
      View viewLayout = inflater.inflate(R.layout.image_fullscreen_preview, container,
          false);

      TouchImageView imgDisplay = viewLayout.findViewById(R.id.image_preview);

      // Caches both the original and the transformed image on disk and shows the splash logo until
      // loading finishes. fitCenter scales the image to fit inside the view while keeping its
      // aspect ratio.
      RequestOptions options = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.splash_logo)
          .fitCenter();

      Glide.with(_activity)
          .load(_imagePaths)
          .apply(options)
          .into(imgDisplay);

      // The page must be added to the container here, because the pager does not attach it itself;
      // destroyItem removes the same view later.
      container.addView(viewLayout);

      return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);

    }

  }
}
