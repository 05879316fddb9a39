/*
 * Shows a list of questions in a RecyclerView whose rows can be swiped left or right to reveal
 * actions, and reports every tap to an OnListClick callback as an EnumClicks value plus the row
 * position. The caller owns the list and each question's read and expanded flags. The adapter only
 * reads them when a row is bound and never changes them itself. The isUser flag, fixed at
 * construction, chooses between two modes. The modes differ in accent colour, in which swipe
 * actions appear, and in whether the add-audio and add-answer bar shows under expanded rows.
 * Styling is read again on every bind from JSON saved in preferences and from Utility settings.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.AnswersBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;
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

/**
 * RecyclerSwipeAdapter needs getSwipeLayoutResourceId so it can find each row's SwipeLayout.
 */
public class AdapterQnA extends RecyclerSwipeAdapter<AdapterQnA.ViewHolder> {

    /**
     * Built with this adapter. bindView at the end of onBindViewHolder registers each row with it,
     * so swipe open or closed state is kept per position across recycling.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    private Context mContext;
    private OnListClick click;
    /**
     * True selects the blue user mode. False selects the red mode, which adds answer options under
     * expanded rows and makes trash available on every row.
     */
    private boolean isUser;
    /**
     * Stored as given, not copied, so changes the caller makes appear on the next bind.
     * getItemCount reports its size.
     */
    private ArrayList<QuestionsBean.Questions> list;


    public AdapterQnA(Context context, ArrayList<QuestionsBean.Questions> list, OnListClick click, boolean isUser) {
        this.mContext = context;
        this.list = list;
        this.click = click;
        this.isUser = isUser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row the parent's layout params but
        // leaves adding the row to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_qna, parent, false);
        // The ViewHolder constructor binds all row views at once, so onBindViewHolder only fills
        // them in.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LoginResponse loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);
        // Gson returns null for an empty string, and setUISetting dereferences this object
        // directly, so the preference must hold saved settings JSON before any row is bound.
        UiSettingResponse uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);


        setLabels(holder);
        setUISetting(holder, uiSettingResponse);

        // Because holders are recycled, both branches set the border. A read question gets width
        // 0, and an unread one gets a 12-wide ring, blue in user mode and red otherwise.
        if (list.get(position).getFlag_read().equalsIgnoreCase(Constant.getInstance().FLAG_READ)) {
            holder.iv_user_image.setBorderWidth(0);
        } else {
            holder.iv_user_image.setBorderWidth(12);
            if (isUser) {
                holder.iv_user_image.setBorderColor(ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.iv_user_image.setBorderColor(ContextCompat.getColor(mContext, R.color.red));
            }
        }

        // The placeholder drawable shows while the profile image loads and again if loading fails.
        Glide.with(mContext).load(list.get(position).getUser_profile()).apply(new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).dontAnimate()).into(holder.iv_user_image);
        holder.tv_name.setText(list.get(position).getUser_name());
        holder.tv_question.setText(list.get(position).getQuestion());
        holder.tv_time.setText(list.get(position).getDate());

        // These are reset on every bind so a recycled row never keeps a hidden arrow or a disabled
        // header.
        holder.iv_arrow.setVisibility(View.VISIBLE);
        holder.rl_main.setEnabled(true);


        // Expanded rows rotate the arrow from 0 to 90 degrees over 250 ms, and collapsed rows
        // rotate it from 90 back to 0. The animation replays whenever the row is rebound. Answers
        // show when expanded in both modes, but the add-audio and add-answer bar shows only when
        // isUser is false.
        if (list.get(position).isDropdownVisible()) {
            ObjectAnimator.ofFloat(holder.iv_arrow, "rotation", 0, 90).setDuration(250).start();
            if (isUser) {
                holder.recycler_answers.setVisibility(View.VISIBLE);
                holder.ll_admin_response_options.setVisibility(View.GONE);
            } else {
                holder.recycler_answers.setVisibility(View.VISIBLE);
                holder.ll_admin_response_options.setVisibility(View.VISIBLE);
            }
        } else {
            ObjectAnimator.ofFloat(holder.iv_arrow, "rotation", 90, 0).setDuration(250).start();
            holder.recycler_answers.setVisibility(View.GONE);
            holder.ll_admin_response_options.setVisibility(View.GONE);
        }

        // Each listener captures the position from this bind, so after items are inserted or
        // removed the rows must be rebound, or taps will report the old index.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.CELL_CLICK, v, position);
            }
        });

        holder.ll_add_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.ADD_AUDIO, v, position);
            }
        });

        holder.ll_add_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.ADD_ANSWER, v, position);
            }
        });

        // The mark-read action appears only for questions whose read flag does not match
        // FLAG_READ.
        if (list.get(position).getFlag_read().equalsIgnoreCase(Constant.getInstance().FLAG_READ)) {
            holder.ll_left_wrapper_mark_read.setVisibility(View.GONE);
        } else {
            holder.ll_left_wrapper_mark_read.setVisibility(View.VISIBLE);
        }

        // Reply is shown by default. In user mode the comments setting below can hide it again.
        holder.ll_right_wrapper_reply.setVisibility(View.VISIBLE);

        // User mode. Trash appears only on the current user's own questions. Edit appears when the
        // first answer is the user's own text answer, or, if there are no answers, when the user
        // asked the question. For example, an own question with no answers shows edit, while one
        // whose first answer came from someone else hides it.
        if (isUser) {
            GradientDrawable drawable = (GradientDrawable) holder.view_is_answered.getBackground();
            // mutate gives this row its own copy of the drawable state, so recolouring it does not
            // tint other views that share the same background resource.
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(mContext, R.color.blue));

            if (list.get(position).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                holder.ll_left_wrapper_trash.setVisibility(View.VISIBLE);
            } else {
                holder.ll_left_wrapper_trash.setVisibility(View.GONE);
            }

            // A null answer list is treated like an empty one and goes to the no-answer branch, so
            // get(0) is reached only when at least one answer exists.
            if (list.get(position).getAnswers() != null && list.get(position).getAnswers().size() > 0) {
                if (list.get(position).getAnswers().get(0).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID()) && list.get(position).getAnswers().get(0).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {
                    holder.ll_right_wrapper_edit.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_right_wrapper_edit.setVisibility(View.GONE);
                }
            } else {
                if (list.get(position).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                    holder.ll_right_wrapper_edit.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_right_wrapper_edit.setVisibility(View.GONE);
                }
            }

            // Reply stays visible only when the comments setting is exactly "1", ignoring case.
            // Any other value hides it.
            if (Utility.getInstance().getUISettings().getApp_general_settings().getAllow_comments_to_question_answer().equalsIgnoreCase("1")) {
                holder.ll_right_wrapper_reply.setVisibility(View.VISIBLE);
            } else {
                holder.ll_right_wrapper_reply.setVisibility(View.GONE);
            }

        } else {
            // Non-user mode. The marker is red and trash is always shown. Edit appears only when
            // the first answer is a text answer by the current user, and never on a question with
            // no answers.
            GradientDrawable drawable = (GradientDrawable) holder.view_is_answered.getBackground();
            drawable.mutate();
            drawable.setColor(ContextCompat.getColor(mContext, R.color.red));

            holder.ll_left_wrapper_trash.setVisibility(View.VISIBLE);

            if (list.get(position).getAnswers() != null && list.get(position).getAnswers().size() > 0) {
                if (list.get(position).getAnswers().get(0).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID()) && list.get(position).getAnswers().get(0).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {
                    holder.ll_right_wrapper_edit.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_right_wrapper_edit.setVisibility(View.GONE);
                }
            } else {
                holder.ll_right_wrapper_edit.setVisibility(View.GONE);
            }

        }


        // LayDown keeps the action panels fixed beneath the row while it slides. The left edge
        // reveals the mark-read and trash panel, and the right edge reveals the reply and edit
        // panel. Tapping an open row closes it.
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


        /*Left Wrapper*/
        holder.ll_left_wrapper_mark_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swipe actions report holder.swipe as the view, whereas the header and add
                // buttons report the tapped view itself.
                click.onButtonClick(EnumClicks.MARK_READ, holder.swipe, position);
            }
        });
        holder.ll_left_wrapper_trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.TRASH, holder.swipe, position);
            }
        });

        /*Right Wrapper*/
        holder.ll_right_wrapper_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.EDIT, holder.swipe, position);
            }
        });
        holder.ll_right_wrapper_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.REPLY, holder.swipe, position);
            }
        });


        /*lets the item manager track the swipe state of this position*/
        holder.swipe.close();
        // bindView finds the SwipeLayout through getSwipeLayoutResourceId and ties it to this
        // position.
        mItemManger.bindView(holder.itemView, position);
    }

    /**
     * Each label passes its string resource through Utility's getCustomLabel, and this runs on
     * every bind, so label changes appear as rows rebind.
     */
    private void setLabels(ViewHolder holder) {
        holder.lbl_mark_read.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.mark_read)));
        holder.lbl_trash.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.trash)));
        holder.lbl_edit.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.edit)));
        holder.lbl_reply.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.reply)));
        holder.lbl_add_audio.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.add_audio)));
        holder.lbl_add_answer.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.add_answer)));
    }

    /**
     * Font sizes are derived from the general settings. The name uses medium minus 1, the question
     * small plus 1.5, and the time small minus 2, each passed on as a string. For example, small
     * "14" gives "15.5" for the question and "12.0" for the time, and medium "16" gives "15.0" for
     * the name. The size strings must parse as floats and the colours must be valid for
     * Color.parseColor, or the bind throws.
     */
    private void setUISetting(ViewHolder holder, UiSettingResponse uiSettingResponse) {

        holder.rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getScreen_bg_color()));
        Utility.getInstance().setTextViewUI(mContext, holder.tv_name, (Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1) + "", uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        // Bold is applied after setTextViewUI and starts from the typeface that call set, so both
        // the configured font and the bold style take effect.
        holder.tv_name.setTypeface(holder.tv_name.getTypeface(), Typeface.BOLD);
        Utility.getInstance().setTextViewUI(mContext, holder.tv_question, (Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) + 1.5) + "", Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, holder.tv_time, (Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 2) + "", "", uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        holder.tv_time.setTypeface(holder.tv_time.getTypeface(), Typeface.BOLD);

        // Both button backgrounds are cast to GradientDrawable, so the layout must give them shape
        // drawables. Each is mutated before it is tinted with the navigation bar background
        // colour.
        GradientDrawable drawableAudio = (GradientDrawable) holder.ll_add_audio.getBackground();
        drawableAudio.mutate();
        drawableAudio.setColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        GradientDrawable drawableAnswer = (GradientDrawable) holder.ll_add_answer.getBackground();
        drawableAnswer.mutate();
        drawableAnswer.setColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        // The labels use the navigation bar text colour so they stay readable on buttons tinted
        // with that bar's background.
        holder.lbl_add_audio.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex()));
        holder.lbl_add_answer.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, whatever its position.
        return R.id.swipe;
    }


    /**
     * The fields are package-private so the binding class in this package can assign them and null
     * them out.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_left_wrapper_mark_read)
        LinearLayout ll_left_wrapper_mark_read;
        @BindView(R.id.lbl_mark_read)
        TextView lbl_mark_read;
        @BindView(R.id.ll_left_wrapper_trash)
        LinearLayout ll_left_wrapper_trash;
        @BindView(R.id.lbl_trash)
        TextView lbl_trash;
        @BindView(R.id.ll_right_wrapper_reply)
        LinearLayout ll_right_wrapper_reply;
        @BindView(R.id.lbl_reply)
        TextView lbl_reply;
        @BindView(R.id.lbl_edit)
        TextView lbl_edit;
        @BindView(R.id.ll_right_wrapper_edit)
        LinearLayout ll_right_wrapper_edit;
        @BindView(R.id.ll_right_wrapper)
        LinearLayout ll_right_wrapper;
        @BindView(R.id.ll_left_wrapper)
        LinearLayout ll_left_wrapper;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.swipe)
        SwipeLayout swipe;
        @BindView(R.id.lbl_add_answer)
        TextView lbl_add_answer;
        @BindView(R.id.lbl_add_audio)
        TextView lbl_add_audio;
        @BindView(R.id.ll_add_answer)
        LinearLayout ll_add_answer;
        @BindView(R.id.ll_add_audio)
        LinearLayout ll_add_audio;
        @BindView(R.id.ll_admin_response_options)
        LinearLayout ll_admin_response_options;
        @BindView(R.id.recycler_answers)
        RecyclerView recycler_answers;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.iv_user_image)
        CircleImageView iv_user_image;
        @BindView(R.id.view_is_answered)
        View view_is_answered;
        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        public ViewHolder(View view) {
            super(view);
            // Binding here fills every annotated field before the adapter first uses the holder.
            ButterKnife.bind(this, view);
        }
    }
}
