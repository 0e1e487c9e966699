/*
 * Runs a 20-statement true-or-false duel for two players sharing one screen. onCreate loads the
 * statements and answers of a random level through MenuUtama.bacaSoal into two arrays. It then
 * wires four buttons, two per player, to jawab, passing the player index and A for a Benar button
 * or B for a Salah button. Each press may score, then moves the shared index i forward. After the
 * twentieth statement a result dialog appears, and its OK button closes the activity.
 */
package com.obralor.benaratausalah;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Duel dua pemain pada satu perangkat: siapa yang lebih dulu menekan menjawab pernyataan itu.
 * Jawaban benar bernilai 5. Tidak ada yang disimpan.
 */
public class MenuDuel extends AppCompatActivity {

    /**
     * jawab reads both arrays in step at index i, showing soal[i] and checking the press against
     * jawaban[i].
     */
    private String[] soal = new String[20];
    private String[] jawaban = new String[20];
    private int[] skor = new int[2];
    /**
     * Index of the statement on screen. All four buttons share it, so whichever player presses
     * first answers it.
     */
    private int i = 0;
    private TextView txtSoal;
    private TextView[] txtSkor = new TextView[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_duel);
        getSupportActionBar().hide();

        // nextInt(50) gives 0 to 49, so the level passed is 1 to 50; for example, 0 gives level 1.
        MenuUtama.bacaSoal(this, new Random().nextInt(50) + 1, soal, jawaban);
        txtSoal = findViewById(R.id.soal);
        txtSkor[0] = findViewById(R.id.txtSkor1);
        txtSkor[1] = findViewById(R.id.txtSkor2);
        pasangTombol(R.id.btnBenar1, 0, "A");
        pasangTombol(R.id.btnSalah1, 0, "B");
        pasangTombol(R.id.btnBenar2, 1, "A");
        pasangTombol(R.id.btnSalah2, 1, "B");
        txtSoal.setText(soal[i]);
        tampilkanSkor();
    }

    private void pasangTombol(int idTombol, final int pemain, final String pilihan) {
        findViewById(idTombol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jawab(pemain, pilihan);
            }
        });
    }

    private void tampilkanSkor() {
        txtSkor[0].setText("Pemain 1 : " + skor[0]);
        txtSkor[1].setText("Pemain 2 : " + skor[1]);
    }

    private void jawab(int pemain, String pilihan) {
        // toUpperCase lets a lower-case stored answer still match. A wrong press scores nothing
        // but still moves on, so the other player never gets to answer that statement.
        if (jawaban[i].toUpperCase().equals(pilihan)) {
            skor[pemain] += 5;
        }
        tampilkanSkor();
        i++;
        // After the twentieth press i is 20, so the early return skips the result code for every
        // earlier press.
        if (i < 20) {
            txtSoal.setText(soal[i]);
            return;
        }
        String hasil = "Seri";
        if (skor[0] > skor[1]) {
            hasil = "Pemain 1 menang";
        } else if (skor[1] > skor[0]) {
            hasil = "Pemain 2 menang";
        }
        // The dialog cannot be cancelled, so its OK button, which finishes the activity, is the
        // only way out.
        new AlertDialog.Builder(this)
                .setMessage(hasil)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).show();
    }
}
