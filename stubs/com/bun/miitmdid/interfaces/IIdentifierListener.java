/*
 * Stand-in for the MSA OAID SDK (a device service that no registry serves): the listener that
 * receives the device identifiers.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier supplier);
}
