/*
 * Lets the user pick two piano keys on note and octave wheels, lists the first six harmonics of
 * each, and shows the gap in hertz between one chosen harmonic of each key. The key numbers note1
 * and note2 and the highlighted harmonics theGoodPar1 and theGoodPar2 are shared state. The wheel
 * listeners, the closest-match buttons and the harmonic buttons all change that state and then
 * call updateButtonValues to redraw. Preview parses the gap back out of the Diff text. A worker
 * thread then writes short 440 Hz bursts whose spacing follows that gap, until stop() ends it.
 */
package com.brabenor.piano.tech.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AuralAide extends Activity {

	private WheelView mFork1;		
	private WheelView mFork2;
	private WheelView mFork1Value;		
	private WheelView mFork2Value;
	private TextView txt_diffValue;
	private TextView txt_toleranceValue;
	private SeekBar seek_toleranceValue;	
	
	Thread m_noiseThread;
	AudioTrack audioTrack;	
	private boolean scrolling = false;
	private double[] frequenciesPiano = new double[89];	
	private Button btn_FirstNote[] = new Button[6];
	private Button btn_SecondNote[] = new Button[6];
	/**
	 * Piano key numbers 1 to 88, used directly as indexes into frequenciesPiano. The defaults are
	 * key 1 and key 25, two octaves apart.
	 */
	private int note1 = 1;
	private int note2 = 25;
	/**
	 * selCol is the note column, 1 to 12 from A to G#, and selPar is the octave row starting at 1.
	 * Both are read back when a key number is rebuilt.
	 */
	private int selCol1 = 1;
	private int selCol2 = 1;
	private int selPar1 = 1;
	private int selPar2 = 1;
	/**
	 * Which harmonic, 1 to 6, of each key is highlighted and fed into the Diff value by
	 * updateButtonValues.
	 */
	private int theGoodPar1 = 1;
	private int theGoodPar2 = 1;
	/**
	 * True while a Preview track and worker thread are running. It tells onStop and the next
	 * Preview click whether stop() is the right call.
	 */
	private boolean b_Preview_Stop = false;		
	private final double duration = 0.025;  
	private final int sampleRate = 44100;	
	/**
	 * 0.025 s at 44100 Hz is 1102.5, truncated to 1102 samples. generatedSnd holds two bytes per
	 * sample, 2204 in all.
	 */
	private final int numSamples = (int)(duration * sampleRate);
	private final double sample[] = new double[numSamples];
	private double freqOfTone = 440;			
	private final byte generatedSnd[] = new byte[2 * numSamples];
	private double dfDifference = 0; 
	/**
	 * Written by stop() on the UI thread and polled by the worker loop, so it is volatile for the
	 * worker to see the change.
	 */
	private volatile boolean m_stop = false;
	private Timer timer = null;
		
	/**
	 * Repeats the same short burst, waiting between bursts. The beats come from the click rate,
	 * not from mixing two pitches.
	 */
	Runnable m_noiseGenerator = new Runnable() {
		public void run() {										
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);			
			while(!m_stop) {
				// below 1 Hz the integer divisor would be zero
				if(dfDifference >= 1){
					try {
		                // The pause in milliseconds is 1000 divided by the truncated gap: a gap of
		                // 4.0 gives 250 ms plus 250 ns, and 3.7 counts as 3, giving 333 ms. At
		                // most 1000 is passed as nanoseconds, which stays inside the allowed 0 to
		                // 999999.
		                Thread.sleep(1000/((int) dfDifference),1000/((int) dfDifference));
		            } catch(InterruptedException e) { e.printStackTrace(); }					
				}
				// Under 1 Hz there is no pause, so the bursts follow one another as a steady tone.
				audioTrack.write(generatedSnd,0, generatedSnd.length);				
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auralaide);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		addScrollWheel();
		addPianoTest();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Only stops playback that Preview started, through its button, which then reads "Preview"
		// again. stop() would fail if no track had been created.
		if(b_Preview_Stop)
			onClickPreview(findViewById(R.id.button_Preview));	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{		
	    super.onCreateOptionsMenu(menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the up button is handled; every item returns true either way.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	Intent i = new Intent(this, MainActivity.class);
	            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(i);
	            break;
	    }
	    return true;
	}

	public void addScrollWheel(){
		for(int i=0; i<89; i++)
		{
			// Equal temperament with key 49 at 440 Hz and 1.05946309 as the semitone ratio. Index
			// 1 gives about 27.5 Hz and index 88 about 4186 Hz. Index 0, one semitone under key 1,
			// is filled but no wheel row points at it.
			frequenciesPiano[i] = 440 * Math.pow(1.05946309, i-49);
		}
	    
	    final String[][] value = new String[12][];
	    
	    for(int x=0; x<12; x++)
	    {
	    	int mod;
	    	// Columns A, A#, B and C get an eighth row because the top key is a C. Row 7 of C
	    	// reads index 12*7+3+1 = 88, while G# stops at row 6, reading index 84.
	    	if(x < 4)
	    	{
	    		mod = 8;
	    	}
	    	else
	    	{
	    		mod = 7;
	    	}
	    	
	    	value[x] = new String[mod];;
	    	for(int y=0; y<mod; y++)
	    	{
	    		double freqU = frequenciesPiano[((12 * y) + x + 1)];
	    		
	    		int octave;
	    		// Octave labels step up at C, as piano octaves do. Key 1 shows as "0: 27.5", and C
	    		// at row 0 (key 4) shows as "1: 32.7".
	    		if(x > 2)
	    		{
	    			octave = y+1; 
	    		}
	    		else
	    		{
	    			octave = y;
	    		}
	    		
				value[x][y] = String.format("%d: %.1f",octave,freqU);
	    	}
	    }
	    
    	mFork1Value = (WheelView) findViewById(R.id.fork1value); 
		mFork1Value.setVisibleItems(5);		

		mFork2Value = (WheelView) findViewById(R.id.fork2value);		
		mFork2Value.setVisibleItems(5);		
		
		mFork1 = (WheelView) findViewById(R.id.fork1);		
		AddFork(mFork1);
		mFork1.setVisibleItems(5);		
		
	    // While any wheel is being dragged the shared scrolling flag is set, so the octave list is
	    // rebuilt once in onScrollingFinished instead of on every step.
	    mFork1.addChangingListener(new OnWheelChangedListener() {
	        public void onChanged(WheelView wheel, int oldValue, int newValue) {
	            if (!scrolling) {	            	
	            	updateValue(mFork1Value, value, newValue);	            	
	            }
	        }
	    });
	    
	    mFork1.addScrollingListener(new OnWheelScrollListener() {
	        public void onScrollingStarted(WheelView wheel) {
	        	scrolling = true;
	        }
	        public void onScrollingFinished(WheelView wheel) {
	        	scrolling = false;
	        	updateValue(mFork1Value, value, mFork1.getCurrentItem());
	        	selCol1 = mFork1.getCurrentItem() + 1;
	        	// Note index from wheel positions. selCol is 1..12 (A..G#) and selPar is the
	        	// octave row starting at 1, which updateValue has just put back on its first row.
	        	selPar1 = mFork1Value.getCurrentItem() + 1;
	        	note1 = selCol1 + ((selPar1-1) * 12);
	        	updateButtonValues();
	        	theGoodPar1 = 1;
	        	theGoodPar2 = 1;
	        }
	    });	   
	    
	    // AddFork left this wheel on item 1. Moving it to item 0 after the listener is attached is
	    // a real change, which is what lets the listener fill the octave wheel for A.
	    mFork1.setCurrentItem(0);	    

		mFork2 = (WheelView) findViewById(R.id.fork2);		
		AddFork(mFork2);
		mFork2.setVisibleItems(5);		
		
	    mFork2.addChangingListener(new OnWheelChangedListener() {
	        public void onChanged(WheelView wheel, int oldValue, int newValue) {
	            if (!scrolling) {
	            	updateValue(mFork2Value, value, newValue);
	            }
	        }
	    });
	    
	    mFork2.addScrollingListener(new OnWheelScrollListener() {
	        public void onScrollingStarted(WheelView wheel) {
	        	scrolling = true;
	        }
	        public void onScrollingFinished(WheelView wheel) {
	        	scrolling = false;
	        	updateValue(mFork2Value, value, mFork2.getCurrentItem());	  
	        	selCol2 = mFork2.getCurrentItem() + 1;
	        	selPar2 = mFork2Value.getCurrentItem() + 1;
	        	note2 = selCol2 + ((selPar2-1) * 12);
	        	updateButtonValues();
	        	theGoodPar1 = 1;
	        	theGoodPar2 = 1;
	        }
	    });	    
	    
	    mFork2.setCurrentItem(0);	    
	    
	    // Only the row changes here; the column stays selCol1, so key = column + 12 * (row - 1).
	    mFork1Value.addScrollingListener(new OnWheelScrollListener() {
	        public void onScrollingStarted(WheelView wheel) {
	        	scrolling = true;
	        }
	        public void onScrollingFinished(WheelView wheel) {
	        	selPar1 = mFork1Value.getCurrentItem() + 1;
	        	note1 = selCol1 + ((selPar1-1) * 12);
	        	updateButtonValues();
	        	
	        	theGoodPar1 = 1;
	        	theGoodPar2 = 1;
	        	
	        	scrolling = false;	        	
	        }
	    }); 
	    
	    mFork2Value.addScrollingListener(new OnWheelScrollListener() {
	        public void onScrollingStarted(WheelView wheel) {
	        	scrolling = true;
	        }
	        public void onScrollingFinished(WheelView wheel) {
	        	selPar2 = mFork2Value.getCurrentItem() + 1;
	        	note2 = selCol2 + ((selPar2-1) * 12);
	        	
	        	updateButtonValues();
	        	
	        	theGoodPar1 = 1;
	        	theGoodPar2 = 1;

	        	scrolling = false;
	        }
	    }); 
	}
	
	/**
	 * Swaps in the octave list for one note column and puts the wheel back on its first row. Any
	 * caller that reads the row afterwards therefore gets row 1.
	 */
	private void updateValue(WheelView valueID, String[][] values, int index) {
        ArrayWheelAdapter<String> adapter =
            new ArrayWheelAdapter<String>(this, values[index]);
        
        valueID.setViewAdapter(adapter);
        valueID.setCurrentItem(0);
    }	
	
	private void AddFork(WheelView forkID) {
		String[] noteNames = new String[] {"A ", "A# ", "B ",
			"C ", "C# ", "D ", "D# ", "E ", "F ", "F# ", "G ", "G# "};
	  
		ArrayWheelAdapter<String> adapter =
        	new ArrayWheelAdapter<String>(this, noteNames);
		
		forkID.setViewAdapter(adapter);
		forkID.setCurrentItem(1);
	}

	private void addPianoTest(){		 
		txt_diffValue = (TextView) findViewById(R.id.textView_Diff);
		txt_toleranceValue = (TextView) findViewById(R.id.textView_value);
		txt_toleranceValue.setText("15");	
		
		seek_toleranceValue = (SeekBar) findViewById(R.id.seekBar_Value);
		seek_toleranceValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			/**
	         * When the progress value has changed
	         *
	         * @param seekBar the seekBar
	         * @param progressValue the progress value
	         * @param fromUser true if its initiated from user
	         */
			@Override
			public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {			
				// The bar's 0 stands for a 5 Hz tolerance. The text shown here is what
				// onClickButtons parses as its limit, starting at "15".
				int progress = progressValue + 5;						
				txt_toleranceValue.setText(String.format("%d",progress));		
			}

			/**
	         * When touch has started on seekBar
	         *
	         * @param seekBar the seekBar
	         */
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
	
			/**
	         * When touch has ended on seekBar
	         *
	         * @param seekBar the seekBar
	         */
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		});
		
	    // Tags 1 to 6 are harmonics of the first key and 7 to 12 of the second. onClickButtons
	    // subtracts 6 to tell them apart.
	    btn_FirstNote[0] = (Button) findViewById(R.id.button_FirstNote1);
	    btn_FirstNote[0].setTag(1);
	    btn_FirstNote[1] = (Button) findViewById(R.id.button_FirstNote2);
	    btn_FirstNote[1].setTag(2);
	    btn_FirstNote[2] = (Button) findViewById(R.id.button_FirstNote3);
	    btn_FirstNote[2].setTag(3);
	    btn_FirstNote[3] = (Button) findViewById(R.id.button_FirstNote4);
	    btn_FirstNote[3].setTag(4);
	    btn_FirstNote[4] = (Button) findViewById(R.id.button_FirstNote5);
	    btn_FirstNote[4].setTag(5);
	    btn_FirstNote[5] = (Button) findViewById(R.id.button_FirstNote6);
	    btn_FirstNote[5].setTag(6);
	    
	    btn_SecondNote[0] = (Button) findViewById(R.id.button_SecondNote1);
	    btn_SecondNote[0].setTag(7);
	    btn_SecondNote[1] = (Button) findViewById(R.id.button_SecondNote2);
	    btn_SecondNote[1].setTag(8);
	    btn_SecondNote[2] = (Button) findViewById(R.id.button_SecondNote3);
	    btn_SecondNote[2].setTag(9);
	    btn_SecondNote[3] = (Button) findViewById(R.id.button_SecondNote4);
	    btn_SecondNote[3].setTag(10);
	    btn_SecondNote[4] = (Button) findViewById(R.id.button_SecondNote5);
	    btn_SecondNote[4].setTag(11);
	    btn_SecondNote[5] = (Button) findViewById(R.id.button_SecondNote6);
	    btn_SecondNote[5].setTag(12);	  	
 
	    updateButtonValues();
	}

	/**
	 * Labels each button "n: frequency*n", colouring the theGoodPar harmonic blue and the rest
	 * red. It then shows the absolute gap between the two blue frequencies.
	 */
	private void updateButtonValues(){
		double freqU;
		double firstFr=0;
		double secondFr=0;

		for(int x=0; x<6; x++)
	    {
			if((x+1) == theGoodPar1){
				btn_FirstNote[x].setTextColor(Color.BLUE);
				firstFr = 0;
				
				// Keeps an out-of-range key from indexing past the 89-entry table; such a key
				// shows 0.
				if(note1 < 89)
				{
					firstFr = frequenciesPiano[note1]  * (x+1);
				}
			}
	    	else{
	    		btn_FirstNote[x].setTextColor(Color.RED);
	    	}
	    	freqU = 0;
	    	
	    	if(note1 < 89)
			{
	    		freqU = (frequenciesPiano[note1]  * (x+1));
	    	}
			btn_FirstNote[x].setText(String.format("%d: %.3f", (x+1),freqU));	
	    }
	    
	    for(int x=0; x<6; x++)
	    {
	    	if((x+1) == theGoodPar2){
	    		btn_SecondNote[x].setTextColor(Color.BLUE);
	    		secondFr = 0;
	    		
	    		if(note2 < 89)
    			{
	    			secondFr = frequenciesPiano[note2]  * (x+1);
    			}
	    	}
	    	else{
	    		btn_SecondNote[x].setTextColor(Color.RED);
	    	}
	    	freqU = 0;
	    	
	    	if(note2 < 89)
			{
	    		freqU = frequenciesPiano[note2]  * (x+1);	
			}
	    	btn_SecondNote[x].setText(String.format("%d: %.3f", (x+1),freqU));
	    }	    
	    
	    // For C4 (key 40, 261.626 Hz) harmonic 3 against G4 (key 47, 391.995 Hz) harmonic 2, this
	    // gives |784.877 - 783.991| = 0.886.
	    double diff = firstFr - secondFr;
	    if(diff < 0)
	    	diff *= -1;
	    txt_diffValue.setText(String.format("Diff: %.3f", diff));	    
	}

	/**
	 * The bytes must be filled before the track plays them, and the worker starts last because it
	 * writes into audioTrack at once.
	 */
	void start() {	
		m_stop = false;
		genTone();
		// In streaming mode the buffer is sized to exactly one burst of 2204 bytes.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,sampleRate, AudioFormat.CHANNEL_OUT_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, generatedSnd.length, AudioTrack.MODE_STREAM);
		audioTrack.play();
		m_noiseThread = new Thread(m_noiseGenerator);
		m_noiseThread.start();
	}
	
	void stop(){
		// Set before the interrupt, so the woken worker sees the flag and leaves its loop instead
		// of writing again.
		m_stop = true;
		audioTrack.stop();
		// Wakes the worker from its wait between bursts and lets it end, so it can't go on into
		// the next track, before the stopped track is released.
		m_noiseThread.interrupt();
		try {
			m_noiseThread.join();
		} catch(InterruptedException e) { e.printStackTrace(); }
		audioTrack.release();
	}

	/**
	 * freqOfTone is never reassigned, so the burst is always 440 Hz. One cycle spans 44100/440 ≈
	 * 100.2 samples, so 1102 samples hold about 11 cycles.
	 */
	void genTone(){
		// fill out the array
		for (int i = 0; i < numSamples; ++i) {      
			sample[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfTone));
		}

		// convert to 16 bit pcm sound array
		// assumes the sample buffer is normalized.
		int idx = 0;
		for (double dVal : sample) {
		  // scale to maximum amplitude
		 short val = (short) ((dVal * 32767));
		 // in 16 bit wav PCM, first byte is the low order byte
		 generatedSnd[idx++] = (byte) (val & 0x00ff);
		 // The unsigned shift takes the high byte, giving little-endian 16-bit PCM.
		 generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);

		}
	}
	
	public void onClickPreview(View v){
		Button btn_Prev = (Button) v;
		// Drops the 6-character "Diff: " prefix that both writers of txt_diffValue put before the
		// number, and reads a locale's decimal comma as a point.
		dfDifference = Double.parseDouble(txt_diffValue.getText().toString().substring(6).replace(',', '.'));
		// The same button starts and stops playback, so this flag flips on every click.
		b_Preview_Stop = !b_Preview_Stop;
		
		if(b_Preview_Stop){
			btn_Prev.setText("Stop");
			start();			
		}
		else{
			btn_Prev.setText("Preview");
			stop();
		}
	}
	
	public void onClickInfo(View v){
		Intent intAuralAideInfo = new Intent("android.intent.action.AuralAideInfo");
		startActivity(intAuralAideInfo);		
	}
	
	/**
	 * Tries every pair of harmonics 1 to 6 from both keys and keeps the pair with the smallest
	 * absolute gap above 0.01 Hz. For C4 against G4 this is harmonic 3 and harmonic 2, at 0.886
	 * Hz.
	 */
	public void onClickClosest(View v){
		double diff;
		double cDiff = 10000;
		double freq1 = 0;
		
		if(note1 < 89)
		{
			freq1 =  frequenciesPiano[note1];
		}
		double freq2 = 0;
		
		if(note2 < 89)
		{
			freq2 = frequenciesPiano[note2];
		}
		    	
    	for(int y=1;y < 7;y++){
    		freq1 *= y;
        	for(int x=1;x < 7;x++){
        		freq2 *= x;
        		diff = freq1 - freq2;
        		if(diff < 0)
        			diff *= -1;
        		// The lower bound skips pairs that match to within rounding, such as equal
        		// harmonics of the same key, which would show no beat.
        		if(diff < cDiff && diff > .01){
        			cDiff = diff;
        			theGoodPar1 = y;
        			theGoodPar2 = x;        			
        		}
        		// Dividing back restores the base frequency for the next pass instead of keeping a
        		// second copy.
        		freq2 /= x;        		
        	}
        	freq1 /= y;
        }

    	// Turns a key number back into wheel positions. For key 24, 24/12 is 2 and 24%12 is 0.
    	// That becomes column 12 (G#) and row 1, which reads back as 12 + 12*1 = 24.
    	int noteComp = (note2 / 12);
    	int mod = note2 % 12; //1 == A
		if(mod == 0)
			mod = 12;
		if(mod == 12)
			noteComp -= 1;

    	// The column is set before the row. If the column change reaches the changing listener, it
    	// rebuilds the octave wheel at row 0, and the row set below then wins.
    	mFork2.setCurrentItem(mod-1);

    	// No column has more than 8 rows, so the row index stays at 7 or below.
    	if(noteComp > 7)
    		noteComp = 7;
    	
    	selCol2 = mod;
    	mFork2Value.setCurrentItem(noteComp);
    	updateButtonValues();    	
	}
	
	/**
	 * Searches the keys within eight semitones of the first key, clamped to 1 to 88. It picks the
	 * key and harmonic pair with the smallest gap above 0.01 Hz, then moves the second wheels to
	 * that key.
	 */
	public void onClickClosestNote(View v){
		double diff;
		double cDiff = 10000;
		int closest = 0;
		double freq1 = 0;
		
		if(note1 < 89)
		{
			freq1 = frequenciesPiano[note1];
		}
				
		int start = note1 - 8;
		if(note1 - 8 < 1)
			start = 1;
		
		int finish = note1 + 8;
		if(note1 + 8 > 88)
			finish = 88;
		
		// Both ends are inclusive, so the window holds up to 17 keys, the first key among them.
		for(int z=start;z<=finish;z++)
		{		
	    	double freq2 = frequenciesPiano[z];
	    	
	    	for(int y=1;y < 7;y++){
	    		freq1 *= y;
	        	for(int x=1;x < 7;x++){        		
	        		freq2 *= x;
	        		diff = freq1 - freq2;
	        		if(diff < 0)
	        			diff *= -1;
	        		
	        		if(diff < cDiff && diff > .01){
	        			cDiff = diff;
	        			closest = z;
	        			theGoodPar1 = y;
	        			theGoodPar2 = x;        			
	        		}
	        		freq2 /= x;        		
	        	}
	        	freq1 /= y;
	        }
		}

		// Unlike onClickClosest, the chosen key becomes note2 here, so later redraws use it.
		note2 = closest;
    	
    	int noteComp = (closest / 12);
    	int mod = closest % 12; //1 == A
		if(mod == 0)
			mod = 12;
		if(mod == 12)
			noteComp -= 1;

    	mFork2.setCurrentItem(mod-1);

    	if(noteComp > 7)
    		noteComp = 7;
    	
    	selCol2 = mod;
    	mFork2Value.setCurrentItem(noteComp);
    	updateButtonValues();    	
	}	
	
	/**
	 * Makes the clicked harmonic the highlighted one for its key. It then lights green every
	 * harmonic of the other key within the tolerance of the clicked frequency, and shows the gap
	 * to the last one found.
	 */
	public void onClickButtons(View v){
		double diff;
		double freqU;
		double freqF;
		double maxHz = Double.parseDouble(txt_toleranceValue.getText().toString());
		double firstFr=0;
		double secondFr=0;		
		
		Button button = (Button) v;
		int id = (Integer) button.getTag();		
		button.setTextColor(Color.GREEN);		
		
		if(id > 6){
			theGoodPar2 = id - 6;
			updateButtonValues();			
			// updateButtonValues has just recoloured every button blue or red, so the clicked one
			// is made green again.
			button.setTextColor(Color.GREEN);
			
	    	freqU = 0;
    		
	    	if(note2 < 89)
			{
	    		freqU = frequenciesPiano[note2];
			}    		
    		
			freqU = freqU * (id - 6);
			firstFr = freqU;
			
			for(int x=0; x < 6;x++)
			{
				freqF = 0;				

				if(note1 < 89)
				{
					freqF = frequenciesPiano[note1]  * (x+1);
				}
				
				diff = freqU - freqF;
				if(diff < 0)
					diff *= -1;
				
				// When several harmonics fall inside the tolerance, the highest one checked sets
				// secondFr.
				if(diff < maxHz)
		    	{
					btn_FirstNote[x].setTextColor(Color.GREEN);
					secondFr = freqF;
		    	}
		    	else{
		    		btn_FirstNote[x].setTextColor(Color.RED);
		    	}
			}
		}
		else{
			theGoodPar1 = id;		    	
			updateButtonValues();
			button.setTextColor(Color.GREEN);	    	
			freqU = 0;
			
	    	if(note1 < 89)
			{
	    		freqU = frequenciesPiano[note1];
			}
			
	    	freqU = freqU * id;
	    	firstFr = freqU;
			for(int x=0; x < 6;x++)
			{
				freqF = 0;	    		
				
				if(note2 < 89)
				{
					freqF = frequenciesPiano[note2] * (x+1);
				}
				
				diff = freqU - freqF;
				if(diff < 0)
					diff *= -1;
			
				if(diff < maxHz)
				{				
					btn_SecondNote[x].setTextColor(Color.GREEN);
					secondFr = freqF;
				}
				else{
					btn_SecondNote[x].setTextColor(Color.RED);
				}
			}				
		}		
		
	    // With no harmonic inside the tolerance, secondFr stays 0 and the gap is the clicked
	    // frequency itself. With a 15 Hz limit, G4 harmonic 2 (783.991) against C4 harmonic 3
	    // (784.877) gives 0.886.
	    diff = firstFr - secondFr;
	    
	    if(diff < 0)
	    	diff *= -1;    
	    
	    txt_diffValue.setText(String.format("Diff: %.3f", diff));	    
	}
}
