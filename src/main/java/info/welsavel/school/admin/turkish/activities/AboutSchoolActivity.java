/*
 * Shows the school's about text in a web view and offers buttons that open the school's Facebook
 * and Instagram pages. onCreate binds views and switches to full screen. It requests the about
 * entries for the school id held in the session only when the connectivity check passes, and
 * otherwise shows a toast. The asynchronous callback wraps the first entry's description in a
 * right-to-left HTML page with an upward-scrolling marquee. Each click handler builds a view
 * intent that prefers the installed app and falls back to the website.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAbout;
import info.welsavel.school.admin.turkish.model.ItemsAbout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutSchoolActivity extends AppCompatActivity {
    private static final String TAG = "AboutSchoolActivity";
    /**
     * Created in onCreate before getAboutSchool reads the school id from it, so the request must
     * never be started before onCreate sets this.
     */
    private SessionManager session;
    //Bind Views
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_school);
        // Must follow setContentView, because binding looks up webView and the two buttons in the
        // layout just set; webView stays null until then.
        ButterKnife.bind(this);
        //For Full Screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Applied only on API 19 and later; the flag hides the status bar for this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //check Connection
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        //Session Get Data
        session = new SessionManager(getApplicationContext());
        //Call Method
        if(cd.networkConnectivity()){
            getAboutSchool();
        }else {
            Toast.makeText(getApplicationContext(), "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0623\u0646\u062a\u0631\u0646\u064a\u062a \u0623\u0648\u0644\u0627\u064b", Toast.LENGTH_LONG).show();
        }
    }

    //--------------------------------------Api Get About School---------------------------------------------//
    private void getAboutSchool(){
        JsonObject mParams = new JsonObject();
        // The request body is a JSON object with a single ID_School property taken from the
        // session.
        mParams.addProperty("ID_School", session.Get_Id_School());
        ApiInterface mApiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsAbout> mService = mApiService.GetAllAbout(mParams);
        // enqueue sends the request asynchronously, so onCreate returns at once and the web view
        // stays blank until onResponse loads the page.
        mService.enqueue(new Callback<ItemsAbout>() {
            @Override
            public void onResponse(@NonNull Call<ItemsAbout> call, @NonNull Response<ItemsAbout> response) {
                // Retrofit gives a null body for HTTP error statuses, and this case returns
                // without any message.
                if(response.body() == null){
                    return;
                }
                // Only a success value of exactly 1 loads the page; any other value shows the
                // server's own message as a toast.
                if(response.body().getSuccess() == 1){
                    List<AllAbout> result = response.body().getItems();
                    // An empty or missing list leaves the page empty, as a null body does.
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    // Only the first entry's description is shown; any further entries are
                    // ignored.
                    String desc = result.get(0).getDesc_About();
                    LoadMarquee(desc);
                }else {
                    // pass error message
                    String messege = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), messege, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsAbout> call, @NonNull Throwable t) {
                // Reached on transport errors or a body that cannot be parsed; it shows a fixed
                // toast and logs the throwable under TAG.
                Toast.makeText(getApplicationContext(), "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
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
        // Both the base URL and the history URL are null. The UTF-8 encoding keeps non-ASCII text
        // in the description intact.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8",null);
    }

    //--------------------------------------Click         ---------------------------------------------//
    @OnClick(R.id.facebook)
    void Open_Facebook(){
        // openFacebook only chooses the intent. startActivity throws ActivityNotFoundException if
        // no installed app can handle it.
        startActivity(openFacebook());
    }

    //--------------------------------------OpenFacebook---------------------------------------------//
    public Intent openFacebook(){
        try {
            // getPackageInfo throws when the Facebook app is not installed. Because the catch
            // takes any Exception, every failure here falls back to the web page URL.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.school"));
        }
    }

    //--------------------------------------Click         ---------------------------------------------//
    @OnClick(R.id.instagram)
    void Open_Instagram(){
        openInstagram();
    }

    //--------------------------------------OpenInstagram---------------------------------------------//
    private void openInstagram(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The /_u/ profile URL is used together with setPackage, so only the Instagram app may
            // handle this intent.
            intent.setData(Uri.parse("http://instagram.com/_u/"+"example_school"));
            intent.setPackage("com.instagram.android");
            // If the Instagram app is missing, this call throws ActivityNotFoundException, and the
            // catch opens the same profile through any browser.
            startActivity(intent);
        }
        catch(ActivityNotFoundException exception){
            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/"+"example_school"));
            startActivity(intent);
        }
    }
}
