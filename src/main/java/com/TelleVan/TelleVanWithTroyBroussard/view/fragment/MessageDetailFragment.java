/*
 * Displays one message passed in the fragment arguments: its title, its description and its
 * creation time, with the time also shown in the hosting MyMessageActivity's title. onCreateView
 * binds the views, applies colors from the shared UI settings and hooks up the help bubble. For an
 * unread message it also reports the read to the server, and on success posts a sticky event so
 * other screens refresh their notifications. Times arrive as UTC strings and are shown in the
 * device time zone in a short form and a long form.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MessageData;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MyMessageActivity;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailFragment
  extends Fragment
{
  /**
   * Message read from the "details" argument; it stays null without arguments, and then nothing is
   * displayed or marked read.
   */
  MessageData data;
  
  @BindView(R.id.description)
  TextView description;
  
  @BindView(R.id.img_question_bg)
  ImageView img_question_bg;
  
  /**
   * The hosting activity, captured in onCreateView; the help click casts it to Activity.
   */
  private Context mContext;
  
  @BindView(R.id.rl_main)
  RelativeLayout rl_main;
  
  @BindView(R.id.text_question)
  TextView text_question;
  
  @BindView(R.id.time)
  TextView time;
  
  @BindView(R.id.title)
  TextView title;
  
  View view;
  
  public static MessageDetailFragment newInstance()
  {
    return new MessageDetailFragment();
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    view = inflater.inflate(R.layout.fragment_message_detail, container, false);
    mContext = getActivity();
    
    ButterKnife.bind(this, view);
    if (getArguments() != null) {
      data = ((MessageData)getArguments().getSerializable("details"));
    }
    // setUISettings and setClickListener use the bound views, so they must run after
    // ButterKnife.bind.
    setUISettings();
    setClickListener();
    if (data != null)
    {
      // Only an unread message (isRead 0) triggers the network call; setData runs either way.
      if (data.getIsRead().intValue() == 0) {
        markAsRead();
      }
      setData();
    }
    return view;
  }
  
  private void markAsRead()
  {
    // Without a network connection the call is skipped and the message stays unread on the server,
    // so it is sent again whenever the fragment is recreated with the same unread data.
    if (!Utility.getInstance().isNetworkAvailable(mContext)) {
      return;
    }
    HashMap<String, String> map = new HashMap<>();
    
    map.put("appclientsId", Constant.getInstance().getAppClientsId());
    map.put("userId", Constant.getInstance().getUserID());
    map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
    map.put("appId", Constant.getInstance().getAppID());
    // readUnRead "1" asks for the read state and is sent with the client, user and app identifiers
    // held by Constant.
    map.put("readUnRead", "1");
    map.put("push_notification_templates_id", "" + data.getPushNotificationTemplatesId());
    
    RestClient.getInstance().getBaseUrl().markAsReadUnread(map).enqueue(new APICallBack<MarkReadResponse>()
    {
      // Both failure callbacks do nothing, so a failed request changes nothing on screen.
      protected void failure(String message) {}
      
      protected void onFailure(String message) {}
      
      protected void success(MarkReadResponse response)
      {
        if (response != null)
        {
          // Status "1" posts a sticky MessageEvent, so subscribers that register later still
          // receive update_notifications; any other status shows the server's message as a toast.
          if (response.getStatus().equalsIgnoreCase("1"))
          {
            EventBus.getDefault().postSticky(new MessageEvent("update_notifications"));
          }
          else
          {
            Utility.getInstance().showToast(MessageDetailFragment.this.getActivity(), response.getMessage());
          }
        }
      }
    });
  }
  
  /**
   * Title and description keep their layout text when the template or that text is null.
   */
  public void setData()
  {
    if (data.getPushNotificationTemplate() != null)
    {
      if (data.getPushNotificationTemplate().getTitle() != null) {
        title.setText(data.getPushNotificationTemplate().getTitle());
      }
      if (data.getPushNotificationTemplate().getDescription() != null) {
        description.setText(data.getPushNotificationTemplate().getDescription());
      }
    }
    // The cast requires the fragment to be hosted by MyMessageActivity; the header gets the short
    // time form and the body gets the long one.
    if (data.getCreatedAt() != null)
    {
      ((MyMessageActivity)getActivity()).tv_title.setText(time_format(data.getCreatedAt()));
      time.setText(time_format1(data.getCreatedAt()));
    }
  }
  
  /**
   * Reapplies both times on each resume, so the activity title shows this message's time again
   * whenever the fragment returns.
   */
  public void onResume()
  {
    super.onResume();
    if (data != null && data.getCreatedAt() != null)
    {
      ((MyMessageActivity)getActivity()).tv_title.setText(time_format(data.getCreatedAt()));
      time.setText(time_format1(data.getCreatedAt()));
    }
  }
  
  private void setUISettings()
  {
    // Colors apply only when the UI settings and their common element exist; Color.parseColor
    // throws IllegalArgumentException for a color string it cannot read.
    if ((Utility.getInstance().getUISettings() != null) && (Utility.getInstance().getUISettings().getCommon_element() != null))
    {
      rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getScreen_bg_color()));
      
      img_question_bg.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
      
      text_question.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));
    }
  }
  
  private void setClickListener()
  {
    img_question_bg.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Utility.getInstance().callHelpActivity((Activity)mContext);
      }
    });
  }
  
  /**
   * Turns a UTC timestamp with milliseconds and a literal Z into month/day/year plus 12-hour time
   * in the device zone, with no leading zeros; input that does not match, such as a timestamp
   * without milliseconds, is returned unchanged.
   */
  public String time_format(String productListings)
  {
    try
    {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date newDate = simpleDateFormat.parse(productListings);
      SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mma");
      sdf.setTimeZone(TimeZone.getDefault());
      return sdf.format(newDate);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return productListings;
  }
  
  /**
   * Formats one parsed instant three times: as weekday and month name, as the day number that
   * getdate gives a suffix, and as 12-hour time with an am/pm marker. Names follow the default
   * locale, and unparseable input is returned as it is.
   */
  public String time_format1(String productListings)
  {
    try
    {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date newDate = simpleDateFormat.parse(productListings);
      SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM ");
      sdf.setTimeZone(TimeZone.getDefault());
      String month = sdf.format(newDate);
      sdf = new SimpleDateFormat("d");
      sdf.setTimeZone(TimeZone.getDefault());
      String day = sdf.format(newDate);
      sdf = new SimpleDateFormat(", h:mma");
      
      sdf.setTimeZone(TimeZone.getDefault());
      String s = sdf.format(newDate);
      return month + getdate(day) + " " + s;
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return productListings;
  }
  
  // Appends the English ordinal suffix to a day of the month.
  public String getdate(String day)
  {
    String value;
    // Matches the unpadded day from the "d" pattern: 1, 21 and 31 get st, 2 and 22 get nd, 3 and
    // 23 get rd, and all others get th, so 11, 12 and 13 become 11th, 12th and 13th.
    switch (day)
    {
    case "1":
    case "21":
    case "31":
      value = day + "st";
      break;
    case "2":
    case "22":
      value = day + "nd";
      break;
    case "3":
    case "23":
      value = day + "rd";
      break;
    default:
      value = day + "th";
      break;
    }
    return value;
  }
}
