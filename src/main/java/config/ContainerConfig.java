package config;

/**
 * Base of the plugin host's container registry: the container components plugins run in.
 */
public class ContainerConfig {
}
