/*
 * Lists students by full name in the shared light typeface. A tap on any row is passed to a
 * listener as the row's current adapter position. The listener then resolves that position itself,
 * for example through getItemId, which returns the student's id. The list belongs to the caller;
 * clear and add change it and redraw every row.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.model.AllStudent;

import java.util.List;

public class RecyclerStudentAdapter extends RecyclerView.Adapter<RecyclerStudentAdapter.MyViewHolder> {

    private List<AllStudent> ListStudent;
    private Context context;
    private Typeface typeface;
    /**
     * Receives every accepted row tap, so it must not be null when a row is clicked.
     */
    private StudentAdapterListener listener;


    public RecyclerStudentAdapter(Context context, List<AllStudent> ListStudent, StudentAdapterListener listener) {
        this.ListStudent = ListStudent;
        this.listener = listener;
        this.context = context;
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.FullName_Student)
        TextView FullName_Student;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            FullName_Student.setTypeface(typeface);

            // The whole row view is clickable, with the holder as its handler, so a tap anywhere
            // on the row counts.
            view.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while a row is being
         * removed or layout is pending. Such a tap is ignored.
         */
        @Override
        public void onClick(View v) {
            // send the clicked row position to the listener
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is read again here instead of stored, so a tap reports where the row is
            // now.
            listener.onRowClicked(getAdapterPosition());
        }
    }

    public interface StudentAdapterListener {
        void onRowClicked(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_list_row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AllStudent allStudent = ListStudent.get(position);
        holder.FullName_Student.setText(allStudent.getFullname_Student());

    }

    @Override
    public int getItemCount() {
        return ListStudent.size();
    }

    public void clear() {
        ListStudent.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the student's id for that position, not the position itself.
     */
    @Override
    public long getItemId(int pos) {
        return ListStudent.get(pos).getID_Student();
    }

    /**
     * Appends to the caller's list, so the new students follow the existing ones, then redraws
     * everything.
     */
    public void add(List<AllStudent> Sn)
    {
        ListStudent.addAll(Sn);
        notifyDataSetChanged();
    }


}
