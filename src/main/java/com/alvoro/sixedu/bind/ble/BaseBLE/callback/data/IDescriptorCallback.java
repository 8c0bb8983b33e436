/*
 * Reports a descriptor operation's success, with failure inherited from IBleCallback.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback.data;

import android.bluetooth.BluetoothGattDescriptor;

public interface IDescriptorCallback extends IBleCallback {

    void onSuccess(BluetoothGattDescriptor descriptor);

}
