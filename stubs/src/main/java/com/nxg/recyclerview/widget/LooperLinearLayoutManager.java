// Stand-in for LooperLinearLayoutManager (com.nxg.recyclerview.widget), written for this project: a plain LinearLayoutManager.
package com.nxg.recyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays rows out like LinearLayoutManager (it does not wrap around to the first row). */
public class LooperLinearLayoutManager extends LinearLayoutManager {
    public LooperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
