/*
 * Displays the user's own screen inside a five-tab bottom bar, labelling the tabs in Chinese or an
 * Arabic-script language depending on MyClass.language. onCreate inflates the layout, looks up the
 * label views, sets their text and font, wires the tab buttons and hides the system bars. Four
 * tabs play a click sound through the shared MediaPlayer field and then replace this activity with
 * another one. The fifth tab is this screen itself. onDestroy releases whatever player the last
 * click created.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserSelf extends AppCompatActivity {
    private TextView qaLabel;
    private TextView vodLabel;
    private TextView homeLabel;
    private TextView mineLabel;
    private TextView tradeLabel;
    private ImageView imgsearch;
    private long mExitTime;
    private Context mContext = null;
    private List<Fruit> fruitList = new ArrayList<Fruit>();
    private TextView navQa;
    private TextView navVod;
    private TextView navHome;
    private TextView navTrade;
    private TextView navMine;
    /**
     * Holds the player for the latest click sound; playSound replaces it on every tap and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.activity_user_self);
        mContext = UserSelf.this;
        homeLabel = findViewById(R.id.txtb1);
        vodLabel = findViewById(R.id.txtb2);
        qaLabel = findViewById(R.id.txtb3);
        tradeLabel = findViewById(R.id.txtb4);
        mineLabel = findViewById(R.id.txtb5);
        // BaseInit dereferences the five label fields assigned just above, so it has to run after
        // them.
        BaseInit();
        initBottomTabs();
        hideBottomUIMenu();

    }

    // 隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api

            // Branch for API 12 to 18, which lacks the immersive flag, so the system clears these
            // flags as soon as the user touches the screen.
            View v = this.getWindow().getDecorView();

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //for new api versions.

            View decorView = getWindow().getDecorView();

            // From API 19 on, IMMERSIVE_STICKY lets a swipe show the bars briefly, after which
            // they hide again; on HONEYCOMB or older, neither branch runs and the bars stay
            // visible.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);

        }
    }

    /**
     * Any language value other than exactly "Zh" takes the else branch, and MyClass.language must
     * be non-null because equals is called on it.
     */
    private void BaseInit() {
        // the interface language is fixed to "Uy", so the Uyghur labels are used
        if (MyClass.language.equals("Zh")){
            homeLabel.setText("首页");
            // Every label loads the font asset on its own, and both branches use the same font and
            // a size of 11 sp, so only the text differs between languages.
            homeLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            homeLabel.setTextSize(11);
            vodLabel.setText("点播");
            vodLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            vodLabel.setTextSize(11);
            qaLabel.setText("问答");
            qaLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            qaLabel.setTextSize(11);
            tradeLabel.setText("交易");
            tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            tradeLabel.setTextSize(11);
            mineLabel.setText("我的");
            mineLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            mineLabel.setTextSize(11);
        }else {
            // Sets the same font and size as the Chinese branch, with Arabic-script text instead.
            homeLabel.setText("باش بەت"); homeLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            homeLabel.setTextSize(11);
            vodLabel.setText(" چىكىپ قويۇش"); vodLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            vodLabel.setTextSize(11);
            qaLabel.setText("سوئال-جاۋاب"); qaLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            qaLabel.setTextSize(11);
            tradeLabel.setText("سودا"); tradeLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            tradeLabel.setTextSize(11);
            // This label is written as Unicode escapes, but it goes through the same font and size
            // as the others.
            mineLabel.setText("\u0645\u06d0\u0646\u0649\u06ad");mineLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/udict.ttf"));
            mineLabel.setTextSize(11);
        }
    }
    /**
     * The click targets b1 to b5 are separate views from the label views txtb1 to txtb5, so they
     * are looked up here.
     */
    private void initBottomTabs(){
        //底部导航功能按钮
        navHome = findViewById(R.id.b1);
        navHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.click);
                // The sound plays first, then the target starts, and finish() removes this
                // activity, so Back from the target does not return here.
                Intent intent = new Intent(UserSelf.this, Default.class);
                startActivity(intent);
                finish();
            }
        });
        navVod = findViewById(R.id.b2);
        navVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.click);
                Intent intent = new Intent(UserSelf.this, Activity1.class);
                startActivity(intent);
                finish();
            }
        });
        navQa = findViewById(R.id.b3);
        navQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.click);
                Intent intent = new Intent(UserSelf.this, Activity2.class);
                startActivity(intent);
                finish();
            }
        });
        navTrade = findViewById(R.id.b4);
        navTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound(R.raw.click);
                Intent intent = new Intent(UserSelf.this, Activity3.class);
                startActivity(intent);
                finish();
            }
        });
        // This tab stands for the current screen, so its listener is empty and tapping it does
        // nothing.
        navMine = findViewById(R.id.b5);
        navMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    private void playSound(int rawId) {
        // Stops and releases the previous player, so only one player is alive per tap.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        try {
            // The player is built from the raw resource id; each catch block only prints the
            // trace, and start() still runs afterwards.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources of the last click's player; the field keeps pointing at the
        // released object.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
