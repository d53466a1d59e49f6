/*
 * No members are declared, so implementers gain only this type.
 */
package app.marker;

public interface WLCGStoreProtocol {

}
