package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line text field drawn on ruled lines, one under each text line. setLineColor changes
 * the lines' colour; a highlighted line (an error) is drawn thicker.
 */
public class LinedEditText extends AppCompatEditText {

    private final Paint paint = new Paint();
    private final float density;

    public LinedEditText(Context context) {
        this(context, null);
    }

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFBDBDBD);
        paint.setStrokeWidth(density);
    }

    public void setLineColor(int color, boolean highlighted) {
        paint.setColor(color);
        paint.setStrokeWidth(highlighted ? 2 * density : density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        int lines = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(lineHeight, 1));
        int baseline = getLineBounds(0, null);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        for (int i = 0; i < lines; i++) {
            float y = baseline + 1 + i * lineHeight;
            canvas.drawLine(left, y, right, y, paint);
        }
        super.onDraw(canvas);
    }
}
