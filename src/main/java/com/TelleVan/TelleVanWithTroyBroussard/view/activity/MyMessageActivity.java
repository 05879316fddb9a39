/*
 * Shows the user's messages in a paged RecyclerView and makes every server call through
 * MessageListPresenter, whose callbacks come back to this activity. Paging state lives in page and
 * messages: page 1 replaces the list and the adapter, and later pages are appended when the
 * adapter calls onLoadMore. deletePosition carries the row being deleted from the confirm dialog
 * to the delete reply. Marking important, marking read and an UPDATE_NOTIFICATIONS event all
 * reload from page 1, so afterwards the list holds only its first page.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterMessages;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnLoadMoreListener;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.messages.MessageListPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.messages.MessageListPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.messages.MessageListView;
import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MessageData;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's messages, a page at a time. A row opens MessageDetailFragment in fragmentHolder
 * (which marks it read), the star marks or unmarks it important, and a swipe or long press
 * deletes it.
 */
public class MyMessageActivity extends AppCompatActivity implements MessageListView, OnListClick, OnLoadMoreListener {
    /**
     * Page size sent with each request, and also the test for the last page: a reply with fewer
     * rows than this ends paging.
     */
    private static final String LIMIT = "10";

    RelativeLayout rl_main;
    RelativeLayout rl_toolbar;
    ImageView iv_left_toolbar;
    ImageView iv_right_toolbar;
    public TextView tv_title;
    RecyclerView recycler_messages;

    MessageListPresenter messageListPresenter;
    NotificationListingResponse messages;
    AdapterMessages adapterMessages;
    /**
     * The page last requested. It is set only when a request is actually sent, and onError steps
     * it back when a load-more fails.
     */
    int page = 1;
    /**
     * The row waiting for a delete reply, or -1 when there is none. confirmDelete's dismiss
     * listener also reads it to tell a confirmed delete from a cancel.
     */
    int deletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        rl_main = findViewById(R.id.rl_main);
        rl_toolbar = findViewById(R.id.rl_toolbar);
        iv_left_toolbar = findViewById(R.id.iv_left_toolbar);
        iv_right_toolbar = findViewById(R.id.iv_right_toolbar);
        tv_title = findViewById(R.id.tv_title);
        recycler_messages = findViewById(R.id.recycler_messages);

        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left_toolbar, iv_right_toolbar, tv_title, null, null);
        // INVISIBLE rather than GONE keeps the right icon's space in the toolbar layout.
        iv_right_toolbar.setVisibility(View.INVISIBLE);
        setTitle();
        iv_left_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The message detail covers the list; the list comes back with the title when it is
        // popped.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean showingDetail = getSupportFragmentManager().getBackStackEntryCount() > 0;
                recycler_messages.setVisibility(showingDetail ? View.GONE : View.VISIBLE);
                if (!showingDetail) {
                    setTitle();
                }
            }
        });

        recycler_messages.setLayoutManager(new LinearLayoutManager(this));
        // The swipe callback allows only left swipes, and only on message rows.
        new ItemTouchHelper(new SwipeToDelete()).attachToRecyclerView(recycler_messages);

        messageListPresenter = new MessageListPresenterImplt(this);
        // The first page is requested at once; nothing is listed until onSuccess builds the
        // adapter.
        loadMessages(1);
    }

    private void setTitle() {
        tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.my_messages)));
    }

    /**
     * When offline, shows the internet error label as a toast and returns false, so callers just
     * skip their request.
     */
    private boolean checkNetwork() {
        if (Utility.getInstance().isNetworkAvailable(this)) {
            return true;
        }
        Utility.getInstance().showToast(this, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        return false;
    }

    /**
     * Every list request carries the stored credentials plus the page number and LIMIT as strings.
     */
    private void loadMessages(int page) {
        if (checkNetwork()) {
            this.page = page;
            messageListPresenter.messages(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),
                    Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "" + page, LIMIT);
        }
    }

    @Override
    public void onLoadMore() {
        if (messages != null && checkNetwork()) {
            // A null entry is the adapter's loading row; it is taken out when the page arrives.
            messages.getData().add(null);
            adapterMessages.notifyItemInserted(messages.getData().size() - 1);
            loadMessages(page + 1);
        }
    }

    @Override
    public void onSuccess(NotificationListingResponse notificationListingResponse) {
        if (page == 1 || messages == null) {
            if (notificationListingResponse.getData() == null) {
                return;
            }
            messages = notificationListingResponse;
            adapterMessages = new AdapterMessages(this, messages, recycler_messages, this);
            adapterMessages.setOnLoadMoreListener(this);
            recycler_messages.setAdapter(adapterMessages);
        } else {
            int last = messages.getData().size() - 1;
            if (last >= 0 && messages.getData().get(last) == null) {
                messages.getData().remove(last);
            }
            if (notificationListingResponse.getData() != null) {
                messages.getData().addAll(notificationListingResponse.getData());
            }
            adapterMessages.notifyDataSetChanged();
            adapterMessages.setLoaded();
        }
        if (notificationListingResponse.getData() == null || notificationListingResponse.getData().size() < Integer.parseInt(LIMIT)) {
            adapterMessages.isEnd();
        }
    }

    @Override
    public void onButtonClick(EnumClicks btnName, View v, int position) {
        // Ignores taps reported for a position past the list or on the loading row.
        if (messages == null || position >= messages.getData().size() || messages.getData().get(position) == null) {
            return;
        }
        MessageData data = messages.getData().get(position);
        switch (btnName) {
            case CELL_CLICK:
                // The star was tapped: the adapter has flipped its icon, the server is told here.
                if (checkNetwork()) {
                    // Sends the opposite of the row's stored flag: 1 becomes "0", and 0 or null
                    // becomes "1".
                    String important = data.getIsImportant() != null && data.getIsImportant() == 1 ? "0" : "1";
                    messageListPresenter.markasimpt(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),
                            Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), important, "" + data.getPushNotificationTemplatesId());
                }
                break;
            case CELL_LONG_PRESS:
                // A long press goes through the same confirmation as a swipe.
                confirmDelete(position);
                break;
        }
    }

    /**
     * Shared by the long press and the swipe.
     */
    private void confirmDelete(final int position) {
        new AlertDialog.Builder(this)
                .setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.confirm_delete)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs before the dismiss listener, so deletePosition already equals
                        // position there once a request is sent. When offline it stays unchanged
                        // and the row is redrawn.
                        deleteMessage(position);
                    }
                })
                .setNegativeButton(Utility.getInstance().getCustomLabel(getString(R.string.cancel)), null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Puts a swiped row back in place unless it is being deleted.
                        if (deletePosition != position) {
                            adapterMessages.notifyItemChanged(position);
                        }
                    }
                })
                .show();
    }

    private void deleteMessage(int position) {
        if (checkNetwork()) {
            deletePosition = position;
            // The server identifies the message by its push notification template id, not by its
            // row.
            messageListPresenter.deletemessages(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),
                    Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "" + messages.getData().get(position).getPushNotificationTemplatesId());
        }
    }

    @Override
    public void onSuccess(DeleteNotificationResponse deleteNotificationResponse) {
        // The bounds check covers a list that shrank or was reloaded while the delete was in
        // flight.
        if (deletePosition >= 0 && deletePosition < messages.getData().size()) {
            adapterMessages.removeNotification(deletePosition);
        }
        deletePosition = -1;
    }

    @Override
    public void onSuccess(MarkImportantResponse markImportantResponse) {
        // A fresh page 1 brings the server's current flags, and paging restarts from there.
        loadMessages(1);
    }

    @Override
    public void onSuccess(MarkReadResponse markReadResponse) {
        loadMessages(1);
    }

    @Override
    public void onError(String message) {
        deletePosition = -1;
        if (adapterMessages != null) {
            int last = messages.getData().size() - 1;
            boolean wasLoadingMore = last >= 0 && messages.getData().get(last) == null;
            if (wasLoadingMore) {
                messages.getData().remove(last);
                page--;
            }
            adapterMessages.notifyDataSetChanged();
            if (wasLoadingMore) {
                adapterMessages.setLoaded();
            }
        }
        Utility.getInstance().showToast(this, message);
    }

    @Override
    public void showProgress() {
        ProgressDialog.showDialog(this);
    }

    @Override
    public void hideProgress() {
        ProgressDialog.dismissDialog(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the activity, while unregistering waits for onDestroy,
        // so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MessageDetailFragment posts this once a message is marked read; the list is reloaded so the
     * row shows as read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only events whose text contains UPDATE_NOTIFICATIONS matter. Removing the sticky copy
        // keeps it from being delivered again on the next registration.
        if (event.message.contains(Constant.UPDATE_NOTIFICATIONS)) {
            EventBus.getDefault().removeStickyEvent(event);
            loadMessages(1);
        }
    }

    /**
     * Swiping a message row slides its foreground over the delete background, then asks to delete.
     */
    private class SwipeToDelete extends ItemTouchHelper.SimpleCallback {
        SwipeToDelete() {
            // No drag directions, and only the left swipe.
            super(0, ItemTouchHelper.LEFT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Holders of any other type get no swipe directions, so they cannot be swiped.
            return viewHolder instanceof AdapterMessages.RecyclerViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Rows cannot be reordered.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The row stays swiped away until the dialog closes; a cancel redraws it through
            // notifyItemChanged.
            confirmDelete(viewHolder.getAdapterPosition());
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only the foreground view moves, so the background behind it shows during the swipe.
            getDefaultUIUtil().onDraw(c, recyclerView, ((AdapterMessages.RecyclerViewHolder) viewHolder).viewForeground, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Resets the foreground's position when the swipe ends or the row is restored.
            getDefaultUIUtil().clearView(((AdapterMessages.RecyclerViewHolder) viewHolder).viewForeground);
        }
    }
}
