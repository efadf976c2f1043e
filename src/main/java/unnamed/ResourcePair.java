/*
 * Pairs a drawable resource id with a string resource id.
 */
package unnamed;

public class ResourcePair {
    public int iconId;
    public int labelId;

    public ResourcePair(int iconId, int labelId) {
        this.iconId = iconId;
        this.labelId = labelId;
    }
}
