/*
 * Runs the app's start screen. It opens one DBAdapter connection, loads the player name from user
 * row 1, and seeds the database with default user, quiz and setting rows whenever that read
 * throws. Click listeners then send the player to MenuUtama, Tentang or MenuDuel, open outside
 * pages, share a store link, toggle the sound setting, or wipe all progress after a confirmation
 * dialog. The name field, the sound icon and setting 2 are kept in step by every handler that
 * changes them. Back asks before finishing, and onDestroy closes the connection opened in
 * onCreate.
 */
package com.obralor.benaratausalah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	/**
	 * Inside the anonymous listeners a plain this would mean the listener, so this field gives
	 * them the activity; the AlertDialog builders are created on it rather than on the application
	 * context, since a dialog needs an activity window to show over.
	 */
	final Activity activity = this;
	/**
	 * Holds the name read from user row 1 at start-up; later code reads the name from the text
	 * field, not from this field.
	 */
	String cUser;

	/**
	 * nama is the one place the Play button takes the name from; the three buttons each lead to
	 * another screen.
	 */
	private Button play, tentang, duel;
	private EditText nama;

	/**
	 * btnSound is looked up later than the other icons, after the reset listener that also uses it
	 * has been created.
	 */
	ImageView btnFb, btnIg, btnRatting, btnShare, btnReset, btnLine, btnSound;
	DBAdapter db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// getSupportActionBar returns null when the theme has no action bar, so this line relies
		// on the activity theme providing one.
		getSupportActionBar().hide();
		
		btnFb = findViewById(R.id.btnFb);
		btnIg = findViewById(R.id.btnIg);
		btnRatting = findViewById(R.id.btnRate);
		btnShare = findViewById(R.id.btnShare);
		btnReset = findViewById(R.id.btnReset);
		btnLine = findViewById(R.id.btnLine);
		
		play = findViewById(R.id.btnPlay);
		nama = findViewById(R.id.edNama);	
		// The anonymous listeners below all share this single opened connection for the lifetime
		// of the activity; onDestroy closes it.
		db = new DBAdapter(this);
        // Must run before the first query below; every later call in this class, including those
        // in the listeners, uses this same open connection.
        db.open();
        try{
        	// User id 1 is the only user row this screen reads or writes; getUser, updateUser and
        	// insertUser are all called with 1.
        	Cursor user = db.getUser(1);
        	// Column index 1 is read as the name. The catch below takes any Exception, not one
        	// specific type, so whatever this read throws leads to seeding.
        	cUser = user.getString(1);
        	user.close();
        	// An empty stored name leaves the field empty, and the check after this block then
        	// leaves it editable.
        	nama.setText(cUser);
        }catch(Exception e){
        	// no user row yet: fill the database with default data
			db.insertUser(1, "");
			// Creates quiz rows 1 to 300. Only row 1 gets 1 as its last argument and rows 2 to 300
			// get 0, so row 1 starts in a different state from all the rest. The reset dialog
			// writes the same 300 rows again, and the two lists must be kept identical for a reset
			// game to start like a fresh one.
			db.insertQuis(1, "", 0, 1);
			db.insertQuis(2, "", 0, 0);
			db.insertQuis(3, "", 0, 0);
			db.insertQuis(4, "", 0, 0);
			db.insertQuis(5, "", 0, 0);
			db.insertQuis(6, "", 0, 0);
			db.insertQuis(7, "", 0, 0);
			db.insertQuis(8, "", 0, 0);
			db.insertQuis(9, "", 0, 0);
			db.insertQuis(10, "", 0, 0);
			db.insertQuis(11, "", 0, 0);
			db.insertQuis(12, "", 0, 0);
			db.insertQuis(13, "", 0, 0);
			db.insertQuis(14, "", 0, 0);
			db.insertQuis(15, "", 0, 0);
			db.insertQuis(16, "", 0, 0);
			db.insertQuis(17, "", 0, 0);
			db.insertQuis(18, "", 0, 0);
			db.insertQuis(19, "", 0, 0);
			db.insertQuis(20, "", 0, 0);
			db.insertQuis(21, "", 0, 0);
			db.insertQuis(22, "", 0, 0);
			db.insertQuis(23, "", 0, 0);
			db.insertQuis(24, "", 0, 0);
			db.insertQuis(25, "", 0, 0);
			db.insertQuis(26, "", 0, 0);
			db.insertQuis(27, "", 0, 0);
			db.insertQuis(28, "", 0, 0);
			db.insertQuis(29, "", 0, 0);
			db.insertQuis(30, "", 0, 0);
			db.insertQuis(31, "", 0, 0);
			db.insertQuis(32, "", 0, 0);
			db.insertQuis(33, "", 0, 0);
			db.insertQuis(34, "", 0, 0);
			db.insertQuis(35, "", 0, 0);
			db.insertQuis(36, "", 0, 0);
			db.insertQuis(37, "", 0, 0);
			db.insertQuis(38, "", 0, 0);
			db.insertQuis(39, "", 0, 0);
			db.insertQuis(40, "", 0, 0);
			db.insertQuis(41, "", 0, 0);
			db.insertQuis(42, "", 0, 0);
			db.insertQuis(43, "", 0, 0);
			db.insertQuis(44, "", 0, 0);
			db.insertQuis(45, "", 0, 0);
			db.insertQuis(46, "", 0, 0);
			db.insertQuis(47, "", 0, 0);
			db.insertQuis(48, "", 0, 0);
			db.insertQuis(49, "", 0, 0);
			db.insertQuis(50, "", 0, 0);
			db.insertQuis(51, "", 0, 0);
			db.insertQuis(52, "", 0, 0);
			db.insertQuis(53, "", 0, 0);
			db.insertQuis(54, "", 0, 0);
			db.insertQuis(55, "", 0, 0);
			db.insertQuis(56, "", 0, 0);
			db.insertQuis(57, "", 0, 0);
			db.insertQuis(58, "", 0, 0);
			db.insertQuis(59, "", 0, 0);
			db.insertQuis(60, "", 0, 0);
			db.insertQuis(61, "", 0, 0);
			db.insertQuis(62, "", 0, 0);
			db.insertQuis(63, "", 0, 0);
			db.insertQuis(64, "", 0, 0);
			db.insertQuis(65, "", 0, 0);
			db.insertQuis(66, "", 0, 0);
			db.insertQuis(67, "", 0, 0);
			db.insertQuis(68, "", 0, 0);
			db.insertQuis(69, "", 0, 0);
			db.insertQuis(70, "", 0, 0);
			db.insertQuis(71, "", 0, 0);
			db.insertQuis(72, "", 0, 0);
			db.insertQuis(73, "", 0, 0);
			db.insertQuis(74, "", 0, 0);
			db.insertQuis(75, "", 0, 0);
			db.insertQuis(76, "", 0, 0);
			db.insertQuis(77, "", 0, 0);
			db.insertQuis(78, "", 0, 0);
			db.insertQuis(79, "", 0, 0);
			db.insertQuis(80, "", 0, 0);
			db.insertQuis(81, "", 0, 0);
			db.insertQuis(82, "", 0, 0);
			db.insertQuis(83, "", 0, 0);
			db.insertQuis(84, "", 0, 0);
			db.insertQuis(85, "", 0, 0);
			db.insertQuis(86, "", 0, 0);
			db.insertQuis(87, "", 0, 0);
			db.insertQuis(88, "", 0, 0);
			db.insertQuis(89, "", 0, 0);
			db.insertQuis(90, "", 0, 0);
			db.insertQuis(91, "", 0, 0);
			db.insertQuis(92, "", 0, 0);
			db.insertQuis(93, "", 0, 0);
			db.insertQuis(94, "", 0, 0);
			db.insertQuis(95, "", 0, 0);
			db.insertQuis(96, "", 0, 0);
			db.insertQuis(97, "", 0, 0);
			db.insertQuis(98, "", 0, 0);
			db.insertQuis(99, "", 0, 0);
			db.insertQuis(100, "", 0, 0);
			db.insertQuis(101, "", 0, 0);
			db.insertQuis(102, "", 0, 0);
			db.insertQuis(103, "", 0, 0);
			db.insertQuis(104, "", 0, 0);
			db.insertQuis(105, "", 0, 0);
			db.insertQuis(106, "", 0, 0);
			db.insertQuis(107, "", 0, 0);
			db.insertQuis(108, "", 0, 0);
			db.insertQuis(109, "", 0, 0);
			db.insertQuis(110, "", 0, 0);
			db.insertQuis(111, "", 0, 0);
			db.insertQuis(112, "", 0, 0);
			db.insertQuis(113, "", 0, 0);
			db.insertQuis(114, "", 0, 0);
			db.insertQuis(115, "", 0, 0);
			db.insertQuis(116, "", 0, 0);
			db.insertQuis(117, "", 0, 0);
			db.insertQuis(118, "", 0, 0);
			db.insertQuis(119, "", 0, 0);
			db.insertQuis(120, "", 0, 0);
			db.insertQuis(121, "", 0, 0);
			db.insertQuis(122, "", 0, 0);
			db.insertQuis(123, "", 0, 0);
			db.insertQuis(124, "", 0, 0);
			db.insertQuis(125, "", 0, 0);
			db.insertQuis(126, "", 0, 0);
			db.insertQuis(127, "", 0, 0);
			db.insertQuis(128, "", 0, 0);
			db.insertQuis(129, "", 0, 0);
			db.insertQuis(130, "", 0, 0);
			db.insertQuis(131, "", 0, 0);
			db.insertQuis(132, "", 0, 0);
			db.insertQuis(133, "", 0, 0);
			db.insertQuis(134, "", 0, 0);
			db.insertQuis(135, "", 0, 0);
			db.insertQuis(136, "", 0, 0);
			db.insertQuis(137, "", 0, 0);
			db.insertQuis(138, "", 0, 0);
			db.insertQuis(139, "", 0, 0);
			db.insertQuis(140, "", 0, 0);
			db.insertQuis(141, "", 0, 0);
			db.insertQuis(142, "", 0, 0);
			db.insertQuis(143, "", 0, 0);
			db.insertQuis(144, "", 0, 0);
			db.insertQuis(145, "", 0, 0);
			db.insertQuis(146, "", 0, 0);
			db.insertQuis(147, "", 0, 0);
			db.insertQuis(148, "", 0, 0);
			db.insertQuis(149, "", 0, 0);
			db.insertQuis(150, "", 0, 0);
			db.insertQuis(151, "", 0, 0);
			db.insertQuis(152, "", 0, 0);
			db.insertQuis(153, "", 0, 0);
			db.insertQuis(154, "", 0, 0);
			db.insertQuis(155, "", 0, 0);
			db.insertQuis(156, "", 0, 0);
			db.insertQuis(157, "", 0, 0);
			db.insertQuis(158, "", 0, 0);
			db.insertQuis(159, "", 0, 0);
			db.insertQuis(160, "", 0, 0);
			db.insertQuis(161, "", 0, 0);
			db.insertQuis(162, "", 0, 0);
			db.insertQuis(163, "", 0, 0);
			db.insertQuis(164, "", 0, 0);
			db.insertQuis(165, "", 0, 0);
			db.insertQuis(166, "", 0, 0);
			db.insertQuis(167, "", 0, 0);
			db.insertQuis(168, "", 0, 0);
			db.insertQuis(169, "", 0, 0);
			db.insertQuis(170, "", 0, 0);
			db.insertQuis(171, "", 0, 0);
			db.insertQuis(172, "", 0, 0);
			db.insertQuis(173, "", 0, 0);
			db.insertQuis(174, "", 0, 0);
			db.insertQuis(175, "", 0, 0);
			db.insertQuis(176, "", 0, 0);
			db.insertQuis(177, "", 0, 0);
			db.insertQuis(178, "", 0, 0);
			db.insertQuis(179, "", 0, 0);
			db.insertQuis(180, "", 0, 0);
			db.insertQuis(181, "", 0, 0);
			db.insertQuis(182, "", 0, 0);
			db.insertQuis(183, "", 0, 0);
			db.insertQuis(184, "", 0, 0);
			db.insertQuis(185, "", 0, 0);
			db.insertQuis(186, "", 0, 0);
			db.insertQuis(187, "", 0, 0);
			db.insertQuis(188, "", 0, 0);
			db.insertQuis(189, "", 0, 0);
			db.insertQuis(190, "", 0, 0);
			db.insertQuis(191, "", 0, 0);
			db.insertQuis(192, "", 0, 0);
			db.insertQuis(193, "", 0, 0);
			db.insertQuis(194, "", 0, 0);
			db.insertQuis(195, "", 0, 0);
			db.insertQuis(196, "", 0, 0);
			db.insertQuis(197, "", 0, 0);
			db.insertQuis(198, "", 0, 0);
			db.insertQuis(199, "", 0, 0);
			db.insertQuis(200, "", 0, 0);
			db.insertQuis(201, "", 0, 0);
			db.insertQuis(202, "", 0, 0);
			db.insertQuis(203, "", 0, 0);
			db.insertQuis(204, "", 0, 0);
			db.insertQuis(205, "", 0, 0);
			db.insertQuis(206, "", 0, 0);
			db.insertQuis(207, "", 0, 0);
			db.insertQuis(208, "", 0, 0);
			db.insertQuis(209, "", 0, 0);
			db.insertQuis(210, "", 0, 0);
			db.insertQuis(211, "", 0, 0);
			db.insertQuis(212, "", 0, 0);
			db.insertQuis(213, "", 0, 0);
			db.insertQuis(214, "", 0, 0);
			db.insertQuis(215, "", 0, 0);
			db.insertQuis(216, "", 0, 0);
			db.insertQuis(217, "", 0, 0);
			db.insertQuis(218, "", 0, 0);
			db.insertQuis(219, "", 0, 0);
			db.insertQuis(220, "", 0, 0);
			db.insertQuis(221, "", 0, 0);
			db.insertQuis(222, "", 0, 0);
			db.insertQuis(223, "", 0, 0);
			db.insertQuis(224, "", 0, 0);
			db.insertQuis(225, "", 0, 0);
			db.insertQuis(226, "", 0, 0);
			db.insertQuis(227, "", 0, 0);
			db.insertQuis(228, "", 0, 0);
			db.insertQuis(229, "", 0, 0);
			db.insertQuis(230, "", 0, 0);
			db.insertQuis(231, "", 0, 0);
			db.insertQuis(232, "", 0, 0);
			db.insertQuis(233, "", 0, 0);
			db.insertQuis(234, "", 0, 0);
			db.insertQuis(235, "", 0, 0);
			db.insertQuis(236, "", 0, 0);
			db.insertQuis(237, "", 0, 0);
			db.insertQuis(238, "", 0, 0);
			db.insertQuis(239, "", 0, 0);
			db.insertQuis(240, "", 0, 0);
			db.insertQuis(241, "", 0, 0);
			db.insertQuis(242, "", 0, 0);
			db.insertQuis(243, "", 0, 0);
			db.insertQuis(244, "", 0, 0);
			db.insertQuis(245, "", 0, 0);
			db.insertQuis(246, "", 0, 0);
			db.insertQuis(247, "", 0, 0);
			db.insertQuis(248, "", 0, 0);
			db.insertQuis(249, "", 0, 0);
			db.insertQuis(250, "", 0, 0);
			db.insertQuis(251, "", 0, 0);
			db.insertQuis(252, "", 0, 0);
			db.insertQuis(253, "", 0, 0);
			db.insertQuis(254, "", 0, 0);
			db.insertQuis(255, "", 0, 0);
			db.insertQuis(256, "", 0, 0);
			db.insertQuis(257, "", 0, 0);
			db.insertQuis(258, "", 0, 0);
			db.insertQuis(259, "", 0, 0);
			db.insertQuis(260, "", 0, 0);
			db.insertQuis(261, "", 0, 0);
			db.insertQuis(262, "", 0, 0);
			db.insertQuis(263, "", 0, 0);
			db.insertQuis(264, "", 0, 0);
			db.insertQuis(265, "", 0, 0);
			db.insertQuis(266, "", 0, 0);
			db.insertQuis(267, "", 0, 0);
			db.insertQuis(268, "", 0, 0);
			db.insertQuis(269, "", 0, 0);
			db.insertQuis(270, "", 0, 0);
			db.insertQuis(271, "", 0, 0);
			db.insertQuis(272, "", 0, 0);
			db.insertQuis(273, "", 0, 0);
			db.insertQuis(274, "", 0, 0);
			db.insertQuis(275, "", 0, 0);
			db.insertQuis(276, "", 0, 0);
			db.insertQuis(277, "", 0, 0);
			db.insertQuis(278, "", 0, 0);
			db.insertQuis(279, "", 0, 0);
			db.insertQuis(280, "", 0, 0);
			db.insertQuis(281, "", 0, 0);
			db.insertQuis(282, "", 0, 0);
			db.insertQuis(283, "", 0, 0);
			db.insertQuis(284, "", 0, 0);
			db.insertQuis(285, "", 0, 0);
			db.insertQuis(286, "", 0, 0);
			db.insertQuis(287, "", 0, 0);
			db.insertQuis(288, "", 0, 0);
			db.insertQuis(289, "", 0, 0);
			db.insertQuis(290, "", 0, 0);
			db.insertQuis(291, "", 0, 0);
			db.insertQuis(292, "", 0, 0);
			db.insertQuis(293, "", 0, 0);
			db.insertQuis(294, "", 0, 0);
			db.insertQuis(295, "", 0, 0);
			db.insertQuis(296, "", 0, 0);
			db.insertQuis(297, "", 0, 0);
			db.insertQuis(298, "", 0, 0);
			db.insertQuis(299, "", 0, 0);
			db.insertQuis(300, "", 0, 0);
			
			// Five setting rows, each starting at 0. Setting 2 is the one this screen treats as
			// the sound switch: 0 shows the sound-on icon and 1 the sound-off icon. Its label is
			// "setting 2" here and is rewritten to "sound" the first time the switch is toggled.
			db.insertSetting(1, "acak gambar", 0);
			db.insertSetting(2, "setting 2", 0);
			db.insertSetting(3, "setting 3", 0);
			db.insertSetting(4, "setting 4", 0);
			db.insertSetting(5, "setting 5", 0);
        }
     
		// A stored name locks the field, so a returning player cannot change it without a reset;
		// the reset handler unlocks it again.
		if(!nama.getText().toString().equals("")){
			nama.setEnabled(false);
		}
		play.setOnClickListener(new View.OnClickListener() {
       	 @Override
       	 public void onClick(View v) {
       		// The name is upper-cased before the check and the save, so "budi" is stored as
       		// "BUDI". Only the exact empty string is refused; no trimming is done, so a name made
       		// of spaces passes and is saved.
       		String sNama = nama.getText().toString().toUpperCase();
       		if(sNama.equals("")){
       			Toast.makeText(getApplicationContext(),"isikan nama anda", Toast.LENGTH_SHORT).show();
       		}else{
       			// The name is written to user row 1 before the next screen starts, and the field
       			// is locked just as it would be on a later start-up.
       			db.updateUser(1, sNama);
       			nama.setEnabled(false);
      			// Lempar ke menu selanjutnya
         		Intent intent = new Intent(getApplicationContext(), MenuUtama.class);
       			// The intent only names the target class, so the application context is enough to
       			// build it; startActivity is still called on this activity, so the new screen
       			// opens in this activity's task.
       			startActivity(intent);
       		}
       	 }
      });
		// These lookups come after the Play listener; their order does not matter, since nothing
		// reads these buttons until a click.
		tentang = findViewById(R.id.btnAbout);
		tentang.setOnClickListener(new View.OnClickListener() {
       	 @Override
       	 public void onClick(View v) {
       		  // Lempar ke menu selanjutnya
         	Intent intent = new Intent(getApplicationContext(), Tentang.class);
       		// Tentang is started with no extras; nothing from this screen is passed to it.
       		startActivity(intent);
       	 }
      });
		duel = findViewById(R.id.btnDuel);
		duel.setOnClickListener(new View.OnClickListener() {
       	 @Override
       	 public void onClick(View v) {
       		// Lempar ke menu selanjutnya
         	Intent intent = new Intent(getApplicationContext(), MenuDuel.class);
       		// MenuDuel is also started without extras, so it gets no name or setting from here.
       		startActivity(intent);
       	 }
		});
		btnFb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// ACTION_VIEW with a web URI lets whatever app handles that link open it, such as
				// a browser.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://www.facebook.com/examplestudio"));
				startActivity(i);
			}
		});
		btnLine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// %40 is the URL encoding of @, so once decoded the path ends in @exampleid.
				i.setData(Uri.parse("http://line.me/ti/p/%40exampleid"));
				startActivity(i);
			}
		});
		btnIg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The _u path segment together with setPackage aims the link at the Instagram app
				// itself.
				Uri uri = Uri.parse("http://instagram.com/_u/examplestudio");
				Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
				// setPackage limits the intent to that one package, so when that app is absent
				// startActivity throws ActivityNotFoundException and the catch below takes over.
				likeIng.setPackage("com.instagram.android");
				try {
					startActivity(likeIng);
				} catch (ActivityNotFoundException e) {
					// The fallback drops both the package and the _u segment, so a browser can
					// take the plain profile URL.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://instagram.com/examplestudio")));
				}
			}
		});
		btnRatting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							getApplicationContext(),
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// ACTION_SEND with type text/plain and EXTRA_TEXT offers the text to any app that
				// accepts plain text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text, store link included, is a fixed string; it does not use
				// getPackageName as the rating button does.
				String shareBody = "Benar atau Salah - https://play.google.com/store/apps/details?id=com.example.benaratausalah";
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// createChooser shows the app picker each time instead of using a remembered
				// default app.
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		});
		
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// setCancelable(false) keeps outside taps and Back from closing this dialog, so
				// only "ya" or "Tidak" can end it.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("yakin ingin mereset game?")
						.setCancelable(false)
						.setPositiveButton("ya",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										
											// The field is cleared and unlocked first, to match
											// the empty name that insertUser writes below.
											nama.setText("");
											nama.setEnabled(true);
											// After reset() this handler writes the same rows as
											// the onCreate seed, in the same order: user 1, quiz
											// rows 1 to 300, then settings 1 to 5. That way a
											// reset game and a fresh install start from the same
											// data.
											db.reset();
											db.insertUser(1, "");
											// As in onCreate, quiz row 1 alone gets 1 as its last
											// argument.
											db.insertQuis(1, "", 0, 1);
											db.insertQuis(2, "", 0, 0);
											db.insertQuis(3, "", 0, 0);
											db.insertQuis(4, "", 0, 0);
											db.insertQuis(5, "", 0, 0);
											db.insertQuis(6, "", 0, 0);
											db.insertQuis(7, "", 0, 0);
											db.insertQuis(8, "", 0, 0);
											db.insertQuis(9, "", 0, 0);
											db.insertQuis(10, "", 0, 0);
											db.insertQuis(11, "", 0, 0);
											db.insertQuis(12, "", 0, 0);
											db.insertQuis(13, "", 0, 0);
											db.insertQuis(14, "", 0, 0);
											db.insertQuis(15, "", 0, 0);
											db.insertQuis(16, "", 0, 0);
											db.insertQuis(17, "", 0, 0);
											db.insertQuis(18, "", 0, 0);
											db.insertQuis(19, "", 0, 0);
											db.insertQuis(20, "", 0, 0);
											db.insertQuis(21, "", 0, 0);
											db.insertQuis(22, "", 0, 0);
											db.insertQuis(23, "", 0, 0);
											db.insertQuis(24, "", 0, 0);
											db.insertQuis(25, "", 0, 0);
											db.insertQuis(26, "", 0, 0);
											db.insertQuis(27, "", 0, 0);
											db.insertQuis(28, "", 0, 0);
											db.insertQuis(29, "", 0, 0);
											db.insertQuis(30, "", 0, 0);
											db.insertQuis(31, "", 0, 0);
											db.insertQuis(32, "", 0, 0);
											db.insertQuis(33, "", 0, 0);
											db.insertQuis(34, "", 0, 0);
											db.insertQuis(35, "", 0, 0);
											db.insertQuis(36, "", 0, 0);
											db.insertQuis(37, "", 0, 0);
											db.insertQuis(38, "", 0, 0);
											db.insertQuis(39, "", 0, 0);
											db.insertQuis(40, "", 0, 0);
											db.insertQuis(41, "", 0, 0);
											db.insertQuis(42, "", 0, 0);
											db.insertQuis(43, "", 0, 0);
											db.insertQuis(44, "", 0, 0);
											db.insertQuis(45, "", 0, 0);
											db.insertQuis(46, "", 0, 0);
											db.insertQuis(47, "", 0, 0);
											db.insertQuis(48, "", 0, 0);
											db.insertQuis(49, "", 0, 0);
											db.insertQuis(50, "", 0, 0);
											db.insertQuis(51, "", 0, 0);
											db.insertQuis(52, "", 0, 0);
											db.insertQuis(53, "", 0, 0);
											db.insertQuis(54, "", 0, 0);
											db.insertQuis(55, "", 0, 0);
											db.insertQuis(56, "", 0, 0);
											db.insertQuis(57, "", 0, 0);
											db.insertQuis(58, "", 0, 0);
											db.insertQuis(59, "", 0, 0);
											db.insertQuis(60, "", 0, 0);
											db.insertQuis(61, "", 0, 0);
											db.insertQuis(62, "", 0, 0);
											db.insertQuis(63, "", 0, 0);
											db.insertQuis(64, "", 0, 0);
											db.insertQuis(65, "", 0, 0);
											db.insertQuis(66, "", 0, 0);
											db.insertQuis(67, "", 0, 0);
											db.insertQuis(68, "", 0, 0);
											db.insertQuis(69, "", 0, 0);
											db.insertQuis(70, "", 0, 0);
											db.insertQuis(71, "", 0, 0);
											db.insertQuis(72, "", 0, 0);
											db.insertQuis(73, "", 0, 0);
											db.insertQuis(74, "", 0, 0);
											db.insertQuis(75, "", 0, 0);
											db.insertQuis(76, "", 0, 0);
											db.insertQuis(77, "", 0, 0);
											db.insertQuis(78, "", 0, 0);
											db.insertQuis(79, "", 0, 0);
											db.insertQuis(80, "", 0, 0);
											db.insertQuis(81, "", 0, 0);
											db.insertQuis(82, "", 0, 0);
											db.insertQuis(83, "", 0, 0);
											db.insertQuis(84, "", 0, 0);
											db.insertQuis(85, "", 0, 0);
											db.insertQuis(86, "", 0, 0);
											db.insertQuis(87, "", 0, 0);
											db.insertQuis(88, "", 0, 0);
											db.insertQuis(89, "", 0, 0);
											db.insertQuis(90, "", 0, 0);
											db.insertQuis(91, "", 0, 0);
											db.insertQuis(92, "", 0, 0);
											db.insertQuis(93, "", 0, 0);
											db.insertQuis(94, "", 0, 0);
											db.insertQuis(95, "", 0, 0);
											db.insertQuis(96, "", 0, 0);
											db.insertQuis(97, "", 0, 0);
											db.insertQuis(98, "", 0, 0);
											db.insertQuis(99, "", 0, 0);
											db.insertQuis(100, "", 0, 0);
											db.insertQuis(101, "", 0, 0);
											db.insertQuis(102, "", 0, 0);
											db.insertQuis(103, "", 0, 0);
											db.insertQuis(104, "", 0, 0);
											db.insertQuis(105, "", 0, 0);
											db.insertQuis(106, "", 0, 0);
											db.insertQuis(107, "", 0, 0);
											db.insertQuis(108, "", 0, 0);
											db.insertQuis(109, "", 0, 0);
											db.insertQuis(110, "", 0, 0);
											db.insertQuis(111, "", 0, 0);
											db.insertQuis(112, "", 0, 0);
											db.insertQuis(113, "", 0, 0);
											db.insertQuis(114, "", 0, 0);
											db.insertQuis(115, "", 0, 0);
											db.insertQuis(116, "", 0, 0);
											db.insertQuis(117, "", 0, 0);
											db.insertQuis(118, "", 0, 0);
											db.insertQuis(119, "", 0, 0);
											db.insertQuis(120, "", 0, 0);
											db.insertQuis(121, "", 0, 0);
											db.insertQuis(122, "", 0, 0);
											db.insertQuis(123, "", 0, 0);
											db.insertQuis(124, "", 0, 0);
											db.insertQuis(125, "", 0, 0);
											db.insertQuis(126, "", 0, 0);
											db.insertQuis(127, "", 0, 0);
											db.insertQuis(128, "", 0, 0);
											db.insertQuis(129, "", 0, 0);
											db.insertQuis(130, "", 0, 0);
											db.insertQuis(131, "", 0, 0);
											db.insertQuis(132, "", 0, 0);
											db.insertQuis(133, "", 0, 0);
											db.insertQuis(134, "", 0, 0);
											db.insertQuis(135, "", 0, 0);
											db.insertQuis(136, "", 0, 0);
											db.insertQuis(137, "", 0, 0);
											db.insertQuis(138, "", 0, 0);
											db.insertQuis(139, "", 0, 0);
											db.insertQuis(140, "", 0, 0);
											db.insertQuis(141, "", 0, 0);
											db.insertQuis(142, "", 0, 0);
											db.insertQuis(143, "", 0, 0);
											db.insertQuis(144, "", 0, 0);
											db.insertQuis(145, "", 0, 0);
											db.insertQuis(146, "", 0, 0);
											db.insertQuis(147, "", 0, 0);
											db.insertQuis(148, "", 0, 0);
											db.insertQuis(149, "", 0, 0);
											db.insertQuis(150, "", 0, 0);
											db.insertQuis(151, "", 0, 0);
											db.insertQuis(152, "", 0, 0);
											db.insertQuis(153, "", 0, 0);
											db.insertQuis(154, "", 0, 0);
											db.insertQuis(155, "", 0, 0);
											db.insertQuis(156, "", 0, 0);
											db.insertQuis(157, "", 0, 0);
											db.insertQuis(158, "", 0, 0);
											db.insertQuis(159, "", 0, 0);
											db.insertQuis(160, "", 0, 0);
											db.insertQuis(161, "", 0, 0);
											db.insertQuis(162, "", 0, 0);
											db.insertQuis(163, "", 0, 0);
											db.insertQuis(164, "", 0, 0);
											db.insertQuis(165, "", 0, 0);
											db.insertQuis(166, "", 0, 0);
											db.insertQuis(167, "", 0, 0);
											db.insertQuis(168, "", 0, 0);
											db.insertQuis(169, "", 0, 0);
											db.insertQuis(170, "", 0, 0);
											db.insertQuis(171, "", 0, 0);
											db.insertQuis(172, "", 0, 0);
											db.insertQuis(173, "", 0, 0);
											db.insertQuis(174, "", 0, 0);
											db.insertQuis(175, "", 0, 0);
											db.insertQuis(176, "", 0, 0);
											db.insertQuis(177, "", 0, 0);
											db.insertQuis(178, "", 0, 0);
											db.insertQuis(179, "", 0, 0);
											db.insertQuis(180, "", 0, 0);
											db.insertQuis(181, "", 0, 0);
											db.insertQuis(182, "", 0, 0);
											db.insertQuis(183, "", 0, 0);
											db.insertQuis(184, "", 0, 0);
											db.insertQuis(185, "", 0, 0);
											db.insertQuis(186, "", 0, 0);
											db.insertQuis(187, "", 0, 0);
											db.insertQuis(188, "", 0, 0);
											db.insertQuis(189, "", 0, 0);
											db.insertQuis(190, "", 0, 0);
											db.insertQuis(191, "", 0, 0);
											db.insertQuis(192, "", 0, 0);
											db.insertQuis(193, "", 0, 0);
											db.insertQuis(194, "", 0, 0);
											db.insertQuis(195, "", 0, 0);
											db.insertQuis(196, "", 0, 0);
											db.insertQuis(197, "", 0, 0);
											db.insertQuis(198, "", 0, 0);
											db.insertQuis(199, "", 0, 0);
											db.insertQuis(200, "", 0, 0);
											db.insertQuis(201, "", 0, 0);
											db.insertQuis(202, "", 0, 0);
											db.insertQuis(203, "", 0, 0);
											db.insertQuis(204, "", 0, 0);
											db.insertQuis(205, "", 0, 0);
											db.insertQuis(206, "", 0, 0);
											db.insertQuis(207, "", 0, 0);
											db.insertQuis(208, "", 0, 0);
											db.insertQuis(209, "", 0, 0);
											db.insertQuis(210, "", 0, 0);
											db.insertQuis(211, "", 0, 0);
											db.insertQuis(212, "", 0, 0);
											db.insertQuis(213, "", 0, 0);
											db.insertQuis(214, "", 0, 0);
											db.insertQuis(215, "", 0, 0);
											db.insertQuis(216, "", 0, 0);
											db.insertQuis(217, "", 0, 0);
											db.insertQuis(218, "", 0, 0);
											db.insertQuis(219, "", 0, 0);
											db.insertQuis(220, "", 0, 0);
											db.insertQuis(221, "", 0, 0);
											db.insertQuis(222, "", 0, 0);
											db.insertQuis(223, "", 0, 0);
											db.insertQuis(224, "", 0, 0);
											db.insertQuis(225, "", 0, 0);
											db.insertQuis(226, "", 0, 0);
											db.insertQuis(227, "", 0, 0);
											db.insertQuis(228, "", 0, 0);
											db.insertQuis(229, "", 0, 0);
											db.insertQuis(230, "", 0, 0);
											db.insertQuis(231, "", 0, 0);
											db.insertQuis(232, "", 0, 0);
											db.insertQuis(233, "", 0, 0);
											db.insertQuis(234, "", 0, 0);
											db.insertQuis(235, "", 0, 0);
											db.insertQuis(236, "", 0, 0);
											db.insertQuis(237, "", 0, 0);
											db.insertQuis(238, "", 0, 0);
											db.insertQuis(239, "", 0, 0);
											db.insertQuis(240, "", 0, 0);
											db.insertQuis(241, "", 0, 0);
											db.insertQuis(242, "", 0, 0);
											db.insertQuis(243, "", 0, 0);
											db.insertQuis(244, "", 0, 0);
											db.insertQuis(245, "", 0, 0);
											db.insertQuis(246, "", 0, 0);
											db.insertQuis(247, "", 0, 0);
											db.insertQuis(248, "", 0, 0);
											db.insertQuis(249, "", 0, 0);
											db.insertQuis(250, "", 0, 0);
											db.insertQuis(251, "", 0, 0);
											db.insertQuis(252, "", 0, 0);
											db.insertQuis(253, "", 0, 0);
											db.insertQuis(254, "", 0, 0);
											db.insertQuis(255, "", 0, 0);
											db.insertQuis(256, "", 0, 0);
											db.insertQuis(257, "", 0, 0);
											db.insertQuis(258, "", 0, 0);
											db.insertQuis(259, "", 0, 0);
											db.insertQuis(260, "", 0, 0);
											db.insertQuis(261, "", 0, 0);
											db.insertQuis(262, "", 0, 0);
											db.insertQuis(263, "", 0, 0);
											db.insertQuis(264, "", 0, 0);
											db.insertQuis(265, "", 0, 0);
											db.insertQuis(266, "", 0, 0);
											db.insertQuis(267, "", 0, 0);
											db.insertQuis(268, "", 0, 0);
											db.insertQuis(269, "", 0, 0);
											db.insertQuis(270, "", 0, 0);
											db.insertQuis(271, "", 0, 0);
											db.insertQuis(272, "", 0, 0);
											db.insertQuis(273, "", 0, 0);
											db.insertQuis(274, "", 0, 0);
											db.insertQuis(275, "", 0, 0);
											db.insertQuis(276, "", 0, 0);
											db.insertQuis(277, "", 0, 0);
											db.insertQuis(278, "", 0, 0);
											db.insertQuis(279, "", 0, 0);
											db.insertQuis(280, "", 0, 0);
											db.insertQuis(281, "", 0, 0);
											db.insertQuis(282, "", 0, 0);
											db.insertQuis(283, "", 0, 0);
											db.insertQuis(284, "", 0, 0);
											db.insertQuis(285, "", 0, 0);
											db.insertQuis(286, "", 0, 0);
											db.insertQuis(287, "", 0, 0);
											db.insertQuis(288, "", 0, 0);
											db.insertQuis(289, "", 0, 0);
											db.insertQuis(290, "", 0, 0);
											db.insertQuis(291, "", 0, 0);
											db.insertQuis(292, "", 0, 0);
											db.insertQuis(293, "", 0, 0);
											db.insertQuis(294, "", 0, 0);
											db.insertQuis(295, "", 0, 0);
											db.insertQuis(296, "", 0, 0);
											db.insertQuis(297, "", 0, 0);
											db.insertQuis(298, "", 0, 0);
											db.insertQuis(299, "", 0, 0);
											db.insertQuis(300, "", 0, 0);
											
											// The settings go back to 0, which turns the sound
											// switch back to its on state.
											db.insertSetting(1, "acak gambar", 0);
											db.insertSetting(2, "setting 2", 0);
											db.insertSetting(3, "setting 3", 0);
											db.insertSetting(4, "setting 4", 0);
											db.insertSetting(5, "setting 5", 0);
											
											// Reads setting 2 back instead of assuming its value,
											// so the icon matches what the database holds now;
											// with the seed above that is 0 and the sound-on icon.
											// btnSound is assigned further down in onCreate, but
											// this code only runs on a click after onCreate has
											// finished, so the field is set by then.
											if (db.nilaiSetting(2) == 0) {
												btnSound.setImageResource(R.drawable.ic_sound_on);
											} else {
												btnSound.setImageResource(R.drawable.ic_sound_off);
											}
									}
								})
						.setNegativeButton("Tidak",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// cancel only closes the dialog; the name, the quiz rows
										// and the settings are left as they were.
										dialog.cancel();
									}
								}).show();
			}
		});

		// Both the toggle below and the reset handler use this field, and neither runs before this
		// line, because both wait for a click.
		btnSound = findViewById(R.id.btnSound);
		btnSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips setting 2 between 0 and 1 and swaps the icon to match. A 0 becomes 1 with
				// the sound-off icon, and any other value becomes 0 with the sound-on icon. Each
				// toggle also rewrites the label as "sound".
				if(db.nilaiSetting(2) == 0){
					db.updateSetting(2, "sound", 1);
					btnSound.setImageResource(R.drawable.ic_sound_off);
				}else{
					db.updateSetting(2, "sound", 0);
					btnSound.setImageResource(R.drawable.ic_sound_on);
				}
			}
		});
		// Sets the starting icon from the stored value rather than from the layout. This runs
		// after any seeding above, so on a first run setting 2 is 0 and the sound-on icon shows.
		if(db.nilaiSetting(2) == 0){
			btnSound.setImageResource(R.drawable.ic_sound_on);
		}else{
			btnSound.setImageResource(R.drawable.ic_sound_off);
		}
	}
	

	/**
	 * Changes key handling on this screen so that Back asks for confirmation instead of leaving at
	 * once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu falls through to the shared return below with no action, so pressing it does
		// nothing here.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			break;

		case KeyEvent.KEYCODE_BACK:
			// Uses the same non-cancelable confirmation as the reset button; only "ya" finishes
			// the activity, which in turn leads to onDestroy closing the database.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("yakin ingin keluar?")
		      .setCancelable(false)
		      .setPositiveButton("ya", new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int id) {
		               // MainActivity.this is needed here because inside the dialog listener a
		               // plain this would mean the listener.
		               MainActivity.this.finish();
		          }
		      })
		      .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int id) {
		               // Closing the dialog leaves the activity open, because Back was already
		               // consumed by the return below.
		               dialog.cancel();
		          }
		      }).show();
			break;

		// Other keys, such as volume, keep their default handling.
		default:
			return super.onKeyDown(keyCode, event);
		}

		// Returning true marks Menu and Back as handled, so the default Back behaviour never runs.
		// Leaving this screen with Back only happens through the "ya" button of the dialog.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Closes the connection once, matching the single open call in onCreate, before the
		// superclass teardown runs.
		db.close();
		super.onDestroy();
	}
}
