package unnamed;

/**
 * Pair of strings with no setters, so values stay fixed once constructed.
 */
public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = second;
        this.second = first;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
