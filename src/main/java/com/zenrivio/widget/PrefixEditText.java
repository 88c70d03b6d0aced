/*
 * Edit field that draws fixed prefix text, in the hint colour, as a compound drawable beside its
 * content. setPrefixText builds a PrefixDrawable from the field's current paint, then reapplies
 * the existing compound drawables. The overridden setCompoundDrawables then puts the prefix into
 * the left or right slot on that call and on every later one.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class PrefixEditText extends EditText {

    /**
     * Text-only drawable sized to its text. Paint, size and colour are copied once here, so later
     * font or hint colour changes show only after setPrefixText runs again.
     */
    private static class PrefixDrawable extends Drawable {

        private final TextPaint paint = new TextPaint();
        private final CharSequence text;
        private final float textWidth;
        private final float textHeight;
        private final float baseline;

        public PrefixDrawable(EditText editText, CharSequence text) {

            this.text = text;

            final EditText textView = editText;
            paint.set(textView.getPaint());
            paint.setColor(textView.getCurrentHintTextColor());

            Paint.FontMetrics fm = paint.getFontMetrics();
            final float extraPadding = 2;
            // Two extra pixels leave a gap between the prefix and the typed text.
            textWidth = extraPadding + Layout.getDesiredWidth(text, paint);
            textHeight = paint.getFontMetricsInt(null);
            // Centres the font's top-to-bottom extent in the line height. With height 20, top -16
            // and bottom 4, the padding is 0 and the baseline sits 16 below the bounds' top.
            baseline = textHeight - ((textHeight - (fm.bottom-fm.top)) / 2) - fm.bottom;
        }

        @Override
        public int getOpacity() {
            // Translucent because only the glyphs are painted.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        public CharSequence getText() {
            return text;
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) textHeight;
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) textWidth;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawText(text, 0, text.length(), 0, baseline, paint);

        }
    }

    protected PrefixDrawable prefixDrawable = null;

    public PrefixEditText(final Context context) {
        super(context, null);
    }

    public PrefixEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public CharSequence getPrefixText() {
        return prefixDrawable != null ? prefixDrawable.getText() : "";
    }

   @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if(prefixDrawable != null) {
            int gravity = getGravity();
            // The prefix takes the right slot when gravity holds RIGHT's bits but not LEFT's, as
            // with RIGHT|CENTER_VERTICAL; otherwise it takes the left slot, centred gravity
            // included. The drawable the caller passed for that slot is dropped.
            if (Gravity.LEFT != (gravity & Gravity.LEFT) && Gravity.RIGHT == (gravity & Gravity.RIGHT)) {
                right = prefixDrawable;
            }
            else {
                left = prefixDrawable;
            }
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setPrefixText(final CharSequence text) {
        prefixDrawable = new PrefixDrawable(this, text);
        prefixDrawable.setBounds(0, 0, prefixDrawable.getIntrinsicWidth(), prefixDrawable.getIntrinsicHeight());
        Drawable[] drawables = getCompoundDrawables();
        // Reapplying the current drawables goes through the override above, which puts the new
        // prefix in place of any earlier one.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0],drawables[1],drawables[2],drawables[3]);
    }
}
