/*
 * Shows a fixed list of icons, one image per row. Each row is inflated from the icon row layout,
 * its holder binds the image view, and onBindViewHolder sets that view's image from the model's
 * resource ID. The adapter has no click handling and no methods that change the list.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.model.RecyclerIcon;

import java.util.List;

public class RecyclerIconAdapter extends RecyclerView.Adapter<RecyclerIconAdapter.MyViewHolder> {

    /**
     * Stored by the constructor but not read by any code in this class.
     */
    private Context context;
    private List<RecyclerIcon> arrayIcon;

    public RecyclerIconAdapter(Context context, List<RecyclerIcon> arrayIcon) {
        this.context = context;
        this.arrayIcon = arrayIcon;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecyclerIcon model = arrayIcon.get(position);
        // Rebinding replaces the image that a recycled holder showed for an earlier position.
        holder.icon.setImageResource(model.getIconRes());
    }

    @Override
    public int getItemCount() {
        return arrayIcon.size();
    }

    /**
     * Static, because the holder needs nothing from the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
