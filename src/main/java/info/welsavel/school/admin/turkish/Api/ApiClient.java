package info.welsavel.school.admin.turkish.Api;

import android.os.Handler;
import android.os.Looper;

import info.welsavel.school.admin.turkish.helper.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance on the school server's address, with Gson for the JSON bodies. Replies
 * are handed to the callers on the main thread, where they touch the screens.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
