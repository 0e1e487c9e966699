/*
 * Shows a fixed layout explaining how to play, with the action bar hidden; it holds no state or
 * logic.
 */
package com.obralor.benaratausalah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Halaman tentang: cara bermain game.
 */
public class Tentang extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang);
        getSupportActionBar().hide();
    }
}
