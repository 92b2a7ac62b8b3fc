package com.sysano.LiveButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.util.AppUtils;

/**
 * A button drawn raised: a rounded face in the background colour above a shadow band, of the
 * normal height, or of the pressed height while pressed. Each setter redraws it at once.
 */
public class LiveButton extends Button {

    private int backgroundColor = Color.GRAY;
    private int shadowColor = Color.DKGRAY;
    private int corners, normalHeight, pressedHeight;

    public LiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        corners = AppUtils.toPixels(context, 4);
        normalHeight = AppUtils.toPixels(context, 4);
        pressedHeight = AppUtils.toPixels(context, 1);
        update();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        update();
    }

    public void setCorners(int corners) {
        this.corners = corners;
        update();
    }

    public void setNormalHeight(int height) {
        normalHeight = height;
        update();
    }

    public void setPressedHeight(int height) {
        pressedHeight = height;
        update();
    }

    private void update() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, raised(pressedHeight));
        states.addState(new int[]{}, raised(normalHeight));
        setBackground(states);
    }

    // The face sinks by the difference between the normal height and this one.
    private Drawable raised(int height) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shape(shadowColor), shape(backgroundColor)});
        int sink = Math.max(0, normalHeight - height);
        layers.setLayerInset(0, 0, sink, 0, 0);
        layers.setLayerInset(1, 0, sink, 0, height);
        return layers;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(corners);
        return shape;
    }
}
