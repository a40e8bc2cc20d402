package info.welsavel.school.admin.turkish.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.welsavel.school.admin.turkish.R;

/**
 * Shows the text about the app as an upward-scrolling marquee in a web view, with buttons that
 * open the developer's facebook and instagram pages.
 */
public class AboutActivity extends AppCompatActivity {
    //Bind Views
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        //For Full Screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The text ships with the app; no request is needed.
        LoadMarquee(getString(R.string.about_app_desc));
    }

    //--------------------------------------LoadMarquee---------------------------------------------//

    private void LoadMarquee(String desc){
        String html = "<html dir='rtl'><head><style type='text/css'>@font-face {" +
                "font-family: 'MyFont';" +
                "src: url('file:///android_asset/gess_light.OTF');" +
                "}" +
                "body {" +
                "font-family: 'MyFont';" +
                "direction: rtl;" +
                "font-size: 18px;" +
                "line-height: 1.5;" +
                "color: #6b6b6b;" +
                "}" +
                "</style></head>"
                + "<body>"
                + "<marquee height='200px' width='100%' style='text-align: justify;' scrollamount='2' scrolldely='0' behavior='scroll' direction='up'>"
                + desc
                + "</marquee>"
                + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8",null);
    }

    //--------------------------------------Click         ---------------------------------------------//
    @OnClick(R.id.facebook)
    void Open_Facebook(){
        startActivity(openFacebook());
    }

    //--------------------------------------OpenFacebook---------------------------------------------//
    public Intent openFacebook(){
        try {
            // getPackageInfo throws when the facebook app is not installed; the web page opens
            // instead.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_app_facebook_app)));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_app_facebook_web)));
        }
    }

    //--------------------------------------Click         ---------------------------------------------//
    @OnClick(R.id.instagram)
    void Open_Instagram(){
        try{
            // The _u path with setPackage targets the instagram app; without that app the
            // browser opens the page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://instagram.com/_u/" + getString(R.string.about_app_instagram)));
            intent.setPackage("com.instagram.android");
            startActivity(intent);
        }
        catch(ActivityNotFoundException exception){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + getString(R.string.about_app_instagram))));
        }
    }
}
