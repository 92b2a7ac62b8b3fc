/*
 * Builds its view tree in code once, in the constructor: the title, a divider, the message and a
 * frame for custom content, stacked vertically and set as the dialog's content. The with methods
 * change those views in place and return the same dialog, so calls can be chained. show opens the
 * window and then, if an effect was chosen, plays it on the root view for the set duration. With
 * no effect, the dialog appears with no animation.
 */
package app.dialog.effects.modal.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of an optional title, divider and message above a custom view, which plays its effect
 * on show. A null title or message is hidden.
 */
public class EffectsDialogBuilder extends Dialog {

    private LinearLayout root;
    private TextView title, message;
    private View divider;
    private FrameLayout customPanel;
    private DialogEffect effect;
    /**
     * The effect length in milliseconds, used when withDuration is never called.
     */
    private long duration = 700;

    public EffectsDialogBuilder(Context context) {
        super(context);
        // The window feature must be requested before setContentView, which comes at the end of
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        divider = new View(context);
        message = new TextView(context);
        customPanel = new FrameLayout(context);
        root.addView(title);
        // The divider fills the width and is one pixel high.
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        root.addView(message);
        root.addView(customPanel);
        setContentView(root);
    }

    public static EffectsDialogBuilder getInstance(Context context) {
        return new EffectsDialogBuilder(context);
    }

    public EffectsDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // The divider follows the title's visibility, so no line shows under a missing title.
        divider.setVisibility(title.getVisibility());
        return this;
    }

    public EffectsDialogBuilder withTitleColor(String color) {
        // Colours go through Color.parseColor, for example "#145693", and a string it cannot read
        // throws to the caller.
        title.setTextColor(Color.parseColor(color));
        return this;
    }

    public EffectsDialogBuilder withDividerColor(String color) {
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public EffectsDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public EffectsDialogBuilder withMessageColor(String color) {
        message.setTextColor(Color.parseColor(color));
        return this;
    }

    public EffectsDialogBuilder withDialogColor(String color) {
        root.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public EffectsDialogBuilder withIcon(Drawable icon) {
        title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    public EffectsDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EffectsDialogBuilder withEffect(DialogEffect effect) {
        this.effect = effect;
        return this;
    }

    public EffectsDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public EffectsDialogBuilder setCustomView(int layoutId, Context context) {
        // Earlier custom content is removed first, so a second call replaces the content instead
        // of stacking it.
        customPanel.removeAllViews();
        // Passing the panel as the root attaches the inflated layout inside it.
        LayoutInflater.from(context).inflate(layoutId, customPanel);
        return this;
    }

    @Override
    public void show() {
        // The effect starts only after super.show, so it animates a view that is already in a
        // shown window.
        super.show();
        if (effect != null)
            effect.start(root, duration);
    }
}
