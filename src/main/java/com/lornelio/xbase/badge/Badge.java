/*
 * Chainable badge contract: each setter returns the badge, so setup reads as one call chain, and
 * hide ends it.
 */
package com.lornelio.xbase.badge;

import android.view.View;

/**
 * 目标 view 右上角的数字角标；数字不大于 0 时不显示
 */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int number);

    void hide(boolean animate);
}
