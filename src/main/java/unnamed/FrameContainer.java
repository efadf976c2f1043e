/*
 * Model for a JSON object whose "frames" array is mapped into a list by LoganSquare's annotations;
 * the getter and setter expose the private field.
 */
package unnamed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FrameContainer {
    @JsonField(name = "frames")
    private List<Frame> frames;

    public List<Frame> getFrames() {
        return this.frames;
    }

    public void setFrames(List<Frame> frames) {
        this.frames = frames;
    }
}
