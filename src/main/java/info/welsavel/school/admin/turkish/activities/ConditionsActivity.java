/*
 * Shows the school's conditions text and offers two social page shortcuts. If the device is
 * online, onCreate requests the conditions list for the session's school. The first item's
 * description is wrapped in right-to-left HTML with a bundled font and shown in the WebView as
 * text scrolling upward. Each of the two click handlers opens its page in the matching installed
 * app when it can and falls back to a web address otherwise.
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
import info.welsavel.school.admin.turkish.model.AllConditions;
import info.welsavel.school.admin.turkish.model.ItemsConditions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConditionsActivity extends AppCompatActivity {

    private static final String TAG = ConditionsActivity.class.getSimpleName();

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set in onCreate before getConditions reads the school ID from it.
     */
    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // Offline at launch, only a toast is shown; the page stays blank and is not retried.
        if (cd.networkConnectivity()) {// check internet connection
            getConditions();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

    }

    // Get Conditions
    private void getConditions() {

        JsonObject parameters = new JsonObject();
        parameters.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.GetAllConditions(parameters).enqueue(new Callback<ItemsConditions>() {
            @Override
            public void onResponse(Call<ItemsConditions> call, Response<ItemsConditions> response) {

                // A null body returns without any message, unlike a network failure, which shows a
                // toast.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getSuccess() == 1) {

                    List<AllConditions> Result = response.body().getItems();
                    // Only the first item is used. An empty or missing list leaves the page empty,
                    // as a null body does.
                    if (Result == null || Result.isEmpty()) {
                        return;
                    }
                    String desc_Condition = Result.get(0).getDesc_Condition();

                    LoadMarquee(desc_Condition);

                } else {
                    // A success value other than 1 shows the server's own message, and the page
                    // stays blank.
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ItemsConditions> call, Throwable t) {
                // A network or parsing failure shows a fixed toast and logs the error.
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    private void LoadMarquee(String description){

        String Mar = "<html dir='rtl'>" +
                "<head><style type='text/css'>" +
                "@font-face {" +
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
                "</style></head>" +
                "<body>" +
                "<marquee height='200px' width='100%' style='text-align: justify;' scrollamount='2' scrolldely='0' behavior='scroll' direction='up'>" + description + "</marquee>" +
                "</body></html>";

        // The page is passed as UTF-8 text/html, with null for the base URL and the history URL.
        webView.loadDataWithBaseURL(null, Mar, "text/html", "UTF-8", null);
    }

    /**
     * Click handler for the FbLink view; it starts whichever intent openFacebook returns.
     */
    @OnClick(R.id.FbLink)
    void Open_Facebook(){
        Intent LinkSocial = openFacebook();
        startActivity(LinkSocial);
    }

    /**
     * getPackageInfo throws when the package is not installed, and any exception selects the web
     * address. The returned intent therefore targets the app link only when the app is present.
     */
    public Intent openFacebook() {
        try {
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.school"));
        }
    }

    /**
     * Click handler for the InstaLink view.
     */
    @OnClick(R.id.InstaLink)
    void Open_Instagram(){
        openInstagram();
    }

    /**
     * setPackage limits the first intent to the named app. If that app is not installed,
     * startActivity throws ActivityNotFoundException and the catch opens a plain web address
     * instead.
     */
    private void openInstagram() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://instagram.com/_u/example_school"));
            intent.setPackage("com.instagram.android");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_school")));
        }
    }

}
