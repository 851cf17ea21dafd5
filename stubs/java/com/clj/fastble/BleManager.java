// Stands in for FastBle's BleManager: connects, subscribes and writes through Android's BluetoothGatt.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** FastBle splits a write into packets of 20 bytes. */
    private static final int PACKET = 20;
    /**
     * One Link per MAC holds a single notify callback with its UUID and a single write queue, so a
     * second notify on the same device replaces the first; FastBle keeps notify and write
     * callbacks per characteristic UUID.
     */
    private final Map<String, Link> links = new HashMap<>();
    private Application context;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public void connect(String mac, BleGattCallback callback) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Link link = new Link(new BleDevice(device), callback);
        Link old = links.put(mac, link);
        if (old != null && old.gatt != null) old.gatt.close();
        callback.onStartConnect();
        // No connect timeout or retry is set here, so the outcome waits on Android's GATT
        // callback; FastBle gives up after its connect overtime and can be set to retry.
        link.gatt = device.connectGatt(context, false, link);
    }

    public boolean isConnected(String mac) {
        Link link = links.get(mac);
        return link != null && link.connected;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public void disconnect(BleDevice device) {
        Link link = link(device);
        if (link != null && link.connected) {
            link.active = true;
            link.gatt.disconnect();
        }
    }

    public void removeConnectGattCallback(BleDevice device) {
        Link link = link(device);
        if (link != null) link.callback = null;
    }

    public void notify(BleDevice device, String service, String uuid, BleNotifyCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic c = find(link, service, uuid);
        BluetoothGattDescriptor d = c == null ? null : c.getDescriptor(CCCD);
        if (d == null || !link.gatt.setCharacteristicNotification(c, true)) {
            post(() -> callback.onNotifyFailure(new BleException("notify失败")));
            return;
        }
        link.notify = callback;
        link.notifyUuid = c.getUuid();
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(d)) post(() -> callback.onNotifyFailure(new BleException("notify描述符写入失败")));
    }

    public void stopNotify(BleDevice device, String service, String uuid) {
        Link link = link(device);
        BluetoothGattCharacteristic c = find(link, service, uuid);
        if (c == null) return;
        link.notify = null;
        link.gatt.setCharacteristicNotification(c, false);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            link.gatt.writeDescriptor(d);
        }
    }

    public void write(BleDevice device, String service, String uuid, byte[] data, BleWriteCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic c = find(link, service, uuid);
        if (c == null || data == null || data.length == 0) {
            post(() -> callback.onWriteFailure(new BleException("设备未连接或数据为空")));
            return;
        }
        link.write = callback;
        link.packets.clear();
        for (int i = 0; i < data.length; i += PACKET) {
            link.packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET)));
        }
        link.total = link.packets.size();
        // There is no operate timeout: if a packet's onCharacteristicWrite never arrives, the
        // write stays pending, while FastBle reports a timeout failure after its operate time.
        link.send(c);
    }

    private Link link(BleDevice device) {
        return device == null ? null : links.get(device.getMac());
    }

    private static BluetoothGattCharacteristic find(Link link, String service, String uuid) {
        if (link == null || !link.connected) return null;
        BluetoothGattService s = link.gatt.getService(UUID.fromString(service));
        return s == null ? null : s.getCharacteristic(UUID.fromString(uuid));
    }

    /** Callbacks reach the app on the main thread, as FastBle delivers them. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static class Link extends BluetoothGattCallback {
        final BleDevice device;
        volatile BleGattCallback callback;
        volatile BluetoothGatt gatt;
        volatile boolean connected;
        boolean active;
        volatile BleNotifyCallback notify;
        UUID notifyUuid;
        BleWriteCallback write;
        final LinkedList<byte[]> packets = new LinkedList<>();
        int total;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void send(BluetoothGattCharacteristic c) {
            c.setValue(packets.peek());
            if (!gatt.writeCharacteristic(c)) failWrite("写入失败");
        }

        void failWrite(String why) {
            packets.clear();
            BleWriteCallback cb = write;
            post(() -> cb.onWriteFailure(new BleException(why)));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            gatt = g;
            if (state != BluetoothProfile.STATE_CONNECTED || !g.discoverServices()) lost(g, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                lost(g, status);
                return;
            }
            connected = true;
            post(() -> {
                BleGattCallback cb = callback;
                if (cb != null) cb.onConnectSuccess(device, g, status);
            });
        }

        private void lost(BluetoothGatt g, int status) {
            boolean was = connected;
            connected = false;
            g.close();
            post(() -> {
                BleGattCallback cb = callback;
                if (cb == null) return;
                if (was) cb.onDisConnected(active, device, g, status);
                else cb.onConnectFail(device, new BleException("连接失败,status=" + status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            BleNotifyCallback cb = notify;
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) post(cb::onNotifySuccess);
            else post(() -> cb.onNotifyFailure(new BleException("notify失败,status=" + status)));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            BleNotifyCallback cb = notify;
            byte[] value = c.getValue();
            if (cb != null && c.getUuid().equals(notifyUuid)) post(() -> cb.onCharacteristicChanged(value));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] p = packets.poll();
            BleWriteCallback cb = write;
            if (p == null) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failWrite("写入失败,status=" + status);
                return;
            }
            int current = total - packets.size(), all = total;
            post(() -> cb.onWriteSuccess(current, all, p));
            if (!packets.isEmpty()) send(c);
        }
    }
}
