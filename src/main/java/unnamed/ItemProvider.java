/*
 * Indexed source of ImageLocation entries, read by count and position.
 */
package unnamed;

public interface ItemProvider {
    int getCount();

    ImageLocation getItem(int position);
}
