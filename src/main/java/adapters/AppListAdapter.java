/*
 * Binds each AppInfo of the given list to a check box row and writes the user's clicks straight
 * back into that entry's selected flag. The adapter holds the caller's list and entries, not
 * copies. The caller therefore reads selections from its own objects, and calls refresh after
 * changing flags itself.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatra.notch.iphone.island.R;

import models.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the list it is given, a row per app: a check box with the app's label that shows and sets
 * the app's selected flag.
 */
public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<AppInfo> apps;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, HashMap<String, AppInfo> appIndex) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The app_list_item root must be a CheckBox, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppInfo app = apps.get(position);
        final CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setText(app.label);
        checkBox.setChecked(app.selected);
        // The listener is replaced on every bind because rows are recycled; otherwise a reused row
        // would write into the entry it showed before.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already reflects the toggle by the time onClick runs.
                app.selected = checkBox.isChecked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    // Redraws every row, after the selected flags changed.
    public void refresh() {
        notifyDataSetChanged();
    }
}
