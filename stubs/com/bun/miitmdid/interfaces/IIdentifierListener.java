// Stand-in for the MSA OAID SDK (com.bun.miitmdid; not served by any registry): only the members this app calls.
package com.bun.miitmdid.interfaces;

/** Told whether ids are supported, with the supplier to read them from. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
