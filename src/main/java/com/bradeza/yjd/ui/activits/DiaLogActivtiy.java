/*
 * Shows an app-update prompt for the AppVersion held by VersionManager, and drives the APK
 * download and install from its two buttons. onCreate registers the activity with MyActivitys and
 * inflates the layout. initView then reads the version, sets the texts and builds an
 * ApkDownManger, whose state picks the update button's label. initListener wires the buttons: a
 * forced update's exit closes every registered activity and goes to the home screen, while a soft
 * one records the time and closes. The back key is swallowed, so the buttons are the only way out.
 */
package com.bradeza.yjd.ui.activits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.manage.ApkDownManger;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.manage.VersionManager;
import com.xuexiang.xupdate._XUpdate;

import java.io.File;

public class DiaLogActivtiy extends Activity {
    /**
     * Built in initView only when an update is pending; the update button and the download
     * callbacks both read its state.
     */
    private ApkDownManger apkDownManger;
    private View rootView;

    private TextView title;
    private TextView content;
    private VersionManager.AppVersion appVersion;
    private TextView btn_exit;
    private TextView btn_update;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiaLogActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so MyActivitys.finishAll on a forced exit
        // closes this screen along with the others.
        MyActivitys.addActivity(this);
        setContentView(R.layout.actvitiy_up_dialog);
        initView();
        initListener();
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        title = findViewById(R.id.title);
        content = findViewById(R.id.update_content);
        btn_exit = findViewById(R.id.btn_exit);
        btn_update = findViewById(R.id.btn_update);
        appVersion = VersionManager.getInstance().getAppVersion();
        // With no version info or no pending update the screen closes at once. rootView is looked
        // up before this point, and the overridden finish depends on it.
        if (appVersion != null && appVersion.update) {
            // A forced update gets a fixed expiry text and an exit label; a soft one shows the
            // server's hint and a cancel label.
            if (appVersion.forced) {
                title.setText("更新提示");
                content.setText("您的当前版本已过期，请您立即更新!");
                btn_exit.setText("退出");
                btn_update.setText("立即更新");
            } else {
                title.setText("更新提示");
                content.setText(appVersion.hint);
                btn_exit.setText("取消");
                btn_update.setText("立即更新");
            }
            // The manager is keyed by the download URL, the app-specific "down" folder and the
            // latest version. getState sets the label so that reopening the prompt reflects
            // earlier progress: a finished package offers install, a running download greys the
            // button, and any other state offers update.
            apkDownManger = new ApkDownManger(this, appVersion.downurl, getExternalFilesDir("down").getPath(), appVersion.latestVersion);
            int state = apkDownManger.getState();
            if (state == ApkDownManger.STATE_FINISH) {
                btn_update.setTextColor(Color.parseColor("#2495ff"));
                btn_update.setText("立即安装");
            } else if (state == ApkDownManger.STATE_DOWNING) {
                btn_update.setTextColor(Color.parseColor("#454545"));
                btn_update.setText("下载中..");
            } else {
                btn_update.setTextColor(Color.parseColor("#2495ff"));
                btn_update.setText("立即更新");
            }
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        // Hides the dialog content before the activity closes.
        rootView.setVisibility(View.GONE);
        super.finish();
    }

    private void initListener() {
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forced: closes this and every registered activity, resets VersionManager and
                // opens the home screen, so no app screen is left on the old version.
                if (appVersion.forced) {
                    finish();
                    MyActivitys.finishAll();
                    VersionManager.getInstance().reset();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } else {
                    // Soft: stores the current time in VersionManager before closing; a cancel at
                    // time T leaves T as the show time.
                    VersionManager.getInstance().setShowTime(System.currentTimeMillis());
                    finish();
                }
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A finished state installs the file at getSavePath through XUpdate. A running
                    // download ignores the tap. Any other state starts a download whose callback
                    // relabels the button.
                    int state = apkDownManger.getState();
                    if (state == ApkDownManger.STATE_FINISH) {
                        File file = new File(apkDownManger.getSavePath());
                        _XUpdate.startInstallApk(DiaLogActivtiy.this, file);
                    } else if (state != ApkDownManger.STATE_DOWNING) {
                        apkDownManger.startDown(new ApkDownManger.IDownBack() {
                            @Override
                            public void onBack(int state, int downProgess) {
                                // A progress above zero is shown as a number with a percent sign,
                                // so 42 gives a label ending in "42%"; zero shows the plain
                                // downloading label. Failure resets the label and shows a network
                                // toast.
                                if (state == ApkDownManger.STATE_FINISH) {
                                    btn_update.setTextColor(Color.parseColor("#2495ff"));
                                    btn_update.setText("立即安装");
                                } else if (state == ApkDownManger.STATE_DOWNING) {
                                    btn_update.setTextColor(Color.parseColor("#454545"));
                                    if (downProgess > 0) {
                                        btn_update.setText("下载完成" + downProgess + "%");
                                    } else {
                                        btn_update.setText("下载中..");
                                    }
                                } else if (state == ApkDownManger.STATE_FAIL) {
                                    btn_update.setTextColor(Color.parseColor("#2495ff"));
                                    btn_update.setText("立即更新");
                                    CmToast.showLong(DiaLogActivtiy.this, "安装包下载失败,请检查网络是否通畅");
                                } else {
                                    btn_update.setTextColor(Color.parseColor("#2495ff"));
                                    btn_update.setText("立即更新");
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    // Any exception in the steps above falls back to opening the download URL with
                    // ACTION_VIEW, which hands the link to whatever app handles it.
                    Uri uri = Uri.parse(appVersion.downurl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the prompt can't be dismissed without a button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivitys.removeActivity(this);
    }
}
