/*
 * Holder for either a bucket, given by id and name, or a single path, depending on which
 * constructor is used. Fields that are not set stay null, and enabled starts false.
 */
package unnamed;

public class LabeledText {
    /**
     * Public, so callers may write it directly, unlike bucketName and path.
     */
    public String bucketId;
    private String bucketName;
    private String path;
    private boolean enabled;

    public LabeledText() {
    }

    public LabeledText(String path) {
        this.path = path;
    }

    /**
     * bucketId has no setter, so this constructor or a direct field write is how it gets a value.
     */
    public LabeledText(String bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
