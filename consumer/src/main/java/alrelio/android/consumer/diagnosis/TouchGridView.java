/*
 * Draws a touch-test grid over the whole view and records which cells a finger has covered. The
 * grid is rebuilt from the view size whenever the size or either count changes. Cells at an even
 * column and even row are preset and left out. Every other cell turns filled the first time a
 * touch lands on it, and touchCount goes up once. When touchCount reaches the target, the next
 * onDraw sets a result extra of 1 with RESULT_OK and finishes the activity. The text drawn in the
 * corner is the activity's static secondsLeft.
 */
package alrelio.android.consumer.diagnosis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import alrelio.android.consumer.R;

@SuppressLint("ViewConstructor")
public class TouchGridView extends View {
  private Paint fillPaint, linePaint, textPaint;
  private int[][] cells;
  private Intent resultIntent;
  private TouchScreenCheckActivity activity;
  private int numRows;
  private int numColumns;
  private int cellWidth;
  private int cellHeight;

  private int touchCount = 0;

  /**
   * The context must be a TouchScreenCheckActivity or the cast throws; the field is set only after
   * the private constructor has returned.
   */
  public TouchGridView(Context context, Intent intent) {
    this(context, intent, null);
    this.activity = (TouchScreenCheckActivity) context;
  }

  private TouchGridView(Context context, Intent intent, AttributeSet attributeSet) {
    super(context, attributeSet);
    fillPaint = new Paint();
    linePaint = new Paint();
    textPaint = new Paint();
    textPaint.setTextSize(60);
    textPaint.setColor(Color.RED);
    linePaint.setColor(Color.LTGRAY);
    fillPaint.setColor(ContextCompat.getColor(context, R.color.serv_colorPrimary));
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    resultIntent = new Intent();
  }

  public int getNumColumns() {
    return numColumns;
  }

  public int getNumRows() {
    return numRows;
  }

  /**
   * Does nothing until both counts are nonzero, and rebuilding drops all earlier marks. Integer
   * division leaves a strip with no cells at the right and bottom: width 1080 with 7 columns gives
   * cellWidth 154, covering only 1078 px.
   */
  private void rebuildGrid() {

    //clears the existing board
    if (numColumns != 0 && numRows != 0) {
      int width = getWidth();
      int height = getHeight();

      cellWidth = width / numColumns;
      cellHeight = height / numRows;

      // The array has one spare column and row; the loops in this class only index below
      // numColumns and numRows.
      cells = new int[numColumns + 1][numRows + 1];

      for (int x = 0; x < numColumns; x++) {
        for (int y = 0; y < numRows; y++) {
          // Value 2 marks a preset cell that onDraw neither outlines nor fills, and that
          // onTouchEvent skips because it only takes cells below 1. In a 5x5 grid, columns and
          // rows 0, 2 and 4 give 9 such cells.
          if (x % 2 == 0 && y % 2 == 0)
            cells[x][y] = 2;
        }
      }

      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawColor(Color.WHITE);

    canvas.drawText(
        TouchScreenCheckActivity.secondsLeft + "",
        15,
        70,
        textPaint
    );

    if (numColumns != 0 && numRows != 0) {
      int width = getWidth();
      int height = getHeight();

      for (int x = 0; x < numColumns; x++) {
        for (int y = 0; y < numRows; y++) {
          // 0 is an untouched cell drawn with the grey line paint, and 1 is a touched cell drawn
          // with the primary fill.
          if (cells[x][y] == 0) {
            canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, linePaint);
          }

          if (cells[x][y] == 1) {
            canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, fillPaint);
          }
        }
      }

      // loop for vertical
      for (int columnLine = 1; columnLine < numColumns; columnLine++)
        // Draw vertical line
        canvas.drawLine(columnLine * cellWidth, 0, cellWidth * columnLine, height, fillPaint);

      //loop for horizontal
      for (int rowLine = 1; rowLine < numRows; rowLine++)
        // Draw horizontal line
        canvas.drawLine(0, rowLine * cellHeight, width, cellHeight * rowLine, fillPaint);

      // The target is all cells minus ((columns/2)+1)*((rows/2)+1). For 5x5 that is 25 - 3*3 = 16,
      // the count of cells not preset. The check sits in onDraw, so it runs on the redraw after
      // the last touch.
      if (touchCount >= (numColumns * numRows) - (((numColumns / 2) + 1) * ((numRows / 2) + 1))) {
        if (resultIntent != null) {
          resultIntent.putExtra("result", 1);
          activity.setResult(Activity.RESULT_OK, resultIntent);
          activity.finish();
        }
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    rebuildGrid();

  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    // Truncation maps a coordinate to its cell: x 400 with cellWidth 154 gives column 2.
    int cellX = (int) (e.getX() / cellWidth);
    int cellY = (int) (e.getY() / cellHeight);

    if ((cellX >= 0) && (cellY >= 0) &&
        (cellX < numColumns) && (cellY < numRows) && //Check if cells are already filled or not
        (cells[cellX][cellY] < 1)) {

      // getAction is not masked, so down and up events from an extra finger match no case and
      // leave the cell unmarked.
      switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // The countdown text turns white while a finger is down and goes back to red on
          // ACTION_UP below.
          textPaint.setColor(Color.WHITE);
          cells[cellX][cellY] = 1;
          invalidate();
          break;
        case MotionEvent.ACTION_MOVE:
          textPaint.setColor(Color.WHITE);
          cells[cellX][cellY] = 1;
          invalidate();
          break;
        case MotionEvent.ACTION_UP:
          cells[cellX][cellY] = 1;
          invalidate();
          break;
      }
      // Only an event that just set the cell to 1 counts; the guard above takes only cells below
      // 1, so each cell counts once.
      if (cells[cellX][cellY] == 1)
        touchCount++;
      // refresh runs for every event that lands on an unmarked cell, even when no case above
      // matched.
      activity.refresh();
    }

    if (e.getAction() == MotionEvent.ACTION_UP) {
      textPaint.setColor(Color.RED);
      invalidate();
    }

    return true;
  }

  /**
   * Each setter rebuilds the grid on its own, so setting both rebuilds twice, and the first
   * rebuild is skipped while the other count is still 0.
   */
  public void setNumColumns(int numColumns) {
    this.numColumns = numColumns;
    rebuildGrid();
  }

  public void setNumRows(int numRows) {
    this.numRows = numRows;
    rebuildGrid();
  }
}
