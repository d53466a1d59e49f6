package plugin.update;

/**
 * Registered when plugin install/update events should also be broadcast locally
 * (LocalBroadcastManager, action "wlcg_event_action").
 */
public final class GameEventProtocol {
}
