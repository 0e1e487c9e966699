/*
 * Shows a menu of 50 level rows, each with a score label, a level button and a lock icon, and
 * opens the question screen for the chosen level. onCreate builds the rows once, and onStart
 * reloads from DBAdapter each time the screen becomes visible. On each reload it refreshes every
 * level's score and unlock state and computes a rank from the summed scores. Clicking a level runs
 * bacaSoal to fill the shared soalGanda and jawabanGanda arrays with that level's 20 lines from
 * the raw text resource. It then records judul and id and only after that calls
 * panggilHalamanSoalGanda, which reads those fields into the Intent for SoalGanda.
 */
package com.obralor.benaratausalah;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MenuUtama extends AppCompatActivity {

    DBAdapter db;

    private TextView[] txtLevel;
    private int[] nilai;
    private int[] nilaiLevel;
    /**
     * Number of level rows; it sizes every per-level array, and row i (0-based) stands for level
     * i+1 in both the button label and the getQuis lookup.
     */
    private int jumLevel = 50;
    private String[] soalGanda;
    private String[] jawabanGanda;
    private Cursor[] cNilai;
    private Button[] btnLevel;
    private ImageView[] gembokLevel;
    int nCerdasCermat;
    TextView txtCerdasCermat;
    TextView level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_utama);
        getSupportActionBar().hide();

        db = new DBAdapter(this);
        txtCerdasCermat = findViewById(R.id.txtCerdasCermat);
        level = findViewById(R.id.level);
        txtLevel = new TextView[jumLevel];
        nilai = new int[jumLevel];
        nilaiLevel = new int[jumLevel];
        cNilai = new Cursor[jumLevel];
        btnLevel = new Button[jumLevel];
        gembokLevel = new ImageView[jumLevel];
        // Twenty slots, one per question of a level; they are reused on every click, so each
        // bacaSoal call overwrites them before the Intent is built.
        soalGanda = new String[20];
        jawabanGanda = new String[20];

        LinearLayout daftarLevel = findViewById(R.id.daftarLevel);
        for (int i = 0; i < jumLevel; i++) {
            View baris = getLayoutInflater().inflate(R.layout.baris_level, daftarLevel, false);
            txtLevel[i] = baris.findViewById(R.id.txtLevel);
            btnLevel[i] = baris.findViewById(R.id.btnLevel);
            gembokLevel[i] = baris.findViewById(R.id.gembokLevel);
            // Copied into a final local so each listener keeps its own level number, since the
            // changing loop variable i cannot be captured by the anonymous class.
            final int nomorLevel = i + 1;
            btnLevel[i].setText("Level " + nomorLevel);
            btnLevel[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bacaSoal(MenuUtama.this, nomorLevel, soalGanda, jawabanGanda);
                    // judul and id must be set before panggilHalamanSoalGanda runs, because it
                    // reads them from these fields rather than taking parameters.
                    judul = "Level " + nomorLevel;
                    id = nomorLevel;
                    panggilHalamanSoalGanda();
                }
            });
            daftarLevel.addView(baris);
        }
    }

    /**
     * membaca 20 soal level nomorLevel dari res/raw/soal.txt: baris 20(nomorLevel-1)+1 sampai
     * 20*nomorLevel, masing-masing huruf jawaban (A = Benar, B = Salah), spasi, lalu soal
     */
    static void bacaSoal(Context context, int nomorLevel, String[] soal, String[] jawaban) {
        int awal = 20 * (nomorLevel - 1);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.soal), "UTF-8"));
            String baris;
            // Lines before awal are read and discarded because the reader only moves forward; if
            // the file ends early the loop stops and the remaining slots keep whatever they held
            // before.
            for (int n = 0; n < awal + 20 && (baris = reader.readLine()) != null; n++) {
                if (n >= awal) {
                    jawaban[n - awal] = baris.substring(0, 1);
                    // substring(2) skips the answer letter and the separating space, so a line
                    // shorter than two characters throws StringIndexOutOfBoundsException.
                    soal[n - awal] = baris.substring(2);
                }
            }
            reader.close();
        } catch (IOException e) {
            // The IOException is rethrown unchecked so the click handler needs no catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * membuka halaman soal pilihan ganda beserta soal, jawaban, judul dan id
     */
    private void panggilHalamanSoalGanda() {
        Intent mIntent = new Intent(getApplicationContext(), SoalGanda.class);
        // Keys are 1-based: soalK and jawabanK carry slot K-1, so the receiving screen must read
        // the same names.
        mIntent.putExtra("soal1",soalGanda[0]);
        mIntent.putExtra("soal2",soalGanda[1]);
        mIntent.putExtra("soal3",soalGanda[2]);
        mIntent.putExtra("soal4",soalGanda[3]);
        mIntent.putExtra("soal5",soalGanda[4]);
        mIntent.putExtra("soal6",soalGanda[5]);
        mIntent.putExtra("soal7",soalGanda[6]);
        mIntent.putExtra("soal8",soalGanda[7]);
        mIntent.putExtra("soal9",soalGanda[8]);
        mIntent.putExtra("soal10",soalGanda[9]);
        mIntent.putExtra("soal11",soalGanda[10]);
        mIntent.putExtra("soal12",soalGanda[11]);
        mIntent.putExtra("soal13",soalGanda[12]);
        mIntent.putExtra("soal14",soalGanda[13]);
        mIntent.putExtra("soal15",soalGanda[14]);
        mIntent.putExtra("soal16",soalGanda[15]);
        mIntent.putExtra("soal17",soalGanda[16]);
        mIntent.putExtra("soal18",soalGanda[17]);
        mIntent.putExtra("soal19",soalGanda[18]);
        mIntent.putExtra("soal20",soalGanda[19]);
        mIntent.putExtra("jawaban1",jawabanGanda[0]);
        mIntent.putExtra("jawaban2",jawabanGanda[1]);
        mIntent.putExtra("jawaban3",jawabanGanda[2]);
        mIntent.putExtra("jawaban4",jawabanGanda[3]);
        mIntent.putExtra("jawaban5",jawabanGanda[4]);
        mIntent.putExtra("jawaban6",jawabanGanda[5]);
        mIntent.putExtra("jawaban7",jawabanGanda[6]);
        mIntent.putExtra("jawaban8",jawabanGanda[7]);
        mIntent.putExtra("jawaban9",jawabanGanda[8]);
        mIntent.putExtra("jawaban10",jawabanGanda[9]);
        mIntent.putExtra("jawaban11",jawabanGanda[10]);
        mIntent.putExtra("jawaban12",jawabanGanda[11]);
        mIntent.putExtra("jawaban13",jawabanGanda[12]);
        mIntent.putExtra("jawaban14",jawabanGanda[13]);
        mIntent.putExtra("jawaban15",jawabanGanda[14]);
        mIntent.putExtra("jawaban16",jawabanGanda[15]);
        mIntent.putExtra("jawaban17",jawabanGanda[16]);
        mIntent.putExtra("jawaban18",jawabanGanda[17]);
        mIntent.putExtra("jawaban19",jawabanGanda[18]);
        mIntent.putExtra("jawaban20",jawabanGanda[19]);
        mIntent.putExtra("namaSoal",judul);
        mIntent.putExtra("id",id);
        startActivity(mIntent);
    }

    static ArrayList<Integer> subnilaiJumlahNilai=new ArrayList<Integer>();
    Cursor cKuis;
    int id;
    int nilaiTotal;
    String tempLevel;
    String judul;
    ArrayList<ArrayList<Object>> dataJumlahNilai;
    @Override
    protected void onStart() {


        db.open();
        for(int i=0;i<jumLevel;i++){
            nilai[i]=0;//menghilangkan nilai sebelumnya
            // Column 2 of the level's quiz row is its score, shown in the row's label; the cursor
            // is closed right after the read.
            cNilai[i] = db.getQuis(i+1);
            nilai[i] = cNilai[i].getInt(2);
            cNilai[i].close();
            txtLevel[i].setText(String.valueOf(nilai[i]));

            // Every button starts disabled behind the lock icon and only rows whose column 3
            // equals 1 are re-enabled, so a level locked again in the database also shows as
            // locked here.
            btnLevel[i].setEnabled(false);//semua text button disable
            gembokLevel[i].setImageResource(R.drawable.gembok);
            // A second query for the same row fetches column 3, the unlock flag compared against 1
            // below.
            cKuis = db.getQuis(i+1);
            nilaiLevel[i] = cKuis.getInt(3);
            cKuis.close();
            if(nilaiLevel[i]==1){
                btnLevel[i].setEnabled(true);
                gembokLevel[i].setImageResource(R.drawable.setup_complete);
            }
        }


        nCerdasCermat = 0;
        Cursor noCerdasCermat = db.getSetting(1L);
        // Column 2 of setting row 1 is read both as text for the label and as an int that is added
        // to the total.
        String cerdasCermat= noCerdasCermat.getString(2);
        nCerdasCermat = noCerdasCermat.getInt(2);
        noCerdasCermat.close();

        txtCerdasCermat.setText(cerdasCermat);
        nilaiTotal=0;

        // The static list is cleared first so that index i in the loop matches the element just
        // added; being static, it is shared by every instance of this screen.
        subnilaiJumlahNilai.clear();
        dataJumlahNilai = db.getAllNilai();
        for(int i=0;i<dataJumlahNilai.size();i++) {
            ArrayList<Object> rowJumlahNilai = dataJumlahNilai.get(i);
            subnilaiJumlahNilai.add((Integer)rowJumlahNilai.get(2));
            nilaiTotal = nilaiTotal + subnilaiJumlahNilai.get(i);

        }
        // Example: level scores summing to 2100 plus 250 from the setting give 2350, which falls
        // to the Sangat Cerdas branch.
        nilaiTotal = nilaiTotal + nCerdasCermat;
        //Rangking Nilai
        if(nilaiTotal>=5000){
            tempLevel = "Sang Juara";
        }
        else if(nilaiTotal>=4000){
            tempLevel = "Super Jenius";
        }
        else if(nilaiTotal>=3000){
            tempLevel = "Jenius";
        }
        else if(nilaiTotal>=2000){
            tempLevel = "Sangat Cerdas";
        }
        else if(nilaiTotal>=1000){
            tempLevel = "Cerdas";
        }
        else if (nilaiTotal>=500){
            tempLevel = "Pintar";
        }
        else if(nilaiTotal>=0){
            tempLevel = "Pemula";
        }
        level.setText("peringkat : " + tempLevel + " - skor " + nilaiTotal);
        // The database is closed only after every cursor above has been closed, and it is opened
        // again on the next onStart.
        db.close();
        super.onStart();


    }


}
