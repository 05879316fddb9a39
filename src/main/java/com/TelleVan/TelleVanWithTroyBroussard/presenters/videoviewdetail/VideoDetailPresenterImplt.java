/*
 * Connects a VideoDetailView to the interactor. videoDetail shows progress and forwards its eight
 * arguments unchanged, with this presenter as listener. onSuccess or onError then hides progress
 * before handing the reply or message to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;

public class VideoDetailPresenterImplt  implements VideoDetailListner, VideoDetailPresenter
{

    VideoDetailView videoDetailView;
    VideoDetailInteractor videoDetailInteractor;

    public VideoDetailPresenterImplt(VideoDetailView videoDetailView)
    {
        this.videoDetailView = videoDetailView;
        // The interactor is created here rather than injected, so each presenter owns exactly one.
        videoDetailInteractor = new VideoDetailInteractorImplt();
    }

    @Override
    public void onSuccess(VideoViewDetail success)
    {
        // Hiding progress first on both paths means the progress shown by videoDetail is cleared
        // however the request ends, as long as the interactor reports back.
        videoDetailView.hideProgress();
        videoDetailView.onSuccess(success);
    }

    @Override
    public void onError(String msg)
    {
        videoDetailView.hideProgress();
        videoDetailView.onError(msg);
    }

    @Override
    public void videoDetail(String appclientsId, String userId, String userPrivateKey, String appId,
                            String course_category_id, String course_topics_lectures_id, String viewed_duration,
                            String next_course_topics_lectures_id)
    {
        // Argument order must match VideoDetailInteractor.videoDetail exactly. All eight are
        // Strings, so a swap would still compile and send values under the wrong keys.
        videoDetailView.showProgress();
        videoDetailInteractor.videoDetail(appclientsId, userId, userPrivateKey, appId, course_category_id,
                course_topics_lectures_id, viewed_duration, next_course_topics_lectures_id,this);
    }



}
