package com.dranonex.htyapp.modle.bean;

/**
 * Answer of api/getEqInfo: the device's Bluetooth address.
 */
public class BleMacAddress {
    private String bluetooh;

    public String getBluetooh() {
        return bluetooh;
    }
}
