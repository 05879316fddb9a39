/*
 * Screen-side contract: progress is shown and hidden around the request, and onSuccess or onError
 * delivers its outcome.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;

public interface VideoDetailView
{
    void showProgress();
    void hideProgress();
    void onSuccess(VideoViewDetail videoViewDetail);
    void onError(String msg);
}
