package unnamed;

/**
 * The thumbnail a gesture starts or stops on.
 */
public interface Thumbnail {
}
