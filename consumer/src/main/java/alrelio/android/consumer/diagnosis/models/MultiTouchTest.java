/*
 * Records a multi-touch test's circle count and whether the test completed, as a Parcelable. The
 * count is not bounded, so zero or negative values are kept as given.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiTouchTest implements Parcelable {

    private int circleCount;
    private boolean complete;

    public MultiTouchTest(int circleCount, boolean complete) {
        this.circleCount = circleCount;
        this.complete = complete;
    }

    public static Parcelable.Creator<MultiTouchTest> getCREATOR() {
        return CREATOR;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as a byte, 1 or 0, after the int. The protected constructor reads the
     * int first and treats any non-zero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.circleCount);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
    }

    public MultiTouchTest() {
    }

    /**
     * Being protected, this constructor can be called from a subclass constructor, which would
     * then read any further fields after these two.
     */
    protected MultiTouchTest(Parcel in) {
        this.circleCount = in.readInt();
        this.complete = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MultiTouchTest> CREATOR = new Parcelable.Creator<MultiTouchTest>() {
        @Override
        public MultiTouchTest createFromParcel(Parcel source) {
            return new MultiTouchTest(source);
        }

        @Override
        public MultiTouchTest[] newArray(int size) {
            return new MultiTouchTest[size];
        }
    };
}
