// Stand-in for DrawableCreator (com.noober.background.drawable), written for this project: only the members the app calls.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

public class DrawableCreator {

    /**
     * Builds a rounded-rectangle GradientDrawable (corners, solid colour or a colour per
     * pressed/enabled state, stroke), or, when selected/unselected drawables are given, a
     * StateListDrawable switching on the selected state.
     */
    public static class Builder {
        private float[] radii;
        private Integer solidColor;
        private Integer pressedColor, unPressedColor;
        private Integer enabledColor, unEnabledColor;
        private int strokeColor;
        private float strokeWidth;
        private Drawable selectedDrawable, unSelectedDrawable;

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** Radii of the top-left, top-right, bottom-left and bottom-right corners. */
        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setPressedSolidColor(int pressedColor, int unPressedColor) {
            this.pressedColor = pressedColor;
            this.unPressedColor = unPressedColor;
            return this;
        }

        public Builder setEnabledSolidColor(int enabledColor, int unEnabledColor) {
            this.enabledColor = enabledColor;
            this.unEnabledColor = unEnabledColor;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setSelectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            return this;
        }

        public Builder setUnSelectedDrawable(Drawable drawable) {
            unSelectedDrawable = drawable;
            return this;
        }

        public Drawable build() {
            if (selectedDrawable != null || unSelectedDrawable != null) {
                StateListDrawable states = new StateListDrawable();
                if (selectedDrawable != null) {
                    states.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                }
                if (unSelectedDrawable != null) {
                    states.addState(new int[]{}, unSelectedDrawable);
                }
                return states;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (radii != null) {
                drawable.setCornerRadii(radii);
            }
            List<int[]> stateSets = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            if (pressedColor != null) {
                stateSets.add(new int[]{android.R.attr.state_pressed});
                colors.add(pressedColor);
            }
            if (unEnabledColor != null) {
                stateSets.add(new int[]{-android.R.attr.state_enabled});
                colors.add(unEnabledColor);
            }
            Integer normal = solidColor != null ? solidColor : enabledColor != null ? enabledColor : unPressedColor;
            stateSets.add(new int[]{});
            colors.add(normal != null ? normal : Color.TRANSPARENT);
            int[] colorArray = new int[colors.size()];
            for (int i = 0; i < colorArray.length; i++) {
                colorArray[i] = colors.get(i);
            }
            drawable.setColor(new ColorStateList(stateSets.toArray(new int[0][]), colorArray));
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
