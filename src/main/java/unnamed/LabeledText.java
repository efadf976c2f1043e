package unnamed;

/**
 * Holder whose fields are filled by whichever constructor is used; fields a constructor does not
 * set stay null.
 */
public class LabeledText {
    /**
     * Public, so callers may write it directly, unlike second and name.
     */
    public String first;
    private String second;
    private String name;
    private boolean enabled;

    public LabeledText() {
    }

    public LabeledText(String name) {
        this.name = name;
    }

    public LabeledText(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
