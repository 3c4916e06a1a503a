/*
 * Shows a list of AssetsItem rows in a RecyclerView, each row inflated from item_about_assets with
 * a name and a text value, and opens MeansActivity when a row is tapped. The constructor takes the
 * context and the list. onBindViewHolder hands each item to its holder, which keeps it so the
 * click handler can read its id. Only the list reference is stored, so the caller must notify the
 * adapter after changing the list.
 */
package com.bradeza.yjd.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.about.other.AssetsItem;
import com.bradeza.yjd.module.means.MeansActivity;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.MenuViewHolder> {

    private List<AssetsItem> assetsItems;
    private Context context;

    public AssetsAdapter(Context context, List<AssetsItem> assetsItems) {
        this.context = context;
        this.assetsItems = assetsItems;
    }

    @NonNull
    @Override
    public AssetsAdapter.MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AssetsAdapter.MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_assets, parent, false));
    }

    @Override
    public int getItemCount() {
        return assetsItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AssetsAdapter.MenuViewHolder holder, int position) {
        holder.bindData(assetsItems.get(position));
    }

    /**
     * Caches the two text views and registers itself as the row's click listener once, at
     * creation. The item it acts on changes with each bind.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AssetsItem assetsItem;
        TextView tvName;
        TextView tvValue;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_val);
            tvName = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(this);
        }

        /**
         * Stores the item before setting the text, so a later click uses the row's current item
         * rather than one bound before the view was recycled.
         */
        public void bindData(AssetsItem item) {
            this.assetsItem = item;

            tvName.setText(item.menuName);
            tvValue.setText(item.value);
        }

        @Override
        public void onClick(View v) {
            // Ids 1 through 9 open MeansActivity with the id minus one, so id 2 opens index 1 and
            // id 9 opens index 8. Any other id, such as 0, matches no case and the tap does
            // nothing.
            switch (assetsItem.id) {
                case 1:
                    MeansActivity.start(context, 0);
                    break;
                case 2:
                    MeansActivity.start(context, 1);
                    break;
                case 3:
                    MeansActivity.start(context, 2);
                    break;
                case 4:
                    MeansActivity.start(context, 3);
                    break;
                case 5:
                    MeansActivity.start(context, 4);
                    break;
                case 6:
                    MeansActivity.start(context, 5);
                    break;
                case 7:
                    MeansActivity.start(context, 6);
                    break;
                case 8:
                    MeansActivity.start(context, 7);
                    break;
                case 9:
                    MeansActivity.start(context, 8);
                    break;

            }
        }
    }
}
