/*
 * Robolectric tests for the start screen: first-start seeding, name entry, the link and share
 * buttons, reset, the sound toggle and the back-key dialog. The static helpers start the screen,
 * enter a name and press play, take the next started intent and open a DBAdapter on the test
 * application. The other test classes reuse these helpers. The tests rely on Robolectric giving
 * each test a fresh application and database, so the first start() in a test meets an empty
 * database.
 */
package com.obralor.benaratausalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup() drives create, start and resume, so the screen's onCreate, including any seeding
        // it does, has run before the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the intent the press started, or null when none was started, as with an empty name.
     */
    static Intent play(MainActivity main, String name) {
        ((EditText) main.findViewById(R.id.edNama)).setText(name);
        main.findViewById(R.id.btnPlay).performClick();
        return nextStarted();
    }

    static Intent nextStarted() {
        // Takes one intent off the shadow's queue, so repeated calls return successive intents and
        // then null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static DBAdapter db() {
        // A second adapter on the same database file sees the rows the activities have written.
        return new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so tests can compare icons with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Presses a button on the latest dialog, then idles the main looper so the work the click
     * posted runs before the caller's asserts.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Registers a fake activity that handles ACTION_VIEW for one scheme, so intents with that
     * scheme resolve once checkActivities(true) makes the shadow reject unresolved intents.
     */
    private static void installViewer(String packageName, String scheme) {
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        try {
            // addIntentFilterForActivity declares a checked exception for an unknown component;
            // rethrowing it unchecked means callers need no throws clause.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void firstStartSeedsTheDatabaseAndPlayStoresTheNameForTheNextStart() {
        MainActivity main = start();
        DBAdapter db = db();
        // The fresh database holds an empty name for user 1 and 300 quis rows. All scores are 0
        // and only level 1 has buka 1. Setting 5 exists with value 0.
        assertEquals("", db.getUser(1).getString(1));
        assertEquals(300, db.getAllNilai().size());
        assertEquals(1, db.getQuis(1).getInt(3));
        assertEquals(0, db.getQuis(2).getInt(3));
        assertEquals(0, db.getQuis(300).getInt(2));
        assertEquals(0, db.getSetting(5).getInt(2));
        assertTrue(main.findViewById(R.id.edNama).isEnabled());

        // An empty name starts nothing and shows a toast instead.
        assertNull(play(main, ""));
        assertEquals("isikan nama anda", ShadowToast.getTextOfLatestToast());

        Intent menu = play(main, "budi");
        assertEquals(MenuUtama.class.getName(), menu.getComponent().getClassName());
        // The stored name is upper-cased; the field itself keeps the text as typed.
        assertEquals("BUDI", db.getUser(1).getString(1));
        assertFalse(main.findViewById(R.id.edNama).isEnabled());

        // A second start loads the stored name into a disabled field. The count staying at 300
        // shows the seeding did not run twice.
        EditText name = start().findViewById(R.id.edNama);
        assertEquals("BUDI", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(300, db.getAllNilai().size());
    }

    @Test
    public void aboutAndDuelOpenTheirScreens() {
        MainActivity main = start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        main.findViewById(R.id.btnAbout).performClick();
        Intent about = app.getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(Tentang.class, about).setup().get()
                .findViewById(android.R.id.content);
        // The about screen's first content child must mention the 20 statements.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("20 pernyataan"));
        main.findViewById(R.id.btnDuel).performClick();
        assertEquals(MenuDuel.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkButtonsSendTheirIntents() {
        MainActivity main = start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // While this check is on, an intent that no activity resolves is not recorded, so the rate
        // press before a market viewer exists starts nothing and shows a toast.
        app.checkActivities(true);
        installViewer("org.example.browser", "https");
        installViewer("org.example.browser", "http");

        main.findViewById(R.id.btnFb).performClick();
        assertEquals(Uri.parse("https://www.facebook.com/examplestudio"), app.getNextStartedActivity().getData());
        main.findViewById(R.id.btnLine).performClick();
        assertEquals(Uri.parse("http://line.me/ti/p/%40exampleid"), app.getNextStartedActivity().getData());

        // With no app registered for the package, the third link opens a web URL with no package
        // set. After one is registered, the same press targets that package with a /_u/ path.
        main.findViewById(R.id.btnIg).performClick();
        Intent web = app.getNextStartedActivity();
        assertEquals(Uri.parse("http://instagram.com/examplestudio"), web.getData());
        assertNull(web.getPackage());
        installViewer("com.instagram.android", "http");
        main.findViewById(R.id.btnIg).performClick();
        Intent instagram = app.getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(Uri.parse("http://instagram.com/_u/examplestudio"), instagram.getData());

        main.findViewById(R.id.btnRate).performClick();
        assertNull(app.getNextStartedActivity());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        installViewer("org.example.store", "market");
        main.findViewById(R.id.btnRate).performClick();
        assertEquals(Uri.parse("market://details?id=com.obralor.benaratausalah"), app.getNextStartedActivity().getData());

        // Turned off so the chooser intent is recorded even though no registered activity resolves
        // it.
        app.checkActivities(false);
        main.findViewById(R.id.btnShare).performClick();
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Benar atau Salah - "));
    }

    @Test
    public void resetAsksThenWipesAndReseedsOnlyOnYa() {
        MainActivity main = start();
        play(main, "budi");
        DBAdapter db = db();
        // Gives level 1 a score of 80 and mutes the sound, so the reset has stored state to undo.
        db.updateQuis(1, "", 80, 1);
        main.findViewById(R.id.btnSound).performClick();

        main.findViewById(R.id.btnReset).performClick();
        assertEquals("yakin ingin mereset game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Answering no keeps the name, the locked field and the score of 80.
        answer(AlertDialog.BUTTON_NEGATIVE);
        EditText name = main.findViewById(R.id.edNama);
        assertEquals("budi", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(80, db.getQuis(1).getInt(2));

        main.findViewById(R.id.btnReset).performClick();
        // Answering yes empties and re-enables the field and reseeds the data: 300 rows, score 0,
        // level 1 open, sound flag 0 and the icon back to on.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", name.getText().toString());
        assertTrue(name.isEnabled());
        assertEquals("", db.getUser(1).getString(1));
        assertEquals(0, db.getQuis(1).getInt(2));
        assertEquals(1, db.getQuis(1).getInt(3));
        assertEquals(300, db.getAllNilai().size());
        assertEquals(0, db.getSetting(2).getInt(2));
        assertEquals(R.drawable.ic_sound_on, icon(main.findViewById(R.id.btnSound)));
    }

    @Test
    public void soundButtonFlipsTheStoredFlagAndItsIcon() {
        MainActivity main = start();
        ImageView sound = main.findViewById(R.id.btnSound);
        assertEquals(R.drawable.ic_sound_on, icon(sound));
        sound.performClick();
        // Setting 2 holds the sound flag, where 1 means muted and shows the off icon.
        assertEquals(1, db().getSetting(2).getInt(2));
        assertEquals(R.drawable.ic_sound_off, icon(sound));

        // A new start reads the stored flag, so its icon begins as off; one press sets the flag
        // back to 0.
        ImageView next = start().findViewById(R.id.btnSound);
        assertEquals(R.drawable.ic_sound_off, icon(next));
        next.performClick();
        assertEquals(0, db().getSetting(2).getInt(2));
        assertEquals(R.drawable.ic_sound_on, icon(next));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = start();
        // The back key raises a confirm dialog. No keeps the activity running and yes finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("yakin ingin keluar?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
