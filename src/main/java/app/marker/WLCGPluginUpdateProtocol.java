/*
 * Empty interface whose only effect is to give implementers this type.
 */
package app.marker;

public interface WLCGPluginUpdateProtocol {

}
