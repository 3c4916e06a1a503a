/*
 * Hosts the app's main screen: a bottom bar and one frame that shows one of four tab fragments at
 * a time. A tab index arrives as the "current" intent extra, through start, at creation or in
 * onNewIntent, and switchTab turns it into a bottom bar selection. Tab fragments are actually
 * swapped only in onEventBusCome, which reads a bottom bar view id from an event, picks the
 * matching entry of the lazily built fragments list and passes it to showFragment. A double back
 * press within two seconds closes every activity.
 */
package com.bradeza.yjd.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.about.YjdMyFragment;
import com.bradeza.yjd.main.cart.CartFragment;
import com.bradeza.yjd.main.category.NewCateFragment;
import com.bradeza.yjd.main.new_home.view.BottomBar;
import com.bradeza.yjd.main.yjd_home.YjdHomeFragment;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.manage.MyActivitys;
import com.bradeza.yjd.tools.SkipTools;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.event.MsgEvent;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseXActivity {
    private BottomBar mBottomBar;
    /**
     * Time in ms of the last back press that showed the toast; it starts at 0, so the first press
     * can never exit.
     */
    private long lastTime;
    /**
     * Tab fragments in bottom bar order: home, category, cart, mine. The list is null until the
     * first tab event and is always rebuilt as a whole by getFragments.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Only 0 to 3 in "current" select a tab in switchTab; other values leave the selection as it
     * is.
     */
    public static void start(Context context, int current) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        isTopVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        mBottomBar = findViewById(R.id.act_main_BottomBar);
        // Home is marked first; initData may then replace it with the tab named in the intent.
        mBottomBar.setDefSelection(R.id.view_bottombar_home);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extra gives -1, which switchTab ignores. mBottomBar must already be set by
            // initView, because switchTab dereferences it.
            int current = intent.getIntExtra("current", -1);
            switchTab(current);
            // Notification extras are passed on as they are; type defaults to 0 and url is null
            // when absent.
            SkipTools.skipNotif(this, intent.getIntExtra("type", 0), intent.getStringExtra("url"));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that created
        // the activity.
        setIntent(intent);
        if (intent != null) {
            int current = intent.getIntExtra("current", -1);
            switchTab(current);
            SkipTools.skipNotif(this, intent.getIntExtra("type", 0), intent.getStringExtra("url"));
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBusCome(MsgEvent msgEvent) {
        super.onEventBusCome(msgEvent);
        // Only action 333333 is handled. Its first payload must be an Integer holding a bottom bar
        // view id, or the cast throws.
        if (msgEvent.action == 333333) {
            int current = (int) msgEvent.o[0];
            switch (current) {
                case R.id.view_bottombar_home:
                    // Each case rebuilds all four fragments when the list is empty or its own slot
                    // is null, then uses a fixed index and tag, e.g. cate is index 1 with tag "2".
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;

                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;

                case R.id.view_bottombar_cart:
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;

                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    break;
            }
        }
    }


    /**
     * Creates four new instances on every call, stores them in the field and returns the same
     * list.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new YjdHomeFragment());
        fragments.add(new NewCateFragment());
        fragments.add(new CartFragment());
        fragments.add(new YjdMyFragment());
        return fragments;
    }


    /**
     * Hides every fragment the manager holds, then adds the given fragment under its tag the first
     * time, or shows whatever fragment is already registered under that tag. Because the lookup
     * goes by tag, a new instance from a rebuilt list is not used once its tag exists; the older
     * fragment is shown instead.
     */
    private void showFragment(int id, Fragment fragment, String str) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f != null) {
                fragmentTransaction.hide(f);
            } else {
                // Hiding stops at the first null entry, so later entries stay as they were.
                break;
            }

        }
        if (!fragment.isAdded() && null == fragmentManager.findFragmentByTag(str)) {
            fragmentTransaction.add(id, fragment, str);
        } else {
            fragmentTransaction.show((Objects.requireNonNull(fragmentManager.findFragmentByTag(str))));
        }
        // commit is asynchronous; the hide, add and show take effect on a later main-thread pass.
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        // Cart and message counts are asked to refresh on every return to this screen, before
        // super.onResume runs.
        MsgManger.getInstance().updateCartCount(true);
        MsgManger.getInstance().updateMsgCount(true);
        super.onResume();
    }

    /**
     * Only moves the bottom bar selection; any index outside 0 to 3 changes nothing.
     */
    public void switchTab(int current) {
        switch (current) {
            case 0:
                mBottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                mBottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                mBottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 3:
                mBottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores lastTime; a second press at 11,500 gives 1,500 <
        // 2,000 and exits, while one at 12,500 gives 2,500, shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastTime < 2000) {
            MyActivitys.finishAll();
        } else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }
}
