package com.alvoro.sixedu.business;

/**
 * Type of BigViewActivity's unused PCM recording field; the viewer records its voice notes with
 * MediaRecorder, so this task has no members.
 */
public class PCMRecordTask {
}
