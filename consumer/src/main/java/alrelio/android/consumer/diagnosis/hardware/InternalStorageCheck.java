/*
 * Measures the data partition and records it in the shared diagnosis feature: onFinished converts
 * total and available bytes from StatFs to GB, rounds the total to a power-of-two capacity and
 * stores available and the bucket in a StorageEvent. It always sets status 1 before calling
 * onDetectionFinished(true).
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.os.Environment;
import android.os.StatFs;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.RetryCallback;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;

public class InternalStorageCheck implements RetryCallback {

	private final DiagnosisFeatureView callback;
	private final DiagnosisFeature feature;

	public InternalStorageCheck(DiagnosisFeatureView callback, DiagnosisFeature feature) {
		this.callback = callback;
		this.feature = feature;
	}

	private static float getAvailableInternalBytes() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		// The block count is widened to float before multiplying by the block size, so the product
		// cannot overflow int but keeps only float precision, about seven significant digits.
		float bytesAvailable = (float) stat.getAvailableBlocks() * blockSize;
		return bytesAvailable;
	}

	private static float getTotalInternalBytes() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		float bytesTotal = (float) stat.getBlockCount() * blockSize;
		return bytesTotal;
	}

	@Override
	public void onFinished() {

		StorageEvent event;

		if (feature.getEvent() != null) {
			event = (StorageEvent) feature.getEvent();
		} else {
			event = new StorageEvent();
		}

		// 1024 * 1024 * 1024 is 1073741824, which still fits in an int before the widening to
		// float.
		float convertToGBFactor = (1024 * 1024 * 1024);
		float totalAvailable = getTotalInternalBytes() / convertToGBFactor;
		float availableBytes = getAvailableInternalBytes() / convertToGBFactor;
		float usedGb = totalAvailable - availableBytes;

		String format = "0.000";
		String totalToRoundOf = "0.000";
		NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
		if (formatter instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) formatter;
			decimalFormat.applyPattern("#.###");

			// Pattern #.### keeps at most three decimals, so 57.9876 becomes 57.988 and later
			// buckets to 64; if no DecimalFormat is available, both values stay 0.000.
			format = decimalFormat.format((double) totalAvailable);
			totalToRoundOf = decimalFormat.format((double) availableBytes);
		}

		format = format.replace(",", ".");
		totalToRoundOf = totalToRoundOf.replace(",", ".");

		float totalCapacityBucket = roundToStorageBucket(Float.valueOf(format));

		event.setAvailable(Float.valueOf(totalToRoundOf));
		event.setTotal(totalCapacityBucket);

		// The Memory summary is only logged; the event carries the rounded available GB and the
		// bucket.
		Memory memory = new Memory(
				"INTERNAL_MEMORY",
				String.format(Locale.ENGLISH, "%.3f", totalAvailable) + " GB",
				String.format(Locale.ENGLISH, "%.3f", availableBytes) + " GB",
				String.format(Locale.ENGLISH, "%.3f", usedGb) + " GB");
		feature.setStatus(1);
		event.setStatus(feature.getStatus());
		feature.setEvent(event);

		Logger.d(memory);
		callback.onDetectionFinished(true);
	}

	//rounds the value to the next closest exponent of 2
	private float roundToStorageBucket(float cap) {

		// Below 1 GB the result steps through 0.128, 0.256, 0.512 and 1, so 0.2 gives 0.256; from
		// 1 upward base doubles until it reaches cap, so 100 gives 128.
		if (cap < (float) 1) {
			if (cap > .512) {
				return 1;
			} else if (cap > .256) {
				return (float) .512;
			} else if (cap > .128) {
				return (float) .256;
			} else {
				return (float) .128;
			}
		} else {
			int base = 1;
			while ((float) base < cap) {
				base = base << 1;
			}
			return (float) base;
		}
	}

}
