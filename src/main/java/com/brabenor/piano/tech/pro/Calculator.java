/*
 * Drives a five-wheel calculator that relates a piano key, its string length, its tension and a
 * wire row to one another. initData loads default lengths and tensions for each key from a text
 * asset and builds every wheel's labels, then addScrollWheel binds those labels to the wheels and
 * registers listeners. When a wheel stops scrolling, its updateValueN method reads the shared key
 * index and offset fields and repositions the other wheels. Choosing a note name or row resets the
 * offsets to the key's defaults, while moving the length, tension or wire wheel keeps the stored
 * offsets and recomputes from them. Weight is 675356 times tension divided by the squared length
 * times the squared frequency, and tension is found by inverting that formula.
 */
package com.brabenor.piano.tech.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class Calculator extends Activity {

    private WheelView mCalculator1;
    private WheelView mCalculator2;
    private WheelView mCalculator3;
    private WheelView mCalculator4;
    private WheelView mCalculator5;

    /**
     * Set to true when any wheel starts scrolling and back to false when that scroll finishes.
     */
    private boolean scrolling = false;

    //declarations
    private double[] frequenciesPiano = new double[90];
    /**
     * Indexed by piano key number like frequenciesPiano: slots 21 to 88 come from the asset, lower
     * slots keep Java's default 0, and slot 89 is zeroed as the target for keys clamped above 88.
     */
    private double[] inchDef = new double[90];
    private int[] poundsDef = new int[90];
    /**
     * 1-based column of the note-name wheel, A = 1 through G# = 12.
     */
    private int selCol11 = 1;
    /**
     * 1-based row from the second wheel; the key number is selCol11 + (selPar11 - 1) * 12.
     */
    private int selPar11 = 1;
    /**
     * Current key number, clamped to 89 past 88; it indexes all three per-key arrays.
     */
    private int note11 = 1;
    /**
     * Number of 0.05 in. steps the length wheel sits away from the key's default item
     * (int)(inchDef * 5).
     */
    private int lengthVariable = 0;
    /**
     * Pounds added to poundsDef for the current key; updateValue3 applies it only while defTension
     * is false.
     */
    private int tensionVariable = 0;
    boolean defLength = true;
    boolean defTension = true;
    boolean defWire = true;



    /**
     * Row labels, one array per note name: A, A# and B get 0 to 7, C gets 1 to 8, and the
     * remaining names get 1 to 7, so the highest C reachable is 4 + 7 * 12 = 88.
     */
    final String[][] value2 = new String[12][];
    /**
     * Length labels; updateAllValues rewrites them for each key, using at most 10 entries per
     * whole inch of default length.
     */
    final String[] value3 = new String[700];
    /**
     * Labels 0 to 299, so an item's index equals its tension in pounds.
     */
    final String[] value4 = new String[300];
    /**
     * Sixteen wire rows; row n pairs with the nth representative weight in updateValue3 and
     * updateValue5.
     */
    final String[] value5 = new String[16];


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator);

        // The Up arrow shown here reaches onOptionsItemSelected as android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);



        addScrollWheel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu theMenu) {
        // Nothing is inflated; returning true still lets the system show the menu.
        super.onCreateOptionsMenu(theMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem theItem) {
        // Handle item selection to return to the calculations activity
        switch (theItem.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, PianoActionGeometryCalculations.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clear activities above the target
                startActivity(intent);
                break;

            default:
                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    /**
     * initData must run before AddValues, because the adapters take the value arrays and need them
     * filled first. Each wheel shows five items at a time.
     */
    public void addScrollWheel() {
        initData();

        mCalculator1 = (WheelView) findViewById(R.id.calculator1);
        mCalculator1.setVisibleItems(5);
        mCalculator2 = (WheelView) findViewById(R.id.calculator2);
        mCalculator2.setVisibleItems(5);
        mCalculator3 = (WheelView) findViewById(R.id.calculator3);
        mCalculator3.setVisibleItems(5);
        mCalculator4 = (WheelView) findViewById(R.id.calculator4);
        mCalculator4.setVisibleItems(5);
        mCalculator5 = (WheelView) findViewById(R.id.calculator5);
        mCalculator5.setVisibleItems(5);

        AddValues();



        // add listeners
        addChangingListener();

        // anchor scrolling listener
        addScrollingListener();

        // set current item
        mCalculator1.setCurrentItem(0);
    }




    private void AddValues() {
        String noteNames[] =
                {"A", "A# ", "B", "C", "C# ", "D", "D# ", "E", "F", "F# ", "G", "G# "};

        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(this,noteNames);

        mCalculator1.setViewAdapter(adapter);
        // Item 1 is replaced by item 0 at the end of addScrollWheel.
        mCalculator1.setCurrentItem(1);

        // The second wheel starts on the A labels, matching selCol11 = 1.
        ArrayWheelAdapter<String> adapter1 =
                new ArrayWheelAdapter<String>(this,value2[0]);

        mCalculator2.setViewAdapter(adapter1);
        mCalculator2.setCurrentItem(0);


        ArrayWheelAdapter<String> adapter2 =
                new ArrayWheelAdapter<String>(this,value3);

        mCalculator3.setViewAdapter(adapter2);
        mCalculator3.setCurrentItem(0);

        ArrayWheelAdapter<String> adapter3 =
                new ArrayWheelAdapter<String>(this,value4);

        mCalculator4.setViewAdapter(adapter3);
        mCalculator4.setCurrentItem(0);

        ArrayWheelAdapter<String> adapter4 =
                new ArrayWheelAdapter<String>(this,value5);

        mCalculator5.setViewAdapter(adapter4);
        mCalculator5.setCurrentItem(0);


    }
    /**
     * Reads the whole asset into one string split into lines. Line k holds key k + 21, with inches
     * in dash-separated field 1 and pounds in field 2.
     */
    private void initData() {
        String fileContent = null;
        AssetManager assetManager = getAssets();

        try {
            InputStream input = assetManager.open("klepac.txt");

            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            fileContent = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        }

        String[] strContent = TextUtils.split(fileContent, "\n");

        // i is the note-name column from 0 (A). Names from C on (i > 2) number their rows from 1,
        // and only A to C (i < 4) get an eighth row.
        for (int i=0;i<12;i++){
            int n=7;
            if (i<4){n=8;}
            value2[i]=new String[n];

            for (int j = 0 ; j<n;j++) {
                int row = j;
                if (i>2) {row++;}

                value2[i][j]=String.format(" %d ", row);
            }
        }
        // note11 is still 1 here, so items 0 to 88 are all set to "nil" before the per-key arrays
        // load; updateAllValues replaces them later.
        for (int i=0; i<89; i++) {
            if (note11>20) {
                double theLength = (inchDef[note11] * 75 + i * 5) / 100;
                value3[i] = String.format("%.2f in.",theLength);
            } else {
                value3[i] = "nil";}
        }

        for (int i=0; i<89; i++) {
            // Equal temperament: 1.05946309 is about the twelfth root of two, so key 49 gives 440
            // Hz and key 61 gives about 880 Hz.
            frequenciesPiano[i] = 440 * (Math.pow(1.05946309, (i - 49)));
            if (i > 20) {
                String strLine = strContent[i - 21];
                String splitStr[] = strLine.split("-");
                inchDef[i] = Double.valueOf(splitStr[1]);
                poundsDef[i] = Integer.valueOf(splitStr[2]);
            }

        }
        frequenciesPiano[89]=0;
        inchDef[89]=0;
        poundsDef[89]=0;

        // Item i is labelled i, so the index of wheel 4 doubles as the tension.
        for (int i=0;i<300;i++) {
            value4[i]=String.format("%d",i);
        }
        value5[0]="12.5";
        value5[1]="13";
        value5[2]="13.5";
        value5[3]="14";
        value5[4]="14.5";
        value5[5]="15";
        value5[6]="15.5";
        value5[7]="16";
        value5[8]="16.5";
        value5[9]="17";
        value5[10]="17.5";
        value5[11]="18";
        value5[12]="19";
        value5[13]="20";
        value5[14]="21";
        value5[15]="22";


    }
    /**
     * Handles a new note name. It resets the offsets, recomputes the key from the new column and
     * the kept row, rebuilds the length labels, swaps in that name's row labels, and puts the
     * length, tension and wire wheels on the key's defaults.
     */
    private void updateValue1(int itemChanged) {
        //reset variables
        defLength=true;defTension=true;defWire=true;
        lengthVariable=0;
        tensionVariable=0;


        //set the new value and update the other columns



        selCol11=itemChanged+1;
        int note;


        if (selCol11>3) {
            // Both branches give the same sum; for example C# (item 4, column 5) on row 3 gives 5
            // + 2 * 12 = 29.
            note = selCol11+(selPar11-1)*12;
        } else  {
            note = selCol11+(selPar11-1)*12;
        }

        note11=note;
        if (note11>88) {note11=89;}




        // Default length item, five steps per inch: 20.0 in. lands on item 100, whose label (20*75
        // + 100*5)/100 reads 20.00 in.
        double theLength = inchDef[note11]*5;



        // Rebuilds value3 and the length wheel's adapter before that wheel is moved to the default
        // item.
        updateAllValues();



        ArrayWheelAdapter<String> adapter1 =
                new ArrayWheelAdapter<String>(this,value2[itemChanged]);

        mCalculator2.setViewAdapter(adapter1);
        mCalculator3.setCurrentItem((int)theLength);

        // 0.05 * (5 * inch) is a quarter of the inches, so usingLength equals inchDef[note11]
        // here.
        double usingLength = 0.75*inchDef[note11] + 0.05*theLength;

        // Keys up to 20 have no loaded data, so the tension and wire wheels stay where they are.
        if (note11>20) {
            int theLengthI =poundsDef[note11];
            mCalculator4.setCurrentItem((int)theLengthI);
            int goToRow;
            // Example: 160 lb at 15 in. on key 49 (440 Hz) gives 675356*160/(225*193600) ≈ 2.481,
            // inside the 2.5429 bound, so row 10.
            double theWeight = 675356*poundsDef[note11]/(usingLength*usingLength*(frequenciesPiano[note11]*frequenciesPiano[note11]));
            // Each bound is the midpoint of two neighbouring representative weights from
            // updateValue3, for example 1.4668 = (1.4211 + 1.5125) / 2, so the nearest row wins.
            if (theWeight<=1.4668){    goToRow=0;
            } else if (theWeight<=1.54925){
                goToRow=1;
            }else if (theWeight<=1.65015){
                goToRow=2;
            }else if (theWeight<=1.76555){
                goToRow=3;
            }else if (theWeight<=1.87595){
                goToRow=4;
            }else if (theWeight<=1.9774500000000002){
                goToRow=5;
            }else if (theWeight<=2.097725){
                goToRow=6;
            }else if (theWeight<=2.223325){
                goToRow=7;
            }else if (theWeight<=2.3259499999999997){
                goToRow=8;
            }else if (theWeight<=2.4295999999999998){
                goToRow=9;
            }else if (theWeight<=2.5429){
                goToRow=10;
            }else if (theWeight<=2.7019){
                goToRow=11;
            }else if (theWeight<=2.9804){
                goToRow=12;
            }else if (theWeight<=3.2952){
                goToRow=13;
            }else if (theWeight<=3.603075){
                goToRow=14;
            }else {
                goToRow=15;
            }
            mCalculator5.setCurrentItem(goToRow);
        }


    }
    /**
     * Same as updateValue1 but for a new row. The row labels are not swapped because the note name
     * stays, and itemChanged * 12 equals (selPar11 - 1) * 12.
     */
    private void updateValue2(int itemChanged) {
        //reset variables
        defLength=true;defTension=true;defWire=true;
        lengthVariable=0;
        tensionVariable=0;


        //set the new value and update the other columns



        selPar11=itemChanged+1;
        int note;


        if (selCol11>3) {
            note = selCol11+itemChanged*12;
        } else  {
            note = selCol11+itemChanged*12;
        }

        note11=note;
        // A row that passes 88, such as A# on row 7 (2 + 84 = 86 is fine, but B on row 7 gives 87
        // and C on row 8 would give 100), falls to the zeroed slot 89.
        if (note11>88) {note11=89;}
        double theLength = inchDef[note11]*5;



        updateAllValues();

        mCalculator3.setCurrentItem((int)theLength);

        double usingLength = 0.75*inchDef[note11] + 0.05*theLength;

        if (note11>20) {
            int theLengthI =poundsDef[note11];
            mCalculator4.setCurrentItem((int)theLengthI);
            int goToRow;
            double theWeight = 675356*poundsDef[note11]/(usingLength*usingLength*(frequenciesPiano[note11]*frequenciesPiano[note11]));
            if (theWeight<=1.4668){    goToRow=0;
            } else if (theWeight<=1.54925){
                goToRow=1;
            }else if (theWeight<=1.65015){
                goToRow=2;
            }else if (theWeight<=1.76555){
                goToRow=3;
            }else if (theWeight<=1.87595){
                goToRow=4;
            }else if (theWeight<=1.9774500000000002){
                goToRow=5;
            }else if (theWeight<=2.097725){
                goToRow=6;
            }else if (theWeight<=2.223325){
                goToRow=7;
            }else if (theWeight<=2.3259499999999997){
                goToRow=8;
            }else if (theWeight<=2.4295999999999998){
                goToRow=9;
            }else if (theWeight<=2.5429){
                goToRow=10;
            }else if (theWeight<=2.7019){
                goToRow=11;
            }else if (theWeight<=2.9804){
                goToRow=12;
            }else if (theWeight<=3.2952){
                goToRow=13;
            }else if (theWeight<=3.603075){
                goToRow=14;
            }else {
                goToRow=15;
            }
            mCalculator5.setCurrentItem(goToRow);
        }


    }
    /**
     * Handles the length wheel. The picked item becomes an offset from the default, and the wire
     * row and tension are derived again for that length.
     */
    private void updateValue3(int itemChanged) {
        //this will get scaled as a function of the default
        defLength = false;
        double theLength = inchDef[note11] * 5;
        // Example: with a default of 20.0 in., the default is item 100; picking item 110 gives
        // lengthVariable 10 and usingLength 20.0 + 0.5 = 20.5, matching that item's label.
        lengthVariable = (itemChanged - (int) theLength);
        double usingLength = 0.75 * inchDef[note11] + 0.05 * theLength + 0.05 * lengthVariable;

        double theWeight;
        // With defTension false, poundsDef + tensionVariable equals the tension item last picked
        // in updateValue4.
        if (defTension) {
            theWeight = 675356 * poundsDef[note11] / (usingLength * usingLength * (frequenciesPiano[note11] * frequenciesPiano[note11]));
        } else {
            theWeight = 675356 * (poundsDef[note11] + tensionVariable) / (usingLength * usingLength * (frequenciesPiano[note11] * frequenciesPiano[note11]));
        }
        int goToRow;
        double useMeWeight;
        // useMeWeight is the row's representative weight, which lies between that row's bounds.
        if (theWeight <= 1.4668) {
            goToRow = 0;
            useMeWeight = 1.4211;
        } else if (theWeight <= 1.54925) {
            goToRow = 1;
            useMeWeight = 1.5125;
        } else if (theWeight <= 1.65015) {
            goToRow = 2;
            useMeWeight = 1.586;
        } else if (theWeight <= 1.76555) {
            goToRow = 3;
            useMeWeight = 1.7143;
        } else if (theWeight <= 1.87595) {
            goToRow = 4;
            useMeWeight = 1.8168;
        } else if (theWeight <= 1.9774500000000002) {
            goToRow = 5;
            useMeWeight = 1.9351;
        } else if (theWeight <= 2.097725) {
            goToRow = 6;
            useMeWeight = 2.0198;
        } else if (theWeight <= 2.223325) {
            goToRow = 7;
            useMeWeight = 2.17565;
        } else if (theWeight <= 2.3259499999999997) {
            goToRow = 8;
            useMeWeight = 2.2710;
        } else if (theWeight <= 2.4295999999999998) {
            goToRow = 9;
            useMeWeight = 2.3809;
        } else if (theWeight <= 2.5429) {
            goToRow = 10;
            useMeWeight = 2.4783;
        } else if (theWeight <= 2.7019) {
            goToRow = 11;
            useMeWeight = 2.6075;
        } else if (theWeight <= 2.9804) {
            goToRow = 12;
            useMeWeight = 2.7963;
        } else if (theWeight <= 3.2952) {
            goToRow = 13;
            useMeWeight = 3.1645;
        } else if (theWeight <= 3.603075) {
            goToRow = 14;
            useMeWeight = 3.4259;
        } else {
            goToRow = 15;
            useMeWeight = 3.78025;
        }

        // Inverse of the weight formula. The cast truncates the product before the int division:
        // 440 Hz, 15 in. and row 10 give (int)(193600*225*2.4783) = 107954748, and 107954748 /
        // 675356 = 159.
        int tensionGoTo = (int) (frequenciesPiano[note11] * frequenciesPiano[note11] * (usingLength * usingLength) * useMeWeight) / 675356;

        mCalculator4.setCurrentItem(tensionGoTo);
        mCalculator5.setCurrentItem(goToRow);
    }


    /**
     * Handles the tension wheel. It stores the pick as an offset from poundsDef, so their sum is
     * the item, and moves only the wire wheel to the nearest row.
     */
    private void updateValue4(int itemChanged) {
        defTension = false;
        tensionVariable = itemChanged-poundsDef[note11];
        double theLength = inchDef[note11]*5;
        // Includes the length offset from updateValue3, so a changed length carries over into
        // tension changes.
        double usingLength = 0.75*inchDef[note11] + 0.05*theLength + 0.05*lengthVariable;

        double theWeight =675356*(poundsDef[note11]+ tensionVariable)/(usingLength*usingLength*(frequenciesPiano[note11]*frequenciesPiano[note11]));
        int goToRow;
        if (theWeight<=1.4668){    goToRow=0;
        } else if (theWeight<=1.54925){
            goToRow=1;
        }else if (theWeight<=1.65015){
            goToRow=2;
        }else if (theWeight<=1.76555){
            goToRow=3;
        }else if (theWeight<=1.87595){
            goToRow=4;
        }else if (theWeight<=1.9774500000000002){
            goToRow=5;
        }else if (theWeight<=2.097725){
            goToRow=6;
        }else if (theWeight<=2.223325){
            goToRow=7;
        }else if (theWeight<=2.3259499999999997){
            goToRow=8;
        }else if (theWeight<=2.4295999999999998){
            goToRow=9;
        }else if (theWeight<=2.5429){
            goToRow=10;
        }else if (theWeight<=2.7019){
            goToRow=11;
        }else if (theWeight<=2.9804){
            goToRow=12;
        }else if (theWeight<=3.2952){
            goToRow=13;
        }else if (theWeight<=3.603075){
            goToRow=14;
        }else {
            goToRow=15;
        }
        mCalculator5.setCurrentItem(goToRow);

    }

    /**
     * Handles the wire wheel. It maps the row to its representative weight and moves the tension
     * wheel to the tension that weight gives at the current length, truncating as updateValue3
     * does.
     */
    private void updateValue5(int itemChanged) {defWire=false;
        double theLength = inchDef[note11]*5;
        double usingLength = 0.75*inchDef[note11] + 0.05*theLength+lengthVariable*0.05;

        double useMeWeight;
        // Item 15 and any larger index fall to the last weight.
        if (itemChanged==0){      useMeWeight=1.4211;
        }else if (itemChanged==1){useMeWeight=1.5125;
        }else if (itemChanged==2){useMeWeight=1.586 ;
        }else if (itemChanged==3){useMeWeight=1.7143;
        }else if (itemChanged==4){useMeWeight=1.8168;
        }else if (itemChanged==5){useMeWeight=1.9351;
        }else if (itemChanged==6){useMeWeight=2.0198;
        }else if (itemChanged==7){useMeWeight=2.17565;
        }else if (itemChanged==8){useMeWeight=2.271 ;
        }else if (itemChanged==9){useMeWeight=2.3809;
        }else if (itemChanged==10){useMeWeight=2.4783;
        }else if (itemChanged==11){useMeWeight=2.6075;
        }else if (itemChanged==12){useMeWeight=2.7963;
        }else if (itemChanged==13){useMeWeight=3.1645;
        }else if (itemChanged==14){useMeWeight=3.4259;
        }else  {                   useMeWeight=3.78025;}
        int tensionGoTo=(int)(frequenciesPiano[note11] * frequenciesPiano[note11]*(usingLength*usingLength)*useMeWeight)/675356;

        mCalculator4.setCurrentItem(tensionGoTo);

    }



    /**
     * Clears all 700 labels so entries from a longer previous key don't remain, then writes one
     * label per 0.05 in. starting at 0.75 of the default length.
     */
    private void updateAllValues() {
        for (int i = 0; i < 700; i++) {
            value3[i] = "";
        }

        // The cast binds to inchDef before the multiplication: 20.7 in. gives 20 * 10 = 200 items,
        // the last at (20.7*75 + 199*5)/100 ≈ 25.47 in. A zero length still yields one item.
        int nNumber = (int) inchDef[note11] * 10;
        if (nNumber < 1) {
            nNumber = 1;
        }
        for (int i = 0; i < nNumber; i++) {
            // Keys up to 20 have no default length, so their single item reads nil.
            if (note11 > 20) {
                double theLength = (inchDef[note11] * 75 + i * 5) / 100;
                value3[i] = String.format("%.2f in.",theLength);
            } else {
                value3[i] = "nil";
            }

        }
        ArrayWheelAdapter<String> adapter2 =
                new ArrayWheelAdapter<String>(this, value3);

        mCalculator3.setViewAdapter(adapter2);

    }

    /**
     * Adds changing listeners to all wheels; changes are handled when scrolling finishes
     */
    private void addChangingListener() {
        // The callbacks are empty, so positions passed during a scroll change no state.
        mCalculator1.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        mCalculator2.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        mCalculator3.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mCalculator4.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mCalculator5.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

    }

    /**
     * Adds wheel scrolling listener
     */
    private void addScrollingListener() {
        // Each wheel calls its updateValueN with the final item only when its scroll finishes,
        // giving one recomputation per finished scroll.
        mCalculator1.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateValue1(mCalculator1.getCurrentItem());
            }
        });

        mCalculator2.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateValue2(mCalculator2.getCurrentItem());
            }
        });

        mCalculator3.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateValue3(mCalculator3.getCurrentItem());
            }
        });

        mCalculator4.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateValue4(mCalculator4.getCurrentItem());
            }
        });

        mCalculator5.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateValue5(mCalculator5.getCurrentItem());
            }
        });

    }


}
