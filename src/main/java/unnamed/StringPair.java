/*
 * Two strings fixed at construction; with no setters, a pair does not change after it is built.
 */
package unnamed;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
