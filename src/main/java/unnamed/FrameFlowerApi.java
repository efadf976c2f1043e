/*
 * Retrofit endpoint that fetches frame entries forty at a time, starting at the given offset.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FrameFlowerApi {
    @GET("_ah/api/frame_flower/v1/get_frame_flower_by_index?limit=40")
    Call<FrameContainer> getFrameFlowers(@Query("offset") int offset);
}
