/*
 * Callback contract for receiving recorded byte chunks with their length, or a failure.
 */
package com.alvoro.sixedu.business;

public interface OnRecording {
 void onRecording(byte[] data , int len);
 void onError(Exception e);


}
