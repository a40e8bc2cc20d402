/*
 * Runs the chat feature against the shared test base. One test builds the message adapter directly
 * for two text messages from different senders and checks the first row's picture. The other signs
 * in as admin, seeds a message under the Firebase chat node for school 1, opens the chat tile, and
 * registers a phone number, trying a wrong code before the right one. It then checks the seeded
 * message and a sent message, and that a blank send adds nothing. After each test the chat sign-in
 * is cleared so the next test starts unregistered.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import info.welsavel.school.admin.turkish.adapter.RecyclerMessageAdapter;
import info.welsavel.school.admin.turkish.chat.MainChatActivity;
import info.welsavel.school.admin.turkish.chat.RegisterChatActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllMessages;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The chat: signing up with a phone number and its code, then reading and sending messages. */
public class ChatTest extends AppTestBase {

    /** The chat sign-up holds for the whole sandbox: later tests start signed out again, as this one does. */
    @After
    public void signOutOfChat() throws ReflectiveOperationException {
        // The private currentUser field is set to null by reflection. If the FirebaseAuth class on
        // the test classpath has no field of that name, getDeclaredField throws and the test fails
        // after its body.
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);
    }

    @Test
    public void eachTextMessageShowsItsOwnSendersPicture() {
        Context app = RuntimeEnvironment.getApplication();
        List<AllMessages> list = new ArrayList<>();
        // Row 0 comes from user "2", another user. Row 1 comes from the id stored in the session,
        // the signed-in user's own.
        for (String from : new String[] {"2", String.valueOf(new SessionManager(app).Get_Id_User())}) {
            AllMessages message = new AllMessages();
            message.setType("text");
            message.setMessage("Hello");
            message.setFrom(from);
            list.add(message);
        }
        RecyclerMessageAdapter adapter = new RecyclerMessageAdapter(app, list);
        RecyclerView.ViewHolder other = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.getItemViewType(1); // a list may ask for the next row's kind before it binds this row
        // Row 0 is bound after row 1's kind was asked for. Its picture must still follow row 0's
        // own sender, the other user, so it is the student picture.
        adapter.bindViewHolder(other, 0);
        ImageView avatar = other.itemView.findViewById(R.id.image_text_layout);
        assertEquals(R.drawable.image_student, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void userSignsUpForChatThenReadsAndSendsMessages() {
        MainActivity main = openHome("admin", "admin123");
        // a message that another user of the school sent five minutes ago from his phone
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference().child("Chat").child("1");
        Map<String, Object> other = new HashMap<>();
        other.put("message", "Bus leaves at eight");
        other.put("type", "text");
        // The time is set five minutes before now, so the list later shows " منذ 5 دقيقة " for
        // this message.
        other.put("time", System.currentTimeMillis() - 5 * 60 * 1000);
        other.put("from", "2");
        chat.push().setValue(other);

        // Position 7 of the home grid is the chat tile. Without a chat sign-in, the chat screen
        // finishes at once and starts the registration screen.
        MainChatActivity unregistered = start(tapTile(main, 7));
        assertTrue(unregistered.isFinishing());
        RegisterChatActivity register = start(shadowOf(unregistered).getNextStartedActivity());
        EditText phone = register.findViewById(R.id.Input_Phone_Number);
        // Pressing Next with an empty number sets an error on the field and keeps LinearLayout2,
        // the code section, hidden.
        register.findViewById(R.id.btnNext).performClick();
        idle();
        assertNotNull(phone.getError());
        assertEquals(View.GONE, register.findViewById(R.id.LinearLayout2).getVisibility());

        phone.setText("+905551112233");
        register.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(View.VISIBLE, register.findViewById(R.id.LinearLayout2).getVisibility());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("FirebaseAuth");
        // The code is taken from the last FirebaseAuth log line by stripping the fixed prefix for
        // this number. This depends on the logged wording staying exactly the same.
        String code = sent.get(sent.size() - 1).msg.replace("Verification code for +905551112233: ", "");
        EditText pin = register.findViewById(R.id.Input_Verify_Phone_Number);
        // This always picks a six-digit code that differs from the sent one. If "000000" was sent,
        // "111111" is entered; otherwise "000000" is.
        pin.setText(code.equals("000000") ? "111111" : "000000"); // any code but the one sent
        register.findViewById(R.id.btnVerification).performClick();
        idle();
        assertEquals("رمز التحقق غير صحيح", ShadowToast.getTextOfLatestToast());
        // A wrong code shows the toast and leaves the registration screen open.
        assertFalse(register.isFinishing());
        pin.setText(code);
        register.findViewById(R.id.btnVerification).performClick();
        idle();
        assertTrue(register.isFinishing());

        MainChatActivity open = start(shadowOf(register).getNextStartedActivity());
        RecyclerView messages = open.findViewById(R.id.recycler_chat);
        idle();
        // Only the seeded message is in the chat, so the list has exactly one row.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertMessage(messages, 0, "Bus leaves at eight", R.drawable.image_student, " منذ 5 دقيقة ");

        EditText input = open.findViewById(R.id.Input_Message);
        input.setText("Thank you");
        open.findViewById(R.id.btnSend).performClick();
        idle();
        // A message of spaces only is not sent, so the count stays at 2 after this second send.
        input.setText("   ");
        open.findViewById(R.id.btnSend).performClick();
        idle();
        assertEquals(2, messages.getAdapter().getItemCount());
        assertMessage(messages, 1, "Thank you", R.drawable.image_user, "الان");
    }

    private static void assertMessage(RecyclerView messages, int position, String text, int picture, String time) {
        // Measuring and laying out first lets the list create holders for its positions, so the
        // lookup below can find the row.
        layout(messages);
        View row = messages.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(text, ((TextView) row.findViewById(R.id.message_text_layout)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.time_text_layout)).getText().toString());
        ImageView avatar = row.findViewById(R.id.image_text_layout);
        assertEquals(picture, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
