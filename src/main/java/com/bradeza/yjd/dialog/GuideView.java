/*
 * Shows a full-screen guide overlay on the activity's decor view, with one image placed at an
 * offset the caller gives and a button that closes it. The layout is inflated once in the
 * constructor, and show attaches that same view. hide removes it at once, while close removes it
 * after a 500 ms upward slide. isShowing stops show from adding the view twice. While it is shown,
 * the overlay consumes clicks and key events, and the close button also notifies an optional
 * CloseGuide listener.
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
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradeza.yjd.R;

public class GuideView implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    /**
     * Set by show and cleared by hide and at the end of the close animation; it guards addView, so
     * calling show again while shown only moves the image.
     */
    private boolean isShowing = false;
    private ConstraintLayout rlRoot;
    private CloseGuide onClose;
    private ImageView imageView;
    public GuideView(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup viewGroup = (ViewGroup) activity.getWindow()
                .getDecorView();
        // Inflated against the decor view with attachToRoot false, so the overlay is built here
        // but attached only when show runs.
        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.pop_guide, viewGroup,
                        false);
        rlRoot = rootView.findViewById(R.id.rl_root);
        imageView = rootView.findViewById(R.id.iv_fapiao);
        rootView.findViewById(R.id.iv_button).setOnClickListener(this);
    }

    /**
     * top and left become the image's top and left margins in pixels; e.g. show(200, 40) gives a
     * 40 px left margin and a 200 px top margin, while right and bottom stay fixed at 5 px.
     */
    public synchronized void show(int top, int left) {
        if (activity == null) {
            return;
        }
        // 将view添加到Decorview当中
        ViewGroup viewGroup = (ViewGroup) activity.getWindow()
                .getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        rootView.setLayoutParams(params);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params2.setMargins(left,top,5,5);
        imageView.setLayoutParams(params2);
        if (!isShowing) {
            viewGroup.addView(rootView);
            rlRoot.setVisibility(View.VISIBLE);
        }
        isShowing = true;
        // 拦截点击，防止穿透到下层
        rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // 拦截按键事件
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * 移除view
     */
    public void hide() {
        // Removes the overlay immediately, with no animation; if it was never attached, only the
        // flag and the visibility change.
        isShowing = false;
        rlRoot.setVisibility(View.GONE);
        ViewGroup viewgroup = null;
        if (rootView.getParent() == null) {
            return;
        }
        viewgroup = (ViewGroup) rootView.getParent();
        viewgroup.removeView(rootView);
    }

    public void close(){
        // Y moves from 0 to -1 times the root's own height, so over 500 ms the guide slides up by
        // its full height before it is removed.
        TranslateAnimation animation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleanup happens only here, after the slide ends, so the view stays attached and
                // keeps consuming touches until then.
                isShowing = false;
                rlRoot.setVisibility(View.GONE);
                rlRoot.clearAnimation();
                ViewGroup viewgroup = null;
                if (rootView.getParent() == null) {
                    return;
                }
                viewgroup = (ViewGroup) rootView.getParent();
                viewgroup.removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);
        rlRoot.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_button) {
            // close only starts the animation, so the listener is told before the overlay is
            // actually removed.
            close();
            if (this.onClose!=null)
                this.onClose.onClose(v);
        }
    }

    public interface CloseGuide{
        void onClose( View view);
    }

    public void setOnCloseGuide( CloseGuide onClickListener) {
        this.onClose = onClickListener;
    }
}
