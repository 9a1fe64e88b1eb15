package unnamed;

/**
 * Marker parameter of ScaleListener's public constructor, which stands for its private one.
 */
public class AccessMarker {
}
