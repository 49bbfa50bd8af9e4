/*
 * Callback pair that reports a request's success or failure with an untyped result object.
 */
package com.video.status.music.photo.effects.maker.editing.api;

public interface ResponseCallback {
    void ResponseSuccessCallBack(Object responseObject);
    void ResponseFailCallBack(Object responseObject);
}
