/*
 * onCreate sends a user with no Firebase sign-in to RegisterChatActivity and stops; otherwise it
 * wires the screen and listens on the school's chat node. Each change of that node clears
 * messagesList and rebuilds it from the snapshot, then redraws the adapter, which shares the list
 * by reference. Sending pushes a new child and does not add to the list; the message appears when
 * the listener sees the change.
 */
package info.welsavel.school.admin.turkish.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.adapter.RecyclerMessageAdapter;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The school's chat: the messages under Chat/<ID_School> in Firebase, oldest first, and a box to
 * send a text. A user not yet signed up for chat is sent to RegisterChatActivity.
 */
public class MainChatActivity extends AppCompatActivity {

    private SessionManager session;
    private final List<AllMessages> messagesList = new ArrayList<>();
    private RecyclerMessageAdapter messageAdapter;
    private RecyclerView recycler_chat;
    private EditText Input_Message;
    private DatabaseReference mChatDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so an unsigned user never loads this layout or attaches
        // the listener.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, RegisterChatActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main_chat);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        session = new SessionManager(getApplicationContext());

        recycler_chat = findViewById(R.id.recycler_chat);
        Input_Message = findViewById(R.id.Input_Message);
        findViewById(R.id.btnSend).setOnClickListener(v -> Fun_Send_Message());
        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        messageAdapter = new RecyclerMessageAdapter(this, messagesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // the newest message stays in view at the bottom
        layoutManager.setStackFromEnd(true);
        recycler_chat.setLayoutManager(layoutManager);
        recycler_chat.setAdapter(messageAdapter);

        // Chat is kept per school, under the school id from the session.
        mChatDatabase = FirebaseDatabase.getInstance().getReference().child("Chat").child(String.valueOf(session.Get_Id_School()));
        // Called with the current messages, then again on every change.
        mChatDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every update replaces the whole list, so edits and deletions on the server show
                // up too, not only new messages.
                messagesList.clear();
                // An empty node gives no Map, so the list stays empty; children that are not maps
                // are skipped.
                Object value = dataSnapshot.getValue();
                if (value instanceof Map) {
                    // push keys sort in the order the messages were sent
                    for (Object item : ((Map<?, ?>) value).values()) {
                        if (item instanceof Map) {
                            Map<?, ?> fields = (Map<?, ?>) item;
                            AllMessages message = new AllMessages();
                            // A missing field becomes the text "null" through String.valueOf.
                            message.setMessage(String.valueOf(fields.get("message")));
                            message.setType(String.valueOf(fields.get("type")));
                            message.setFrom(String.valueOf(fields.get("from")));
                            Object time = fields.get("time");
                            // Time is set only when stored as a number; otherwise the message
                            // keeps its default time.
                            if (time instanceof Number) {
                                message.setTime(((Number) time).longValue());
                            }
                            messagesList.add(message);
                        }
                    }
                }
                messageAdapter.notifyDataSetChanged();
                if (!messagesList.isEmpty()) {
                    // Scrolls to the last message only when there is one, since position -1 would
                    // be invalid.
                    recycler_chat.scrollToPosition(messagesList.size() - 1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void Fun_Send_Message() {
        // Trimmed, so a message of spaces alone is not sent.
        String message = Input_Message.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        Map<String, Object> messageMap = new HashMap<>();
        messageMap.put("message", message);
        messageMap.put("type", "text");
        messageMap.put("time", System.currentTimeMillis());
        messageMap.put("from", String.valueOf(session.Get_Id_User()));
        // push() makes a new child key, and the listener redraws the list with the new message.
        mChatDatabase.push().setValue(messageMap);
        // Cleared right after the write is queued, without waiting for it to finish.
        Input_Message.setText("");
    }
}
