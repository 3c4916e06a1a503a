/*
 * Tab tap callbacks: onclick on every tap, onMenuOnclick on sort or popup-less taps.
 */
package com.lornelio.xbase.sort;

import android.widget.TextView;

public interface MenuOnClickListener {
    void onclick(TextView textView,int position);
    void onMenuOnclick(TextView textView,int position,int menuState);
}
