/*
 * Receives a recording's outcome; both methods do nothing by default, so subclasses override only
 * what they need.
 */
package cn.welmelia.av_architecture.bridge;

import java.io.File;

public abstract class MediaRecorderCallback {
    public void onSuccess(File file) {

    }

    public void onFail() {

    }
}
