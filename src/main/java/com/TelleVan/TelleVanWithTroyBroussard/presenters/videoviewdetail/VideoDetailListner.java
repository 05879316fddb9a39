/*
 * Callback pair through which the interactor returns the parsed VideoViewDetail reply or an error
 * message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;

public interface VideoDetailListner
{
    void onError(String msg);
    void onSuccess(VideoViewDetail videoViewDetail);
}
