/*
 * RecyclerView adapter for the navigation drawer list. Each LeftDrawerBean becomes either a header
 * row or an item row, styled from the navigation_menu section of the UiSettingResponse. Binding
 * picks the row kind from isHeader and applies size, colours and the general font. It then
 * registers a click on child_text that reports EnumClicks.CELL_CLICK, with the view and position,
 * to the OnListClick given to the constructor.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.LeftDrawerBean;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.util.ArrayList;

public class AdapterDrawer extends RecyclerView.Adapter<AdapterDrawer.RecyclerViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    ArrayList<LeftDrawerBean> list;
    private OnListClick click;
    UiSettingResponse uiSettingResponse;

    public AdapterDrawer(Context mContext, ArrayList<LeftDrawerBean> list, UiSettingResponse uiSettingResponse, OnListClick click) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
        this.uiSettingResponse = uiSettingResponse;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_drawer, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        // Header rows show only headertext, styled from list_header; the item text and the divider
        // line are hidden.
        if (list.get(position).isHeader()) {
            holder.headertext.setVisibility(View.VISIBLE);
            holder.child_text.setVisibility(View.GONE);
            holder.View_line.setVisibility(View.GONE);

            holder.headertext.setText(list.get(position).getName());

            // Size strings are parsed as floats for setTextSize, so "16" gives 16; a non-numeric
            // string throws NumberFormatException. Colour values are passed to Color.parseColor as
            // they are, so unlike the HomeList colours they must already carry the '#'.
            holder.headertext.setTextSize(Float.parseFloat(uiSettingResponse.getData().getNavigation_menu().getList_header().getSize()));
            holder.headertext.setTextColor(Color.parseColor(uiSettingResponse.getData().getNavigation_menu().getList_header().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(mContext, holder.headertext,
                    uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

            holder.headertext.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getNavigation_menu().getList_header().getBgcolor()));
        } else {
            holder.headertext.setVisibility(View.GONE);
            holder.child_text.setVisibility(View.VISIBLE);
            holder.View_line.setVisibility(View.VISIBLE);

            holder.child_text.setText(list.get(position).getName());
            // Colour order for item rows: the item's own colour set here is overwritten by the
            // list_item colour a few lines down, then applied again after the if/else. So an item
            // with "#FF0000" ends up red, and one without a colour keeps the list_item colour.
            if (list.get(position).getColor() != null) {
                holder.child_text.setTextColor(Color.parseColor(list.get(position).getColor()));

            }

            holder.child_text.setTextSize(Float.parseFloat(uiSettingResponse.getData().getNavigation_menu().getList_item().getSize()));
            holder.child_text.setTextColor(Color.parseColor(uiSettingResponse.getData().getNavigation_menu().getList_item().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(mContext, holder.child_text,
                    uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

            holder.child_text.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getNavigation_menu().getList_item().getBgcolor()));
        }


        // Runs for both row kinds, so a header row's hidden child_text also gets the name and a
        // click listener.
        holder.child_text.setText(list.get(position).getName());
        if (list.get(position).getColor() != null) {
            holder.child_text.setTextColor(Color.parseColor(list.get(position).getColor()));
        }
        // The listener captures position as it was at bind time; if items move without a rebind,
        // the reported index is the old one.
        holder.child_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.CELL_CLICK, v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headertext)
        CustomTextView headertext;

        @BindView(R.id.child_text)
        CustomTextView child_text;

        @BindView(R.id.View_line)
        View View_line;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
