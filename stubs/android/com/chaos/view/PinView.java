// Stand-in for com.chaos.view.PinView (chaosleung/PinView): a digit field limited to itemCount characters, drawn as one box per digit.
package com.chaos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valnetro.R;

/**
 * Width is padding plus itemCount boxes and their gaps, e.g. 4 × 48 + 3 × 8 = 216 px at density 1,
 * and a length filter caps the text at itemCount; unlike the library's PinView, no cursor, corner
 * radius or underline view type is drawn.
 */
public class PinView extends AppCompatEditText {
    private final int itemCount, itemWidth, itemHeight, itemSpacing;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        itemCount = a.getInt(R.styleable.PinView_itemCount, 4);
        itemWidth = a.getDimensionPixelSize(R.styleable.PinView_itemWidth, (int) (48 * dp));
        itemHeight = a.getDimensionPixelSize(R.styleable.PinView_itemHeight, (int) (48 * dp));
        itemSpacing = a.getDimensionPixelSize(R.styleable.PinView_itemSpacing, (int) (8 * dp));
        line.setColor(a.getColor(R.styleable.PinView_lineColor, getCurrentTextColor()));
        line.setStrokeWidth(a.getDimension(R.styleable.PinView_lineWidth, 2 * dp));
        a.recycle();
        line.setStyle(Paint.Style.STROKE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        setMeasuredDimension(
                resolveSize(getPaddingLeft() + getPaddingRight() + itemCount * itemWidth + (itemCount - 1) * itemSpacing, widthSpec),
                resolveSize(getPaddingTop() + getPaddingBottom() + itemHeight, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint text = new Paint(getPaint());
        text.setColor(getCurrentTextColor());
        text.setTextAlign(Paint.Align.CENTER);
        CharSequence digits = getText() == null ? "" : getText();
        float half = line.getStrokeWidth() / 2;
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemSpacing);
            box.set(left + half, getPaddingTop() + half, left + itemWidth - half, getPaddingTop() + itemHeight - half);
            canvas.drawRect(box, line);
            if (i < digits.length()) {
                canvas.drawText(digits, i, i + 1, box.centerX(), box.centerY() - (text.descent() + text.ascent()) / 2, text);
            }
        }
    }
}
