/*
 * Plays duels against the real statement file. Each line is A or B, a space, then the statement.
 * Mapping statement text to its letter lets the test press the right or wrong button for whatever
 * statement is shown, whichever random level the duel picked. winner plays all 20 statements with
 * the players taking turns and returns the result message.
 */
package com.obralor.benaratausalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuDuelTest {

    private MenuDuel duel;
    /**
     * Filled by open from every line; each key is the text after the two-character prefix and each
     * value is that prefix's letter.
     */
    private final Map<String, String> answers = new HashMap<String, String>();

    private MenuDuel open() throws Exception {
        List<String> lines = MenuUtamaTest.soalLines();
        for (String line : lines) {
            answers.put(line.substring(2), line.substring(0, 1));
        }
        // Starting from the start screen seeds the database and supplies the intent that the duel
        // activity is built from.
        MainActivityTest.start().findViewById(R.id.btnDuel).performClick();
        duel = Robolectric.buildActivity(MenuDuel.class, MainActivityTest.nextStarted()).setup().get();
        return duel;
    }

    private String text(int id) {
        return MenuUtamaTest.text(duel, id);
    }

    /** Player 1 or 2 presses Benar or Salah, rightly or wrongly, on the statement shown. */
    private void press(int player, boolean right) {
        // True means press Benar: the answer is A and the press should be right, or the answer is
        // B and the press should be wrong.
        boolean benar = answers.get(text(R.id.soal)).equals("A") == right;
        int button = player == 1 ? (benar ? R.id.btnBenar1 : R.id.btnSalah1) : (benar ? R.id.btnBenar2 : R.id.btnSalah2);
        duel.findViewById(button).performClick();
    }

    private String winner(int rightForPlayer1, int rightForPlayer2) throws Exception {
        open();
        for (int n = 0; n < 20; n++) {
            // Even n goes to player 1 and odd n to player 2. n / 2 counts each player's turn from
            // 0 to 9, so each player's first rightForPlayerN turns are answered correctly. For
            // example, winner(10, 3) scores 50 to 15 and winner(4, 4) scores 20 each.
            press(n % 2 == 0 ? 1 : 2, n / 2 < (n % 2 == 0 ? rightForPlayer1 : rightForPlayer2));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String result = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK on the result dialog must finish the duel.
        assertTrue(duel.isFinishing());
        return result;
    }

    @Test
    public void pressesScoreForWhoeverAnswersAndMoveOn() throws Exception {
        open();
        String first = text(R.id.soal);
        assertTrue(answers.containsKey(first));
        assertEquals("Pemain 1 : 0", text(R.id.txtSkor1));
        assertEquals("Pemain 2 : 0", text(R.id.txtSkor2));
        press(1, true);
        assertEquals("Pemain 1 : 5", text(R.id.txtSkor1));
        String second = text(R.id.soal);
        assertTrue(!second.equals(first) && answers.containsKey(second));
        // A wrong press still moves to the next statement, so player 2's right press scores on the
        // third statement.
        press(2, false);
        assertEquals("Pemain 2 : 0", text(R.id.txtSkor2));
        press(2, true);
        assertEquals("Pemain 2 : 5", text(R.id.txtSkor2));
        press(1, false);
        assertEquals("Pemain 1 : 5", text(R.id.txtSkor1));
    }

    @Test
    public void theEndNamesTheWinnerOrATie() throws Exception {
        assertEquals("Pemain 1 menang", winner(10, 3));
        assertEquals("Pemain 2 menang", winner(2, 5));
        assertEquals("Seri", winner(4, 4));
    }
}
