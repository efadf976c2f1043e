package unnamed;

/**
 * Marker for the collage background panels.
 */
public interface CollageConfig {
}
