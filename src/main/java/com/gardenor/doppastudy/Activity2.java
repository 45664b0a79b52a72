/*
 * Shows the question-and-answer tab screen, which has no content of its own beyond the shared
 * five-tab bottom bar. onCreate finds the five caption views, lets the window extend past the
 * screen limits, labels the tabs, wires their listeners and hides the system bars. A tab tap plays
 * a click sound through the single MediaPlayer field, starts the target screen and finishes this
 * one. The b3 tab, which Activity1 and Activity3 use to open this screen, does nothing here.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class Activity2 extends AppCompatActivity {
    /**
     * Kept so the anonymous click listeners can pass this activity to new Intents.
     */
    private Context mContext        =null;

    /**
     * Caption views txtb1 to txtb5 that BaseInit fills. They must exist as TextViews in
     * activity_2.
     */
    private TextView homeLabel;
    private TextView vodLabel;
    private TextView qaLabel;
    private TextView tradeLabel;
    private TextView mineLabel;

    /**
     * Clickable tab views b1 to b5, set up in initBottomTabs.
     */
    private TextView  homeTab;
    private TextView  vodTab;
    private TextView  qaTab;
    private TextView  tradeTab;
    private TextView  mineTab;

    private ImageView imgsearch;
    /**
     * Only one player is kept. playSound swaps it out and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2);

        mContext = Activity2.this;
        this.homeLabel = findViewById(R.id.txtb1);
        this.vodLabel = findViewById(R.id.txtb2);
        this.qaLabel  = findViewById(R.id.txtb3);
        this.tradeLabel  = findViewById(R.id.txtb4);
        this.mineLabel  = findViewById(R.id.txtb5);

        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen bounds, under the system
        // bars, which matches the full-screen mode set by hideBottomUIMenu.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must follow the findViewById calls above, since BaseInit writes into those label fields.
        BaseInit();
        initBottomTabs();
        hideBottomUIMenu();
    }
    /**
     * Applies hide-navigation and fullscreen flags on API 12 to 18, and adds IMMERSIVE_STICKY on
     * API 19 and up. API 11 and below are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With the sticky flag, a swipe reveals the bars only briefly. Without it, any touch
            // would bring the navigation bar back for good.
            int uiOptions =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /**
     * Gives all five captions their text, the udict.ttf asset font and an 11sp size.
     * MyClass.language is compared with "Zh", so it must not be null here.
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
     * b1 opens Default, b2 opens Activity1, b4 opens Activity3 and b5 opens UserSelf. Each plays
     * the click sound, starts the target and finishes this activity, so it leaves the back stack.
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

        this.vodTab     = findViewById(R.id.b2);
        vodTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.click);
                Intent intent = new Intent(mContext, Activity1.class);
                startActivity(intent);
                finish();
            }
        });

        // b3 is the tab that leads here from the other screens, so its listener is left empty.
        this.qaTab = findViewById(R.id.b3);
        qaTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
     * The previous player is stopped and released before a new one is created, so only one
     * MediaPlayer is held. Caught exceptions are printed and start() is still called afterwards.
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
     * Frees whatever player playSound last created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
