/*
 * Shows a paged list of notification messages in a RecyclerView, marks each one as read or unread
 * and important or not, and opens a detail fragment on tap. The constructor adds a scroll listener
 * that calls OnLoadMoreListener when the user scrolls to the bottom, then blocks further calls
 * through isLoading until setLoaded clears it. A null entry in the data list is drawn as a loading
 * row, whose progress bar hides once isEnd has been set. Star taps and long presses go to
 * OnListClick with the row position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnLoadMoreListener;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MessageData;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MyMessageActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.MessageDetailFragment;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AdapterMessages extends RecyclerView.Adapter {

    NotificationListingResponse notificationsResponse;
    Context context;
    LayoutInflater inflater;
    /**
     * View type 1 is a message row and 0 a loading row; getItemViewType chooses between them by
     * whether the data entry at that position is null.
     */
    private final int VIEW_TYPE_NOTI = 1,VIEW_TYPE_LOADING = 0;
    private OnLoadMoreListener onLoadMoreListener;
    private OnListClick click;
    /**
     * Written by the scroll listener on every onScrolled call and read only there.
     */
    int totalItemCount,visibleItemCount,pastVisiblesItems;

    //Load more
    boolean isLoading;
    /**
     * isLoading gates the load-more callback; isEnd tells the next bound loading row to hide its
     * progress bar, and that bind resets isEnd to false.
     */
    boolean isEnd;
    /**
     * Call once a page has arrived so that the next scroll to the bottom can fire onLoadMore
     * again.
     */
    public void setLoaded() {
        isLoading =false;
    }
    /**
     * Keeping isLoading true stops further onLoadMore calls until setLoaded is called, and isEnd
     * makes the next bound loading row hide its bar.
     */
    public void isEnd() {
        isLoading  = true;
        isEnd = true;
    }

    //For Time Fonts
    Typeface typefaceTimeBold;
    /**
     * Filled in each RecyclerViewHolder constructor and applied in onBindViewHolder by read state;
     * a holder is always created before it is bound, so they are set by the time a message row is
     * drawn.
     */
    Typeface typefaceTimeLight;

    //For Title Fonts
    Typeface typefaceTitleBold;
    Typeface typefaceTitleLight;

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside the data list; a null entry maps to the loading row.
        if (notificationsResponse.getData().get(position) != null){
            return VIEW_TYPE_NOTI;
        }
        else{
            return VIEW_TYPE_LOADING;
        }
    }

    /**
     * Keeps a reference to the caller's response object, so removals through removeNotification
     * and changes the caller makes to its data list both show here after a notify call. The scroll
     * listener is added only when rv already has a LinearLayoutManager, so the layout manager must
     * be set before this adapter is built.
     */
    public AdapterMessages(Context context, NotificationListingResponse notificationsResponse, RecyclerView rv,OnListClick click) {
        this.context= context;
        this.notificationsResponse= notificationsResponse;
        this.click= click;
        inflater= LayoutInflater.from(context);
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // Only downward scrolls can trigger a load.
                    if (dy > 0) //check for scroll down
                    {

                        if (!isLoading) {

                            // Fires when the last item is on screen: with 5 children visible, the
                            // first at position 15 and 20 items in total, 5 + 15 >= 20 triggers.
                            // isLoading is set even without a listener, so no later scroll fires
                            // until setLoaded is called.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                isLoading = true;
                            }
                        }
                    }
                }
            });
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any view type other than 1 gets the loading layout.
        if (viewType == VIEW_TYPE_NOTI) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_messages, parent,false);

            vh= new RecyclerViewHolder(view);


        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);

            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof RecyclerViewHolder){
            if(notificationsResponse.getData() != null) {
                // Read flag 1 shows the grey marker with a light, dark-grey title and time; 0
                // shows the blue marker with a bold black title and time. Any other value, or
                // null, leaves the recycled views as they were.
                if (notificationsResponse.getData().get(position).getIsRead() != null) {
                    if (notificationsResponse.getData().get(position).getIsRead() == 1) {
                        ((RecyclerViewHolder) holder).iv_grey.setVisibility(View.VISIBLE);
                        ((RecyclerViewHolder) holder).iv_blue.setVisibility(View.GONE);
                        ((RecyclerViewHolder) holder).title.setTextColor(Color.DKGRAY);
                        ((RecyclerViewHolder) holder).title.setTypeface(typefaceTitleLight);
                        ((RecyclerViewHolder) holder).time.setTextColor(Color.DKGRAY);
                        ((RecyclerViewHolder) holder).sub_title.setTextColor(Color.DKGRAY);
                        ((RecyclerViewHolder) holder).time.setTypeface(typefaceTimeLight);

                    } else if (notificationsResponse.getData().get(position).getIsRead() == 0) {
                        ((RecyclerViewHolder) holder).iv_blue.setVisibility(View.VISIBLE);
                        ((RecyclerViewHolder) holder).iv_grey.setVisibility(View.GONE);
                        ((RecyclerViewHolder) holder).title.setTextColor(Color.BLACK);
                        ((RecyclerViewHolder) holder).title.setTypeface(typefaceTitleBold);
                        ((RecyclerViewHolder) holder).time.setTextColor(Color.BLACK);
                        ((RecyclerViewHolder) holder).time.setTypeface(typefaceTimeBold);
                        ((RecyclerViewHolder) holder).sub_title.setTextColor(Color.DKGRAY);
                    }
                }
                // Important flag 1 shows the golden star and 0 the grey one; null or another value
                // leaves the star image from the previous binding.
                if (notificationsResponse.getData().get(position).getIsImportant() != null) {
                    if (notificationsResponse.getData().get(position).getIsImportant() == 1) {
                        ((RecyclerViewHolder) holder).iv_star.setImageResource(R.drawable.ic_star_golden);
                    } else if (notificationsResponse.getData().get(position).getIsImportant() == 0) {
                        ((RecyclerViewHolder) holder).iv_star.setImageResource(R.drawable.ic_star_grey);
                    }
                }
                // A null template, title or description leaves that text view holding whatever it
                // showed from its previous binding.
                if (notificationsResponse.getData().get(position).getPushNotificationTemplate()!=null) {
                    if (notificationsResponse.getData().get(position).getPushNotificationTemplate().getTitle() != null) {
                        ((RecyclerViewHolder) holder).title.setText(notificationsResponse.getData().get(position).getPushNotificationTemplate().getTitle());
                    }
                    if (notificationsResponse.getData().get(position).getPushNotificationTemplate().getDescription() != null) {
                        ((RecyclerViewHolder) holder).sub_title.setText(notificationsResponse.getData().get(position).getPushNotificationTemplate().getDescription());
                        ((RecyclerViewHolder) holder).sub_title.setTextColor(Color.DKGRAY);
                    }
                }    if (notificationsResponse.getData().get(position).getCreatedAt() != null){
                    // createdAt is read as UTC in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form; the Z is
                    // matched as literal text, so the zone comes from setTimeZone and not from the
                    // string.
                    String notification_time = notificationsResponse.getData().get(position).getCreatedAt();
                    if (notification_time!=null && notification_time.length()>0) {
                        Date convert_date = null;

                        try {
                            //Parsing time as UTC
                            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            dateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
                            convert_date = dateFormat1.parse(notification_time);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Formatting in the device zone and parsing back with the same format
                        // gives the same instant, which DateUtils.isToday checks against the local
                        // day. A stamp from today gets the clock time from time_format, and an
                        // older one gets the month and day from time_format1. An unparseable
                        // createdAt leaves the time text unchanged, because the exception that
                        // follows is caught here.
                        try {
                            // Converting time in SystemTimeZone
                            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            dateFormat2.setTimeZone(TimeZone.getDefault());
                            String convert_time_string = dateFormat2.format(convert_date);

                            if (convert_time_string!=null){

                                Date getToday_date = dateFormat2.parse(convert_time_string);

                                if (DateUtils.isToday(getToday_date.getTime())){
                                    ((RecyclerViewHolder) holder).time.setText(time_format(notificationsResponse.getData().get(position).getCreatedAt()));
                                }
                                else {
                                    ((RecyclerViewHolder) holder).time.setText(time_format1(notificationsResponse.getData().get(position).getCreatedAt()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            ((RecyclerViewHolder) holder).iv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only the star image as immediate feedback; the stored isImportant
                    // value is not changed here. The tap goes to OnListClick as CELL_CLICK with
                    // the position captured at bind time.
                    if (notificationsResponse.getData().get(position).getIsImportant() != null && notificationsResponse.getData().get(position).getIsImportant() == 1) {
                        ((RecyclerViewHolder) holder).iv_star.setImageResource(R.drawable.ic_star_grey);
                    } else if (notificationsResponse.getData().get(position).getIsImportant() != null && notificationsResponse.getData().get(position).getIsImportant() == 0) {
                        ((RecyclerViewHolder) holder).iv_star.setImageResource(R.drawable.ic_star_golden);
                    }
                    click.onButtonClick(EnumClicks.CELL_CLICK,v,position);
                }
            });

        }

        else {
            // The loading row spins until isEnd is set; the first loading row bound after that
            // hides its bar and clears isEnd, so the flag acts once.
            if (!isEnd){
                ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
            }
            else {
                isEnd = false;
                ((ProgressViewHolder)holder).progressBar.setVisibility(View.GONE);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row, including a loading row, opens MessageDetailFragment on tap. The host
                // must be MyMessageActivity with a fragmentHolder container, and the whole message
                // entry is passed as a Serializable under the key details.
                Fragment fragment = MessageDetailFragment.newInstance();
                FragmentTransaction transaction = ((MyMessageActivity)v.getContext()).getSupportFragmentManager().beginTransaction();

                // To send complete detail of every message
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", (Serializable) notificationsResponse.getData().get(position));
                fragment.setArguments(bundle);

                transaction.replace(R.id.fragmentHolder, fragment);
                // Adding to the back stack lets Back return from the detail to this list.
                transaction.addToBackStack(fragment.getClass().getSimpleName());
                transaction.commit();

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so it does not also fire the tap that
                // opens the detail.
                click.onButtonClick(EnumClicks.CELL_LONG_PRESS,view,position);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Includes loading rows, since they are null items in the same list.
        return notificationsResponse.getData().size();
    }

    /**
     * Removes by index from the shared data list and redraws the whole list; an index outside the
     * list throws.
     */
    public void removeNotification(int position){
        notificationsResponse.getData().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Binds its views through ButterKnife and also fills the adapter's shared typeface fields,
     * loading the same four fonts again each time a holder is created.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_blue)
        ImageView iv_blue;
        @BindView(R.id.iv_grey)
        ImageView iv_grey;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView sub_title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.iv_star)
        ImageView iv_star;


        @BindView(R.id.view_foreground)
        public RelativeLayout viewForeground;
        @BindView(R.id.view_background)
        RelativeLayout viewBackground;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

//For Time Bold
            typefaceTimeBold = ResourcesCompat.getFont(context, R.font.sf_compact_bold);

//For Time Light
            typefaceTimeLight = ResourcesCompat.getFont(context, R.font.sf_compact_light);

//For Title Bold
            typefaceTitleBold = ResourcesCompat.getFont(context, R.font.helvetica_neue_bold);

//For Title Light
            typefaceTitleLight = ResourcesCompat.getFont(context, R.font.helvetica_neue_light);

        }
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            // Expects the loading layout to contain a view with id progressBar1; without it,
            // progressBar is null.
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    //Set Dates for Item
    public String time_format(String str){

        // Turns a UTC createdAt into a 12-hour clock time in the device zone: a time part of
        // 14:05:00.000Z, in a zone two hours ahead of UTC, gives 4:05 PM. If parsing fails, the
        // input string is returned unchanged.
        try {
            //For Parsing from UTC format
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date notification_time = utcFormat.parse(str);

            //For Converting to System format in 12 Hours Format
            DateFormat currentFormat = new SimpleDateFormat("h:mm a");
            currentFormat.setTimeZone(TimeZone.getDefault());
            String time = currentFormat.format(notification_time);
            str = time;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Parses the same way as time_format but returns the short month name and day in the device
     * zone, for stamps that are not from today; input that fails to parse comes back as it was.
     */
    public String time_format1(String str){

        try {
            //For Parsing from UTC format
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date notification_time = utcFormat.parse(str);

            //For Converting to System format as month and day
            DateFormat currentFormat = new SimpleDateFormat("MMM d");
            currentFormat.setTimeZone(TimeZone.getDefault());
            String time = currentFormat.format(notification_time);
            str = time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
