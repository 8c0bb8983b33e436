package com.alvoro.sixedu.network.http.response;

/**
 * One ad of the ad config: where it shows (positionCode index, open or carousel) and what.
 */
public class ResponseAdvertiseInfo {
    private String positionCode;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getPositionCode() {
        return positionCode;
    }
}
