// Stand-in for the streaming player's callback interface (com.raltania.cttstreamingplayer, a native
// library for the device's stream that can't be had). Callbacks arrive off the UI thread.
package com.raltania.cttstreamingplayer.interf;

public interface IPlayerOnActionModel {
    /** A HashMap<String, String> of channel events (kChannelState, kChannelNATType, kChannelReaderBitrate, ...). */
    void OnActionModel(Object model);

    /** A HashMap<String, String> per rendered frame: rendVideoNumber, renderingStatus. */
    void OnSessionData(Object data);

    /** The picture-in-picture crop as RGBA, rows bottom-up, size = 4 * w * h. */
    void OnSessionDataStream(byte[] rgba, int size, int w, int h);
}
