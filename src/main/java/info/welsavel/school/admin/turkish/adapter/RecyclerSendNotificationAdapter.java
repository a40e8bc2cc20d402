/*
 * Shows a fixed list of entries, each an image resource with a text label, using the shared light
 * typeface for the label. It has no click handling and no methods that change the list after
 * construction, so the rows stay as they were passed in.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.model.RecyclerIconWithText;

import java.util.List;

public class RecyclerSendNotificationAdapter extends RecyclerView.Adapter<RecyclerSendNotificationAdapter.MyViewHolder> {
    private List<RecyclerIconWithText> arrayIconWithText;
    private Context context;
    private Typeface typeface;

    public RecyclerSendNotificationAdapter(Context context, List<RecyclerIconWithText> arrayIconWithText) {
        this.context = context;
        this.arrayIconWithText = arrayIconWithText;
        // Loaded once here and reused by every holder the adapter creates.
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iconText)
        TextView iconText;
        @BindView(R.id.icon)
        ImageView icon;

        MyViewHolder(View view) {
            super(view);
            // Binding fills iconText, so it has to run before the typeface line below.
            ButterKnife.bind(this, view);

            iconText.setTypeface(typeface);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_text_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RecyclerIconWithText iconText = arrayIconWithText.get(position);
        // getIconRes must return a drawable resource id, since setImageResource takes an id and
        // not a bitmap.
        holder.icon.setImageResource(iconText.getIconRes());
        holder.iconText.setText(iconText.getIconText());
    }

    @Override
    public int getItemCount() {
        return arrayIconWithText.size();
    }
}
