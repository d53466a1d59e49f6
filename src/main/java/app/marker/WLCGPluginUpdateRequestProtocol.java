package app.marker;

/**
 * Marker interface.
 */
public interface WLCGPluginUpdateRequestProtocol {
    // Marker interface has no methods.
}
