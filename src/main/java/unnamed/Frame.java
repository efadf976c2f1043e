/*
 * Model read and written by LoganSquare: id and url map to JSON fields of the same names, while
 * state has no JsonField, so LoganSquare neither reads nor stores it.
 */
package unnamed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A frame of the web API. state is kept on this device only: 1 once the frame is downloaded.
 */
@JsonObject
public class Frame {
    @JsonField(name = "id")
    private int id;

    @JsonField(name = "url")
    private String url;

    /**
     * 0 on every new or parsed Frame until setState is called.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
