package app.marker;

/**
 * Marker interface.
 */
public interface Marker {
    // Marker interface has no methods.
}
