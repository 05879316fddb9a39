/*
 * Shows a course's lessons in a RecyclerView and drives playback, completion marking and offline
 * downloads for each lesson row. The host activity implements LessonsFragmentInteractor and is
 * also cast to CourseLessonActivity. onViewCreated asks the host for lessons, and the host pushes
 * them back through sendLessonsData. The fragment then chooses a row to play and hands either a
 * local file path or a remote URL back through playMedia. Row taps, long presses and download
 * buttons arrive from AdapterLesson in onButtonClick, and the ActionSheet menu's choices land in
 * onOtherButtonClick. Completion is sent to the server and also kept in a local JSON file that
 * sendLessonsData reads back, while downloads go through the system DownloadManager and are
 * matched back to rows by downloadManagerReceiver.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterLesson;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineCompletedBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ArticleDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives adapter callbacks through OnListClick and long-press menu choices through
 * ActionSheetListener. Rows flagged isShowHeader are section headers mixed into the same list, and
 * most per-lesson loops below skip them. A row's position index is the key that ties together a
 * tap, the menu that follows it, the options dialog and the generated media file name.
 */
public class LessonsFragment extends Fragment implements OnListClick, ActionSheet.ActionSheetListener {
    /**
     * Bound by ButterKnife in onCreateView, so it is null until the view exists; sendLessonsData
     * and playNextMedia scroll it.
     */
    @BindView(R.id.recycler_lessons)
    RecyclerView recycler_lessons;
    /**
     * Root layout, used only as the anchor view for snackbars and the permission prompt.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    /**
     * Row of the last tap, long press or callActionSheet call. onOtherButtonClick and
     * markStatusVideo read it after the ActionSheet closes, so it must be set before the sheet is
     * shown; both paths that open the sheet set it first.
     */
    int clickedPosition;
    /**
     * Row whose download was requested, kept across the runtime permission request so that
     * onRequestPermissionsResult can open the options dialog for the same row.
     */
    private int listPosition;
    /**
     * The same instance is handed to AdapterLesson, so sendLessonsData clears and refills it
     * rather than replacing it; a new list here would leave the adapter showing stale rows.
     */
    private ArrayList<LessonsBean> list;
    AdapterLesson adapter_lessons;
    private LessonsFragmentInteractor lessonsFragmentInteractor;
    /**
     * Index of the row last marked as playing; the list scrolls to it after each refresh, and it
     * stays 0 (the top) until a lesson is chosen.
     */
    private int currentPlayingPosition = 0;
    /**
     * Only the first sendLessonsData call picks a lesson and starts it; later calls just refresh
     * downloaded and completed flags.
     */
    boolean isFirst = true;
    /**
     * True after the user marks a lesson complete from the menu and false after marking it
     * incomplete; it is forwarded unchanged in every playMedia call.
     */
    boolean isVideoCompleteManually;
    /**
     * The host activity from onAttach. While another tab shows, this fragment is detached but the
     * activity still hands it each finished lesson, so those paths use this instead of getActivity().
     */
    private Context context;

    /**
     * Public no-argument constructor, which the Fragment framework needs to re-create the
     * fragment.
     */
    public LessonsFragment() {
    }

    /**
     * Takes no arguments; all data arrives later through sendLessonsData.
     */
    public static LessonsFragment newInstance() {
        return new LessonsFragment();
    }

    /**
     * Binds views and attaches an empty adapter; rows appear only after the host calls
     * sendLessonsData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lessons, container, false);
        ButterKnife.bind(this, view);
        recycleview_list();

        return view;
    }

    /**
     * Creates a fresh empty list and gives the adapter that same reference, so later in-place
     * edits to list show up on the next notify call.
     */
    public void recycleview_list() {
        list = new ArrayList<>();
        adapter_lessons = new AdapterLesson(getActivity(), list, this);
        recycler_lessons.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_lessons.setAdapter(adapter_lessons);
    }

    /**
     * Cancels every lesson row whose download is still running, using the DownloadManager id
     * stored when it was enqueued; DownloadManager.remove also deletes any partial file. Needs an
     * attached activity for the system service.
     */
    public void stopDownloading() {
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isShowHeader() && list.get(i).isVideoDownloading()) {
                dm.remove(list.get(i).getDownloadRefID());
            }
        }
    }

    @Override
    public void onButtonClick(EnumClicks enumClicks, View view, final int position) {
        // Stored before the switch so the long-press menu can later act on this row.
        this.clickedPosition = position;

        switch (enumClicks) {
            case CELL_CLICK:
                // Lesson type 1 rows carry video or audio media, and type 2 rows are articles that
                // open in their own screen.
                if (list.get(position).getLessonType() == 1) { // VIDEO OR AUDIO
                    // Header rows and the row already playing are ignored, so tapping the current
                    // lesson does not restart it.
                    if (!list.get(position).isShowHeader() && !list.get(position).isVideoPlaying()) {
                        // Clears the playing flag on every row first so that only the tapped row
                        // is highlighted after the refresh.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setVideoPlaying(false);
                        }

                        list.get(position).setVideoPlaying(true);
                        adapter_lessons.notifyDataSetChanged();

                        // The video flag is checked before the audio flag, so a lesson flagged for
                        // both plays as video; a lesson with neither flag gets the highlight but
                        // no playMedia call.
                        if (list.get(position).getVideoExistFlag().equalsIgnoreCase("1")) {
                            // A downloaded lesson plays from the app-specific external files
                            // directory under the same generated name the download was saved to,
                            // so the path points at the file DownloadManager wrote.
                            if (list.get(position).isLessonDownloaded()) {
                                // For video, the same source is passed as both the video and the
                                // media argument, along with the thumbnail.
                                lessonsFragmentInteractor.playMedia(new File(getActivity().getExternalFilesDir(null),
                                                Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(position)).getAbsolutePath(),
                                        new File(getActivity().getExternalFilesDir(null),
                                                Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(position)).getAbsolutePath(),
                                        list.get(position).getLessonID(), list.get(position).getVideoThumbnail(),
                                        list.get(position).getIcon(), list.get(position).isLessonCompleted(),
                                        position, list.get(position).isLessonDownloaded(), isVideoCompleteManually);
                            } else {
                                // Streams the lesson's remote video URL when no local copy exists.
                                lessonsFragmentInteractor.playMedia(list.get(position).getVideoURL(), list.get(position).getVideoURL(),
                                        list.get(position).getLessonID(), list.get(position).getVideoThumbnail(),
                                        list.get(position).getIcon(), list.get(position).isLessonCompleted(),
                                        position, list.get(position).isLessonDownloaded(), isVideoCompleteManually);
                            }
                        } else if (list.get(position).getAudioExistFlag().equalsIgnoreCase("1")) {
                            // Audio passes null for both the video source and the thumbnail, which
                            // is how playMedia callers mark an audio-only lesson.
                            if (list.get(position).isLessonDownloaded()) {
                                lessonsFragmentInteractor.playMedia(null,
                                        new File(getActivity().getExternalFilesDir(null),
                                                Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(position)).getAbsolutePath(),
                                        list.get(position).getLessonID(), null,
                                        list.get(position).getIcon(), list.get(position).isLessonCompleted(),
                                        position, list.get(position).isLessonDownloaded(), isVideoCompleteManually);
                            } else {
                                // Streams the remote audio URL when the lesson is not downloaded.
                                lessonsFragmentInteractor.playMedia(null, list.get(position).getAudioURL(),
                                        list.get(position).getLessonID(), null,
                                        list.get(position).getIcon(), list.get(position).isLessonCompleted(),
                                        position, list.get(position).isLessonDownloaded(), isVideoCompleteManually);
                            }
                        }
                    }
                } else if (list.get(position).getLessonType() == 2) { // ARTICLE
                    ((CourseLessonActivity) getActivity()).stopPlayers();

                    // Before this, the host's players are stopped. The lesson's title and type id
                    // go into the shared Constant data model, which is then passed as an extra
                    // alongside the id and a "from" value of "deepLink".
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("from", "deepLink");
                    Constant.getInstance().setDataModal(list.get(position).getLessonTitle(), "" + list.get(position).getLessonTypeId(), null);
                    intent.putExtra(getActivity().getString(R.string.menuid), "" + list.get(position).getLessonTypeId());
                    intent.putExtra(getActivity().getString(R.string.data), Constant.getInstance().getDataModel());
                    getActivity().startActivity(intent);
                }
                break;
            // The three menu entries keep a fixed order: completion toggle, download toggle, then
            // course resources. onOtherButtonClick maps indexes 0, 1 and 2 to these entries.
            // callActionSheet builds the same sheet, so both must change together.
            case CELL_LONG_PRESS:
                ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle(Utility.getInstance().getSystemLabel(getString(R.string.cancel)))
                        .setOtherButtonTitles(list.get(position).isLessonCompleted() ?
                                        Utility.getInstance().getSystemLabel(getString(R.string.mark_as_incomplete)) :
                                        Utility.getInstance().getSystemLabel(getString(R.string.mark_as_complete)),
                                list.get(position).isLessonDownloaded() ? Utility.getInstance().getSystemLabel(getString(R.string.remove_from_offline)) :
                                        Utility.getInstance().getSystemLabel(getString(R.string.download_for_offline)),
                                Utility.getInstance().getSystemLabel(getString(R.string.view_course_resources)))
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            // Goes through the permission and storage checks before the options dialog is shown.
            case DOWNLOAD:
                downloadAudioOrVideo(position);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens on dismissal; clickedPosition keeps its value until the next tap.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Handles the menu built in onButtonClick or callActionSheet, using clickedPosition for the
     * row.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            // Marking complete updates the row and the local completed-lessons file right away,
            // before the server call. Marking incomplete changes local state only after the server
            // answers with success.
            if (!list.get(clickedPosition).isLessonCompleted()) {
                ((CourseLessonActivity)getActivity()).app_video_loading.setVisibility(View.GONE);

                // Updates the first lesson row with the clicked lesson's id.
                // changeOfflineCompletedBeanContents must run before setLessonCompleted(true),
                // because it writes only while the row is still not completed.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isShowHeader() && list.get(i).getLessonID() != null &&
                            list.get(i).getLessonID().equalsIgnoreCase(list.get(clickedPosition).getLessonID())) {
                        changeOfflineCompletedBeanContents(i);
                        list.get(i).setLessonCompleted(true);
                        adapter_lessons.notifyDataSetChanged();
                        break;
                    }
                }

                // The value pair "1"/"3" is sent for complete and "0"/"0" for incomplete. The
                // lesson type is passed so that markStatusVideo picks the media id field.
                markStatusVideo("1", "3", true, list.get(clickedPosition).getLessonType());
                // Changed after the request is enqueued, so it affects only later playMedia calls.
                isVideoCompleteManually = true;
            } else {
                markStatusVideo("0", "0", false, list.get(clickedPosition).getLessonType());
                isVideoCompleteManually = false;
            }
        } else if (index == 1) {
            // Runs the same permission-gated flow as the download button; the dialog then offers
            // remove or start depending on the row's downloaded flag.
            downloadAudioOrVideo(clickedPosition);
        } else if (index == 2) {
            // Switches the host to another tab through customTabClicked(3), but only while the
            // fragment is still attached.
            if (getActivity() != null) {
                ((CourseLessonActivity) getActivity()).customTabClicked(3);
            }
        }
    }

    /**
     * statusValue goes to flag_status and flag goes to flag. isComplete decides whether a
     * successful reply also clears local completion. i is the lesson type and chooses the media
     * id. viewed_duration comes from mediaPlayer when isVideoRunning is false or from exoPlayer
     * when it is true, and stays "00:00:00" if the matching player is null.
     */
    private void markStatusVideo(final String statusValue, String flag, final boolean isComplete, int i) {
        String str_duration = "00:00:00";
        if (((CourseLessonActivity) getActivity()).mediaPlayer != null && !((CourseLessonActivity) getActivity()).isVideoRunning) {
            str_duration = Utility.getInstance().convertMillisToTime(((CourseLessonActivity) getActivity()).mediaPlayer.getCurrentPosition());
        }

        if (((CourseLessonActivity) getActivity()).exoPlayer != null && ((CourseLessonActivity) getActivity()).isVideoRunning) {
            str_duration = Utility.getInstance().convertMillisToTime(((CourseLessonActivity) getActivity()).exoPlayer.getCurrentPosition());
        }

        // Account and app identifiers all come from the Constant singleton, and course_category_id
        // is the id of its current data model.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("appclientsId", Constant.getInstance().getAppClientsId());
        requestBody.put("userId", Constant.getInstance().getUserID());
        requestBody.put("userPrivateKey", Constant.getInstance().getPrivateKey());
        requestBody.put("appId", Constant.getInstance().getAppID());
        requestBody.put("course_category_id", Constant.getInstance().getDataModel().getId());
        requestBody.put("flag_status", statusValue);
        // Media lessons send their video id, or the audio id when the video id is null. Articles
        // send "0". Any other type leaves the key out.
        if (i == 1) {
            requestBody.put("course_topics_lectures_media_id", list.get(clickedPosition).getVideoID() == null ?
                    list.get(clickedPosition).getAudioID() : list.get(clickedPosition).getVideoID());
        } else if (i == 2) {
            requestBody.put("course_topics_lectures_media_id", "0");
        }
        requestBody.put("course_topics_lectures_id", list.get(clickedPosition).getLessonID());
        requestBody.put("viewed_duration", str_duration);
        requestBody.put("flag", flag);

        // Without a network only a toast is shown. A completion made offline is still kept,
        // because the row and the local file were already updated by the caller.
        if (Utility.getInstance().isNetworkAvailable(getActivity())) {
            ProgressDialog.showDialog(getActivity());
            // The progress dialog is shown before the request and dismissed in every callback
            // below.
            RestClient.getInstance().getBaseUrl().markVideoStatus(requestBody).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    ProgressDialog.dismissDialog(getActivity());
                    Utility.getInstance().hideKeyBoard(getActivity());
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        // On success, only the incomplete case needs more work. The row is
                        // cleared, and the first file entry with this lesson id is removed, so the
                        // next sendLessonsData does not mark it complete again.
                        if (!isComplete) {
                            list.get(clickedPosition).setLessonCompleted(false);
                            adapter_lessons.notifyDataSetChanged();

                            // Stays null when the file was never created, and then nothing is
                            // written back.
                            ArrayList<OfflineCompletedBean> jsonArrayOfflineCompleted = null;
                            if (Utility.getInstance().isFileCreated(getActivity(), Constant.getInstance().FILE_OFFLINE_COMPLETED)) {
                                jsonArrayOfflineCompleted = new Gson().fromJson(Utility.getInstance().retrieveFileContent(getActivity(),
                                                Constant.getInstance().FILE_OFFLINE_COMPLETED),
                                        new TypeToken<ArrayList<OfflineCompletedBean>>() {
                                        }.getType());

                                for (int i = 0; i < jsonArrayOfflineCompleted.size(); i++) {
                                    if (jsonArrayOfflineCompleted.get(i).getLessonID().
                                            equalsIgnoreCase(list.get(clickedPosition).getLessonID())) {
                                        jsonArrayOfflineCompleted.remove(i);
                                        break;
                                    }
                                }
                            }

                            if (jsonArrayOfflineCompleted != null) {
                                Utility.getInstance().saveFileInStorage(getActivity(),
                                        Constant.getInstance().FILE_OFFLINE_COMPLETED, new Gson().toJsonTree(jsonArrayOfflineCompleted).getAsJsonArray());
                            }
                        }
                    } else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert(getActivity());
                    } else {
                        Utility.getInstance().showErrorMessage(getActivity(), successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                    }
                }

                // Both failure callbacks do the same thing: dismiss the progress dialog, hide the
                // keyboard and show the message in a snackbar.
                @Override
                protected void failure(String message) {
                    ProgressDialog.dismissDialog(getActivity());
                    Utility.getInstance().hideKeyBoard(getActivity());
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String message) {
                    ProgressDialog.dismissDialog(getActivity());
                    Utility.getInstance().hideKeyBoard(getActivity());
                    Utility.getInstance().showSnackBar(rl_main, message);
                }
            });
        } else {
            Toast.makeText(getActivity(), Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets other code open the same row menu as a long press. It sets clickedPosition first,
     * because onOtherButtonClick reads it, and does nothing while the fragment is detached.
     */
    public void callActionSheet(int position) {
        this.clickedPosition = position;

        if (getActivity() != null) {
            ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                    .setCancelButtonTitle(Utility.getInstance().getSystemLabel(getString(R.string.cancel)))
                    .setOtherButtonTitles(list.get(position).isLessonCompleted() ?
                                    Utility.getInstance().getSystemLabel(getString(R.string.mark_as_incomplete)) :
                                    Utility.getInstance().getSystemLabel(getString(R.string.mark_as_complete)),
                            list.get(position).isLessonDownloaded() ? Utility.getInstance().getSystemLabel(getString(R.string.remove_from_offline)) :
                                    Utility.getInstance().getSystemLabel(getString(R.string.download_for_offline)),
                            Utility.getInstance().getSystemLabel(getString(R.string.view_course_resources)))
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }

    /**
     * Saves the row so that onRequestPermissionsResult can reopen the flow under request code 101.
     * When checkPermissions returns false, the dialog waits for that callback instead. If storage
     * is not writable, a snackbar is shown and no dialog opens.
     */
    public void downloadAudioOrVideo(int position) {
        this.listPosition = position;
        if (Utility.getInstance().checkPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)) {
            if (Utility.getInstance().isExternalStorageWritable()) {
                showOptionsDialog(position);
            } else {
                Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.external_storage_busy)));
            }
        }
    }

    /**
     * Public so it can be registered elsewhere. It turns a finished DownloadManager job into the
     * row's downloaded or not-downloaded state.
     */
    public BroadcastReceiver downloadManagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Queries DownloadManager for just this id; only STATUS_SUCCESSFUL counts as success.
            Cursor c = dm.query(query);
            boolean isSuccess = false;

            // An empty cursor, as after a download is removed, leaves isSuccess false, so the row
            // ends up marked not downloaded.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    isSuccess = true;
                }
            }

            // Guards against a broadcast arriving before any list exists.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Finds the row that stored this id when it was enqueued. It clears the
                    // downloading flag in both outcomes and refreshes only that row; the first
                    // match ends the search.
                    if (downloadId == list.get(i).getDownloadRefID()) {
                        if (isSuccess) {
                            list.get(list.indexOf(list.get(i))).setLessonDownloaded(true);
                        } else {
                            list.get(list.indexOf(list.get(i))).setLessonDownloaded(false);
                        }
                        list.get(list.indexOf(list.get(i))).setVideoDownloading(false);
                        adapter_lessons.notifyItemChanged(list.indexOf(list.get(i)));
                        break;
                    }
                }
            }
        }
    };

    /**
     * Only media lessons reach this method. Spaces in the download URL are the only characters
     * escaped, each becoming %20. The destination is the app-specific external files directory
     * plus MEDIA_DIRECTORY_PATH plus the generated name, the same path used for playback, deletion
     * and the existence check in sendLessonsData.
     */
    private void downloadFileUsingDownloadManager(int position) {
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = null;

        if (list.get(position).getVideoExistFlag().equalsIgnoreCase("1")) {
            request = new DownloadManager.Request(Uri.parse(list.get(position).getVideoDowloadURL().replace(" ", "%20")));
            // Either Wi-Fi or mobile data may be used, and roaming is allowed.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(true);
            // Video downloads are listed in the system downloads UI, while audio downloads below
            // are hidden from it.
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalFilesDir(getActivity(), null, Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(position));
        } else if (list.get(position).getAudioExistFlag().equalsIgnoreCase("1")) {
            request = new DownloadManager.Request(Uri.parse(list.get(position).getAudioDownloadUrl().replace(" ", "%20")));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(true);
            request.setVisibleInDownloadsUi(false);
            request.setDestinationInExternalFilesDir(getActivity(), null, Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(position));
        }

        // The id returned by enqueue is stored on the row; downloadManagerReceiver and
        // stopDownloading find the row by it.
        list.get(position).setDownloadRefID(dm.enqueue(request));
    }

    /**
     * Builds a deterministic name so that a file can be found again after a restart. For example,
     * course id 12, module 3, lesson 45 and video 678 give "/12_3_45_678.mp4". The leading slash
     * separates it from MEDIA_DIRECTORY_PATH.
     */
    private String generateVideoFileName(int position) {
        return "/" + Constant.getInstance().getDataModel().getId() + "_" + list.get(position).getModuleID() + "_" +
                list.get(position).getLessonID() + "_" + list.get(position).getVideoID() + ".mp4";
    }

    /**
     * Same scheme as the video name with the audio id and ".mp3"; for the ids above with audio 90
     * it gives "/12_3_45_90.mp3".
     */
    private String generateAudioFileName(int position) {
        return "/" + Constant.getInstance().getDataModel().getId() + "_" + list.get(position).getModuleID() + "_" +
                list.get(position).getLessonID() + "_" + list.get(position).getAudioID() + ".mp3";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 matches the request code passed to checkPermissions in downloadAudioOrVideo; other
        // codes are ignored here.
        if (requestCode == 101) {
            // Once granted, the dialog opens for the row saved in listPosition, since the original
            // click has already returned.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showOptionsDialog(listPosition);
            } else {
                // On a denial where no rationale should be shown, which is how Android reports a
                // "don't ask again" refusal, grantPermission is called with the enable-storage
                // label. Any other denial does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        Utility.getInstance().grantPermission(getActivity(), rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enable_storage_permission)));
                    }
                }
            }
        }
    }

    /**
     * Builds a bottom-anchored, undimmed dialog with a transparent background that back presses
     * and outside taps cannot close. Its two buttons change roles by state. For a downloaded row
     * they are remove and cancel. For other rows they are start and cancel.
     */
    private void showOptionsDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogOptionsStyle;
        dialog.setContentView(R.layout.dialog_options);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        Button btn_option_one = (Button) dialog.findViewById(R.id.btn_option_one);
        Button btn_option_two = (Button) dialog.findViewById(R.id.btn_option_two);

        if (list.get(position).isLessonDownloaded()) {
            btn_option_one.setText(Utility.getInstance().getCustomLabel(getString(R.string.remove_download)));
            btn_option_two.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));
            btn_option_two.setTextColor(ContextCompat.getColor(getActivity(), R.color.new_red));

            // mutate() gives this button its own drawable state; without it, setColor would
            // recolor every view that shares the same background resource.
            GradientDrawable drawable = (GradientDrawable) btn_option_one.getBackground();
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(getActivity(), R.color.new_red));
            drawable = (GradientDrawable) btn_option_two.getBackground();
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(getActivity(), R.color.white));

            // Removal deletes the generated media file and clears the downloaded flag, without
            // contacting the server.
            btn_option_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = null;

                    // Picks the file by the same video-before-audio order used for playback; file
                    // stays null for article rows.
                    if (list.get(position).getVideoExistFlag().equalsIgnoreCase("1")) {
                        file = new File(getActivity().getExternalFilesDir(null),
                                Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(position));
                    } else if (list.get(position).getAudioExistFlag().equalsIgnoreCase("1")) {
                        file = new File(getActivity().getExternalFilesDir(null),
                                Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(position));
                    }

                    if (file == null || file.exists()) {
                        // If delete fails, the row stays marked as downloaded and the dialog
                        // closes without a message. Articles have no media file to delete.
                        if (file == null || file.delete()) {
                            // Only this row is refreshed.
                            list.get(position).setLessonDownloaded(false);
                            adapter_lessons.notifyItemChanged(position);

                            if (list.get(position).getVideoExistFlag().equalsIgnoreCase("1")) {
                                // Reports a removal by passing videoDownloading as false, with
                                // isVideo telling video from audio; removing an article reports
                                // nothing.
                                lessonsFragmentInteractor.showDownloadStatusMessage(1,
                                        false, true);
                            } else if (list.get(position).getAudioExistFlag().equalsIgnoreCase("1")) {
                                lessonsFragmentInteractor.showDownloadStatusMessage(1,
                                        false, false);
                            }
                        }
                    } else {
                        // The row keeps its downloaded flag when the expected file is missing;
                        // only a toast is shown.
                        Toast.makeText(getActivity(), Utility.getInstance().getCustomLabel(getString(R.string.file_not_exist)), Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }
            });

            btn_option_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            btn_option_one.setText(Utility.getInstance().getCustomLabel(getString(R.string.start_download)));
            btn_option_two.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));
            // The cancel text and the start button take the active tab bar background color from
            // the UI settings; Color.parseColor throws IllegalArgumentException if that string
            // cannot be parsed.
            btn_option_two.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getTabbar().getActive().getBgcolor()));

            GradientDrawable drawable = (GradientDrawable) btn_option_one.getBackground();
            drawable.mutate();
            drawable.setColor(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getTabbar().getActive().getBgcolor()));
            drawable = (GradientDrawable) btn_option_two.getBackground();
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(getActivity(), R.color.white));

            // Media and article lessons download differently, as the branches below show.
            btn_option_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getLessonType() == 1) {
                        // The downloading flag is set and the row refreshed before enqueueing. The
                        // downloaded flag is set later by downloadManagerReceiver, not here.
                        list.get(position).setVideoDownloading(true);
                        adapter_lessons.notifyItemChanged(position);

                        downloadFileUsingDownloadManager(position);
                        dialog.dismiss();
                        // The lesson is also registered with the offline-lessons endpoint, whose
                        // response is stored for offline use.
                        callOfflineLessonsAPI(position);

                        if (list.get(position).getVideoExistFlag().equalsIgnoreCase("1")) {
                            // Reports a started download with videoDownloading true and isVideo
                            // set from the media flag.
                            lessonsFragmentInteractor.showDownloadStatusMessage(1,
                                    true, true);
                        } else if (list.get(position).getAudioExistFlag().equalsIgnoreCase("1")) {
                            lessonsFragmentInteractor.showDownloadStatusMessage(1,
                                    true, false);
                        }
                    } else if (list.get(position).getLessonType() == 2) {
                        // Only text articles without banner, audio or video are saved for offline use
                        if (list.get(position).getArticleBannerUrl().equalsIgnoreCase("") &&
                                list.get(position).getArticleAudioUrl().equalsIgnoreCase("") &&
                                list.get(position).getArticleVideoUrl().equalsIgnoreCase("")) {
                            // An article has no file to download, so its offline content comes
                            // from the saved endpoint response and the row is marked downloaded at
                            // once.
                            callOfflineLessonsAPI(position);
                            list.get(position).setLessonDownloaded(true);
                            adapter_lessons.notifyItemChanged(position);
                            dialog.dismiss();
                        }
                    }
                }
            });

            btn_option_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * Runs only with a network connection; when offline it is skipped without a message, and both
     * failure callbacks are empty.
     */
    private void callOfflineLessonsAPI(int position) {
        if (Utility.getInstance().isNetworkAvailable(getActivity())) {
            HashMap<String, String> requestBody = new HashMap<>();
            requestBody.put("appclientsId", Constant.getInstance().getAppClientsId());
            requestBody.put("userId", Constant.getInstance().getUserID());
            requestBody.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            requestBody.put("appId", Constant.getInstance().getAppID());
            requestBody.put("courseId", Constant.getInstance().getDataModel().getId());
            requestBody.put("topicId", list.get(position).getModuleID());
            requestBody.put("lectureId", list.get(position).getLessonID());
            // datetime comes from ViewUtils.getDateTime when the request is built.
            requestBody.put("datetime", ViewUtils.getDateTime());

            RestClient.getInstance().getBaseUrl().offlineLesson(requestBody).enqueue(new APICallBack<OfflineLessonsBean>() {
                @Override
                protected void success(OfflineLessonsBean APIResponse) {
                    // On status "1", the whole response is written to the offline-lessons file and
                    // also stored as JSON in Prefs under the same key, so each success overwrites
                    // the previous Prefs value.
                    if (APIResponse.getStatus().equalsIgnoreCase("1")) {
                        Utility.getInstance().saveFileInStorage(getActivity(),
                                Constant.getInstance().FILE_OFFLINE_LESSONS,
                                APIResponse);
                        Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(APIResponse));
                    } else if (APIResponse.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert(getActivity());
                    }
                }

                @Override
                protected void failure(String message) {

                }

                @Override
                protected void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Called with the id of a finished lesson, possibly while the fragment is detached, which is
     * why it uses context. The search has three passes: first incomplete lesson after the finished
     * row, then first incomplete lesson from the top, then simply the next lesson row. Example:
     * rows H0, A1 done, B2, H3, C4. Finishing B2 plays C4. If C4 were already done, the first two
     * passes find nothing and the third still plays C4.
     */
    public void playNextMedia(String lectureID) {
        // Mark the finished lesson as completed and remember its position
        int currentPos = 0;

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isShowHeader() && list.get(i).getLessonID() != null) {
                if (list.get(i).getLessonID().equalsIgnoreCase(lectureID)) {
                    // If no row has this id, currentPos stays 0 and the search starts at row 1.
                    currentPos = i;
                    changeOfflineCompletedBeanContents(i);
                    list.get(i).setLessonCompleted(true);
                    break;
                }
            }
        }

        // Check whether last video is the end or not
        if (currentPos == list.size() - 1) {
            // When the finished lesson is the last row, no lesson is started, and the method
            // returns before the adapter refresh below.
            return;
        }

        // Play next video or check for next non-completed video
        boolean isPlayed = false;
        // The search starts right after the finished row and skips headers and rows without a
        // lesson id.
        int position = currentPos + 1;
        for (int i = position; i < list.size(); i++) {
            if (!list.get(i).isShowHeader() && list.get(i).getLessonID() != null) { // checking whether it is header or not
                if (!list.get(i).isLessonCompleted()) {
                    // Clears every playing flag first so that only the newly chosen row is
                    // highlighted.
                    resetMediaPlaying();

                    list.get(i).setVideoPlaying(true);
                    currentPlayingPosition = i;

                    // Source selection matches onButtonClick: video before audio, and a local file
                    // when downloaded, otherwise the remote URL.
                    if (list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                        if (list.get(i).isLessonDownloaded()) {
                            lessonsFragmentInteractor.playMedia(new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateVideoFileName(i)).getAbsolutePath(),
                                    new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateVideoFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        } else {
                            lessonsFragmentInteractor.playMedia(list.get(i).getVideoURL(), list.get(i).getVideoURL(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        }
                    } else if (list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                        if (list.get(i).isLessonDownloaded()) {
                            lessonsFragmentInteractor.playMedia(null,
                                    new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateAudioFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), null,
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        } else {
                            lessonsFragmentInteractor.playMedia(null, list.get(i).getAudioURL(), list.get(i).getLessonID(), null,
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        }
                    }

                    isPlayed = true;
                    break;
                }
            }
        }

        if (!isPlayed) {
            // Wraps to the top, up to and including the finished row, which was just marked
            // completed and so is passed over.
            for (int i = 0; i < position; i++) {
                if (!list.get(i).isShowHeader() && list.get(i).getLessonID() != null) { // checking whether it is header or not
                    if (!list.get(i).isLessonCompleted()) {
                        resetMediaPlaying();

                        list.get(i).setVideoPlaying(true);
                        currentPlayingPosition = i;

                        if (list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                            if (list.get(i).isLessonDownloaded()) {
                                lessonsFragmentInteractor.playMedia(new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                                generateVideoFileName(i)).getAbsolutePath(),
                                        new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                                generateVideoFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                        list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                            } else {
                                lessonsFragmentInteractor.playMedia(list.get(i).getVideoURL(), list.get(i).getVideoURL(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                        list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                            }
                        } else if (list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                            if (list.get(i).isLessonDownloaded()) {
                                lessonsFragmentInteractor.playMedia(null,
                                        new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                                generateAudioFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), null,
                                        list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                            } else {
                                lessonsFragmentInteractor.playMedia(null, list.get(i).getAudioURL(), list.get(i).getLessonID(), null,
                                        list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                            }
                        }

                        isPlayed = true;
                        break;
                    }
                }
            }
        }

        if (!isPlayed) {
            // Reached only when every lesson is completed. It then plays the first lesson row
            // after the finished one, whatever its completion state.
            for (int i = position; i < list.size(); i++) {
                if (!list.get(i).isShowHeader() && list.get(i).getLessonID() != null) { // checking whether it is header or not
                    resetMediaPlaying();

                    list.get(i).setVideoPlaying(true);
                    currentPlayingPosition = i;

                    if (list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                        if (list.get(i).isLessonDownloaded()) {
                            lessonsFragmentInteractor.playMedia(new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateVideoFileName(i)).getAbsolutePath(),
                                    new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateVideoFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        } else {
                            lessonsFragmentInteractor.playMedia(list.get(i).getVideoURL(), list.get(i).getVideoURL(), list.get(i).getLessonID(), list.get(i).getVideoThumbnail(),
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        }
                    } else if (list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                        if (list.get(i).isLessonDownloaded()) {
                            lessonsFragmentInteractor.playMedia(null,
                                    new File(context.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH +
                                            generateAudioFileName(i)).getAbsolutePath(), list.get(i).getLessonID(), null,
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        } else {
                            lessonsFragmentInteractor.playMedia(null, list.get(i).getAudioURL(), list.get(i).getLessonID(), null,
                                    list.get(i).getIcon(), list.get(i).isLessonCompleted(), i, list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                        }
                    }

                    break;
                }
            }
        }

        // If no pass picked a row, currentPlayingPosition keeps its previous value and the list
        // scrolls there.
        adapter_lessons.notifyDataSetChanged();
        recycler_lessons.scrollToPosition(currentPlayingPosition);
    }

    /**
     * Clears the playing flag on every row, headers included.
     */
    private void resetMediaPlaying() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setVideoPlaying(false);
        }
    }

    /**
     * Appends a user, course, module and lesson entry to the completed-lessons file, but only
     * while the row is not yet completed. Callers set the flag right after, so repeated
     * completions of the same row do not add duplicate entries. The whole file is read, extended
     * and written back, using context so that it also works while detached.
     */
    private void changeOfflineCompletedBeanContents(int position) {
        if (!list.get(position).isLessonCompleted()) {
            ArrayList<OfflineCompletedBean> jsonArrayOfflineCompleted = new ArrayList<>();

            if (context != null) {
                if (Utility.getInstance().isFileCreated(context, Constant.getInstance().FILE_OFFLINE_COMPLETED)) {
                    jsonArrayOfflineCompleted = new Gson().fromJson(Utility.getInstance().retrieveFileContent(context,
                                    Constant.getInstance().FILE_OFFLINE_COMPLETED),
                            new TypeToken<ArrayList<OfflineCompletedBean>>() {
                            }.getType());
                } else {
                    jsonArrayOfflineCompleted = new ArrayList<>();
                }
            }

            OfflineCompletedBean offlineCompletedBean = new OfflineCompletedBean();
            offlineCompletedBean.setUserID(Constant.getInstance().getUserID());
            offlineCompletedBean.setCourseID(Constant.getInstance().getDataModel().getId());
            offlineCompletedBean.setModuleID(list.get(position).getModuleID());
            offlineCompletedBean.setLessonID(list.get(position).getLessonID());
            jsonArrayOfflineCompleted.add(offlineCompletedBean);

            Utility.getInstance().saveFileInStorage(context,
                    Constant.getInstance().FILE_OFFLINE_COMPLETED, new Gson().toJsonTree(jsonArrayOfflineCompleted).getAsJsonArray());
        }
    }

    /**
     * Refills the shared list, sets each row's downloaded flag from whether its generated file
     * exists, and sets completed flags from the local completed-lessons file. On the first call it
     * also starts a lesson. That lesson is the last-viewed one stored for this user, course and
     * moduleID, or else defaultLastViewedLessonID.
     */
    public void sendLessonsData(ArrayList<LessonsBean> list, String defaultLastViewedLessonID, String from, String moduleID) {
        // Keeps the adapter's reference by clearing rather than replacing; the list is created
        // here only if no view has set it up yet.
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }

        // A null argument leaves the list empty, and the refresh below then shows no rows.
        if (list != null) {
            this.list.addAll(list);
        }

        for (int i = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).isShowHeader()) {
                File file = null;

                if (this.list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                    file = new File(getActivity().getExternalFilesDir(null),
                            Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i));
                } else if (this.list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                    file = new File(getActivity().getExternalFilesDir(null),
                            Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(i));
                }

                // Article lessons have neither media flag, so no file is looked for.
                if (file != null && file.exists()) {
                    this.list.get(i).setLessonDownloaded(true);
                } else {
                    this.list.get(i).setLessonDownloaded(false);
                }
            }
        }

        // Completion from the file is only added, never cleared, so rows the server already
        // reports as completed stay completed.
        ArrayList<OfflineCompletedBean> jsonArrayOfflineCompleted = null;
        if (getActivity() != null) {
            if (Utility.getInstance().isFileCreated(getActivity(), Constant.getInstance().FILE_OFFLINE_COMPLETED)) {
                jsonArrayOfflineCompleted = new Gson().fromJson(Utility.getInstance().retrieveFileContent(getActivity(),
                                Constant.getInstance().FILE_OFFLINE_COMPLETED),
                        new TypeToken<ArrayList<OfflineCompletedBean>>() {
                        }.getType());

                if (this.list != null && this.list.size() > 0) {
                    for (int i = 0; i < this.list.size(); i++) {
                        if (!this.list.get(i).isShowHeader()) {
                            for (int j = 0; j < jsonArrayOfflineCompleted.size(); j++) {
                                // An entry counts only if user, course, module and lesson ids all
                                // match, ignoring case; entries for other users or courses are
                                // skipped.
                                if (Constant.getInstance().getUserID().equalsIgnoreCase(jsonArrayOfflineCompleted.get(j).getUserID()) &&
                                        Constant.getInstance().getDataModel().getId().equalsIgnoreCase(jsonArrayOfflineCompleted.get(j).getCourseID()) &&
                                        this.list.get(i).getModuleID().equalsIgnoreCase(jsonArrayOfflineCompleted.get(j).getModuleID()) &&
                                        this.list.get(i).getLessonID().equalsIgnoreCase(jsonArrayOfflineCompleted.get(j).getLessonID())) {
                                    this.list.get(i).setLessonCompleted(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        // From here on, this runs only once per fragment instance, so later refreshes do not
        // interrupt playback.
        if (isFirst) {
            isFirst = false;

            String latestLessonID = null;
            ArrayList<OfflineCompletedBean> jsonArrayLastViewedData = null;

            // Reads the last-viewed file; when the file was never created, the list is empty and
            // the default lesson id is used.
            if (Utility.getInstance().isFileCreated(getActivity(), Constant.getInstance().FILE_LAST_VIEWED_DATA)) {
                jsonArrayLastViewedData = new Gson().fromJson(Utility.getInstance().retrieveFileContent(getActivity(),
                                Constant.getInstance().FILE_LAST_VIEWED_DATA),
                        new TypeToken<ArrayList<OfflineCompletedBean>>() {
                        }.getType());
            } else {
                jsonArrayLastViewedData = new ArrayList<>();
            }

            // Only the first entry matching this user, course and moduleID is used, and its lesson
            // counts only if that lesson is present in the current list.
            for (int i = 0; i < jsonArrayLastViewedData.size(); i++) {
                if (jsonArrayLastViewedData.get(i).getUserID().equalsIgnoreCase(Constant.getInstance().getUserID()) &&
                        jsonArrayLastViewedData.get(i).getCourseID().equalsIgnoreCase(Constant.getInstance().getDataModel().getId()) &&
                        jsonArrayLastViewedData.get(i).getModuleID().equalsIgnoreCase(moduleID)) {
                    for (int j = 0; j < this.list.size(); j++) {
                        if (!this.list.get(j).isShowHeader() && this.list.get(j).getLessonID() != null) {
                            if (this.list.get(j).getLessonID().equalsIgnoreCase(jsonArrayLastViewedData.get(i).getLessonID())) {
                                latestLessonID = jsonArrayLastViewedData.get(i).getLessonID();
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            boolean isVideoPlaying = false;

            // Starts the last-viewed lesson with the same source selection as onButtonClick, after
            // the downloaded and completed flags have been refreshed above.
            if (latestLessonID != null) {
                for (int i = 0; i < this.list.size(); i++) {
                    if (!this.list.get(i).isShowHeader() && this.list.get(i).getLessonID() != null) {
                        if (this.list.get(i).getLessonID().equalsIgnoreCase(latestLessonID)) {
                            isVideoPlaying = true;
                            this.list.get(i).setVideoPlaying(true);
                            currentPlayingPosition = i;

                            if (this.list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                                if (this.list.get(i).isLessonDownloaded()) {
                                    lessonsFragmentInteractor.playMedia(new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i)).getAbsolutePath(),
                                            new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i)).getAbsolutePath(),
                                            this.list.get(i).getLessonID(), this.list.get(i).getVideoThumbnail(),
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(),
                                            i, this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                } else {
                                    lessonsFragmentInteractor.playMedia(this.list.get(i).getVideoURL(), this.list.get(i).getVideoURL(),
                                            this.list.get(i).getLessonID(), this.list.get(i).getVideoThumbnail(),
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(),
                                            i, this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                }
                            } else if (this.list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                                if (this.list.get(i).isLessonDownloaded()) {
                                    lessonsFragmentInteractor.playMedia(null,
                                            new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(i)).getAbsolutePath(),
                                            this.list.get(i).getLessonID(), null,
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(), i,
                                            this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                } else {
                                    lessonsFragmentInteractor.playMedia(null, this.list.get(i).getAudioURL(),
                                            this.list.get(i).getLessonID(), null,
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(), i,
                                            this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                }
                            }

                            break;
                        }
                    }
                }
            }

            // Falls back to the lesson id supplied by the caller. If that is not found either,
            // nothing plays and the list scrolls to currentPlayingPosition, which starts at 0.
            if (!isVideoPlaying) {
                for (int i = 0; i < this.list.size(); i++) {
                    if (!this.list.get(i).isShowHeader() && this.list.get(i).getLessonID() != null) {
                        if (this.list.get(i).getLessonID().equalsIgnoreCase(defaultLastViewedLessonID)) {
                            isVideoPlaying = true;
                            this.list.get(i).setVideoPlaying(true);
                            currentPlayingPosition = i;

                            if (this.list.get(i).getVideoExistFlag().equalsIgnoreCase("1")) {
                                if (this.list.get(i).isLessonDownloaded()) {
                                    lessonsFragmentInteractor.playMedia(new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i)).getAbsolutePath(),
                                            new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i)).getAbsolutePath(),
                                            this.list.get(i).getLessonID(), this.list.get(i).getVideoThumbnail(),
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(),
                                            i, this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                } else {
                                    lessonsFragmentInteractor.playMedia(this.list.get(i).getVideoURL(), this.list.get(i).getVideoURL(),
                                            this.list.get(i).getLessonID(), this.list.get(i).getVideoThumbnail(),
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(),
                                            i, this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                }
                            } else if (this.list.get(i).getAudioExistFlag().equalsIgnoreCase("1")) {
                                if (this.list.get(i).isLessonDownloaded()) {
                                    lessonsFragmentInteractor.playMedia(null,
                                            new File(getActivity().getExternalFilesDir(null),
                                                    Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(i)).getAbsolutePath(),
                                            this.list.get(i).getLessonID(), null,
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(), i,
                                            this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                } else {
                                    lessonsFragmentInteractor.playMedia(null, this.list.get(i).getAudioURL(),
                                            this.list.get(i).getLessonID(), null,
                                            this.list.get(i).getIcon(), this.list.get(i).isLessonCompleted(), i,
                                            this.list.get(i).isLessonDownloaded(), isVideoCompleteManually);
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }

        // One full refresh covers every flag change made above.
        adapter_lessons.notifyDataSetChanged();
        recycler_lessons.scrollToPosition(currentPlayingPosition);
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the host context for code that runs while detached. The host must implement
        // LessonsFragmentInteractor, or this cast throws ClassCastException.
        super.onAttach(context);
        this.context = context;
        lessonsFragmentInteractor = (LessonsFragmentInteractor) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Asks for lessons only after the views are bound, so that sendLessonsData finds the
        // recycler and adapter ready.
        super.onViewCreated(view, savedInstanceState);
        lessonsFragmentInteractor.retrieveLessonsList();
    }

    /**
     * Callbacks the host activity provides. In playMedia, the first argument is the video source
     * (null for audio-only), the second is the media source, either a local path or a URL, and
     * position is the row index. In showDownloadStatusMessage, this class always passes 1 as type,
     * true for a started download and false for a removal, with isVideo telling video from audio.
     */
    public interface LessonsFragmentInteractor {
        void playMedia(String videoPlaceholder, String mediaPlaceholder, String lessonID, String videoThumbnail,
                       String categoryIcon, boolean isCourseCompleted, int position, boolean isOfflineAvailable,
                       boolean isVideoCompleteManually);

        void showDownloadStatusMessage(int type, boolean videoDownloading, boolean isVideo);

        void retrieveLessonsList();
    }
}
