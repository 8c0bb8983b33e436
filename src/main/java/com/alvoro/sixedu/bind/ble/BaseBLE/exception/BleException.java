package com.alvoro.sixedu.bind.ble.BaseBLE.exception;

/**
 * A failed scan, connection or GATT operation, with a text that says what went wrong.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
