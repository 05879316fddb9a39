/*
 * Shows habit tiles in a RecyclerView, followed by "add habit" tiles, all colored from hex strings
 * in one shared HomeList. Positions below list.size() render a habit; every position from there up
 * to the constructor's count renders an add tile instead. Tapping an unperformed habit either
 * reports it straight to OnHabitClick or first asks Today/Yesterday in a dialog, and a long press
 * reports the position. Tapping an add tile opens AddHabitFragment inside HabitActivity, passing
 * the HomeList along. startAnimationForSelectedHabit slides a row's completed overlay into place
 * and then rebinds every row.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitClick;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.AddHabitFragment;
import com.bumptech.glide.Glide;

import java.util.List;

/*
 * @Class_Name AdapterHabits
 * @description  adapter for the habits
 */

public class AdapterHabits extends RecyclerView.Adapter<AdapterHabits.RecyclerViewHolder> {
    /**
     * Used to inflate rows, to give Glide its lifecycle, and to build the dialog.
     */
    Context  mContext;
    List<HomeListBean.HomeList.Habit> list;
    LayoutInflater inflater;
    OnHabitClick onHabitClick;
    /**
     * Holds every color used for styling. The colors are stored without a leading '#', so each one
     * is prefixed before Color.parseColor, which throws on a malformed string.
     */
    HomeListBean.HomeList homeList;
    /**
     * Row count reported to RecyclerView. For example, with a list of 3 and a count of 4,
     * positions 0 to 2 are habits and position 3 is the add tile.
     */
    int count;
    private OnListClick click;

    public AdapterHabits(Context mContext, List<HomeListBean.HomeList.Habit> list, HomeListBean.HomeList homeList, OnHabitClick  onHabitClick,  int count) {
        this.mContext = mContext;
        this.homeList = homeList;
        this.onHabitClick = onHabitClick;
        this.count = count;
        this.list = list;
        // Built once here so every onCreateViewHolder call reuses it.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.adapter_habits, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        if(position<list.size()){

            holder.habitView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);


                    // Glide loads the icon asynchronously into iv. The tint below is set on the
                    // ImageView, so it also applies to the image once it arrives.
                    if(   list.get(position).getHabitIcon()!=null)
                    {
                        Glide.with(mContext)
                                .load(list.get(position).getHabitIcon())
                                .into(holder.iv);

                        if( homeList.getIconColor()!=null)
                        {
                            holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+ homeList.getIconColor()  )));

                        }


                    }
                        //Icon color   text and background
                    if( list.get(position).getTitle()!=null)
                    {
                        holder.title.setText(list.get(position).getTitle());
                        if(homeList.getTextColor()!=null)
                        {
                            holder.title.setTextColor(Color.parseColor("#"+homeList.getTextColor()));
                        }

                    }
                    if( list.get(position).getTotalCount()!=null)
                    {
                        // A zero total hides the badge; any other total is shown as text.
                        if(list.get(position).getTotalCount().equals(0))
                        {
                            holder.count.setVisibility(View.GONE);
                        }
                        else {
                            holder.count.setVisibility(View.VISIBLE);
                            // Concatenating with "" passes a string, so setText does not take the
                            // number as a resource id.
                            holder.count.setText(list.get(position).getTotalCount() + "");
                        }


                        // This tint can be replaced further down by the performed-state branch.
                        if(homeList.getIconColor()!=null)
                        {
                            holder.count.setTextColor(Color.parseColor("#"+ homeList.getIconColor()  ));
                        }

                    }

                    // Rounded tile background: IconSquareColor fill, 40px corners, and a 6px
                    // SquareBorderColor border. These two colors are parsed without a null check.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#"+ homeList.getIconSquareColor()));
                    gradientDrawable.setCornerRadius(40f);
                    gradientDrawable.setStroke(6, Color.parseColor("#"+ homeList.getSquareBorderColor()  ));
                    holder.card.setBackground(gradientDrawable);



            // The completed overlay gets a rounded background of the complete color, with no
            // border.
            if( homeList.getCompleteSquareColor()!=null)
            {
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setColor(Color.parseColor("#"+ homeList.getCompleteSquareColor()));
                gradientDrawable1.setCornerRadius(40f);
                holder.completedHabit.setBackground(gradientDrawable1);


            }


            //When user click or touch on the habit
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Only a habit with isPerform 0 reacts to a tap. If it was also not done
                  // yesterday, the user picks the day in the dialog. If it was done yesterday, it
                  // is reported for today (false). Taps on performed habits, or on other flag
                  // values, do nothing.
                  if(list.get(position).getIsPerform()==0)
                  {
                      if(list.get(position).getIsPerformYesterday()==0){
                          showAlertDialog(list.get(position).getTitle(),position,holder);
                      }
                      else if(list.get(position).getIsPerformYesterday()==1)
                      {
                          onHabitClick.onClick(position,false,holder);
                      }

                  }

                }
            });





            // To check is it performed today or not
            if(list.get(position).getIsPerform()==1)
            {
                // A habit performed today shows the overlay, and the complete color replaces the
                // earlier tints on both the icon and the count.
                holder.completedHabit.setVisibility(View.VISIBLE);
                holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+ homeList.getCompleteIconColor() )));
                 holder.count.setTextColor(Color.parseColor("#"+ homeList.getCompleteIconColor() ));

            }
            else
            {
                // The overlay is hidden explicitly because holders are recycled, and a row that
                // last showed a completed habit would otherwise keep it.
                holder.completedHabit.setVisibility(View.GONE);
                if(homeList.getIconColor()!=null)
                {
                    holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+ homeList.getIconColor() )));
                    holder.count.setTextColor(Color.parseColor("#"+ homeList.getIconColor() ));
                }

            }



            //On Habit Long Press

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onHabitClick.onLongClick(position);

                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });


        }
        else {

            // Add-tile branch: the habit content is hidden and the add content is shown.
            holder.habitView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            // Clears the long-press listener that a recycled habit row may still carry. The click
            // listener is replaced just below.
            holder.itemView.setOnLongClickListener(null);



            // Same rounded square as a habit tile, so both kinds of tile look alike.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#"+ homeList.getIconSquareColor()));
            gradientDrawable.setCornerRadius(40f);
            gradientDrawable.setStroke(6, Color.parseColor("#"+ homeList.getSquareBorderColor()  ));

            holder.addHabitView.setBackground(gradientDrawable);
            if( homeList.getIconColor()!=null)
            {
                holder.addHabitIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+ homeList.getIconColor()  )));

            }


            if( homeList.getTextColor()!=null)
            {
                holder.addHabittv.setTextColor(Color.parseColor("#"+ homeList.getTextColor()  ));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    AddHabitFragment fragment = AddHabitFragment.newInstance();
                    // The row's context must be a HabitActivity; any other context makes this cast
                    // throw ClassCastException.
                    FragmentTransaction transaction = ((HabitActivity)view.getContext()).getSupportFragmentManager().beginTransaction();
                    Bundle bundle=new Bundle();
                    // The whole HomeList goes to the fragment under the key "habit_data".
                    bundle.putSerializable("habit_data", homeList);
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.fragmentHolder, fragment);

                    // The back-stack entry is named after the fragment class, so Back pops the add
                    // screen and returns to this list.
                    transaction.addToBackStack(fragment.getClass().getSimpleName());
                    transaction.commit();

                }
            });
        }

    }

    /**
     * Slides completedHabit from one of its own heights below its place up to its place over 2000
     * ms. Fill-after keeps it at the end position.
     */
    public   void startAnimationForSelectedHabit(final RecyclerViewHolder holder, final int position)
    {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0
        );
         animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

         holder.completedHabit.startAnimation(animation);

        // The overlay is made visible right after starting, so it is drawn throughout the slide.
        holder.completedHabit.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide ends, the icon and count switch to the complete color.
                holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+ homeList.getCompleteIconColor() )));
                holder.count.setTextColor(Color.parseColor("#"+ homeList.getCompleteIconColor() ));
                // Then every row is redrawn by onBindViewHolder from list and homeList, so the
                // lasting look depends on the data at that moment.
                notifyDataSetChanged();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });




    }

    @Override
    public int getItemCount() {
        // Returns the constructor's count rather than list.size(), which is what creates the
        // trailing add tiles.
        return count;
    }


    /*
     * @method showAlertDialog
     * @description used to show alert dialog on the screen
     */

    private void showAlertDialog(String systemDate, final int position, RecyclerViewHolder holder) {
        android.app.AlertDialog.Builder alertDialogBuilder;

        alertDialogBuilder = new android.app.AlertDialog.Builder(mContext);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(systemDate);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(mContext.getString(R.string.alert_habit_text));
        alertDialogBuilder.setPositiveButton("Today", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onHabitClick.onClick(position,false,holder);

            }
        });
        alertDialogBuilder.setNegativeButton("Yesterday", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onHabitClick.onClick(position,true,holder);

            }
        });

        final android.app.AlertDialog dialog = alertDialogBuilder.create();
        // The buttons and text views exist only after show(), so the styling below must come after
        // it.
        dialog.show();



        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {

            // Both buttons take their size, color and font from the alert's positive-button
            // settings.
            Utility.getInstance().setButtonUI(mContext,dialog.getButton(AlertDialog.BUTTON_NEGATIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {

            Utility.getInstance().setButtonUI(mContext,dialog.getButton(AlertDialog.BUTTON_POSITIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        // The platform title view is found by its resource name, and the result is null if no view
        // matches. That is why each styling step is guarded.
        TextView dialogTitleTextView = (TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));

        if (dialogTitleTextView!=null){
        Utility.getInstance().setTextViewUI(mContext,dialogTitleTextView, Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }
        TextView dialogMessageTextView = dialog.findViewById(android.R.id.message);
        if(dialogMessageTextView!=null)
            Utility.getInstance().setTextViewUI(mContext,dialogMessageTextView, Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());

        // The device vibrates each time the dialog opens.
        Utility.getInstance().vibrate(mContext);        // method call to vibrate the mobile


    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        RelativeLayout card;
        @BindView(R.id.addHabitView)
        RelativeLayout addHabitView;
        @BindView(R.id.habitView)
        RelativeLayout habitView;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.addHabitIcon)
        ImageView addHabitIcon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.count)
        TextView count;

        @BindView(R.id.addHabittv)
        TextView addHabittv;

        @BindView(R.id.completedHabit)
        View completedHabit;
        @BindView(R.id.addView)
        RelativeLayout addView;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the binding class, which throws if
            // any required view is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
