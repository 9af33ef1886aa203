/*
 * Shows deduplicated Wi-Fi scan results as colored list rows, with the network the device is
 * joined to moved to the top and highlighted. submitScanResults cleans and reorders a scan,
 * records the matching entry in the connected field, and hands the list to ListAdapter.
 * ListAdapter diffs it against the previous list, and onBindViewHolder reads connected to choose
 * blue or black styling. Taps go through the holder to the listener set by setListener, which may
 * be null until set.
 */
package app.wifi.adapter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;

import app.base.AppConfig;
import app.net.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ColorWifiAdapter extends ListAdapter<ScanResult, ColorWifiAdapter.ColorWifiViewHolder> {

    /**
     * Indexed by the 0–2 level that WifiManager.calculateSignalLevel(rssi, 3) returns; every row
     * except the connected network uses this set, so the array must keep exactly three entries.
     */
    private final int[] blackSignalIcons = new int[]{
            R.mipmap.module_wifi_ic_wifi_signal_weak_black, //weak
            R.mipmap.module_wifi_ic_wifi_signal_middle_black, //middle
            R.mipmap.module_wifi_ic_wifi_signal_strong_black //strong
    };

    /**
     * Indexed the same way as blackSignalIcons, but only for the row whose SSID equals the
     * connected entry.
     */
    private final int[] blueSignalIcons = new int[]{
            R.mipmap.module_wifi_ic_wifi_signal_weak_blue, //weak
            R.mipmap.module_wifi_ic_wifi_signal_middle_blue, //middle
            R.mipmap.module_wifi_ic_wifi_signal_strong_blue //strong
    };

    private ColorWifiClickListener listener;
    /**
     * Written by submitScanResults and read while binding. Each non-empty submission sets it back
     * to null before searching, so it never points at an entry dropped from the latest scan.
     */
    private ScanResult connected;

    public ColorWifiAdapter() {
        // ListAdapter uses this callback to compute row moves and changes off the old and new
        // lists.
        super(new DiffUtil.ItemCallback<ScanResult>() {
            @Override
            public boolean areItemsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
                // A row keeps its identity by SSID alone, so a network that moves to the top after
                // connecting is treated as moved, not removed and re-added.
                return TextUtils.equals(oldItem.SSID, newItem.SSID);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ScanResult oldItem, @NonNull ScanResult newItem) {
                // Any difference in the ScanResult text form, such as a new level value, counts as
                // changed content and rebinds the row.
                return oldItem.toString().equals(newItem.toString());
            }
        });
    }

    /**
     * ListAdapter declares getItem protected; this override makes it public and only delegates.
     */
    @Override
    public ScanResult getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorWifiViewHolder holder, int position) {
        ScanResult item = getItem(position);
        // Buckets the RSSI into 0, 1 or 2; for example, a strong signal of -40 dBm falls in the
        // top bucket and picks the strong icon.
        int level = WifiManager.calculateSignalLevel(item.level, 3);
        holder.getSsid().setText(item.SSID);
        // Both branches set every view's visibility because holders are recycled, and a row reused
        // from the connected entry would otherwise keep its label and blue color.
        if (connected != null && connected.SSID.equals(item.SSID)) {
            holder.getSignalIcon().setImageResource(blueSignalIcons[level]);
            holder.getSsid().setTextColor(0xFF59A8FF);
            holder.getConnectedLabel().setVisibility(View.VISIBLE);
            holder.getLockIcon().setVisibility(View.INVISIBLE);
            holder.getFreeCard().setVisibility(View.INVISIBLE);
        } else {
            holder.getSsid().setTextColor(0xFF3C435D);
            holder.getSignalIcon().setImageResource(blackSignalIcons[level]);
            holder.getConnectedLabel().setVisibility(View.INVISIBLE);
            // AppConfig decides whether unconnected rows show a lock for encrypted networks or the
            // free card instead; exactly one of the two can be visible.
            if (AppConfig.isLockIconEnabled()) {
                holder.getFreeCard().setVisibility(View.INVISIBLE);
                holder.getLockIcon().setVisibility(NetworkUtils.isEncrypted(item) ? View.VISIBLE : View.INVISIBLE);
            } else {
                holder.getLockIcon().setVisibility(View.INVISIBLE);
                holder.getFreeCard().setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public ColorWifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.module_wifi_item_wifi2, parent, false);
        return new ColorWifiViewHolder(view);
    }

    public void setListener(ColorWifiClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is passed straight through, which clears the rows. Otherwise wifiInfo
     * must be non-null, since it is read for each entry with an SSID.
     */
    public void submitScanResults(List<ScanResult> list, WifiInfo wifiInfo) {
        if (list == null || list.isEmpty()) {
            super.submitList(list);
            return;
        }
        //filter repeat
        List<ScanResult> newList = new ArrayList<>();
        // Keeps the first entry seen for each SSID, in input order, before sorting, so the kept
        // copy is not necessarily the strongest one; this costs O(n²) comparisons.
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
        // Sorts by level, strongest first: RSSI values are negative, so -45 comes before -70.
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
            // WifiInfo.getSSID can return the name wrapped in double quotes while ScanResult.SSID
            // does not, so it is compared after NetworkUtils.trimQuotes.
            String ssid = NetworkUtils.trimQuotes(wifiInfo.getSSID());
            if (next.SSID.equals(ssid)) {
                connected = next;
                iterator.remove();
            }
        }
        // The connected network was taken out of the sorted list and goes back in at index 0,
        // ahead of stronger networks.
        if (connected != null) {
            newList.add(0, connected);
        }
        super.submitList(newList);
    }

    public interface ColorWifiClickListener {
        void onWifiClick(int position, ScanResult scanResult);
    }

    public class ColorWifiViewHolder extends RecyclerView.ViewHolder {

        private final ImageView signalIcon;
        private final TextView ssid;
        private final TextView connectedLabel;
        private final ImageView lockIcon;
        private final CardView freeCard;

        public ColorWifiViewHolder(@NonNull View itemView) {
            super(itemView);
            signalIcon = itemView.findViewById(R.id.iv_wifi);
            ssid = itemView.findViewById(R.id.tv_content);
            connectedLabel = itemView.findViewById(R.id.tv_connected);
            lockIcon = itemView.findViewById(R.id.iv_locked);
            freeCard = itemView.findViewById(R.id.cv_free);
            // The listener is read when the tap happens, so setListener can be called after
            // holders already exist.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    // A row being removed or rebound has no position, and its tap is dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    listener.onWifiClick(adapterPosition, getItem(adapterPosition));
                }
            });
        }

        TextView getSsid() {
            return ssid;
        }

        ImageView getSignalIcon() {
            return signalIcon;
        }

        TextView getConnectedLabel() {
            return connectedLabel;
        }

        ImageView getLockIcon() {
            return lockIcon;
        }

        public CardView getFreeCard() {
            return freeCard;
        }
    }
}
