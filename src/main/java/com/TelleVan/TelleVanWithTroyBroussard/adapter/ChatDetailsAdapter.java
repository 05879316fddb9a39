/*
 * Shows a list of answer entries as chat rows in a RecyclerView, each row a SwipeLayout with trash
 * and edit actions behind it. An entry whose user id matches the current user fills the left
 * block; any other entry fills the right block. Each block shows either text or an audio control
 * with a play or stop icon. Colours and font sizes are read on every bind from Utility's settings
 * and from a JSON settings object kept in Prefs. Taps on the audio control, trash and edit are
 * passed to OnListClick together with an EnumClicks value and the row position. mItemManger
 * records swipe state for each bound row.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.AnswersBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatDetailsAdapter extends RecyclerSwipeAdapter<ChatDetailsAdapter.ViewHolder> {
    /**
     * Activity used for inflation, Glide requests and string lookups.
     */
    private Activity mContext;
    /**
     * The caller's list is stored as passed, not copied; getItemCount and every bind read it, so
     * the caller must notify the adapter after changing it.
     */
    private ArrayList<AnswersBean.Answers> list;
    /**
     * Swipe item manager built with this adapter; each row is registered with it at the end of
     * onBindViewHolder.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    private OnListClick click;
    /**
     * Controls who gets trash: when true, only the current user's own last row; when false, every
     * row except position 0.
     */
    private boolean isUser;

    public ChatDetailsAdapter(Activity mContext, ArrayList<AnswersBean.Answers> list, OnListClick click, boolean isUser) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
        this.isUser = isUser;
    }

    @Override
    public ChatDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so layout params come from it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatDetailsAdapter.ViewHolder holder, final int position) {
        // Both preference strings are parsed again on every bind. setUISetting dereferences
        // uiSetting without a null check, so a parsable settings object must be stored under that
        // key before any row binds.
        Gson gson = new Gson();
        LoginResponse loginData = gson.fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);
        UiSettingResponse uiSetting = gson.fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

        // Labels and styling are applied on every bind because a holder can be reused for any row.
        setLabels(holder);
        setUISetting(holder, uiSetting);

        // Ownership is a case-insensitive comparison with the current user id; getUser_id must not
        // be null, or this throws.
        if (list.get(position).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) { //// own message
            holder.rl_right.setVisibility(View.GONE);
            holder.rl_left.setVisibility(View.VISIBLE);

            // Only the text flag shows the text view; any other type value, including an unknown
            // one, shows the audio control.
            if (list.get(position).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {

                holder.tv_question.setVisibility(View.VISIBLE);
                holder.ll_question_audio.setVisibility(View.GONE);

                holder.tv_question.setText(list.get(position).getAnswer());
            } else {
                holder.tv_question.setVisibility(View.GONE);
                holder.ll_question_audio.setVisibility(View.VISIBLE);

            }

            // The placeholder is shown both while the image loads and when loading fails.
            Glide.with(mContext).load(list.get(position).getUser_profile()).apply(new RequestOptions()
                    .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(holder.iv_left_image);
            holder.tv_left_name.setText(list.get(position).getUser_name());
            holder.tv_left_time.setText(list.get(position).getDate());


            // Both icon branches set an image, so a reused holder never keeps the previous row's
            // play or stop icon.
            if(list.get(position).isAudioPlaying()){
                holder.iv_question_play_pause.setImageResource(R.drawable.ic_stop);
            }else{
                holder.iv_question_play_pause.setImageResource(R.drawable.ic_play);
            }

        } else { //// other user's message
            holder.rl_left.setVisibility(View.GONE);
            holder.rl_right.setVisibility(View.VISIBLE);


            // Same text-or-audio choice as the own-message block, applied to the right-hand views.
            if (list.get(position).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {
                holder.tv_answer.setVisibility(View.VISIBLE);
                holder.ll_answer_audio.setVisibility(View.GONE);

                holder.tv_answer.setText(list.get(position).getAnswer());
            } else {
                holder.tv_answer.setVisibility(View.GONE);
                holder.ll_answer_audio.setVisibility(View.VISIBLE);

            }

            Glide.with(mContext).load(list.get(position).getUser_profile()).apply(new RequestOptions()
                    .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(holder.iv_right_image);
            holder.tv_right_name.setText(list.get(position).getUser_name());
            holder.tv_right_time.setText(list.get(position).getDate());

            if(list.get(position).isAudioPlaying()){
                holder.iv_answer_play_pause.setImageResource(R.drawable.ic_stop);
            }else{
                holder.iv_answer_play_pause.setImageResource(R.drawable.ic_play);
            }

        }

        // Only the last row hides its divider; with 3 entries, position 2 hides it and positions 0
        // and 1 show it.
        if (position == list.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Both audio controls send the same PLAY event with the position captured at bind time; if
        // the list changes without a rebind, that position can point to a different entry.
        holder.ll_question_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.PLAY, v, position);
            }
        });

        holder.ll_answer_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.PLAY, v, position);
            }
        });

        ///// SWIPE
        if (position == 0) {
            // The first entry never offers trash or edit, whatever its owner or type.
            holder.ll_left_wrapper_trash.setVisibility(View.GONE);
            holder.ll_right_wrapper_edit.setVisibility(View.GONE);
        } else {

            // With isUser true, trash appears only on the user's own message when it is the last
            // row; with 4 entries, an own entry at position 3 shows it and one at position 2 does
            // not.
            if (isUser) {
                if (list.get(position).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                    if (position == list.size() - 1) {
                        holder.ll_left_wrapper_trash.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_left_wrapper_trash.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_left_wrapper_trash.setVisibility(View.GONE);
                }
            } else {
                holder.ll_left_wrapper_trash.setVisibility(View.VISIBLE);
            }

            // Edit needs all three conditions: an own message, of text type, in the last row. An
            // own audio entry or an earlier own text entry hides it.
            if (list.get(position).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                if (list.get(position).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {
                    if (position == list.size() - 1) {
                        holder.ll_right_wrapper_edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_right_wrapper_edit.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_right_wrapper_edit.setVisibility(View.GONE);
                }
            } else {
                holder.ll_right_wrapper_edit.setVisibility(View.GONE);
            }

        }


        // These settings are applied on every bind: LayDown show mode, a tap closes an open row,
        // the left wrapper opens from the left edge and the right wrapper from the right edge.
        holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipe.setClickToClose(true);
        holder.swipe.addDrag(SwipeLayout.DragEdge.Left, holder.ll_left_wrapper);
        holder.swipe.addDrag(SwipeLayout.DragEdge.Right, holder.ll_right_wrapper);

        holder.swipe.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });


        // Passes the row's SwipeLayout rather than the tapped view, together with the bind-time
        // position.
        holder.ll_left_wrapper_trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.TRASH, holder.swipe, position);
            }
        });


        // Edit sends the same arguments as trash, but with EnumClicks.EDIT.
        holder.ll_right_wrapper_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.EDIT, holder.swipe, position);
            }
        });

        // Closing first means a reused row does not show the previous item's open state before it
        // is registered with the manager.
        holder.swipe.close();
        mItemManger.bindView(holder.itemView, position);

    }

    /**
     * Each label goes through Utility.getCustomLabel; both audio labels use the same string
     * resource.
     */
    private void setLabels(ViewHolder holder) {
        holder.lbl_trash.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.trash)));
        holder.lbl_edit.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.edit)));
        holder.lbl_question_audio.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.audio_response)));
        holder.lbl_answer_audio.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.audio_response)));

    }

    /**
     * Name and body sizes are offsets from the general font sizes, which must be numeric strings
     * or Float.parseFloat throws. A medium size of "16" gives names "14.5", because subtracting
     * the double 1.5 widens the result to double. A small size of "12" gives body text "13.0".
     */
    private void setUISetting(ViewHolder holder, UiSettingResponse uiSetting) {


        Utility.getInstance().setTextViewUI(mContext, holder.tv_left_name,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium()) - 1.5),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle()
        );
        // Passing the current typeface keeps the font family that setTextViewUI set and only adds
        // bold, so this line must run after that call.
        holder.tv_left_name.setTypeface(holder.tv_left_name.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, holder.tv_question,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall()) + (float) 1.0),
                Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle()
        );

        // Time size and font style come from the Prefs settings object, while its colour comes
        // from Utility's general settings.
        Utility.getInstance().setTextViewUI(mContext, holder.tv_left_time,
                uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall(),
                Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex(),
                uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle()
        );
        holder.tv_left_time.setTypeface(holder.tv_left_time.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, holder.tv_right_name,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium()) - 1.5),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle()
        );
        holder.tv_right_name.setTypeface(holder.tv_right_name.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, holder.tv_answer,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall()) + (float) 1.0),
                Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle()
        );


        Utility.getInstance().setTextViewUI(mContext, holder.tv_right_time,
                uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall(),
                Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex(),
                uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle()
        );
        holder.tv_right_time.setTypeface(holder.tv_right_time.getTypeface(), Typeface.BOLD);

        // The cast requires the layout background to be a GradientDrawable. mutate() comes before
        // setColor so the colour change does not reach other views that share the same drawable
        // state.
        GradientDrawable drawable = (GradientDrawable) holder.ll_question_audio.getBackground();
        drawable.mutate();
        drawable.setColor(Color.parseColor(uiSetting.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        // Question audio icons and label use the general font colour; Color.parseColor throws on a
        // string it cannot parse.
        holder.iv_question_audio.setColorFilter(Color.parseColor(uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));
        holder.lbl_question_audio.setTextColor(Color.parseColor(uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));
        holder.iv_question_play_pause.setColorFilter(Color.parseColor(uiSetting.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));


        GradientDrawable drawablereply = (GradientDrawable) holder.ll_answer_audio.getBackground();
        drawablereply.mutate();
        drawablereply.setColor(Color.parseColor(uiSetting.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        // Answer audio views are tinted with the navigation bar text colour from Utility's UI
        // settings, not the general font colour used for the question side.
        holder.iv_answer_audio.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));
        holder.lbl_answer_audio.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));
        holder.iv_answer_play_pause.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));

    }


    @Override
    public int getItemCount() {
        // Reads the shared list each time, so it reflects any change the caller made to the list.
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, the one declared in adapter_chat.
        return R.id.swipe;
    }

    /**
     * Inner holder whose package-private fields the generated binding class assigns when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.rl_left)
        RelativeLayout rl_left;
        @BindView(R.id.iv_left_image)
        CircleImageView iv_left_image;
        @BindView(R.id.tv_left_name)
        TextView tv_left_name;
        @BindView(R.id.tv_left_time)
        TextView tv_left_time;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.ll_question_audio)
        LinearLayout ll_question_audio;
        @BindView(R.id.iv_question_play_pause)
        ImageView iv_question_play_pause;
        @BindView(R.id.iv_question_audio)
        ImageView iv_question_audio;
        @BindView(R.id.lbl_question_audio)
        TextView lbl_question_audio;

        @BindView(R.id.rl_right)
        RelativeLayout rl_right;
        @BindView(R.id.iv_right_image)
        CircleImageView iv_right_image;
        @BindView(R.id.tv_right_name)
        TextView tv_right_name;
        @BindView(R.id.tv_right_time)
        TextView tv_right_time;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.ll_answer_audio)
        LinearLayout ll_answer_audio;
        @BindView(R.id.iv_answer_play_pause)
        ImageView iv_answer_play_pause;
        @BindView(R.id.iv_answer_audio)
        ImageView iv_answer_audio;
        @BindView(R.id.lbl_answer_audio)
        TextView lbl_answer_audio;
        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.swipe)
        SwipeLayout swipe;
        @BindView(R.id.ll_left_wrapper)
        LinearLayout ll_left_wrapper;
        @BindView(R.id.ll_left_wrapper_trash)
        LinearLayout ll_left_wrapper_trash;
        @BindView(R.id.lbl_trash)
        TextView lbl_trash;
        @BindView(R.id.ll_right_wrapper)
        LinearLayout ll_right_wrapper;
        @BindView(R.id.ll_right_wrapper_edit)
        LinearLayout ll_right_wrapper_edit;
        @BindView(R.id.lbl_edit)
        TextView lbl_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every field from itemView; a missing id in the layout makes this throw while
            // the holder is being created.
            ButterKnife.bind(this, itemView);
        }
    }
}
