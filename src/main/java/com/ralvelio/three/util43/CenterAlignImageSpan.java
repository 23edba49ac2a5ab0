/*
 * Draws an image span vertically centred on the text line instead of sitting on the baseline. Only
 * drawing is changed: the inherited ImageSpan still supplies the drawable and its size.
 */
package com.ralvelio.three.util43;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 图片与文字居中对齐
 */

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Centre of the glyph box is y + (ascent + descent) / 2, and half the drawable height is
        // subtracted from it. Example: y=100, ascent=-40, descent=10 gives 85; a bounds bottom of
        // 30 gives transY 70, so the image spans 70 to 100.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);//绘制图片位置
        drawable.draw(canvas);
        canvas.restore();
    }

}
