/*
 * Runs a timed true/false quiz over twenty statements and their expected answers, all taken from
 * the launching intent. A runnable on the main-thread handler counts down from quizDuration and
 * updates the timer label. Each button tap records "A" or "B" in btnClick and calls
 * panggilHalaman, which scores the answer, shows a toast, may play a sound and moves to the next
 * statement. Either the timer reaching 00:00 or the twentieth answer starts SoalFinish with the
 * score, quiz name and id, finishes this activity and shows the preloaded interstitial if it is
 * ready. Back opens a confirmation dialog that stops the timer and finishes without starting
 * SoalFinish.
 */
package com.obralor.benaratausalah;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SoalGanda extends AppCompatActivity implements MediaPlayer.OnCompletionListener{
    
    final Activity activity = this;
    private TextView txtSoal, txtJudul, txtNoSoal, txtNyawa, timerValue;
    String namaSoal;
    private String[] soal;
    private String[] jawaban;
    /**
     * nilai is the score, raised by 5 per correct answer, so twenty correct answers give 100.
     * iSound holds the sound setting read from the database, and 0 enables sounds.
     */
    int nilai=0, iSound, id;
    long updatedTime, timeInMilliseconds;
    
    private String btnClick;
    private long startTime;
    /**
     * The handler is created with the activity on the main thread, so the timer runnable can
     * update views directly.
     */
    private Handler customHandler = new Handler();
    long quizDuration = 240000L;
    /**
     * Index of the statement on screen, from 0 to 19, shared by the answer handler, the share
     * button and the labels.
     */
    int i = 0;
    DBAdapter db;
    
    private MediaPlayer mp;

    private InterstitialAd interstitial;

    /**
     * Reposts itself with no delay, so it runs continuously until its callbacks are removed by the
     * timeout, the last answer or the Back dialog.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            // The countdown starts at quizDuration (240000 ms, four minutes) and subtracts the
            // time since startTime. For example, after 65000 ms elapsed, updatedTime is 175000,
            // which shows as 02:55.
            updatedTime = quizDuration - timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            mins = mins % 60;
            timerValue.setText(String.format("%02d", mins) + ":" + String.format("%02d", secs));
            // The check uses the shown text, not updatedTime, so any remaining time under one
            // second ends the quiz; for example 999 ms gives secs 0 and shows 00:00.
            if (timerValue.getText().toString().contentEquals("00:00")) {
                // Removing the callbacks before starting SoalFinish keeps this runnable from
                // launching the result screen again on its next run.
                customHandler.removeCallbacks(updateTimerThread);
                Intent intent = new Intent(SoalGanda.this, SoalFinish.class);
                intent.putExtra("nilai", nilai);
                intent.putExtra("namaSoal", namaSoal);
                intent.putExtra("id", id);

                startActivity(intent);
                finish();
                displayInterstitial();
            }
            else {
            	customHandler.postDelayed(this, 0);
            }

            }

            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Both arrays hold exactly twenty entries. Extras "soal1" to "soal20" and "jawaban1" to
        // "jawaban20" fill indices 0 to 19, and a missing extra leaves null at its index.
        soal = new String[20];
        jawaban = new String[20];

        Intent intent = getIntent();
        namaSoal = intent.getStringExtra("namaSoal");
        id = intent.getIntExtra("id", 0);
        soal[0] = intent.getStringExtra("soal1");
        soal[1] = intent.getStringExtra("soal2");
        soal[2] = intent.getStringExtra("soal3");
        soal[3] = intent.getStringExtra("soal4");
        soal[4] = intent.getStringExtra("soal5");
        soal[5] = intent.getStringExtra("soal6");
        soal[6] = intent.getStringExtra("soal7");
        soal[7] = intent.getStringExtra("soal8");
        soal[8] = intent.getStringExtra("soal9");
        soal[9] = intent.getStringExtra("soal10");
        soal[10] = intent.getStringExtra("soal11");
        soal[11] = intent.getStringExtra("soal12");
        soal[12] = intent.getStringExtra("soal13");
        soal[13] = intent.getStringExtra("soal14");
        soal[14] = intent.getStringExtra("soal15");
        soal[15] = intent.getStringExtra("soal16");
        soal[16] = intent.getStringExtra("soal17");
        soal[17] = intent.getStringExtra("soal18");
        soal[18] = intent.getStringExtra("soal19");
        soal[19] = intent.getStringExtra("soal20");
        jawaban[0] = intent.getStringExtra("jawaban1");
        jawaban[1] = intent.getStringExtra("jawaban2");
        jawaban[2] = intent.getStringExtra("jawaban3");
        jawaban[3] = intent.getStringExtra("jawaban4");
        jawaban[4] = intent.getStringExtra("jawaban5");
        jawaban[5] = intent.getStringExtra("jawaban6");
        jawaban[6] = intent.getStringExtra("jawaban7");
        jawaban[7] = intent.getStringExtra("jawaban8");
        jawaban[8] = intent.getStringExtra("jawaban9");
        jawaban[9] = intent.getStringExtra("jawaban10");
        jawaban[10] = intent.getStringExtra("jawaban11");
        jawaban[11] = intent.getStringExtra("jawaban12");
        jawaban[12] = intent.getStringExtra("jawaban13");
        jawaban[13] = intent.getStringExtra("jawaban14");
        jawaban[14] = intent.getStringExtra("jawaban15");
        jawaban[15] = intent.getStringExtra("jawaban16");
        jawaban[16] = intent.getStringExtra("jawaban17");
        jawaban[17] = intent.getStringExtra("jawaban18");
        jawaban[18] = intent.getStringExtra("jawaban19");
        jawaban[19] = intent.getStringExtra("jawaban20");

        setContentView(R.layout.activity_soal_ganda);
        getSupportActionBar().hide();

        // Initializes the ads SDK before the banner and the interstitial are requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // The interstitial is requested here so it may be loaded by the time the quiz ends;
        // displayInterstitial shows it only then.
        interstitial.loadAd(interstitialAdRequest);

        timerValue = findViewById(R.id.timerValue);
        // startTime is taken just before the first post, so the countdown starts at 04:00 as the
        // screen opens.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        txtSoal = findViewById(R.id.soal);
        txtSoal.setText(soal[i]);
        txtJudul = findViewById(R.id.txtJudul);
        txtJudul.setText(namaSoal);
        txtNoSoal = findViewById(R.id.txtNoSoal);
        // The label shows the one-based number, so index 0 appears as "1. ".
        txtNoSoal.setText(String.valueOf(i+1)+". ");
        btnBenar = findViewById(R.id.btnBenar);
        btnSalah = findViewById(R.id.btnSalah);
        
        btnBenar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true button records "A"; panggilHalaman compares this with the upper-cased
                // expected answer.
                btnClick = "A";
                panggilHalaman();
            }

        });

        btnSalah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The false button records "B".
            	btnClick = "B";
                panggilHalaman();
            }

        });

        ImageView imageShare = findViewById(R.id.btnShareSoal);
        imageShare.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Shares the statement currently on screen as plain text through the system
				// chooser.
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String shareBody = soal[i]+"\n\n"
						+"Benar atau Salah\n\n"
						+"Download gamenya di - https://play.google.com/store/apps/details?id=com.obralor.benaratausalah";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, "Bagikan"));							
			}						
		});

        db = new DBAdapter(this);
        db.open();
        // Reads setting 2 once at start, so a change made elsewhere does not apply until the quiz
        // is opened again.
        iSound = db.nilaiSetting(2L);
        db.close();
    }
    
	ImageView btnBenar, btnSalah;

	/**
	 * Scores the tap stored in btnClick against jawaban[i], with the answer upper-cased so "a" or
	 * "A" both match "A".
	 */
	private void panggilHalaman(){
    	// For the first nineteen statements the index advances and the next one is shown. At i ==
    	// 19 the else branch scores the last answer without advancing, so index 20 is never read.
    	if(i<19){
            // A correct answer adds 5 points before advancing; a wrong one only advances.
            if(jawaban[i].toUpperCase().equals(btnClick)){
                customToast();
                nilai+=5;
                i++;
                txtSoal.setText(soal[i]);
    	        txtNoSoal.setText(String.valueOf(i+1)+". ");
                if(iSound==0){
                    loadClip(R.raw.scored);
                    play();
                }
            }else{
                customToastSalah();
                i++;
                txtSoal.setText(soal[i]);
    	        txtNoSoal.setText(String.valueOf(i+1)+". ");
                if(iSound==0){
                    loadClip(R.raw.fail);
                    play();
                }
            }
    	}else{
            // Last statement: score it, then end the quiz the same way the timer does.
            if (jawaban[i].toUpperCase().equals(btnClick)) {
                customToast();
                nilai+=5;

                if(iSound==0){
                    loadClip(R.raw.scored);
                    play();
                }
            } else {
            	customToastSalah();

                if(iSound==0){
                    loadClip(R.raw.fail);
                    play();
                }
            }
            
            // Stops the countdown first so the runnable cannot also start SoalFinish after this
            // activity finishes.
            customHandler.removeCallbacks(updateTimerThread);
            Intent intent = new Intent(getApplicationContext(), SoalFinish.class);
            intent.putExtra("nilai", nilai);
            intent.putExtra("namaSoal", namaSoal);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
            displayInterstitial();
    	}
	}
 
    @SuppressLint("InflateParams")
	public void customToast(){
    	LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,findViewById(R.id.toast_layout_root));
		TextView text = layout.findViewById(R.id.textView1);
		text.setText("Jawaban anda benar");	
    	Toast toast = new Toast(getApplicationContext());
    	// Both the correct and wrong toasts are centered with the same 10-pixel offset.
    	toast.setGravity(Gravity.CENTER, 10, 10);
    	toast.setDuration(Toast.LENGTH_SHORT);
    	toast.setView(layout);   	
    	toast.show();
    }

    @SuppressLint("InflateParams")
	public void customToastSalah(){
    	LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,findViewById(R.id.toast_layout_root));
		ImageView imgSalah = layout.findViewById(R.id.imageView1);		
		imgSalah.setImageResource(R.drawable.emoticon_salah);
		TextView text = layout.findViewById(R.id.textView1);
		text.setText("Jawaban anda salah");		
    	Toast toast = new Toast(getApplicationContext());
    	toast.setGravity(Gravity.CENTER, 10, 10);
    	toast.setDuration(Toast.LENGTH_SHORT);
    	toast.setView(layout);		
    	toast.show();
    }

    
    /**
     * Menu and Back are consumed: menu does nothing and Back asks for confirmation before ending
     * the quiz. Other keys, such as volume, keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
 
        // The empty branch still reaches the final return true, so the menu key is swallowed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
 
        	
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	AlertDialog.Builder builder= new AlertDialog.Builder(activity);
        	//set message
        	builder.setMessage("yakin ingin mengakhiri kuis?")
        	// set two option buttons
        	.setCancelable(false).setPositiveButton("ya",new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog,int whichButton) {
                    // The timer must be stopped before finishing, or it would keep running and
                    // launch SoalFinish at 00:00.
                    customHandler.removeCallbacks(updateTimerThread);
                    finish();
                    displayInterstitial();
        		}    		
        	})//setPositiveButton
        	.setNegativeButton("Tidak",new DialogInterface.OnClickListener() {
        		// Cancelling only closes the dialog; the timer kept running while it was open.
        		public void onClick(DialogInterface dialog,int which) {
        		// cancel the dialog
        			dialog.cancel();
        		}
        	});//setNegativeButton
        	builder.show();
 
        }else{
            return super.onKeyDown(keyCode, event);
        }
        // Returning true for Back also stops the default back handling, so the activity closes
        // only through the dialog.
        return true;
    } 

    /**
     * Releases the previous player, creates a new one for the clip and registers this activity
     * to stop it when playback completes. Any failure is shown in a dialog instead of being thrown.
     */
    private void loadClip(int resid) 
    { 
        try
        { 
            if (mp != null) {
                // Releasing the previous player frees its resources before the reference is
                // replaced, since each answer loads a new clip.
                mp.release();
            }
            // If MediaPlayer.create fails it returns null, and the listener call then throws; the
            // catch turns that into a dialog and play() skips the null player.
            mp = MediaPlayer.create(this, resid);
            mp.setOnCompletionListener(this);
        } 
        catch (Throwable t) { goBlooey(t); }
    }

    /**
     * Shows the throwable's text in a dialog with a single OK button that only closes it.
     */
    private void goBlooey(Throwable t)
    {
        new AlertDialog.Builder(this)
            .setTitle("Exception")
            .setMessage(t.toString())
            .setPositiveButton("OK", null)
            .show();
    }

    /**
     * Called by the player registered in loadClip when its clip ends.
     */
    @Override
    public void onCompletion(MediaPlayer player) 
    {
        stop(); 
    }

    /**
     * Does nothing when no player exists, for example when creating the clip failed.
     */
    private void play() { if (mp != null) { mp.start(); } }
    
    /**
     * Stops the current player after its clip ends; it is released when the next clip is loaded.
     */
    private void stop()
    {
        mp.stop();
    }

    /**
     * Shows the interstitial only if its ad has finished loading; otherwise the request is dropped
     * and no ad appears.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
        	interstitial.show();
        }
    }

}
