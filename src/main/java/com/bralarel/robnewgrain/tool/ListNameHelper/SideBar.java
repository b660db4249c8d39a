/*
 * Letter index view: onMeasure picks a size, onDraw splits the width when it exceeds the height,
 * else the height, into 27 equal cells with one letter centered in each, and dispatchTouchEvent
 * maps the touch position to a cell index. The choose field links the two: touches set it to the
 * current index and onDraw paints that letter red and bold, while up or cancel resets it to -1.
 * The listener and the TextView from setTextView are both optional.
 */
package com.bralarel.robnewgrain.tool.ListNameHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;

/**
 * 字母索引条：A-Z 和 #。按住或滑过某个字母时回调它，并在 setTextView 给的 TextView 里显示它。
 * 比高更宽时（例如宽 match_parent、高 wrap_content）字母排成一行，否则排成一列。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, -1 when none; it also stops the listener firing again while
     * the finger stays in one cell.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
        // Hidden at once; it becomes visible only while a letter is being touched.
        mTextDialog.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 24dp wide unless the parent fixes or limits the width.
        int width = resolveSize(dp(24), widthMeasureSpec);
        // 给的宽度放得下一行字母时只要一行的高度
        int height = width >= LETTERS.length * dp(10) ? dp(24) : LETTERS.length * dp(16);
        // E.g. with 27 letters the row threshold is 270dp; a 360dp-wide bar asks for 24dp of
        // height, a 24dp-wide one for 432dp.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean horizontal = isHorizontal();
        // Cell length along the letter axis, e.g. a 540px-wide horizontal bar gives 20px per
        // letter.
        float cell = (horizontal ? getWidth() : getHeight()) / (float) LETTERS.length;
        // Text is 12sp but never larger than one cell, so letters do not overlap on a short bar.
        paint.setTextSize(Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()), cell));
        // Offset that shifts the baseline so the glyphs are centered vertically on the given y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.red : R.color.gray));
            paint.setFakeBoldText(i == choose);
            float center = cell * i + cell / 2;
            if (horizontal) {
                canvas.drawText(LETTERS[i], center, getHeight() / 2f + baseline, paint);
            } else {
                canvas.drawText(LETTERS[i], getWidth() / 2f, center + baseline, paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // pos is the fraction along the letter axis; e.g. y 300 on a 432px-tall bar gives 0.69,
        // and 0.69 times 27 truncates to index 18, the letter S.
        float pos = isHorizontal() ? event.getX() / getWidth() : event.getY() / getHeight();
        int index = (int) (pos * LETTERS.length);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Returning true keeps the touch stream coming to this view even when no letter changed.
        return true;
    }

    private boolean isHorizontal() {
        return getWidth() > getHeight();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
