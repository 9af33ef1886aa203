/*
 * Shows deduplicated Wi-Fi scan results as list rows, with the network the device is joined to
 * placed first and labeled. submitScanResults cleans and reorders the scan, stores the matching
 * entry in connected, and submits the list to ListAdapter for diffing. onBindViewHolder compares
 * each row's SSID against connected to choose between the connected label and a lock icon. Taps
 * reach the listener set by setListener.
 */
package app.wifi.adapter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;

import app.net.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WifiAdapter extends ListAdapter<ScanResult, WifiAdapter.WifiViewHolder> {

    /**
     * Indexed by the 0–2 result of WifiManager.calculateSignalLevel(rssi, 3), so it must keep
     * exactly three entries.
     */
    private final int[] signalIcons = new int[]{
            R.mipmap.module_wifi_ic_wifi_signal_weak, //weak
            R.mipmap.module_wifi_ic_wifi_signal_middle, //middle
            R.mipmap.module_wifi_ic_wifi_signal_strong //strong
    };
    private WifiClickListener listener;
    /**
     * Set by submitScanResults and read during binding; cleared on every non-empty submission
     * before the new search.
     */
    private ScanResult connected;

    public WifiAdapter() {
        super(new DiffUtil.ItemCallback<ScanResult>() {
            @Override
            public boolean areItemsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
                // Identity by SSID lets the connected network's jump to the top be animated as a
                // move.
                return TextUtils.equals(oldItem.SSID, newItem.SSID);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
                // Any change in the ScanResult text form, such as a new signal level, triggers a
                // rebind.
                return oldItem.toString().equals(newItem.toString());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        ScanResult item = getItem(position);
        // For example, -85 dBm falls in the lowest of the three buckets and selects the weak icon.
        int level = WifiManager.calculateSignalLevel(item.level, 3);
        holder.getSignalIcon().setImageResource(signalIcons[level]);
        holder.getSsid().setText(item.SSID);
        // Both branches set the label and the lock, because recycled holders would otherwise keep
        // the previous row's state.
        if (connected != null && connected.SSID.equals(item.SSID)) {
            holder.getConnectedLabel().setVisibility(View.VISIBLE);
            holder.getLockIcon().setVisibility(View.INVISIBLE);
        } else {
            holder.getConnectedLabel().setVisibility(View.INVISIBLE);
            holder.getLockIcon().setVisibility(NetworkUtils.isEncrypted(item) ? View.VISIBLE : View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.module_wifi_item_wifi, parent, false);
        return new WifiViewHolder(view);
    }

    public void setListener(WifiClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is submitted as is. Otherwise wifiInfo must be non-null, since it is
     * read for each entry with an SSID.
     */
    public void submitScanResults(List<ScanResult> list, WifiInfo wifiInfo) {
        if (list == null || list.isEmpty()) {
            super.submitList(list);
            return;
        }
        //filter repeat
        List<ScanResult> newList = new ArrayList<>();
        // Keeps the first entry for each SSID in input order, so a weaker duplicate can win over a
        // stronger one.
        for (ScanResult s : list) {
            boolean hasSame = false;
            for (ScanResult result : newList) {
                if (result.SSID.equals(s.SSID)) {
                    hasSame = true;
                    break;
                }
            }
            if (!hasSame) {
                newList.add(s);
            }
        }
        // Sorts strongest first; for negative RSSI values, -50 precedes -80.
        Collections.sort(newList, (o1, o2) -> o2.level - o1.level);
        //drop entries without SSID, take out the connected one to put it first
        connected = null;
        Iterator<ScanResult> iterator = newList.iterator();
        while (iterator.hasNext()) {
            ScanResult next = iterator.next();
            if (TextUtils.isEmpty(next.SSID)) {
                iterator.remove();
                continue;
            }
            // WifiInfo.getSSID may wrap the name in double quotes, which ScanResult.SSID lacks,
            // hence the trim before comparing.
            String ssid = NetworkUtils.trimQuotes(wifiInfo.getSSID());
            if (next.SSID.equals(ssid)) {
                connected = next;
                iterator.remove();
            }
        }
        // Putting the connected entry back at index 0 keeps it first regardless of its signal
        // level.
        if (connected != null) {
            newList.add(0, connected);
        }
        super.submitList(newList);
    }

    public interface WifiClickListener {
        void onWifiClick(int position, ScanResult scanResult);
    }

    public class WifiViewHolder extends RecyclerView.ViewHolder {

        private final ImageView signalIcon;
        private final TextView ssid;
        private final TextView connectedLabel;
        private final ImageView lockIcon;

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            signalIcon = itemView.findViewById(R.id.iv_wifi);
            ssid = itemView.findViewById(R.id.tv_content);
            connectedLabel = itemView.findViewById(R.id.tv_connected);
            lockIcon = itemView.findViewById(R.id.iv_locked);

            // The listener is read at tap time, so setting it after rows exist still takes effect.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    // A row being removed or rebound has no position, and its tap is dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    listener.onWifiClick(adapterPosition, getItem(adapterPosition));
                }
            });
        }

        ImageView getSignalIcon() {
            return signalIcon;
        }


        ImageView getLockIcon() {
            return lockIcon;
        }

        TextView getSsid() {
            return ssid;
        }


        TextView getConnectedLabel() {
            return connectedLabel;
        }

    }
}
