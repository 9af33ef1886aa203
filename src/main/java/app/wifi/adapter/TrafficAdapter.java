/*
 * Lists apps with their icon, name and total received plus sent bytes, shown in gigabytes with two
 * decimals or as a no-consumption string. ListAdapter diffs rows by app uid and rebinds when
 * compareTo reports a difference.
 */
package app.wifi.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.wifi.TrafficBean;
import com.dalsanex.module_wifi.R;

import app.net.Logger;

public class TrafficAdapter extends ListAdapter<TrafficBean, TrafficAdapter.TrafficViewHolder> {

    public TrafficAdapter() {
        super(new DiffUtil.ItemCallback<TrafficBean>() {

            @Override
            public boolean areItemsTheSame(@NonNull TrafficBean oldItem, @NonNull TrafficBean newItem) {
                // Uid is the row identity, so two entries for the same uid in one list are treated
                // as the same item.
                return oldItem.uid == newItem.uid;
            }

            @Override
            public boolean areContentsTheSame(@NonNull TrafficBean oldItem, @NonNull TrafficBean newItem) {
                // Content counts as equal whenever TrafficBean's compareTo returns 0, whatever
                // fields that ordering looks at.
                return oldItem.compareTo(newItem) == 0;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull TrafficViewHolder holder, int position) {
        TrafficBean item = getItem(position);
        holder.getIcon().setImageDrawable(item.appIcon);
        holder.getName().setText(item.appName);

        // Sums downloaded and uploaded bytes into one total.
        long totalTraffic = item.rxBytes + item.txBytes;

        // Truncates, not rounds, to two decimals: 1,610,612,736 bytes is 1.5 GB, which becomes 150
        // and then 1.5. Anything under about 10,737,418 bytes (0.01 GB) comes out as 0.
        float gb = (int) (((float) totalTraffic / 1024 / 1024 / 1024) * 100) / 100f;

        String trafficText;
        // A small but nonzero total also lands here and shows the no-consumption text.
        if (gb == 0) {
            trafficText = holder.itemView.getContext().getString(R.string.module_wifi_no_consumption);
        } else {
            trafficText = gb + "G";
        }
        // Logs the app name, the raw byte total and the displayed text for every app with any
        // traffic, including ones shown as no consumption.
        if (totalTraffic > 0) {
            Logger.log("  ========= " + item.appName + "  消耗流量 ===== " + totalTraffic + "  " + trafficText);
        }
        holder.getTraffic().setText(trafficText);
    }

    @NonNull
    @Override
    public TrafficViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.module_wifi_item_app_traffic, parent, false);
        return new TrafficViewHolder(view);
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the three views.
     */
    public static class TrafficViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView name;
        private final TextView traffic;

        public TrafficViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            traffic = itemView.findViewById(R.id.tv_traffic);
        }

        ImageView getIcon() {
            return icon;
        }

        TextView getName() {
            return name;
        }

        TextView getTraffic() {
            return traffic;
        }
    }
}
