/*
 * Declares no members, so implementing it requires no method bodies.
 */
package app.marker;

public interface GetPluginUpdateActionProtocol {

}
