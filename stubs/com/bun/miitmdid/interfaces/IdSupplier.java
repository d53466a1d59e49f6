// Stand-in for the MSA OAID SDK (com.bun.miitmdid; not served by any registry): only the members this app calls.
package com.bun.miitmdid.interfaces;

/** The device ids the MSA service supplies. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
