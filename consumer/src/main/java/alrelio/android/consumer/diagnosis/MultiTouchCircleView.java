package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Random;

import alrelio.android.consumer.R;

import alrelio.android.consumer.util.AppUtils;

/**
 * Multi-touch test view. It draws circleCount circles at random spots and calls onTestCompleted
 * once every circle is under a pointer at the same time.
 */
public class MultiTouchCircleView extends View {

  /**
   * Fill paint for default state
   */
  private Paint fillPaint;
  /**
   * Fill paint for matching state
   */
  private Paint highlightPaint;

  private Paint textPaint;

  /**
   * Radius of the circle
   */
  private final int radius;

  /**
   * All centers for all random circles
   */
  private ArrayList<PointF> centers;

  /**
   * Maximum number of circles
   */
  private int circleCount = 2;

  /**
   * Count of matched centers
   */
  private int matchCount;

  /**
   * Maximum coordinates for a circle center
   */
  private int maxY;
  private int maxX;

  private SparseArray<PointF> activePointers;
  @NonNull
  private final Context context;
  private final MultiTouchCheckActivity activity;

  /**
   * Paints, centers and the pointer map are created only in setCircleCount, so that must be called
   * before the view is drawn or touched.
   */
  public MultiTouchCircleView(@NonNull Context context, MultiTouchCheckActivity activity) {
    super(context);
    this.context = context;
    this.activity = activity;
    radius = (int) context.getResources().getDimension(R.dimen.serv_multi_touch_circle_width);
  }

  /**
   * This method will generate different centers for each circle randomly each time
   * It will generate a random center and then check it against all already generated center
   * Space requirement for each generated center is 3 times the radius
   */
  private void generateRandomCenters() {
    // Random candidates are drawn until circleCount centers are accepted. A candidate too close to
    // an earlier center is dropped and another is drawn.
    while (centers.size() < circleCount) {
      final PointF pointF = new PointF();
      pointF.x = getRandomWidth();
      pointF.y = getRandomHeight();
      if (centers.size() == 0 || isFarFromCenters(pointF)) centers.add(pointF);
    }
  }

  /**
   * This method checks if the page area of all centered circle is touched or not
   */
  private synchronized void checkMatchingPoint() {
    // Every center must be under some pointer. The first uncovered one resets matchCount to 0, so
    // a partial match never carries into the next check.
    Log.e("MyCircleView", "checkMatchingPoint: ");
    for (PointF pointF : centers) {
      Log.e("MyCircleView", "checkMatchingPoint: for " + matchCount);
      if (isTouchingActivePointer(pointF))
        matchCount++;
      else {
        matchCount = 0;
        break;
      }
    }
    if (matchCount == circleCount) {
      // This runs from CheckTask off the main thread, so the completion callback is posted with
      // runOnUiThread.
      if (activity != null)
        activity.runOnUiThread(activity::onTestCompleted);
    }
  }

  /**
   * @return a random integer representing Height for a circle center
   */
  private int getRandomHeight() {
    // randomInt(radius, maxY) gives radius..maxY-1, so the circle never starts above the top edge.
    return randomInt(radius, maxY);
  }

  /**
   * @return a random integer representing Width for a circle center
   */
  private int getRandomWidth() {
    // With radius 60 and a 1080 px screen, maxX is 1020 and x falls in 60..1019, so the whole
    // circle fits horizontally.
    return randomInt(radius, maxX);
  }

  @Override
  public void invalidate() {
    super.invalidate();
    Log.e("MyCircleView", "invalidate: ");
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Log.e("MyCircleView", "onDraw:");
    // The countdown is read from the static MultiTouchCheckActivity.secondsLeft and drawn at (10,
    // 60).
    canvas.drawText(
        MultiTouchCheckActivity.secondsLeft + "",
        10,
        60,
        textPaint
    );
    for (PointF pointF : centers) {
      if (pointF != null) {
        if (isTouchingActivePointer(pointF)) { // circles under a pointer are drawn highlighted
          canvas.drawCircle(pointF.x, pointF.y, radius + 10, highlightPaint);
        } else {
          canvas.drawCircle(pointF.x, pointF.y, radius, fillPaint);
        }
      } else {
        Log.e("MyCircleView", "onDraw: randomCenters >>> pointF=NULL");
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    final int pointerIndex = ev.getActionIndex();
    final int pointerId = ev.getPointerId(pointerIndex);

    final int maskedAction = ev.getActionMasked();

    // Moves are not tracked. Each pointer keeps the position it had when it went down.
    switch (maskedAction) {

      case MotionEvent.ACTION_DOWN:
        Log.e("MyCircleView", "------------------------------------------------------------------------------------------");
        // No break statement, fall through to the next block
      case MotionEvent.ACTION_POINTER_DOWN: {
        Log.e("MyCircleView", "onTouchEvent: ACTION_POINTER_DOWN");
        PointF f = new PointF();
        f.x = ev.getX(pointerIndex);
        f.y = ev.getY(pointerIndex);
        // Positions are keyed by pointer id, not index. Indices shift when other fingers lift,
        // while ids stay fixed for the gesture.
        synchronized (this) { activePointers.put(pointerId, f); }
        invalidate();

        // A check starts only on the down event that brings the finger count to exactly
        // circleCount.
        if (activePointers.size() == circleCount) {
          new CheckTask().execute();
        }
        Log.e("MyCircleView", "onTouchEvent: mActivePointers size " + activePointers.size());
        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        synchronized (this) { activePointers.remove(pointerId); }
        invalidate();
        break;
      }

      // Lifting one finger removes only that id, and the other fingers stay registered.
      case MotionEvent.ACTION_POINTER_UP: {
        synchronized (this) { activePointers.remove(pointerId); }
        invalidate();
        break;
      }
    }
    return true;
  }

  /**
   * Runs checkMatchingPoint off the main thread. An AsyncTask instance can execute only once, so a
   * new task is created per check.
   */
  class CheckTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
      checkMatchingPoint();
      return null;
    }
  }

  /**
   * Resets all state, including matchCount and the registered pointers, and then draws a fresh set
   * of centers.
   */
  public synchronized void setCircleCount(int circleCount) {
    this.circleCount = circleCount;
    initState();
    generateRandomCenters();
    Log.e("MyCircleView", "setCircleCount: generateRandomCenters COUNT " + centers.size());
  }

  private void initState() {
    fillPaint = new Paint();
    highlightPaint = new Paint();
    textPaint = new Paint();
    textPaint.setTextSize(60);

    fillPaint.setColor(ContextCompat.getColor(context, R.color.serv_colorPrimary));
    highlightPaint.setColor(ContextCompat.getColor(context, R.color.serv_alrelioGreen));
    centers = new ArrayList<>();
    activePointers = new SparseArray<>();

    // Falls back to 1080x1800 when the screen size reads 0. Example: with radius 60, if 40 dp is
    // 120 px on a 1920 px tall screen, maxY = 1920 - 60 - 120 = 1740.
    maxX = (AppUtils.getScreenWidth() == 0 ? 1080 : AppUtils.getScreenWidth()) - radius;
    maxY = (AppUtils.getScreenHeight() == 0 ? 1800 : AppUtils.getScreenHeight()) - radius - AppUtils.dpToPx(40.0f, context);
    matchCount = 0;
  }

  /**
   * @param pointF The center of the circle
   * @return true if center is within the radius of any active pointer
   */
  private boolean isTouchingActivePointer(@NonNull PointF pointF) {
    for (int i = 0, size = activePointers.size(); i < size; i++) {
      if (activePointers.valueAt(i) != null && activePointers.valueAt(i) instanceof PointF) {
        final PointF currentPointer = activePointers.valueAt(i);
        if (currentPointer != null && isWithinRadius(pointF, currentPointer)) return true;
      }
    }
    return false;
  }

  /**
   * @param pointF The center to check
   * @return true if a tentative center is far from all the previously generated centers
   */
  private boolean isFarFromCenters(@NonNull PointF pointF) {
    boolean isFarFromCenters = false;
    for (PointF centerPointer : centers) {
      // Compares squared distances so no square root is needed. With radius 60, centers must be at
      // least 180 apart, i.e. squared distance >= 32400. When centers is empty this returns false,
      // which is why the first center is accepted separately.
      if (((square(centerPointer.x - pointF.x)) + (square(centerPointer.y - pointF.y))) >= square(radius * 3)) {
        isFarFromCenters = true;
      } else {
        isFarFromCenters = false;
        break;
      }
    }
    return isFarFromCenters;
  }

  /**
   * @param min Minimum value for random integer
   * @param max Maximum value for random integer
   * @return a random integer between the range provided
   */
  private int randomInt(int min, int max) {
    // Returns min..max-1. max must exceed min, otherwise nextInt throws IllegalArgumentException.
    return new Random().nextInt(max - min) + min;
  }

  /**
   * @param pointF  The center of the first circle
   * @param pointF2 The center of the second circle
   * @return true if the square of distance between the center of the first circle and second circle is less than or equal to (radius)^2
   */
  private boolean isWithinRadius(@NonNull PointF pointF, @NonNull PointF pointF2) {
    final double squareDist = square(pointF.x - pointF2.x) + square(pointF.y - pointF2.y);
    final double squareRadius = square(radius);
    // A point exactly on the circle's edge counts as inside.
    return squareDist == squareRadius || squareDist < squareRadius;
  }

  /**
   * @param num A number whose square is required
   * @return square of num
   */
  private double square(double num) {
    return num * num;
  }

}
