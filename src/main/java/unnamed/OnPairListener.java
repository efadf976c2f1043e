package unnamed;

/**
 * Delivers a tapped photo of the album list: its day (the header text it sits under), then its
 * file path.
 */
public interface OnPairListener {
    public void onPairSelected(String date, String path);
}
