package unnamed;

import java.util.List;

/**
 * Frames are read from the JSON key "frames"; the getter returns the stored list itself.
 */
public class FrameContainer {
    @JsonField(value = "frames")
    private List<Frame> frames;

    public List<Frame> getFrames() {
        return this.frames;
    }
}
