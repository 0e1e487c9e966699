/*
 * Reads a level's score and quis id from the launching intent, shows the score with the level
 * name, and updates the database. The new score replaces the stored one only when it is higher.
 * The next row's buka flag is then set to 1. Both cursors stay open during the updates and are
 * closed before the adapter.
 */
package com.obralor.benaratausalah;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Menampilkan nilai sebuah level, menyimpannya bila lebih tinggi dari nilai tersimpan dan
 * membuka level berikutnya.
 */
public class SoalFinish extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soal_finish);
        getSupportActionBar().hide();

        Intent intent = getIntent();
        int nilai = intent.getIntExtra("nilai", 0);
        // id is the quis _id of the level just played; id + 1 below is treated as the next level.
        int id = intent.getIntExtra("id", 0);
        ((TextView) findViewById(R.id.txtJudul)).setText(intent.getStringExtra("namaSoal"));
        ((TextView) findViewById(R.id.txtNilai)).setText(String.valueOf(nilai));

        DBAdapter db = new DBAdapter(this);
        db.open();
        Cursor quis = db.getQuis(id);
        // The comparison is strict, so an equal or lower score keeps the stored one; for example,
        // stored 75 and new 50 leaves 75.
        if (nilai > quis.getInt(2)) {
            db.updateQuis(id, quis.getString(1), nilai, quis.getInt(3));
        }
        Cursor berikut = db.getQuis(id + 1);
        // Writes back the next row's own soal and nilai so that only buka changes; this runs on
        // every finish, even when that level is already open.
        db.updateQuis(id + 1, berikut.getString(1), berikut.getInt(2), 1);
        quis.close();
        berikut.close();
        db.close();

        findViewById(R.id.btnKembali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
