/*
 * Builds a RecyclerView of menu rows from item_about_menu and turns a tap on a row into navigation
 * chosen by the row's MenuItem id. Each holder installs a NoDoubleClickListener when it is created
 * and reads its menuItem field at click time, so that field must hold the row's item before the
 * row is tapped. The host can register an itemClick callback for the one entry handled outside
 * this adapter. A showGuide callback can also be stored through setOnShowGuide.
 */
package com.bradeza.yjd.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.about.other.MenuItem;
import com.bradeza.yjd.module.demand.DemandListActivity;
import com.bradeza.yjd.module.increment.IncrementOrderActivity;
import com.bradeza.yjd.module.means.MeansActivity;
import com.bradeza.yjd.module.zqht.PeriodAgreementActivity;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.ui.activits.ChangeAccountActivity;
import com.bradeza.yjd.ui.activits.CommonListActivity;
import com.bradeza.yjd.web.CommonWebActivity;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuItem> menuItems;
    private Context context;
    /**
     * Optional callback run for id 12. It may stay null, and the click handler checks for that.
     */
    private itemClick onItemClick;
    private showGuide onshowGuide;

    public void setOnShowGuide(showGuide onshowGuide) {
        this.onshowGuide = onshowGuide;
    }

    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    public void setonItemClick(itemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        MenuItem menuItem;
        ImageView ivIcon;
        TextView tvName;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Ids 1 to 12 each pick a screen. Ids 1 and 2 open CommonListActivity with
                    // arguments 2 and 1 and the flag true. Id 9 opens it with 4 and the flag
                    // false. Ids 4 and 7 open CommonWebActivity with a fixed title and page. Ids
                    // 10 and 11 both open PeriodAgreementActivity. An id outside 1 to 12, such as
                    // 0, matches nothing and the tap is ignored.
                    switch (menuItem.id) {
                        case 1:
                            CommonListActivity.start(context, 2, true);
                            break;
                        case 2:
                            CommonListActivity.start(context, 1, true);
                            break;
                        case 3:
                            MeansActivity.start(context, 3);
                            break;
                        case 4:
                            CommonWebActivity.start(context, "积分订单", "http://h5.shop.example:80/#/PointsOrder");
                            break;
                        case 5:
                            DemandListActivity.start(context);
                            break;
                        case 6:
                            ChangeAccountActivity.start(context);
                            break;
                        case 7:
                            CommonWebActivity.start(context, "帮助中心", "http://h5.shop.example:80/#/help");
                            break;
                        case 8:
                            IncrementOrderActivity.start(context);
                            break;
                        case 9:
                            CommonListActivity.start(context, 4, false);
                            break;
                        case 10:
                            PeriodAgreementActivity.start(context);
                            break;
                        case 11:
                            PeriodAgreementActivity.start(context);
                            break;
                        case 12:
                            // Id 12 is left to the host. With no itemClick registered, the tap
                            // does nothing.
                            if (onItemClick != null) {
                                onItemClick.onItemClick();
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Looks up a drawable by its resource name in the app's own package and returns its id.
         * getIdentifier yields 0 when no such drawable exists, and any exception is also turned
         * into 0, so callers test for 0 instead of catching.
         */
        public int getResource(String imageName) {
            int resId = 0;
            try {
                resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            } catch (Exception e) {
                resId = 0;
            }
            return resId;
        }
    }

    /**
     * Callback for the row with id 12. It takes no arguments, so the host must already know which
     * action to run.
     */
    public interface itemClick {
        void onItemClick();
    }

    /**
     * Callback that receives a view, registered through setOnShowGuide.
     */
    public interface showGuide {
        void onshowGuide(View view);
    }
}
