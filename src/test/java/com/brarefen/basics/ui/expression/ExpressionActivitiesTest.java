/*
 * Robolectric tests that drive the app's launch activity (the editor) and ExpressionDetailActivity
 * by tapping views, and check results from drawn pixels. Album is registered under the "media"
 * authority and catches whatever the app writes to an inserted URI, so saved pictures can be
 * decoded and checked. launchEditor runs before every test. waitFor polls while the main looper
 * runs, so asynchronous Glide loads and saves can finish. view and stripItem idle the looper
 * before each lookup so pending layout is done.
 */
package com.brarefen.basics.ui.expression;

import static android.os.Looper.getMainLooper;
import static com.brarefen.basics.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.brarefen.basics.bean.ExpressionBean;
import com.brarefen.basics.utils.BitmapUtil;
import com.bumptech.glide.Glide;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpressionActivitiesTest {
    /**
     * ARGB values the tests search for among drawn pixels.
     */
    private static final int BLUE = 0xFF1E88E5, ORANGE = 0xFFFB8C00;
    private Album album;
    private Activity activity;

    /** Stand-in for the device's MediaStore. */
    public static class Album extends ContentProvider {
        /**
         * Collects the bytes the app writes to any URI inserted here.
         */
        final ByteArrayOutputStream saved = new ByteArrayOutputStream();
        /**
         * Reused by picture(): after each decode it holds outHeight and outMimeType, which the
         * asserts read.
         */
        final BitmapFactory.Options decoded = new BitmapFactory.Options();

        /**
         * Returns null when nothing has been saved, since no bytes decode.
         */
        Bitmap picture() { return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size(), decoded); }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Makes the shadow resolver hand the app this stream when it opens an output stream on
            // the URI it just inserted.
            shadowOf(getContext().getContentResolver()).registerOutputStream(uri, saved);
            return uri;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations are inert, because the tests only insert and write.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void launchEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Drops the Glide singleton so each test gets a fresh one tied to its own application.
        Glide.tearDown();
        // "media" is the MediaStore authority, so the app's gallery inserts reach Album.
        album = Robolectric.setupContentProvider(Album.class, "media");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is taken from the manifest, and setup runs it through create,
        // start and resume.
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 250 tries 20 ms apart (about 5 s). The main looper runs between tries so posted
        // callbacks can land. The final assert fails if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view(int id) {
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private View stripItem(int position) {
        // Throws if that position isn't laid out, because the holder is null.
        return ((RecyclerView) view(recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * True when every given colour equals at least one pixel exactly, alpha included. With no
     * colours it is true, because allMatch on an empty stream is true.
     */
    private static boolean shows(Bitmap bitmap, int... colors) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(colors).allMatch(color -> Arrays.stream(pixels).anyMatch(pixel -> pixel == color));
    }

    private boolean shows(int id, int... colors) {
        return shows(BitmapUtil.loadBitmapFromView(view(id)), colors);
    }

    private static boolean toasted(String text) {
        // Matches only toasts whose custom view holds the text in android.R.id.message.
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    private static boolean loading() {
        // A dialog must have been shown before this is called.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void editorOpensInFrameModeTakesATappedFrameAndGoesBack() throws Exception {
        assertTrue(view(tv_one).isSelected());
        assertEquals(View.INVISIBLE, view(layout_text_import).getVisibility());
        // Writes a snapshot of the whole window to target/editor.png. That directory must already
        // exist.
        BitmapUtil.loadBitmapFromView(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/editor.png"));
        stripItem(1).performClick();
        assertTrue(shows(image_editor, 0xFF8E24AA));
        view(iv_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editorMarksOneColourAndTheLastOfItsTextsAndOneStickerThenSavesThemUnmarkedAsJpeg() {
        // The third tab shows the text input, and the first swatch starts selected.
        view(tv_three).performClick();
        assertEquals(View.VISIBLE, view(layout_text_import).getVisibility());
        assertTrue(stripItem(0).isSelected());
        stripItem(1).performClick();
        assertTrue(stripItem(1).isSelected() && !stripItem(0).isSelected());
        // Empty text is refused with a toast, and nothing is added, as no magenta mark appears.
        view(btn_add_text).performClick();
        assertTrue(toasted("添加文字不能为空"));
        assertFalse(shows(image_editor, Color.MAGENTA));
        ((EditText) view(edit_text)).setText("Hi");
        view(btn_add_text).performClick();
        // Swatch 1 is red, so "Hi" is drawn red and carries the newest-item mark.
        assertTrue(shows(image_editor, Color.RED, Color.MAGENTA));
        view(tv_two).performClick();
        stripItem(0).performClick();
        stripItem(2).performClick();
        assertTrue(shows(image_editor, ORANGE, Color.RED, Color.MAGENTA));
        assertFalse(shows(image_editor, BLUE));
        // The save clears the marks before the snapshot, and the album picture must match the
        // editor's size and be JPEG.
        view(tv_title_right).performClick();
        assertTrue(toasted("作品已保存到相册"));
        assertFalse(shows(image_editor, Color.MAGENTA));
        assertEquals(view(image_editor).getWidth(), album.picture().getWidth());
        // decoded is only filled by the picture() call above, so this assert has to come after it.
        assertEquals(view(image_editor).getHeight(), album.decoded.outHeight);
        assertEquals("image/jpeg", album.decoded.outMimeType);
    }

    @Test
    public void viewerShowsItemsBigUnderOneTitleAndSavesTheShownOneAsPngOrOnlyHidesTheDialogAndGoesBack() throws Exception {
        ArrayList<ExpressionBean> list = new ArrayList<>();
        for (String name : new String[]{"tie_zhi_1", "tie_zhi_3", "none"}) {
            // "none" names no drawable, so loading that item fails.
            list.add(new ExpressionBean("android.resource://com.brarefen.basics/drawable/" + name, name));
        }
        ExpressionDetailActivity.goExpressionDetailActivity(activity, list, 1);
        // Robolectric only records the started intent, so the test builds the detail activity from
        // it.
        activity = Robolectric.buildActivity(ExpressionDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(iv_image, ORANGE) && shows(BitmapUtil.loadBitmapFromView(stripItem(0)), BLUE));
        // Picks the item whose load fails. Downloading it then shows and hides the dialog with
        // nothing written.
        stripItem(2).performClick();
        activity.findViewById(btn_down).performClick();
        assertTrue(loading());
        waitFor(() -> !loading());
        assertEquals(0, album.saved.size());
        stripItem(0).performClick();
        waitFor(() -> shows(iv_image, BLUE));
        assertEquals("tie_zhi_3", ((TextView) view(tv_title)).getText().toString());
        view(btn_down).performClick();
        // Waits until bytes arrive and the dialog is gone.
        waitFor(() -> album.saved.size() > 0 && !loading());
        assertTrue(toasted("壁纸已保存到相册"));
        assertTrue(shows(album.picture(), BLUE));
        view(iv_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
