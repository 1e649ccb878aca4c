/*
 * Stand-in for the MSA OAID SDK (a device service that no registry serves): the identifiers read.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
