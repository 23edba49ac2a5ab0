// Stand-in for the device-identifier SDK's listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean support, IdSupplier supplier);
}
