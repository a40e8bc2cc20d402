/*
 * Builds the home screen for a logged-in session. The header shows the name, last login and photo
 * kept in SessionManager, and below it is a two-column grid of eleven icons where the tapped
 * position picks which screen opens. Most positions open their screen only when the stored
 * permission list has a matching link, and show a permission toast when it does not. When the user
 * is logged in and online, two requests go out: one may show a server message, and the other
 * either replaces the stored permissions or forces a logout. Both logout paths clear the session,
 * update Online_User when the user's Firebase node exists, and then move to the login screen.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.infinityandroid.roundedimageview.RoundedImageView;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.activities.DisplayAbsenceActivity;
import info.welsavel.school.admin.turkish.activities.DutyActivity;
import info.welsavel.school.admin.turkish.activities.MarkActivity;
import info.welsavel.school.admin.turkish.activities.NotificationActivity;
import info.welsavel.school.admin.turkish.activities.ReadyExamActivity;
import info.welsavel.school.admin.turkish.activities.ReportActivity;
import info.welsavel.school.admin.turkish.activities.SendNotification;
import info.welsavel.school.admin.turkish.activities.SuggestionsActivity;
import info.welsavel.school.admin.turkish.activities.ZoomActivity;
import info.welsavel.school.admin.turkish.adapter.RecyclerIconAdapter;
import info.welsavel.school.admin.turkish.chat.MainChatActivity;
import info.welsavel.school.admin.turkish.drivers.MyDriversActivity;
import info.welsavel.school.admin.turkish.helper.AppConfig;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.GridSpacingItemDecoration;
import info.welsavel.school.admin.turkish.helper.RecyclerTouchListener;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.login.LoginActivity;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsPermission;
import info.welsavel.school.admin.turkish.model.RecyclerIcon;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Icon grid. The order of items in getIcon is the position number that onClick branches on.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.FullName_User)
    TextView FullName_User;

    @BindView(R.id.LastLogin_User)
    TextView LastLogin_User;

    @BindView(R.id.Image_User)
    RoundedImageView Image_User;

    /**
     * Created in onCreateView and then read by every click branch, both requests and both logout
     * paths. Before onCreateView runs it is null.
     */
    SessionManager session;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Loaded in onCreateView and applied to the message, title and buttons of both dialogs after
     * they are shown.
     */
    Typeface typeface;

    private FirebaseAuth mAuth;

    /**
     * Set by whichever logout path runs. The single-value listener reads it back, so the
     * Online_User write goes under the same user node that was read.
     */
    DatabaseReference mUserRef;

    /**
     * Tag for the error logs written by both request failure callbacks.
     */
    static final String TAG = "HomeFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding has to happen before anything below touches the annotated view fields, or they
        // are still null.
        unbinder = ButterKnife.bind(this, root);

        typeface = ResourcesCompat.getFont(getContext(), R.font.gess_light);

        ConnectionDetector cd = new ConnectionDetector(getContext());

        session = new SessionManager(getContext());

        // Both requests are skipped when logged out or offline. The header and grid below still
        // fill in from the values stored in the session.
        if (session.isLoggedIn() && cd.networkConnectivity()){
            CheckSetting();
            CheckLogin();
        }

        FullName_User.setText(session.Get_FullNameUser());

        LastLogin_User.setText(session.Get_LastLoginUser());

        // An empty stored image name loads the bundled default picture. Otherwise the name is
        // appended to AppConfig.URL_IMAGE_USER, so a stored name "a.png" loads URL_IMAGE_USER
        // followed by "a.png".
        if (session.Get_ImageUser().isEmpty())
            loadProfileDefault();
        else{
            String img_user = AppConfig.URL_IMAGE_USER + session.Get_ImageUser();
            loadProfile(img_user);
        }

        // Eleven icons in two columns make six rows, with a single item in the last row. The item
        // at each index must match the onClick branch for that position.
        RecyclerIconAdapter mAdapter = new RecyclerIconAdapter(getContext(),getIcon());
        recycler_view.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recycler_view.setLayoutManager(mLayoutManager);
        // The spacing is 5 dp turned into pixels for the current screen, for example 10 px at
        // density 2.0.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(5), false));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);

        recycler_view.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recycler_view,
                new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Each checked branch scans the session's permission list for one exact link. pos
                // counts the entries passed before a match, so it equals the list size only when
                // nothing matched. Example with three entries: if the link is at index 1, pos
                // stops at 1 and the screen opens; if there is no match, pos reaches 3 and the
                // permission toast shows. An empty list skips the loop and shows the toast at
                // once.
                if (position == 0) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/mark/default")){
                            Intent intent = new Intent(getContext(), MarkActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 1) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/duty/default")){
                            Intent intent = new Intent(getContext(), DutyActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 2) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/absence/default")){
                            Intent intent = new Intent(getContext(), DisplayAbsenceActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 3) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/report/default")){
                            Intent intent = new Intent(getContext(), ReportActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 4) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/exam/default")){
                            Intent intent = new Intent(getContext(), ReadyExamActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 5) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/suggestion/default")){
                            Intent intent = new Intent(getContext(), SuggestionsActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 6) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/notification/default")){
                            Intent intent = new Intent(getContext(), NotificationActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 7) {

                    // The chat screen opens at this position with no permission lookup.
                    Intent intent = new Intent(getContext(), MainChatActivity.class);
                    getContext().startActivity(intent);

                }

                else if (position == 8) {

                    // Here pos goes up before the test, so a match on the last entry also leaves
                    // pos equal to the list size. checklink is what stops the toast after the
                    // screen has opened. Example with three entries and the match at index 2: pos
                    // is 3 and checklink is 1, so no toast shows. With no match, checklink stays 0
                    // and the toast shows.
                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;
                    int checklink = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        pos +=1;
                        if (map_Link_List.get(i).getLink_Permission().equals("/drivers/default")){
                            Intent intent = new Intent(getContext(), MyDriversActivity.class);
                            getContext().startActivity(intent);
                            checklink = 1;
                            break;
                        }
                    }

                    if (pos == map_Link_List.size() && checklink != 1){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

                else if (position == 9) {

                    // This position has no permission lookup either, and it starts the screen
                    // through the activity rather than the context.
                    Intent intent = new Intent(getContext(), SendNotification.class);
                    getActivity().startActivity(intent);

                }

                else if (position == 10) {

                    List<AllPermissions> map_Link_List = session.Get_List_Permissions();
                    int pos = 0;

                    for (int i = 0;i < map_Link_List.size();i++){
                        if (map_Link_List.get(i).getLink_Permission().equals("/zoomlink/default")){
                            Intent intent = new Intent(getContext(), ZoomActivity.class);
                            getContext().startActivity(intent);
                            break;
                        }
                        pos +=1;
                    }

                    if (pos == map_Link_List.size()){
                        Toast.makeText(getContext(), getResources().getString(R.string.permission) , Toast.LENGTH_SHORT).show();
                    }

                }

            }

            // A long press opens nothing. It only shows a fixed hint toast.
            @Override
            public void onLongClick(View view, int position) {

                Toast.makeText(getActivity(), "الرجاء النقر مرة واحدة وعدم الإستمرار بالضعط", Toast.LENGTH_SHORT).show();

            }
        }));

        return root;
    }

    /**
     * Sends the school id. A body with success 1 has its message shown as a toast. Any other
     * success value or a null body is ignored, and so is a reply that comes after home was left.
     */
    private void CheckSetting() {

        // The request body is a JSON object with one property, ID_School, taken from the session.
        JsonObject object =new JsonObject();

        object.addProperty("ID_School", session.Get_Id_School());

        // A service is created from ApiClient's Retrofit instance for each call. enqueue runs the
        // request off the main thread and delivers the reply to the callback.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.checkSetting(object).enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null && getContext() != null){
                    if (response.body().getSuccess() == 1){

                        String message = response.body().getMessage();

                        Toast.makeText(getContext(), message , Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // A network or parsing failure shows a fixed toast, while home is shown, and logs
                // the error. Nothing else is retried or changed.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "حدث خطأ بالشبكة" , Toast.LENGTH_LONG).show();
                }
                Log.e(TAG, t.toString());

            }
        });

    }

    /**
     * Posts the stored user id to check whether the account is still allowed in. Success 0 opens a
     * dialog that logs out, and success 1 replaces the permission list that the grid's click
     * branches read. A null body, any other success value, or success 0 with no activity leaves
     * everything unchanged. Because the reply arrives later, taps made before it arrives are
     * checked against the permission list already stored.
     */
    private void CheckLogin() {

        JsonObject object =new JsonObject();

        // The body is a JSON object with one property, ID_User, taken from the session.
        object.addProperty("ID_User", session.Get_Id_User());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.Ckeck_Activation_User(object).enqueue(new Callback<ItemsPermission>() {
            @Override
            public void onResponse(Call<ItemsPermission> call, Response<ItemsPermission> response) {
                if (response.body() != null){
                    // A success of 0 means the server rejects this user. The dialog is not
                    // cancelable, and its only button logs out; home shows it when opened again.
                    if (response.body().getSuccess() == 0 && getActivity() != null){

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(response.body().getMessage())
                                .setCancelable(false)
                                .setPositiveButton(R.string.close, (dialog, id) -> {
                                    // The session is logged out before the Firebase read. The
                                    // login screen opens once the read ends, even a cancelled one.
                                    session.setLogin(false);
                                    session.Set_Id_Login(0);
                                    // The node path is Users, then Teacher, then the user id as
                                    // text. For example, id 42 reads Users/Teacher/42.
                                    mUserRef = FirebaseDatabase.getInstance().getReference().child("Users").child("Teacher").child(String.valueOf(session.Get_Id_User()));
                                    mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            if (dataSnapshot.exists()){
                                                // Online_User is written only when the node already
                                                // exists, so no node is created for an unknown user.
                                                // The value is the current time in whole seconds as
                                                // a string: 1700000000999 ms becomes "1700000000".
                                                mUserRef.child("Online_User").setValue(String.valueOf(System.currentTimeMillis() / 1000));
                                            }

                                            GoToLoginActivity();

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            GoToLoginActivity();
                                        }
                                    });
                                });
                        AlertDialog alert = builder.create();
                        // The right-to-left direction and the animation style are set before show
                        // so the dialog opens with them.
                        alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                        alert.show();
                        // These lookups come after show, when the dialog's content views exist.
                        // Before show they would find nothing.
                        TextView messageText = alert.findViewById(android.R.id.message);
                        TextView alertTitle = alert.getWindow().findViewById(R.id.alertTitle);
                        Button positiveButtonTV = alert.getWindow().findViewById(android.R.id.button1);
                        positiveButtonTV.setTypeface(typeface);
                        messageText.setTypeface(typeface);
                        alertTitle.setTypeface(typeface);

                    } else if (response.body().getSuccess() == 1){

                        // The list from the body replaces the stored one as given, and every later
                        // check in onClick reads it.
                        List<AllPermissions> list = response.body().getPermissions();

                        session.Set_List_Permissions(list);

                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsPermission> call, Throwable t) {
                // The failure path shows the same network toast and log entry as CheckSetting, and
                // the stored permissions stay as they were.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "حدث خطأ بالشبكة" , Toast.LENGTH_LONG).show();
                }
                Log.e(TAG, t.toString());

            }
        });

    }

    /**
     * The order here fixes the positions that onClick uses: 0 mark, 1 duty, 2 absence, 3 report, 4
     * exam, 5 suggestion, 6 notifications, 7 chat, 8 drivers, 9 send notification, 10 zoom. Moving
     * an icon means moving its branch as well.
     */
    private List<RecyclerIcon> getIcon() {

        List<RecyclerIcon> listIcon = new ArrayList<>();


        RecyclerIcon model;
        model = new RecyclerIcon(R.drawable.mark_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.duty_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.absence_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.report_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.exam_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.suggestion_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.notifications_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.chat_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.line_list);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.notifications_list2);
        listIcon.add(model);

        model = new RecyclerIcon(R.drawable.lecture_list);
        listIcon.add(model);

        return listIcon;
    }

    /**
     * Asks for confirmation in a dialog that back or an outside tap cannot dismiss. Yes logs out
     * the same way as the dialog for a rejected user in CheckLogin, and cancel only closes the
     * dialog.
     */
    @OnClick(R.id.Layout_Logout)
    void Fun_Logout() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.exit_from_app)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {

                    // The session is marked logged out before the Firebase read starts, so it is
                    // already cleared even if the read is slow.
                    session.setLogin(false);
                    session.Set_Id_Login(0);
                    mUserRef = FirebaseDatabase.getInstance().getReference().child("Users").child("Teacher").child(String.valueOf(session.Get_Id_User()));
                    mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()){
                                // Same write as in CheckLogin: seconds since the epoch as text,
                                // and only when the user's node exists.
                                mUserRef.child("Online_User").setValue(String.valueOf(System.currentTimeMillis() / 1000));
                            }

                            GoToLoginActivity();

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A cancelled read still goes on to the login screen, so logout never
                            // waits on Firebase permission errors.
                            GoToLoginActivity();
                        }
                    });

                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
        TextView messageText = alert.findViewById(android.R.id.message);
        TextView alertTitle = alert.getWindow().findViewById(R.id.alertTitle);
        Button positiveButtonTV = alert.getWindow().findViewById(android.R.id.button1);
        // The cancel button is styled too, because this dialog has two buttons while the
        // rejected-user dialog has one.
        Button negativeButtonTV = alert.getWindow().findViewById(android.R.id.button2);
        positiveButtonTV.setTypeface(typeface);
        negativeButtonTV.setTypeface(typeface);
        messageText.setTypeface(typeface);
        alertTitle.setTypeface(typeface);

    }

    /**
     * Starts the login screen and finishes the host activity, so back does not return to home. It
     * runs inside Firebase callbacks, and getActivity must still be non-null when that happens.
     */
    final void GoToLoginActivity(){

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();

    }

    /**
     * Glide loads the image asynchronously into the rounded view. A transparent colour filter
     * leaves the picture's colours unchanged.
     */
    private void loadProfile(String url) {
        Glide.with(getContext()).load(url).into(Image_User);
        Image_User.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    private void loadProfileDefault() {
        Glide.with(getContext()).load(R.drawable.image_user).into(Image_User);
        Image_User.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    /**
     * Converts using the current display density and rounds to the nearest pixel. For example, 5
     * dp at density 1.5 is 7.5 px and becomes 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Unbinding clears the bound view fields because the views are rebuilt in the next
     * onCreateView. Those fields must not be used after this point.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

}
