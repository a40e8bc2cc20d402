/*
 * Shows chat messages as three row kinds chosen per item: text from the logged-in user, text from
 * anyone else, and everything else shown as an image. getItemViewType picks the kind from the
 * message type and sender, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder casts the holder back by checking the message type again. Times are shown
 * through GetTimeAgo, and images load through Glide.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.GetTimeAgo;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllMessages;

import java.util.List;

public class RecyclerMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back when holders are created and
     * bound. Code 3 covers every message whose type is not text.
     */
    private static final int ITEM_TYPE_ROW_1 = 1;
    private static final int ITEM_TYPE_ROW_2 = 2;
    private static final int ITEM_TYPE_ROW_3 = 3;

    private Context context;
    private List<AllMessages> mMessageList;


    private SessionManager session;

    public RecyclerMessageAdapter(Context context, List<AllMessages> mMessageList) {
        this.context = context;
        this.mMessageList = mMessageList;
        // Used only to compare each message's sender with the logged-in user's ID.
        session = new SessionManager(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Both text kinds share MessageViewHolder but use different layouts; any other view type,
        // including 3, gets an ImageViewHolder.
        if (viewType == ITEM_TYPE_ROW_1) {
            View view = layoutInflater.inflate(R.layout.message_single_layout, parent, false);
            return new MessageViewHolder(view);
        } else if (viewType == ITEM_TYPE_ROW_2) {
            View view = layoutInflater.inflate(R.layout.chat_item_other, parent, false);
            return new MessageViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.layout_sender_images, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        AllMessages message = mMessageList.get(position);
        long time = message.getTime();

        // The cast depends on getItemViewType having given image messages type 3, which is the
        // type that creates an ImageViewHolder.
        if (message.getType().equals("image")) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            String displayTime = GetTimeAgo.getTimeAgo(time, context);
            imageViewHolder.timeText.setText(displayTime);
            // Caches both the source and the resized image on disk, shows default_avatar while
            // loading, and scales the image to fit within 854 by 480 pixels while keeping its
            // aspect ratio.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_avatar)
                    .override(854, 480)
                    .fitCenter();
            // For image messages the message text itself is passed to Glide as the source to load.
            Glide.with(context).load(message.getMessage()).apply(requestOptions).into(imageViewHolder.messageImage);
        } else {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            String displayTime = GetTimeAgo.getTimeAgo(time, context);
            messageViewHolder.timeText.setText(displayTime);
            messageViewHolder.messageText.setText(message.getMessage());
            // The row's own view type picks the avatar: the user image for the user's own message,
            // the student image for others'.
            if (holder.getItemViewType() == ITEM_TYPE_ROW_1)
                messageViewHolder.image_text_layout.setImageResource(R.drawable.image_user); else
                if (holder.getItemViewType() == ITEM_TYPE_ROW_2)
                    messageViewHolder.image_text_layout.setImageResource(R.drawable.image_student);

        }
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }


    @Override
    public int getItemViewType(int position) {
        AllMessages message = mMessageList.get(position);
        if (message.getType().equals("text")) {
            // The sender is compared as a string, so the session's user ID is converted first;
            // user ID 12 matches only a from value of exactly "12".
            if (message.getFrom().equals(String.valueOf(session.Get_Id_User()))) {
                return ITEM_TYPE_ROW_1;
            } else {
                return ITEM_TYPE_ROW_2;
            }
        }
        // Any type other than text reaches this line, not only image.
        return ITEM_TYPE_ROW_3;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_text_layout)TextView messageText;
        @BindView(R.id.time_text_layout)TextView timeText;
        @BindView(R.id.image_text_layout)CircleImageView image_text_layout;

        MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_text_layout)TextView timeText;
        @BindView(R.id.message_image_layout)ImageView messageImage;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
