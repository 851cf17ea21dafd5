// Stands in for the BLE measuring device: a peripheral behind Robolectric's Bluetooth GATT shadows that answers the app's frames.
package stubs.server;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Frames both ways are head(2) + 6 zero bytes + command + payload + XOR of all before it + A5 A5; the
 * app's head is 3A 3A, the device's CA CA. It answers a handshake (55), a setting (11) with "set"
 * and then that item's measurement upload (21), and resends an upload the app refuses (21 01).
 */
public class MeasuringDevice {
    private static final UUID SERVICE = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"),
            CHARACTERISTIC = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616"),
            CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final String mac;
    /** Complete frames the app wrote, as upper-case hex. */
    public final List<String> received = new ArrayList<>();
    /** Uploads the app acknowledged. */
    public int measured;
    /** When false the device is out of reach and connecting fails. */
    public boolean inReach = true;
    /** Non-zero: the next setting is answered with this device error (1 open circuit, 2 short circuit) instead of a measurement. */
    public int error;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private byte[] lastUpload;

    /** Turns the host's Bluetooth LE on and puts the device at mac. */
    public MeasuringDevice(String mac) {
        this.mac = mac;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(this::connect);
    }

    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt g = shadowOf(gatt);
        BluetoothGattCallback app = g.getGattCallback();
        if (!inReach) {
            main.post(() -> app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        g.addDiscoverableService(service);
        g.allowCharacteristicNotification(c);
        g.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gt, int status, int state) {
                app.onConnectionStateChange(gt, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gt, int status) {
                app.onServicesDiscovered(gt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gt, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(gt, d, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gt, BluetoothGattCharacteristic ch) {
                app.onCharacteristicChanged(gt, ch);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gt, BluetoothGattCharacteristic ch, int status) {
                take(ch.getValue(), frame -> main.post(() -> {
                    for (int i = 0; i < frame.length; i += 20) {
                        ch.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
                        app.onCharacteristicChanged(gt, ch);
                    }
                }));
                app.onCharacteristicWrite(gt, ch, status);
            }
        });
        main.post(() -> g.notifyConnection(mac));
    }

    /** Joins the app's packets into frames and answers each complete one. */
    private void take(byte[] packet, Consumer<byte[]> out) {
        if (packet.length > 1 && packet[0] == 0x3A && packet[1] == 0x3A) in.reset();
        in.write(packet, 0, packet.length);
        byte[] f = in.toByteArray();
        if (f.length < 12 || f[f.length - 1] != (byte) 0xA5 || f[f.length - 2] != (byte) 0xA5) return;
        in.reset();
        received.add(hex(f));
        switch (f[8]) {
            case 0x55:
                out.accept(frame(0x55));
                break;
            case 0x11:
                if (error != 0) {
                    out.accept(frame(0x19, 0, error));
                    error = 0;
                    break;
                }
                out.accept(frame(0x11, 0, 0));
                out.accept(lastUpload = upload(f));
                break;
            case 0x21:
                if (f[9] == 0) measured++;
                else out.accept(lastUpload);
                break;
        }
    }

    /**
     * The measurement of the setting's item: at 15-16 the length of the data (L-20), from 17 a 4-byte
     * item id and numberPulses x numberSamples 2-byte samples. All data bytes are decimal digit pairs,
     * so no CA CA or A5 A5 shows inside the frame.
     */
    private byte[] upload(byte[] setting) {
        int pulses = setting[33], samples = setting[36], n = 4 + 2 * pulses * samples;
        byte[] data = new byte[n + 2];
        data[0] = (byte) (n >> 8);
        data[1] = (byte) n;
        data[5] = bcd(measured + received.size());
        for (int i = 6; i < data.length; i++) data[i] = bcd((setting[31] * 31 + setting[32] + i * 7) & 0x7F);
        byte[] f = frame(0x21, 0, 0, 0, 0, 0, 0);
        byte[] head = Arrays.copyOf(f, 15);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(head, 0, head.length);
        o.write(data, 0, data.length);
        return seal(o.toByteArray());
    }

    private static byte bcd(int v) {
        v %= 100;
        return (byte) ((v / 10) << 4 | v % 10);
    }

    private static byte[] frame(int cmd, int... payload) {
        byte[] f = new byte[9 + payload.length];
        f[0] = f[1] = (byte) 0xCA;
        f[8] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) f[9 + i] = (byte) payload[i];
        return seal(f);
    }

    /** Appends the XOR of all bytes and A5 A5. */
    private static byte[] seal(byte[] body) {
        byte x = 0;
        for (byte b : body) x ^= b;
        byte[] f = Arrays.copyOf(body, body.length + 3);
        f[body.length] = x;
        f[body.length + 1] = f[body.length + 2] = (byte) 0xA5;
        return f;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
