/*
 * Fills each pager page with a button whose text and target come from the same index of TITLES and
 * SCREENS. Clicking a button starts that screen's activity from HomeActivity.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatra.notch.iphone.island.Activities.AppsFilterListActivity;
import com.gartatra.notch.iphone.island.Activities.AppsListActivity;
import com.gartatra.notch.iphone.island.Activities.HomeActivity;
import com.gartatra.notch.iphone.island.Activities.PermissionsActivity;
import com.gartatra.notch.iphone.island.R;

/**
 * The home pager's pages: one per screen of the app, each a button that opens that screen.
 */
public class HomePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int[] TITLES = {R.string.page_permissions, R.string.page_apps, R.string.page_filter};
    /**
     * Must stay parallel to TITLES, and the page count comes from this array. For example,
     * position 1 shows page_apps and opens AppsListActivity.
     */
    private static final Class<?>[] SCREENS = {PermissionsActivity.class, AppsListActivity.class, AppsFilterListActivity.class};

    public final HomeActivity activity;

    public HomePagerAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The home_page root must be a Button, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_page, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Button button = (Button) holder.itemView;
        button.setText(TITLES[position]);
        // The position is captured at bind time; since both arrays are fixed, a page's position
        // never changes.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, SCREENS[position]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return SCREENS.length;
    }
}
