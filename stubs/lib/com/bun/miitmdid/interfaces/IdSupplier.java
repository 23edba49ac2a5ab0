// Stand-in for the device-identifier SDK's supplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
