/*
 * Runs the launch screen: a remote video plays while a twelve-second countdown label, which also
 * works as a skip button, counts down before Default opens and this activity finishes. It also
 * shows the installed version next to one fetched through webservice.AllBase, and toasts when the
 * fetched one is higher. BaseInit first picks the localized strings, then does the video and the
 * version check in separate try blocks, so a failure in one does not stop the other. The timer is
 * cancelled on skip and in onDestroy.
 */
package com.gardenor.doppastudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private VideoView videoView;
    private CountDownTimer timer;
    private TextView countdownLabel;
    private TextView myVolLabel;
    private Context mContext; //定义全局变量
    private String strShow;
    private String strsecond;
    private String strVol;
    private String strNewVol;
    private String MessageVOL;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        onWindowFocusChanged(true);
        mContext = this;

        countdownLabel = findViewById(R.id.countdown);
        videoView = findViewById(R.id.video_view);
        myVolLabel = findViewById(R.id.myvol);

        BaseInit();
        hideBottomUIMenu();
    }

    private void BaseInit() {
        // The chosen strings are kept in fields because onTick, the skip click and the version
        // label read them later.
        switch (MyClass.language){
            case "Zh":
                strShow = MyClass.strskip;
                strsecond = MyClass.strsecond;
                strVol = MyClass.strvol;
                strNewVol = MyClass.strNewVol;
                MessageVOL = MyClass.MessageVOL;
                break;
            case "Uy":
                strShow = MyClass.strskip_uy;
                strsecond = MyClass.strsecond_uy;
                strVol = MyClass.strvol_uy;
                strNewVol = MyClass.strNewVol_uy;
                MessageVOL = MyClass.MessageVOL_uy;
                break;
            default:
                strShow = MyClass.strskip;
                strsecond = MyClass.strvol;
                strNewVol = MyClass.strNewVol;
                MessageVOL = MyClass.MessageVOL;
                break;
        }
        try {
            String uriStr = "https://Shop.media.example/Sources/CoCo/mp4/coco1.mp4";
            Uri uri = Uri.parse(uriStr);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            videoView.start();
            //当前页面停留12秒后跳转
            timer = new CountDownTimer(12000,10) {//millisInFuture 是代表总共的时间，countDownInterval是代表每次倒数值改变的间隔时间
                public void onTick(long millisUntilFinished) {
                    countdownLabel.setText(strShow + millisUntilFinished / 1000 + strsecond);
                    countdownLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
                    countdownLabel.setTextSize(9);
                }
                public void onFinish() {
                    // This runs once the countdown reaches zero and replaces this screen with
                    // Default.
                    startActivity(new Intent(mContext, Default.class));
                    finish();
                }
            };
            timer.start();
            countdownLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling first stops onFinish from firing later and opening Default a
                    // second time.
                    timer.cancel();
                    startActivity(new Intent(mContext, Default.class));
                    finish();
                }
            });
                                         }
                                         catch(Exception ed){
                                             // If the exception is thrown before timer.start(),
                                             // there is no automatic move to Default and the
                                             // screen stays until the user leaves it.
                                             Toast.makeText(mContext, "Error:" + ed.getMessage(), Toast.LENGTH_SHORT).show();
                                         }

                                         try{
                                             myVolLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/udict.ttf"));
                                             myVolLabel.setTextSize(9);
                                             // This parses versionName as a number; with
                                             // VERSION_NAME "1.210418" the result is 1.210418.
                                             double code = MyClass.getVersionName(mContext);
                                             String reNetVol = webservice.AllBase("appName","OpenID","","APP_KEY_PLACEHOLDER","http://api.service.example/","AppVol","http://tr.service.example:86/Work2022.asmx");
                                             // The comparison is numeric: a response of "1.3" is
                                             // greater than 1.210418, so the update toast shows. A
                                             // non-numeric or null response throws, and the catch
                                             // below shows it as an error toast.
                                             if (Double.parseDouble(reNetVol) > code) {
                                                 Toast.makeText(mContext, MessageVOL, Toast.LENGTH_SHORT).show();
                                             }
                                             // The label is filled even when no update exists,
                                             // with the installed version on one line and the
                                             // fetched version on the next.
                                             myVolLabel.setText(strVol + ":" + code+ "\n" + strNewVol + ":" + reNetVol);
                                         }
                                         catch(Exception ed){
                                             Toast.makeText(mContext, "Error:" + ed.getMessage(), Toast.LENGTH_SHORT).show();
                                         }
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    protected void onDestroy(){
        super.onDestroy();
        // The null check covers an exception thrown before the timer was assigned.
        if (timer != null) {
            timer.cancel();    //关闭
        }
    }

    /**
     * This is the same version split as in Default: API 12 to 18 hides both bars, API 19 and up
     * also sets immersive sticky.
     */
    protected void hideBottomUIMenu()
    {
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
}
