/*
 * Tests the level menu: fifty level rows with their lock icons and scores, the rank line, and the
 * 20 statements each level button passes on. soalLines reads the statement file straight from the
 * source tree, so the tests must run with the module directory as the working directory. The text
 * helpers look up a TextView inside either a single row or a whole activity. The other test
 * classes reuse these helpers.
 */
package com.obralor.benaratausalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {

    static List<String> soalLines() throws Exception {
        return Files.readAllLines(Paths.get("src/main/res/raw/soal.txt"), StandardCharsets.UTF_8);
    }

    static MenuUtama openMenu() {
        // Passing through the start screen seeds the database and enters a name before the menu is
        // built from the started intent.
        Intent menu = MainActivityTest.play(MainActivityTest.start(), "budi");
        return Robolectric.buildActivity(MenuUtama.class, menu).setup().get();
    }

    static View row(MenuUtama menu, int level) {
        // Level n is child n - 1 of the list container.
        return ((ViewGroup) menu.findViewById(R.id.daftarLevel)).getChildAt(level - 1);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Looks up from the window's decor view so one helper serves whole activities as well as
        // rows.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void firstMenuShowsFiftyLevelsWithOnlyLevelOneOpen() {
        MenuUtama menu = openMenu();
        assertEquals(50, ((ViewGroup) menu.findViewById(R.id.daftarLevel)).getChildCount());
        for (int level = 1; level <= 50; level++) {
            View row = row(menu, level);
            assertEquals("Level " + level, text(row, R.id.btnLevel));
            assertEquals(level == 1, row.findViewById(R.id.btnLevel).isEnabled());
            // An open level shows setup_complete and a locked level shows the padlock icon.
            assertEquals(level == 1 ? R.drawable.setup_complete : R.drawable.gembok,
                    MainActivityTest.icon((ImageView) row.findViewById(R.id.gembokLevel)));
            assertEquals("0", text(row, R.id.txtLevel));
        }
        assertEquals("0", text(menu, R.id.txtCerdasCermat));
        assertEquals("peringkat : Pemula - skor 0", text(menu, R.id.level));
    }

    @Test
    public void menuShowsStoredScoresUnlocksAndRank() {
        MainActivityTest.start();
        DBAdapter db = MainActivityTest.db();
        for (int level = 1; level <= 38; level++) {
            db.updateQuis(level, "", 100, level <= 2 ? 1 : 0);
        }
        // Setting 1 holds 250, shown on its own line. Thirty-eight levels at 100 each make 3800,
        // and adding the 250 gives skor 4050 at rank Super Jenius.
        db.updateSetting(1, "acak gambar", 250);
        MenuUtama menu = Robolectric.buildActivity(MenuUtama.class).setup().get();
        assertEquals("peringkat : Super Jenius - skor 4050", text(menu, R.id.level));
        assertEquals("250", text(menu, R.id.txtCerdasCermat));
        assertEquals("100", text(row(menu, 38), R.id.txtLevel));
        assertEquals("0", text(row(menu, 39), R.id.txtLevel));
        assertTrue(row(menu, 2).findViewById(R.id.btnLevel).isEnabled());
        assertFalse(row(menu, 3).findViewById(R.id.btnLevel).isEnabled());
    }

    @Test
    public void levelButtonsOpenTheirTwentyStatements() throws Exception {
        MainActivityTest.start();
        // Opens level 2 in the database before the menu reads it, so its button can be pressed.
        MainActivityTest.db().updateQuis(2, "", 0, 1);
        MenuUtama menu = openMenu();
        List<String> lines = soalLines();
        for (int level = 1; level <= 2; level++) {
            row(menu, level).findViewById(R.id.btnLevel).performClick();
            Intent quiz = MainActivityTest.nextStarted();
            assertEquals(SoalGanda.class.getName(), quiz.getComponent().getClassName());
            assertEquals("Level " + level, quiz.getStringExtra("namaSoal"));
            assertEquals(level, quiz.getIntExtra("id", 0));
            for (int n = 1; n <= 20; n++) {
                String line = lines.get(20 * (level - 1) + n - 1);
                // Each soalN extra carries the text after the prefix, and each jawabanN extra
                // carries the letter.
                assertEquals(line.substring(2), quiz.getStringExtra("soal" + n));
                assertEquals(line.substring(0, 1), quiz.getStringExtra("jawaban" + n));
            }
        }
    }

    @Test
    public void soalHasTwentyWellFormedStatementsForEachLevel() throws Exception {
        List<String> lines = soalLines();
        // 1000 lines at 20 per level cover 50 levels. Each line must be A or B, a space, then
        // non-blank text, and no two may be equal, which the duel test's text-to-answer map needs.
        assertEquals(1000, lines.size());
        for (String line : lines) {
            assertTrue(line, line.matches("[AB] \\S.*"));
        }
        assertEquals(1000, lines.stream().distinct().count());
    }
}
