package unnamed;

public interface FrameFlowerApi {
    /**
     * Pages hold at most 40 items; offset picks the starting index.
     */
    @GET("_ah/api/frame_flower/v1/get_frame_flower_by_index?limit=40")
    Call<FrameContainer> getFrameFlowers(@Query("offset") int offset);
}
