package unnamed;

/**
 * Delivers two URL strings together, the front URL first.
 */
public interface OnPairListener {
    public void onPairSelected(String frontUrl, String rearUrl);
}
