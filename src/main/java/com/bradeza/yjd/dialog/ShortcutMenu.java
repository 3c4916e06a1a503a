/*
 * Full-screen shortcut menu added straight to an Activity's decor view rather than shown in a
 * dialog window. The constructor inflates the layout once and wires the close button and the four
 * shortcut buttons. show attaches the view, refreshes the message badge and slides the menu panel
 * in from the top; close slides it back up and detaches it when the animation ends. isShowing
 * stops show from adding the view twice and is cleared only when the close animation finishes.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.MainActivity;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.demand.DemandListActivity;
import com.bradeza.yjd.module.msg.MsgActivity;
import com.bradeza.yjd.ui.activits.CartActivity;

/**
 * 快捷导航菜单
 */
public class ShortcutMenu implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ConstraintLayout clMenu;
    private Badge badgeMsg;
    /**
     * True from show until the close animation ends.
     */
    private boolean isShowing;

    public ShortcutMenu(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Inflated against the decor view for layout params but not attached, so the same view is
        // reused on every show.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, rootViewGroup, false);
        clMenu = rootView.findViewById(R.id.cl_unit);

        rootView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_4).setOnClickListener(this);

        // Badge drawn over the message icon; its number is set each time show runs.
        badgeMsg = new QBadgeView(activity).bindTarget(rootView.findViewById(R.id.iv_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        // A second show while the menu is visible returns early, because adding the
        // already-attached rootView again would throw IllegalStateException.
        if (isShowing) {
            return;
        }
        isShowing = true;

        // The count is read on each show so the badge reflects the current messages: a count of 3
        // shows 3, and 0 hides the badge.
        int count=MsgManger.getInstance().getMsgCount();
        if (count>0){
            badgeMsg.setBadgeNumber(count);
        } else {
            badgeMsg.hide(false);
        }

        ViewGroup windowDecorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        // MATCH_PARENT in both directions makes the overlay cover the whole window.
        rootView.setLayoutParams(params);
        windowDecorViewGroup.addView(rootView);
        // An empty click listener makes rootView consume taps, so they do not reach the activity
        // views beneath the overlay.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
        // Returning true consumes every key event delivered to rootView.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        clMenu.setVisibility(View.VISIBLE);

        // Y runs from -1.0 to 0.0 of the panel's own height, so the panel starts one full height
        // above its place and slides down over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation leaves the panel at its layout position, which
                // is also where the animation ended.
                clMenu.clearAnimation();
                clMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clMenu.startAnimation(animation);
    }

    private void close() {
        // The reverse of show: Y runs from 0.0 to -1.0, sliding the panel up out of view over 500
        // ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isShowing stays true until this point, so any show call made during the close
                // animation is ignored.
                isShowing = false;
                clMenu.setVisibility(View.GONE);
                clMenu.clearAnimation();
                // Skips removal when rootView has already been detached.
                if (rootView.getParent() == null) {
                    return;
                }
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500L);
        clMenu.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close: {
                close();
                break;
            }
            // Each shortcut starts its screen and then runs the close animation;
            // MainActivity.start receives 0 as its second argument.
            case R.id.ll_btn_1: {
                MsgActivity.start(activity);
                close();
                break;
            }
            case R.id.ll_btn_2: {
                CartActivity.start(activity);
                close();
                break;
            }
            case R.id.ll_btn_3: {
                MainActivity.start(activity, 0);
                close();
                break;
            }
            case R.id.ll_btn_4: {
                DemandListActivity.start(activity);
                close();
                break;
            }

        }
    }
}
