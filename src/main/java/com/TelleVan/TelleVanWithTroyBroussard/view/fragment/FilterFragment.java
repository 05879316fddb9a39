/*
 * Shows a filter panel over a library list, where the user picks categories from a checklist,
 * types search text, then applies or clears the filter. Selections live in the ApplicationISMaster
 * singleton, which carries the status flags and restores the text and category label the next time
 * the panel opens with filter status "1". Apply builds a FilterModel and posts it as a sticky
 * EventBus event. Clear All resets the singleton and posts a sticky "clear_all" MessageEvent. Both
 * paths, and a tap on the blank area, close the fragment by popping the back stack.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.FilterCategoriesAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.models.FilterModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary.LibraryPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. The onClick parameter of the same name shadows it inside
     * that method.
     */
    View v;

    @BindView(R.id.tv_selectcategory)
    TextView tv_selectcategory;
    @BindView(R.id.rl_categorylayout)
    RelativeLayout rl_categorylayout;
    @BindView(R.id.rv_categories)
    RecyclerView rv_categories;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_clearAll)
    TextView tv_clearAll;
    @BindView(R.id.btn_applyfilters)
    Button btn_applyfilters;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.rl_blankSpace)
    RelativeLayout rl_blankSpace;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    LibraryPresenter libraryPresenter;

    String library_id;
    /**
     * Toggle for the category list: 0 means hidden and 1 means shown. It starts at 0, so the first
     * tap on tv_selectcategory shows the list.
     */
    int count = 0;

    List<FilterModel> categorylist = new ArrayList<>();
    List<String> list = new ArrayList<>();
    String search_inputstr, category_id_str, category_names_str;
    /**
     * Current selection as reported by the adapter callback. Each pick replaces the whole list
     * rather than adding to it.
     */
    List<String> categoryIds = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();
    FilterCategoriesAdapter filterCategoriesAdapter;
    boolean isclear_first = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, v);
        // Tints the panel with the navigation bar colour from the UI settings. Color.parseColor
        // throws IllegalArgumentException if that string is not a valid colour.
        ll_filter.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        Bundle mBundle = getArguments();
        // With no arguments, categorylist stays the empty list and an empty adapter is still
        // attached. If the bundle lacks the "libraryCategories" key, categorylist becomes null and
        // setAdapter attaches none.
        if (mBundle != null) {
            library_id = mBundle.getString("library_id");
            categorylist = (List<FilterModel>) mBundle.getSerializable("libraryCategories");
        }
        // setClicks runs before setAdapter, so the category label shown first comes from the
        // singleton's saved names, not from the adapter.
        setClicks();
        setAdapter();
        return v;
    }


    private void setClicks() {
        tv_selectcategory.setOnClickListener(this);
        tv_clearAll.setOnClickListener(this);
        btn_applyfilters.setOnClickListener(this);
        rl_blankSpace.setOnClickListener(this);

        // Restores the last applied filter only when the status is "1", which sendData sets. After
        // Clear All the status is "0", so the layout's default text remains.
        if (ApplicationISMaster.getSingleton().getFilterstatus() != null && ApplicationISMaster.getSingleton().getFilterstatus().equalsIgnoreCase("1")) {
            if (ApplicationISMaster.getSingleton().getFilter_searchmsg() != null) {
                et_search.setText(ApplicationISMaster.getSingleton().getFilter_searchmsg());
            } else {
                et_search.setText("");
            }
            // Clear All sets the names to null, and a later Apply without a pick keeps them null,
            // so null is treated as no selection.
            if (ApplicationISMaster.getSingleton().getCategoriesname() != null && !ApplicationISMaster.getSingleton().getCategoriesname().isEmpty()) {

                // For saved names ["Yoga", "Sleep"] the label reads "Yoga,Sleep".
                String categories_namestr = TextUtils.join(",", ApplicationISMaster.getSingleton().getCategoriesname());
                tv_selectcategory.setText(categories_namestr);
            } else {
                tv_selectcategory.setText("Select Categories");
            }
        }
    }

    private void setAdapter() {
        rv_categories.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // categorylist is null when the bundle carried no categories. In that case no adapter is
        // set and filterCategoriesAdapter stays null.
        if (categorylist != null) {
            filterCategoriesAdapter = new FilterCategoriesAdapter(getActivity(), categorylist, new FilterCategoriesAdapter.OnCategoryClick() {
                @Override
                public void onClick(int pos, String categoryName, List<String> categoriesNames, String categoryId, List<String> categoriesIds) {
                    FilterFragment.this.categoryIds = categoriesIds;
                    FilterFragment.this.categoryNames = categoriesNames;
                    ApplicationISMaster.getSingleton().setCategoriesid(categoryIds);
                    ApplicationISMaster.getSingleton().setCategoriesname(categoryNames);
                    // An empty selection restores the placeholder label instead of showing an
                    // empty string.
                    if (!categoryNames.isEmpty()) {
                        category_names_str = TextUtils.join(",", ApplicationISMaster.getSingleton().getCategoriesname());
                        tv_selectcategory.setText(category_names_str);
                    } else {
                        tv_selectcategory.setText("Select Categories");
                    }
                }
            });
            rv_categories.setAdapter(filterCategoriesAdapter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selectcategory:
                // Only this case changes count, so successive taps alternate 0, 1, 0 and show or
                // hide the list.
                if (count == 0) {
                    rl_categorylayout.setVisibility(View.VISIBLE);
                    count = 1;
                } else if (count == 1) {
                    rl_categorylayout.setVisibility(View.GONE);
                    count = 0;
                }

                break;
            case R.id.btn_applyfilters:
                // getIds posts the filter and pops this fragment before the adapter refresh on the
                // next line runs.
                getIds();
                filterCategoriesAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_clearAll:

                isclear_first = false;
                if (categoryIds != null) {
                    categoryIds.clear();
                }

                et_search.setText("");
                ApplicationISMaster.getSingleton().setFilter_searchmsg("");
                ApplicationISMaster.getSingleton().setFilter_seletedcategory("");
                // Ids and names are set to null rather than empty lists. setClicks and getIds both
                // treat null as no selection.
                ApplicationISMaster.getSingleton().setCategoriesid(null);
                ApplicationISMaster.getSingleton().setCategoriesname(null);
                // The status pair here is the reverse of sendData's: clear status "1" and filter
                // status "0".
                ApplicationISMaster.getSingleton().setClear_allStatus("1");
                ApplicationISMaster.getSingleton().setFilterstatus("0");
                filterCategoriesAdapter.unselectAll();
                // Posted sticky, so a subscriber that registers after this fragment closes still
                // receives the clear.
                EventBus.getDefault().postSticky(new MessageEvent("clear_all"));
                // isclear_first was set to false at the start of this case, so this disables the
                // Clear All link on every clear.
                if (!isclear_first)
                    tv_clearAll.setClickable(false);
                // Creates a fresh adapter over categorylist and attaches it before the fragment is
                // popped.
                setAdapter();

                getActivity().getSupportFragmentManager().popBackStackImmediate();

                break;
            case R.id.rl_blankSpace:
                // A tap outside the panel closes it without saving anything.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the search text and posts the filter. With no category selection (null ids), the
     * search is sent for all categories.
     */
    private void getIds() {
        search_inputstr = et_search.getText().toString();
        ApplicationISMaster.getSingleton().setFilter_searchmsg(search_inputstr);
        if (ApplicationISMaster.getSingleton().getCategoriesid() != null) {
            // Ids ["3", "7"] become "3,7". A null selection becomes "", so the model always
            // carries a string.
            category_id_str = TextUtils.join(",", ApplicationISMaster.getSingleton().getCategoriesid());
        } else {
            category_id_str = "";
        }
        sendData();

    }


    /**
     * Must run after getIds, which fills search_inputstr and category_id_str that this method
     * reads.
     */
    private void sendData() {

        FilterModel filterModel = new FilterModel();
        filterModel.setSearch_inputmsg(search_inputstr);
        filterModel.setSelectedcategoriesIds(category_id_str);
        // Marks the filter as applied, which is the state setClicks checks to restore the panel
        // next time.
        ApplicationISMaster.getSingleton().setFilterstatus("1");
        ApplicationISMaster.getSingleton().setClear_allStatus("0");
        ApplicationISMaster.getSingleton().setFilter_searchmsg(search_inputstr);
        ApplicationISMaster.getSingleton().setFilter_seletedcategory(category_id_str);
        // Posted sticky so the list screen receives the latest filter even if it subscribes after
        // the post.
        EventBus.getDefault().postSticky(filterModel);
        // Pops this fragment when the back stack has entries. Otherwise it falls back to the
        // activity's back handling.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        else
            getActivity().onBackPressed();


    }

}
