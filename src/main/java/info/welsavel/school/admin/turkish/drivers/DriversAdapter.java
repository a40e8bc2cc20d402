/*
 * Shows drivers in a RecyclerView, building each row from one map of string fields keyed by names
 * such as Fullname_Maps_Drivers and isSharing. onBindViewHolder copies those fields into the
 * holder, shows the full name with an online or offline icon, and makes the avatar open a details
 * screen. A tap on the row itself is handled by the holder: it opens the live map when isSharing
 * is "true" and otherwise shows a toast.
 */
package info.welsavel.school.admin.turkish.drivers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.welsavel.school.admin.turkish.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DriversAdapter extends RecyclerView.Adapter<DriversAdapter.MemberViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself, which getItemCount and binding read directly.
     */
    private ArrayList<HashMap<String, String>> nameList;



    DriversAdapter(Context context, ArrayList<HashMap<String, String>> memberNames) {
        this.nameList = memberNames;
        this.context = context;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new MemberViewHolder(view, context, nameList);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // Holders are reused across rows, so every field is overwritten on each bind, and the
        // holder's onClick reads these values at tap time.
        holder.driver = nameList.get(position);
        holder.ID_Maps_Drivers = holder.driver.get("ID_Maps_Drivers");
        holder.Username_Maps_Drivers = holder.driver.get("Username_Maps_Drivers");
        holder.Password_Maps_Drivers = holder.driver.get("Password_Maps_Drivers");
        holder.Fullname_Maps_Drivers = holder.driver.get("Fullname_Maps_Drivers");
        holder.Address_Maps_Drivers = holder.driver.get("Address_Maps_Drivers");
        holder.Phone_Maps_Drivers = holder.driver.get("Phone_Maps_Drivers");
        holder.Typecar_Maps_Drivers = holder.driver.get("Typecar_Maps_Drivers");
        holder.Colorcar_Maps_Drivers = holder.driver.get("Colorcar_Maps_Drivers");
        holder.Numbercar_Maps_Drivers = holder.driver.get("Numbercar_Maps_Drivers");
        holder.ID_School = holder.driver.get("ID_School");
        holder.isSharing = holder.driver.get("isSharing");

        holder.titleTextView.setText(holder.Fullname_Maps_Drivers);

        // Only the exact strings "false" and "true" change the icon; any other value leaves it as
        // the layout or an earlier bind set it.
        if(holder.isSharing .equals("false")){
            holder.imageConnect.setImageResource(R.drawable.offline_red);
        }else if(holder.isSharing .equals("true")){
            holder.imageConnect.setImageResource(R.drawable.online_green);
        }

        // A new listener is set on each bind and replaces the one from the holder's previous row.
        // The extras use the same keys InfoDriversActivity reads.
        holder.circleImageView.setOnClickListener(view -> {

            Intent intent = new Intent(context, InfoDriversActivity.class);
            intent.putExtra("Username_Maps_Drivers", holder.Username_Maps_Drivers );
            intent.putExtra("Fullname_Maps_Drivers", holder.Fullname_Maps_Drivers );
            intent.putExtra("Address_Maps_Drivers", holder.Address_Maps_Drivers );
            intent.putExtra("Phone_Maps_Drivers", holder.Phone_Maps_Drivers );
            intent.putExtra("Typecar_Maps_Drivers", holder.Typecar_Maps_Drivers );
            intent.putExtra("Colorcar_Maps_Drivers", holder.Colorcar_Maps_Drivers );
            intent.putExtra("Numbercar_Maps_Drivers", holder.Numbercar_Maps_Drivers );
            context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    /**
     * Holds one row's views plus the driver fields that onBindViewHolder copies in, and acts as
     * the click listener for the whole row.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context context;
        ArrayList<HashMap<String, String>> nameArraylist;
        TextView titleTextView;
        ImageView imageConnect, circleImageView;
        View v;

        String ID_Maps_Drivers, Username_Maps_Drivers, Password_Maps_Drivers,
                Fullname_Maps_Drivers, Address_Maps_Drivers, Phone_Maps_Drivers,
                Typecar_Maps_Drivers, Colorcar_Maps_Drivers, Numbercar_Maps_Drivers,
                ID_School, isSharing ;
        HashMap<String,String> driver;

        MemberViewHolder(final View itemView, final Context context, ArrayList<HashMap<String, String>>
                names) {
            super(itemView);
            this.context = context;
            this.nameArraylist = names;
            // The row listener is set once here; onClick relies on onBindViewHolder having filled
            // isSharing and ID_Maps_Drivers first.
            itemView.setOnClickListener(this);

            titleTextView = itemView.findViewById(R.id.titleTextView);
            imageConnect = itemView.findViewById(R.id.imageConnect);
            circleImageView = itemView.findViewById(R.id.circleImageView);

        }

        @Override
        public void onClick(View v) {

            // Only the exact value "true" opens the map screen, which then follows this driver by
            // ID_Maps_Drivers.
            if (isSharing.equals("true")){
                Intent intent = new Intent(context, Maps_DriversActivity.class);
                intent.putExtra("ID_Maps_Drivers", ID_Maps_Drivers );
                // NEW_TASK allows startActivity to be called with a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                Toast.makeText(context, "السائق خارج نطاق العمل", Toast.LENGTH_LONG).show();
            }
        }
    }
}
