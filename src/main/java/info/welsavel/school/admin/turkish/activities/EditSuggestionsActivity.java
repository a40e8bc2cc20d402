/*
 * Screen that edits the title of an existing suggestion and sends it to the server. onCreate reads
 * the suggestion id and current title from the launching intent and puts the title in the input
 * box. On save, validateEdit copies the typed text into Title_Suggestion and rejects an empty one.
 * With a network connection, editSuggestion then posts the id and title as JSON; when the server
 * answers with success code 1, it shows the server's message and closes the screen.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EditSuggestionsActivity extends AppCompatActivity {


    private static final String TAG = EditSuggestionsActivity.class.getSimpleName();

    /**
     * Latest typed title, set by validateEdit and passed to editSuggestion.
     */
    private String Title_Suggestion;
    private ConnectionDetector cd;
    /**
     * Suggestion id from the intent; 0 when the extra is missing.
     */
    private long ID_Suggestion;
    /**
     * Replaced on each editSuggestion call and dismissed by whichever callback runs.
     */
    private ProgressDialog pDialog;

    @BindView(R.id.Input_Edit_Title_Suggestion)
    CustomEditText Input_Edit_Title_Suggestion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_suggestions);
        // Binding must follow setContentView so the annotated fields find their views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        ID_Suggestion = getIntent().getLongExtra("ID_Suggestion", 0);
        // Null if the extra is absent; setText then shows an empty box, and validation blocks
        // saving until a title is typed.
        String editedTextSuggestion = getIntent().getStringExtra("Title_Suggestion");

        cd = new ConnectionDetector(getApplicationContext());


        Typeface type = ResourcesCompat.getFont(this, R.font.gess_light);

        Input_Edit_Title_Suggestion.setTypeface(type);
        Input_Edit_Title_Suggestion.setText(editedTextSuggestion);


    }

    /**
     * The parameter shadows the field of the same name; Fun_Save passes in the field that
     * validateEdit has just set.
     */
    private void editSuggestion(String Title_Suggestion) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper( this, R.style.CustomFontDialog );
        pDialog = new ProgressDialog(themedContext);
        pDialog.setMessage("جاري تعديل المقترح الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        // Not cancelable, so the screen stays blocked until a callback dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Suggestion", ID_Suggestion);
        jsonObject.addProperty("Title_Suggestion", Title_Suggestion);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.Suggestion_Edit(jsonObject).enqueue(new Callback<ItemsMessage>() {

            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only a success code of 1 closes the screen; any other code shows the server's
                // message and keeps the form open.
                if (response.body().getSuccess() == 1) {
                    String theMessage = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), theMessage, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String theMessage = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), theMessage, Toast.LENGTH_LONG).show();
                }
                // Runs in both branches; finish only schedules the close, so the dialog is still
                // dismissed here.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void  Fun_Finish_Activity() {
        finish();
    }
    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        // Validation comes first because it is what fills Title_Suggestion from the input box.
        if (validateEdit()) {
            if (cd.networkConnectivity()) {
                editSuggestion(Title_Suggestion);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Checks that the suggestion title is not empty.
     */
    public boolean validateEdit() {
        boolean valid = true;
        // A title made only of spaces is not empty and passes.
        Title_Suggestion = Input_Edit_Title_Suggestion.getText().toString();

        if (Title_Suggestion.isEmpty()) {
            Input_Edit_Title_Suggestion.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Edit_Title_Suggestion.setError(null);
        }
        return valid;
    }
}
