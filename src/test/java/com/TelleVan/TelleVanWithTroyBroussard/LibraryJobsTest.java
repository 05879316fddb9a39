/*
 * Checks the book library screen, reached by signing a fresh user up and tapping Book Library on
 * home. The category rows are read as name:count strings, and the filter panel (a FilterFragment
 * in R.id.frame), opened from the toolbar icon, narrows them by ticked categories and search text.
 * A book screen opened from a shelf covers favouriting, rating through a RatingFragment, preview
 * through a LibraryWebviewFragment and the recommended list. The lists are measured and laid out
 * by hand so that their RecyclerViews bind rows to read and click.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.FilterFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.LibraryWebviewFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.RatingFragment;
import com.fuzzproductions.ratingbar.RatingBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book library, reached from its item on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /** Screens of a test are never destroyed: their pending work runs here, not in the next test's app. */
    @After
    public void settle() {
        AppRun.pump(500);
    }

    /**
     * A new user has an empty My Favorites shelf listed first, and the plain funnel icon means no
     * filter is applied.
     */
    @Test
    public void libraryListsTheBooksByCategory() throws Exception {
        Activity library = openLibrary();
        assertEquals("My Library", ((TextView) library.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("My Favorites:0", "Selling:3", "Mindset:2", "Leadership:1"), shelves(library));
        assertEquals(R.drawable.ic_funnel, icon((ImageView) library.findViewById(R.id.iv_right_toolbar)));
    }

    /**
     * Categories that are not picked drop out while My Favorites stays; the toolbar icon is filled
     * while a filter applies and goes back to the funnel after Clear All.
     */
    @Test
    public void filterAndSearchNarrowTheListAndClearAllRestoresIt() throws Exception {
        Activity library = openLibrary();
        AppRun.click(library, R.id.iv_right_toolbar);
        AppRun.click(library, R.id.tv_selectcategory);
        tick(library, "Mindset");
        tick(library, "Leadership");
        // Picked categories are joined by commas with no spaces; in this case Mindset, then
        // Leadership.
        assertEquals("Mindset,Leadership", text(library, R.id.tv_selectcategory));
        AppRun.click(library, R.id.btn_applyfilters);
        assertFalse(panelOpen(library));
        assertShelves(library, "My Favorites:0", "Mindset:2", "Leadership:1");
        assertEquals(R.drawable.filledfilter, icon((ImageView) library.findViewById(R.id.iv_right_toolbar)));

        // the panel reopens with the chosen categories; a search narrows them further
        AppRun.click(library, R.id.iv_right_toolbar);
        assertEquals("Mindset,Leadership", text(library, R.id.tv_selectcategory));
        AppRun.type(library, R.id.et_search, "calm");
        AppRun.click(library, R.id.btn_applyfilters);
        // The search works inside the picked categories: Mindset goes from 2 to 1 and Leadership
        // from 1 to 0, but the empty row is still listed.
        assertShelves(library, "My Favorites:0", "Mindset:1", "Leadership:0");

        AppRun.click(library, R.id.iv_right_toolbar);
        // The search text survives reopening the panel, just as the categories did.
        assertEquals("calm", text(library, R.id.et_search));
        AppRun.click(library, R.id.tv_clearAll);
        assertFalse(panelOpen(library));
        assertShelves(library, "My Favorites:0", "Selling:3", "Mindset:2", "Leadership:1");
        assertEquals(R.drawable.ic_funnel, icon((ImageView) library.findViewById(R.id.iv_right_toolbar)));

        // applied with no pick after the clear, the panel reopens with no categories
        AppRun.click(library, R.id.iv_right_toolbar);
        AppRun.click(library, R.id.btn_applyfilters);
        AppRun.click(library, R.id.iv_right_toolbar);
        // Once nothing is picked, the label falls back to its placeholder text.
        assertEquals("Select Categories", text(library, R.id.tv_selectcategory));
    }

    @Test
    public void searchWithoutCategoriesNarrowsEveryCategory() throws Exception {
        Activity library = openLibrary();
        AppRun.click(library, R.id.iv_right_toolbar);
        AppRun.type(library, R.id.et_search, "Calm");
        AppRun.click(library, R.id.btn_applyfilters);
        assertFalse(panelOpen(library));
        // Typed here as Calm and as calm in the test above, and both leave the one Mindset book.
        assertShelves(library, "My Favorites:0", "Selling:0", "Mindset:1", "Leadership:0");
    }

    @Test
    public void bookIsRatedAndMarkedFavouriteAndBothShowAfterTheRefresh() throws Exception {
        Activity library = openLibrary();
        Activity book = openBook(library, "Selling", 0);
        assertEquals(Arrays.asList("The Honest Pitch", "Author : Maria Lund", "How to sell without pushing: clear offers and plain talk."),
                Arrays.asList(text(book, R.id.tv_bookname), text(book, R.id.tv_authorname), text(book, R.id.tv_bookdescription)));
        // The top drawable is the outline heart until the book is made a favourite.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, topIcon(book, R.id.tv_fav));

        AppRun.click(book, R.id.tv_fav);
        assertEquals(R.drawable.favborder_golden, topIcon(book, R.id.tv_fav));
        AppRun.click(book, R.id.tv_rate);
        assertTrue(fragment(book, R.id.library_framecontainer) instanceof RatingFragment);
        ((RatingBar) book.findViewById(R.id.library_framecontainer).findViewById(R.id.ratingbar)).setRating(5);
        AppRun.click(book, R.id.btn_submit);
        // The rating fragment is removed asynchronously after submit, hence the await.
        assertTrue(AppRun.await(() -> fragment(book, R.id.library_framecontainer) == null));
        assertEquals(R.drawable.stargolden, topIcon(book, R.id.tv_rate));
        // Once rated, the rate button no longer takes clicks.
        assertFalse(book.findViewById(R.id.tv_rate).isClickable());
        assertEquals(5f, ((RatingBar) book.findViewById(R.id.ratingbar)).getRating(), 0.01f);

        // the library refreshed while the book was open: the favourite shelf now holds it
        AppRun.click(book, R.id.ll_back);
        // Going back shows the library already refreshed: the favourites count goes from 0 to 1.
        assertTrue(AppRun.await(() -> shelves(library).get(0).equals("My Favorites:1")));
        Activity again = openBook(library, "My Favorites", 0);
        assertEquals("The Honest Pitch", text(again, R.id.tv_bookname));
        assertEquals(R.drawable.favborder_golden, topIcon(again, R.id.tv_fav));
        assertEquals(R.drawable.stargolden, topIcon(again, R.id.tv_rate));
        assertEquals(5f, ((RatingBar) again.findViewById(R.id.ratingbar)).getRating(), 0.01f);
    }

    @Test
    public void ratingNeedsStarsAndAFavouriteCanBeTakenBack() throws Exception {
        Activity library = openLibrary();
        Activity book = openBook(library, "Mindset", 1);
        AppRun.click(book, R.id.tv_rate);
        // Submitting with no stars shows a message and leaves the rating fragment open.
        AppRun.click(book, R.id.btn_submit);
        assertTrue(AppRun.texts(book).contains("Please Give Rating First!!"));
        assertTrue(fragment(book, R.id.library_framecontainer) instanceof RatingFragment);
        AppRun.click(book, R.id.iv_cansel);
        // Cancelling leaves the outline star, so no rating was stored.
        assertEquals(R.drawable.ic_star_border_black_24dp, topIcon(book, R.id.tv_rate));

        AppRun.click(book, R.id.tv_fav);
        assertTrue(AppRun.await(() -> shelves(library).get(0).equals("My Favorites:1")));
        AppRun.click(book, R.id.tv_fav);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, topIcon(book, R.id.tv_fav));
        // Taking the favourite back brings the library count back to 0 as well.
        assertTrue(AppRun.await(() -> shelves(library).get(0).equals("My Favorites:0")));
    }

    @Test
    public void previewOpensAndARecommendedBookSwapsIn() throws Exception {
        Activity book = openBook(openLibrary(), "Selling", 0);
        AppRun.click(book, R.id.tv_preview);
        assertTrue(fragment(book, R.id.library_framecontainer) instanceof LibraryWebviewFragment);
        assertEquals(View.VISIBLE, book.findViewById(R.id.actionbar).getVisibility());
        assertEquals("The Honest Pitch", text(book, R.id.tv_title));
        String url = shadowOf((WebView) book.findViewById(R.id.webview)).getLastLoadedUrl();
        // The preview loads the book page from the local server, with the app id as a query
        // parameter.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/page/book/701\\?app=\\d+"));
        // The page is fetched again over HTTP to check that it really names this book.
        assertTrue(AppRun.served(url).contains("<h2>The Honest Pitch</h2>"));
        AppRun.click(book, R.id.iv_left_toolbar);
        assertEquals(View.GONE, book.findViewById(R.id.actionbar).getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.linear_lay).getVisibility());

        // the other books of the shelf are recommended; a tap swaps the shown book with the tapped one
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.rv_rcommended)).getAdapter().getItemCount());
        AppRun.clickRow(book, R.id.rv_rcommended, 1);
        assertEquals("Questions First", text(book, R.id.tv_bookname));
        // The preview button is hidden for this book.
        assertEquals(View.GONE, book.findViewById(R.id.previewBtn).getVisibility());
        // Tapping position 1 again brings the first book back, so each tap swaps the shown book
        // with the tapped one at that position.
        AppRun.clickRow(book, R.id.rv_rcommended, 1);
        assertEquals("The Honest Pitch", text(book, R.id.tv_bookname));
        assertEquals(View.VISIBLE, book.findViewById(R.id.previewBtn).getVisibility());
    }

    /** From the app's start: a new user, then the library item on the home screen. */
    private static Activity openLibrary() throws Exception {
        Activity home = AppRun.signUpToHome("Lee Reader", "u" + System.nanoTime() + "@example.com", "1234");
        assertTrue(AppRun.await(() -> AppRun.texts(home).contains("Book Library")));
        // The home list is laid out so its rows exist; a row is matched by the text of any
        // TextView under it.
        RecyclerView rows = layout(home, R.id.recycler_home, 720);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (textUnder(rows.getChildAt(i)).contains("Book Library")) rows.getChildAt(i).performClick();
        Activity library = AppRun.awaitNext();
        // Waits until more than one shelf is listed before returning.
        assertTrue(AppRun.await(() -> shelves(library).size() > 1));
        return library;
    }

    private static void assertShelves(Activity library, String... expected) {
        // The result of await is ignored; the assertEquals after it reports the actual shelves
        // when the wait runs out.
        AppRun.await(() -> shelves(library).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), shelves(library));
    }

    private static Activity openBook(Activity library, String shelf, int position) throws Exception {
        // A position that is not bound yields a null view holder, and this throws.
        shelf(library, shelf).findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppRun.awaitNext();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String textUnder(View v) {
        // Concatenates every TextView under the view depth first, each followed by "|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textUnder(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, as recorded by Robolectric's shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int topIcon(Activity a, int id) {
        // Index 1 of the relative compound drawables is the top one.
        return shadowOf(((TextView) a.findViewById(id)).getCompoundDrawablesRelative()[1]).getCreatedFromResId();
    }

    private static Object fragment(Activity a, int container) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(container);
    }

    private static boolean panelOpen(Activity library) {
        return fragment(library, R.id.frame) instanceof FilterFragment;
    }

    private static RecyclerView layout(Activity a, int id, int width) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // A height cap of 20000 lets every category row bind.
        list.layout(0, 0, width, 20000);
        return list;
    }

    /** Each category row of the library as "name:number of books". */
    private static List<String> shelves(Activity library) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = layout(library, R.id.libraryrv, 720);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The count comes from the adapter, so books that are not laid out are counted too.
            out.add(((TextView) row.findViewById(R.id.textview)).getText() + ":" + ((RecyclerView) row.findViewById(R.id.recycle)).getAdapter().getItemCount());
        }
        return out;
    }

    private static RecyclerView shelf(Activity library, String category) {
        RecyclerView rows = layout(library, R.id.libraryrv, 720);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textview)).getText().toString().equals(category)) {
                RecyclerView books = row.findViewById(R.id.recycle);
                // The shelf is laid out 4000 wide so that its first books are bound for
                // findViewHolderForAdapterPosition.
                books.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
                books.layout(0, 0, 4000, 400);
                return books;
            }
        }
        throw new AssertionError("no shelf " + category);
    }

    private static void tick(Activity library, String category) {
        RecyclerView list = layout(library, R.id.rv_categories, 720);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.checkbox_categories);
            // The category is matched by the checkbox's own label; ticking toggles it, so a second
            // tick of the same name would untick it.
            if (box.getText().toString().equals(category)) {
                box.performClick();
                return;
            }
        }
        throw new AssertionError("no category " + category);
    }
}
