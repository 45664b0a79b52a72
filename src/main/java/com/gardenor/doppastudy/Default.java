/*
 * Runs the home screen: a localized bottom tab bar, hidden system bars, and a list of fixed fruit
 * entries shown through FruitAdapter. onCreate must look up the label views before BaseInit, which
 * sets their text from MyClass.language, and then initBottomTabs wires the tabs. Each tab plays a
 * click through playSound, starts another activity and finishes this one. The single mediaPlayer
 * field is shared by every click and released in onDestroy. Pressing back twice within two seconds
 * closes the screen.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class Default extends AppCompatActivity {
    /**
     * The adapter and the item click listener both use this list, so a click position maps
     * straight to an index here.
     */
    private List<Fruit> fruitList = new ArrayList<>();
    private Context mContext = null;
    private MediaPlayer mediaPlayer;
    private TextView homeLabel;
    private TextView homeTab;
    private TextView vodLabel;
    private TextView vodTab;
    private TextView qaLabel;
    private TextView qaTab;
    private TextView tradeLabel;
    private TextView tradeTab;
    private TextView mineLabel;
    private TextView mineTab;
    private ImageView searchImage;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_default);

        mContext = this;

        homeLabel = findViewById(R.id.txtb1);
        vodLabel = findViewById(R.id.txtb2);
        qaLabel = findViewById(R.id.txtb3);
        tradeLabel = findViewById(R.id.txtb4);
        mineLabel = findViewById(R.id.txtb5);

        // BaseInit writes to the five labels found just above, so it must stay after those
        // lookups.
        BaseInit();
        initBottomTabs();
        hideBottomUIMenu();
        // The list is filled before the adapter is built, so all fifteen entries appear on the
        // first layout.
        initFruits(); // 初始化水果数据
        FruitAdapter adapter = new FruitAdapter(mContext, R.layout.fruit_item, fruitList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        //下面代码处理ListView的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows fruitList in order, so the clicked position indexes it
                // directly, e.g. position 1 toasts "apple".
                Fruit fruit = fruitList.get(position);
                Toast.makeText(mContext, fruit.getName(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The first branch covers API 12 to 18 and hides the navigation and status bars. On API 19 and
     * up, IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again. API 11
     * and below leave the bars unchanged.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void BaseInit() {
        // Only "Zh" selects strb1..strb5; any other value, including the current "Uy", takes the
        // _uy set. Both branches use the same font and an 11sp size.
        if (MyClass.language.equals("Zh")) {

            homeLabel.setText(MyClass.strb1);
            homeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            homeLabel.setTextSize(11);
            vodLabel.setText(MyClass.strb2);
            vodLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            vodLabel.setTextSize(11);
            qaLabel.setText(MyClass.strb3);
            qaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            qaLabel.setTextSize(11);
            tradeLabel.setText(MyClass.strb4);
            tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            tradeLabel.setTextSize(11);
            mineLabel.setText(MyClass.strb5);
            mineLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            mineLabel.setTextSize(11);

        } else {
            homeLabel.setText(MyClass.strb1_uy);
            homeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            homeLabel.setTextSize(11);
            vodLabel.setText(MyClass.strb2_uy);
            vodLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            vodLabel.setTextSize(11);
            qaLabel.setText(MyClass.strb3_uy);
            qaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            qaLabel.setTextSize(11);
            tradeLabel.setText(MyClass.strb4_uy);
            tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            tradeLabel.setTextSize(11);
            mineLabel.setText(MyClass.strb5_uy);
            mineLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
            mineLabel.setTextSize(11);
        }
    }


    private void initFruits() {
        // One pass adds fifteen entries, so a bound of n yields 15 times n rows.
        for (int i = 0; i < 1; i++) {// 循环几次，就可以出现几倍的数据。
            Fruit sample = new Fruit("sample", R.drawable.p64);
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
            // This adds the same pear object a second time, so positions 5 and 10 refer to one
            // Fruit instance.
            fruitList.add(pear);
            Fruit grape1 = new Fruit("grape", R.drawable.p6);
            fruitList.add(grape1);
            Fruit pineapple2 = new Fruit("pineapple", R.drawable.p7);
            fruitList.add(pineapple2);
            Fruit cherry3 = new Fruit("cherry", R.drawable.p8);
            fruitList.add(cherry3);
            Fruit mango4 = new Fruit("mango", R.drawable.p9);
            fruitList.add(mango4);
        }
    }

    /**
     * This starts at 0, so the first back press always sees a gap far above 2000 ms and only shows
     * the toast.
     */
    private long mExitTime;
    @Override //退出程序
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: back at time t shows the toast and records t. Back again at t+1500 gives
            // 1500, which is not over 2000, so the screen finishes. At t+2500 the toast shows
            // again and the clock restarts.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {//System.currentTimeMillis()无论何时按back键的时候都会静态的获取一下当前的时间
                String strtoexit;
                // "Uy" picks the _uy message; "Zh" and any other value fall back to strtoexit.
                switch (MyClass.language){
                    case "Zh":
                        strtoexit = MyClass.strtoexit;
                        break;
                    case "Uy":
                        strtoexit = MyClass.strtoexit_uy;
                        break;
                    default:
                        strtoexit = MyClass.strtoexit;
                        break;
                }
                Toast.makeText(this, strtoexit, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling that would close the
            // activity never runs on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 底部按钮
     */
    private void initBottomTabs() {
        homeTab = this.findViewById(R.id.b1);
        // The home tab's listener is empty: this screen is already home, so a click plays no sound
        // and does nothing.
        homeTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        vodTab = this.findViewById(R.id.b2);
        vodTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(R.raw.click);
                // The target starts and this activity finishes, so tab switching never stacks home
                // screens on the back stack.
                startActivity(new Intent(mContext, Activity1.class));
                finish();
            }
        });
        qaTab = this.findViewById(R.id.b3);
        qaTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(R.raw.click);
                startActivity(new Intent(mContext, Activity2.class));
                finish();
            }
        });
        tradeTab = this.findViewById(R.id.b4);
        tradeTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(R.raw.click);
                startActivity(new Intent(mContext, Activity3.class));
                finish();
            }
        });
        mineTab = this.findViewById(R.id.b5);
        mineTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(R.raw.click);
                startActivity(new Intent(mContext, UserSelf.class));
                finish();
            }
        });
        // The search image only plays the click sound and opens nothing.
        searchImage=this.findViewById(R.id.imgsearch);
        searchImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(R.raw.click);
            }
        });
    }

    private void playSound(int rawId) {
        // The previous player is stopped and released before the field is replaced, so repeated
        // taps keep at most one player.
        if (mediaPlayer != null) {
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
        // start() sits outside the try, so it runs whether or not one of the caught exceptions was
        // logged.
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any click created a player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
