/*
 * Tests the quiz screen: scoring, the toast and sound clip for each answer, the 240-second
 * countdown, handing off to SoalFinish, sharing and the back dialog. Every view access goes
 * through onMain, which blocks until the main thread has run it, so asserts see its effects.
 * advance moves the shadow clock and then waits for the main thread, so timer messages that have
 * become due have run. Media players are shadowed, and each data source requested and each player
 * created is recorded for the asserts.
 */
package com.obralor.benaratausalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** SoalGanda's timer re-posts itself at once, so the main looper runs on its own thread here. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class SoalGandaTest {

    /**
     * Copy-on-write lists because the shadow callbacks add entries on the main thread while the
     * test thread reads them.
     */
    private final List<DataSource> clips = new CopyOnWriteArrayList<DataSource>();
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();
    private List<String> lines;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.add(source);
            // MediaInfo(200, 0) gives every source a 200 ms duration and no preparation delay, so
            // any clip can be prepared and played.
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        lines = MenuUtamaTest.soalLines();
    }

    private static void onMain(Runnable action) {
        // runOnMainSync returns only after the action has run on the main thread.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    /** The countdown shows whole seconds left; the host's clock moves a few ms on each message. */
    private static void assertClock(SoalGanda quiz, int secondsLeft) {
        String shown = onMain(() -> MenuUtamaTest.text(quiz, R.id.timerValue));
        // Accepts the expected seconds or one less; for example, 240 may show 04:00 or 03:59.
        assertTrue(shown, shown.equals(String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60))
                || shown.equals(String.format("%02d:%02d", (secondsLeft - 1) / 60, (secondsLeft - 1) % 60)));
    }

    private static DataSource clip(int id) {
        // Builds the android.resource URI that the recorded sources are compared with.
        return DataSource.toDataSource("android.resource://com.obralor.benaratausalah/" + id);
    }

    private static <T> T onMain(Callable<T> action) {
        AtomicReference<T> result = new AtomicReference<T>();
        // Exceptions from the callable are wrapped to pass through the Runnable. The result is
        // read only after runOnMainSync has returned.
        onMain(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return onMain(() -> Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static SoalGanda levelOne(MenuUtama menu) {
        onMain(() -> MenuUtamaTest.row(menu, 1).findViewById(R.id.btnLevel).performClick());
        // Clicking level 1 queues an intent, and the quiz activity is built from that intent.
        return open(SoalGanda.class, MainActivityTest.nextStarted());
    }

    private static SoalGanda levelOne() {
        return levelOne(onMain(MenuUtamaTest::openMenu));
    }

    /** Presses Benar or Salah on statement n (0-based), rightly or wrongly. */
    private void answer(SoalGanda quiz, int n, boolean right) {
        // For example, right = true on an A line presses Benar, while right = false on an A line
        // presses Salah.
        boolean benar = lines.get(n).startsWith("A") == right;
        onMain(() -> quiz.findViewById(benar ? R.id.btnBenar : R.id.btnSalah).performClick());
    }

    private static void advance(Duration duration) {
        // Moving the shadow clock makes delayed timer messages due; the empty onMain waits until
        // the main thread has handled them.
        ShadowSystemClock.advanceBy(duration);
        onMain(() -> { });
    }

    @Test
    public void answersScoreShowTheirToastAndPlayTheirClip() {
        SoalGanda quiz = levelOne();
        assertClock(quiz, 240);
        onMain(() -> {
            assertEquals("1. ", MenuUtamaTest.text(quiz, R.id.txtNoSoal));
            assertEquals(lines.get(0).substring(2), MenuUtamaTest.text(quiz, R.id.soal));
            assertEquals("Level 1", MenuUtamaTest.text(quiz, R.id.txtJudul));
            assertEquals(0, ((ViewGroup) quiz.findViewById(R.id.adView)).getChildCount());
        });

        answer(quiz, 0, true);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Jawaban anda benar", MenuUtamaTest.text(toast, R.id.textView1));
        assertEquals(R.drawable.emoticon_benar, MainActivityTest.icon((ImageView) toast.findViewById(R.id.imageView1)));
        // A right answer adds 5 to the quiz's public nilai field, and the wrong answer below
        // leaves it unchanged.
        assertEquals(5, quiz.nilai);
        assertEquals(clip(R.raw.scored), clips.get(clips.size() - 1));
        onMain(() -> {
            assertEquals("2. ", MenuUtamaTest.text(quiz, R.id.txtNoSoal));
            assertEquals(lines.get(1).substring(2), MenuUtamaTest.text(quiz, R.id.soal));
        });

        answer(quiz, 1, false);
        toast = ShadowToast.getLatestToast().getView();
        assertEquals("Jawaban anda salah", MenuUtamaTest.text(toast, R.id.textView1));
        assertEquals(R.drawable.emoticon_salah, MainActivityTest.icon((ImageView) toast.findViewById(R.id.imageView1)));
        assertEquals(5, quiz.nilai);
        assertEquals(clip(R.raw.fail), clips.get(clips.size() - 1));
        // The first player is in the END state, meaning it was released once its clip was done.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        onMain(() -> assertEquals("3. ", MenuUtamaTest.text(quiz, R.id.txtNoSoal)));

        // Flag 1 mutes the sound, so a new quiz on the same intent records no new clips.
        MainActivityTest.db().updateSetting(2, "sound", 1);
        SoalGanda silent = open(SoalGanda.class, quiz.getIntent());
        int played = clips.size();
        answer(silent, 0, true);
        answer(silent, 1, false);
        assertEquals(played, clips.size());
    }

    @Test
    public void lastAnswerOpensFinishWhichKeepsTheBestScoreAndUnlocksTheNextLevel() {
        // The controller is kept so the menu can later be taken through pause to resume and
        // re-read the database.
        ActivityController<MenuUtama> menu = onMain(() -> Robolectric.buildActivity(MenuUtama.class,
                MainActivityTest.play(MainActivityTest.start(), "budi")).setup());
        SoalGanda quiz = levelOne(menu.get());
        for (int n = 0; n < 20; n++) {
            // Fifteen right answers out of 20, at 5 each, give 75.
            answer(quiz, n, n < 15);
        }
        Intent finishIntent = MainActivityTest.nextStarted();
        assertEquals(SoalFinish.class.getName(), finishIntent.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        SoalFinish finish = open(SoalFinish.class, finishIntent);
        onMain(() -> {
            assertEquals("75", MenuUtamaTest.text(finish, R.id.txtNilai));
            assertEquals("Level 1", MenuUtamaTest.text(finish, R.id.txtJudul));
            finish.findViewById(R.id.btnKembali).performClick();
        });
        assertTrue(finish.isFinishing());

        // Cycling the menu makes it re-read the database: row 1 shows 75, level 2 unlocks and the
        // rank line reads Pemula with skor 75.
        onMain(() -> menu.pause().stop().restart().start().resume());
        onMain(() -> {
            assertEquals("75", MenuUtamaTest.text(MenuUtamaTest.row(menu.get(), 1), R.id.txtLevel));
            assertTrue(MenuUtamaTest.row(menu.get(), 2).findViewById(R.id.btnLevel).isEnabled());
            assertEquals("peringkat : Pemula - skor 75", MenuUtamaTest.text(menu.get(), R.id.level));
        });

        // Replaying the finish screen with 50, which is below the stored 75, must leave 75 stored.
        finishIntent.putExtra("nilai", 50);
        open(SoalFinish.class, finishIntent);
        assertEquals(75, MainActivityTest.db().getQuis(1).getInt(2));
    }

    @Test
    public void timerAtZeroOpensFinishOnceWithTheScoreSoFar() {
        SoalGanda quiz = levelOne();
        answer(quiz, 0, true);
        // 65 seconds off 240 leaves 175 shown.
        advance(Duration.ofSeconds(65));
        assertClock(quiz, 175);
        // 174 more seconds leaves about one; steps of 100 ms, up to 2 s in all, then wait for the
        // finish intent.
        advance(Duration.ofSeconds(174));
        Intent finishIntent = null;
        for (int step = 0; step < 20 && finishIntent == null; step++) {
            advance(Duration.ofMillis(100));
            finishIntent = MainActivityTest.nextStarted();
        }
        onMain(() -> assertEquals("00:00", MenuUtamaTest.text(quiz, R.id.timerValue)));
        assertEquals(SoalFinish.class.getName(), finishIntent.getComponent().getClassName());
        // The finish intent carries the score so far, 5, and the level id, 1.
        assertEquals(5, finishIntent.getIntExtra("nilai", -1));
        assertEquals(1, finishIntent.getIntExtra("id", 0));
        // Two more seconds start nothing further, so the timer opened the finish screen only once.
        advance(Duration.ofSeconds(2));
        assertNull(MainActivityTest.nextStarted());
    }

    @Test
    public void shareSendsTheCurrentStatement() {
        SoalGanda quiz = levelOne();
        onMain(() -> quiz.findViewById(R.id.btnShareSoal).performClick());
        Intent chooser = MainActivityTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the current statement followed by a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(lines.get(0).substring(2) + "\n\n"));
    }

    @Test
    public void backAsksBeforeEndingTheQuizAndYaStopsTheTimer() {
        SoalGanda quiz = levelOne();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        onMain(() -> quiz.dispatchKeyEvent(back));
        assertEquals("yakin ingin mengakhiri kuis?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        onMain(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
        assertFalse(onMain(quiz::isFinishing));
        // After answering no, the timer keeps running: one second later the clock shows 239.
        advance(Duration.ofSeconds(1));
        assertClock(quiz, 239);

        onMain(() -> quiz.dispatchKeyEvent(back));
        onMain(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertTrue(onMain(quiz::isFinishing));
        // After answering yes, 300 seconds pass without a finish screen, so the timer was stopped.
        advance(Duration.ofSeconds(300));
        assertNull(MainActivityTest.nextStarted());
    }
}
