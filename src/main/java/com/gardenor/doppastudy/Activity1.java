/*
 * Shows a scrolling list of ten picture-and-name rows above a five-tab bottom bar, in the same
 * pattern as Activity2 and Activity3. onCreate finds the five caption views and fills fruitList,
 * which it hands to a FruitAdapter on the ListView. It then labels the tabs, wires their click
 * listeners and hides the system bars, in that order. Tapping a row toasts that row's name.
 * Tapping another tab plays a click sound through the one MediaPlayer field, opens the matching
 * screen and finishes this one. The b2 tab, which the other two screens use to open this one, has
 * an empty listener here.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Activity1 extends AppCompatActivity {
    /**
     * Backing data for the list. It is filled once by initFruits and then shared with the adapter
     * and the row click handler, so list index and row position stay the same.
     */
    private List<Fruit> fruitList = new ArrayList<Fruit>();
    /**
     * Holds this activity so the anonymous listeners below can build Intents, since `this` inside
     * them is the listener object.
     */
    private Context mContext        =null;

    /**
     * Caption views txtb1 to txtb5 that BaseInit writes the tab names into. findViewById casts
     * them, so the layout must declare these ids as TextViews or a ClassCastException follows.
     */
    private TextView homeLabel;
    private TextView vodLabel;
    private TextView qaLabel;
    private TextView tradeLabel;
    private TextView mineLabel;

    /**
     * Clickable tab views b1 to b5, assigned and given listeners in initBottomTabs.
     */
    private TextView  homeTab;
    private TextView  vodTab;
    private TextView  qaTab;
    private TextView  tradeTab;
    private TextView  mineTab;

    private ImageView imgsearch;
    /**
     * At most one player is held at a time. playSound replaces it and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1);
        mContext = Activity1.this;

        this.homeLabel = findViewById(R.id.txtb1);
        this.vodLabel = findViewById(R.id.txtb2);
        this.qaLabel  = findViewById(R.id.txtb3);
        this.tradeLabel  = findViewById(R.id.txtb4);
        this.mineLabel  = findViewById(R.id.txtb5);
        // Must run before the adapter is built, because both the adapter and the click handler
        // read fruitList.
        initFruits(); // 初始化水果数据
        FruitAdapter adapter = new  FruitAdapter(Activity1.this, R.layout.fruit_item, fruitList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row position indexes fruitList directly. For example, position 0 toasts
                // "Sample User" and position 1 toasts "apple".
                Fruit fruit = fruitList.get(position);
                Toast.makeText(Activity1.this,fruit.getName(),Toast.LENGTH_LONG).show();
            }
        });
        // BaseInit depends on the five label fields found above and would throw a
        // NullPointerException if it ran before them.
        BaseInit();
        initBottomTabs();
        hideBottomUIMenu();
    }

    /**
     * Hides the navigation and status bars based on SDK level. API 12 to 18 gets plain
     * hide-and-fullscreen, API 19 and up also gets sticky immersive mode, and API 11 or lower is
     * left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars briefly and then hide them again.
            // Without it, HIDE_NAVIGATION is cleared on the first touch.
            int uiOptions =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /**
     * The loop runs exactly once (i = 0 only) and appends ten entries. "Sample User" is at index
     * 0, followed by the nine fruits at indexes 1 to 9, each paired with a drawable.
     */
    private void initFruits() {
        for (int i = 0; i < 1; i++) {
            Fruit sample = new Fruit("Sample User", R.drawable.p64);
            fruitList.add(sample);
            Fruit apple = new Fruit("apple", R.drawable.p1);
            fruitList.add(apple);
            Fruit banana = new Fruit("banana", R.drawable.p2);
            fruitList.add(banana);
            Fruit orange = new Fruit("orange", R.drawable.p3);
            fruitList.add(orange);
            Fruit watermelon = new Fruit("watermelon", R.drawable.p4);
            fruitList.add(watermelon);
            Fruit pear = new Fruit("pear", R.drawable.p5);
            fruitList.add(pear);
            Fruit grape = new Fruit("grape", R.drawable.p6);
            fruitList.add(grape);
            Fruit pineapple = new Fruit("pineapple", R.drawable.p7);
            fruitList.add(pineapple);
            Fruit cherry = new Fruit("cherry", R.drawable.p8);
            fruitList.add(cherry);
            Fruit mango = new Fruit("mango", R.drawable.p9);
            fruitList.add(mango);
        }
    }
    /**
     * Sets each caption's text, plus the same asset font and an 11sp size. The branch is chosen by
     * comparing MyClass.language with "Zh", so that field must be non-null before this runs.
     */
    private void BaseInit(){
        // the language is fixed to Uyghur, so the Chinese branch never runs
        if (MyClass.language.equals("Zh")){
            homeLabel.setText("首页");
            homeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            homeLabel.setTextSize(11.0F);

            vodLabel.setText("点播");
            vodLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            vodLabel.setTextSize(11.0F);

            qaLabel.setText("问答");
            qaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            qaLabel.setTextSize(11.0F);

            tradeLabel.setText("交易");
            tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            tradeLabel.setTextSize(11.0F);

            mineLabel.setText("我的");
            mineLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            mineLabel.setTextSize(11.0F);
        }else {

            homeLabel.setText("باش بەت");
            homeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            homeLabel.setTextSize(11.0F);

            vodLabel.setText(" چىكىپ قويۇش");
            vodLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            vodLabel.setTextSize(11.0F);

            qaLabel.setText("سوئال-جاۋاب");
            qaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            qaLabel.setTextSize(11.0F);

            tradeLabel.setText("سودا");
            tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            tradeLabel.setTextSize(11.0F);

            mineLabel.setText("\u0645\u06d0\u0646\u0649\u06ad");
            mineLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            mineLabel.setTextSize(11.0F);
        }
    }

    /**
     * Wires the bottom bar. b1 opens Default, b3 opens Activity2, b4 opens Activity3 and b5 opens
     * UserSelf. Each of these plays the click sound, starts the target and then calls finish(), so
     * Back does not return here.
     */
    private  void initBottomTabs(){
        this.homeTab    = findViewById(R.id.b1);
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.click);
                Intent intent = new Intent(mContext, Default.class);
                startActivity(intent);
                finish();
            }
        });

        // b2 is the tab that opens this screen from the other two, so its listener does nothing.
        this.vodTab     = findViewById(R.id.b2);
        vodTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        this.qaTab = findViewById(R.id.b3);
        qaTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.click);
                Intent intent = new Intent(mContext, Activity2.class);
                startActivity(intent);
                finish();
            }
        });

        this.tradeTab = findViewById(R.id.b4);
        tradeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.click);
                Intent intent = new Intent(mContext, Activity3.class);
                startActivity(intent);
                finish();
            }
        });
        this.mineTab    = findViewById(R.id.b5);
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.click);
                Intent intent = new Intent(mContext, UserSelf.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Stops and releases any previous player before creating a new one, so repeated tab taps never
     * keep more than one MediaPlayer alive. Exceptions from creation or prepare are printed, and
     * execution continues to start().
     */
    private void playSound(int rawId) {
        if (mediaPlayer != null) {
            //先把之前播放的释放掉
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        try {
            mediaPlayer = MediaPlayer.create(this, rawId);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Releases the last player created by playSound when the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
