/*
 * Keeps two parallel lists, devices and names, in the same order so that a row's position indexes
 * both. addDevice appends to both and inserts one row, and clearDevice empties both. Each row
 * shows the stored name and the device's address, and a click passes that BluetoothDevice to the
 * listener set through setOnItemClickListener.
 */
package com.dormelor.app.study.ui.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelor.app.study.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The pens found by a scan, one row each (name and MAC); a pen seen again is not listed twice.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice device);
    }

    private final Context context;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private OnItemClickListener listener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearDevice() {
        devices.clear();
        names.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("MissingPermission")
    public void addDevice(BluetoothDevice device, byte[] scanRecord) {
        // A linear scan on the address finds repeats, so a pen seen again keeps its first row and
        // name.
        for (BluetoothDevice d : devices) {
            if (d.getAddress().equals(device.getAddress())) return;
        }
        String name = device.getName();
        devices.add(device);
        // The system name wins; without one the name comes from the advertisement, or is "" when
        // it has none.
        names.add(name != null ? name : localName(scanRecord));
        notifyItemInserted(devices.size() - 1);
    }

    /**
     * The complete local name (AD type 0x09) of an advertisement, or "" if it has none.
     */
    private static String localName(byte[] record) {
        // Each structure is a length byte followed by that many bytes (type, then data), so the
        // next one starts length + 1 further on; a zero or negative length byte stops the walk.
        // Example: {2, 0x01, 0x06, 4, 0x09, 'A', 'B', 'C'} skips i 0, finds type 0x09 at i 3 and
        // returns the three bytes from index 5, "ABC".
        for (int i = 0; record != null && i + 1 < record.length && record[i] > 0; i += record[i] + 1) {
            if (record[i + 1] == 0x09) {
                // The copy is clipped to the bytes left in the record when the length byte claims
                // more.
                return new String(record, i + 2, Math.min(record[i] - 1, record.length - i - 2), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.name.setText(names.get(position));
        holder.address.setText(device.getAddress());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(device);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
        }
    }
}
