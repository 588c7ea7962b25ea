/*
 * Gathers CPU facts from sysfs when the listener fires: the core count from the cpuN directories
 * and the minimum and maximum frequencies of cpu0. Frequencies are converted from kHz to GHz,
 * rounded to three decimals for the CPUEvent, and formatted with a GHz suffix for the logged
 * CPUInfo. The check has no failing path: the feature status is always set to 1 and the callback
 * always receives true.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.DiagnosisListener;
import alrelio.android.consumer.diagnosis.models.CPUInfo;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.CPUEvent;

public class CpuCheck implements DiagnosisListener {

  private final DiagnosisFeatureView callback;

  private final DiagnosisFeature feature;

  public CpuCheck(DiagnosisFeatureView callback, DiagnosisFeature checklist) {
    this.callback = callback;
    this.feature = checklist;
  }

  // Counts the cpuN directories under sysfs; falls back to one core on failure.
  private int countCores() {
    try {
      class CoreDirFilter implements FileFilter {
        CoreDirFilter(CpuCheck cpuCheck) {
        }

        public boolean accept(File pathname) {
          // The whole name must match, so cpufreq and cpuidle are not counted.
          if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
            return true;
          }
          return false;
        }
      }

      File dir = new File("/sys/devices/system/cpu/");
      // If listFiles returns null, the length access throws and the catch reports one core.
      File[] files = dir.listFiles(new CoreDirFilter(this));

      Logger.i("CPU Count: " + files.length);
      return files.length;
    } catch (Exception e) {
      Logger.i("CPU Count: Failed.");
      Logger.d(e.getLocalizedMessage());
      return 1;
    }
  }

  @Override public void onListenerEvent() {
    CPUEvent event;
    // A previous event on the feature is reused and overwritten.
    if (feature.getEvent() != null) {
      event = (CPUEvent) feature.getEvent();
    } else {
      event = new CPUEvent();
    }

    int totalCores = countCores();
    float minFrequency = readFrequency(true);
    // Either frequency is 0 when its file cannot be read.
    float maxFrequency = readFrequency(false);

    String minFreqInString = "0.000";
    String maxFreqInString = "0.000";
    // The English locale and the "#.###" pattern keep a dot as separator and cut to at most three
    // decimals, e.g. 1.8048 formats as "1.805" and parses back to 1.805. If the instance is not a
    // DecimalFormat, the strings stay "0.000" and both event frequencies become 0.
    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
    if (format instanceof DecimalFormat) {
      DecimalFormat decimalFormat = (DecimalFormat) format;
      decimalFormat.applyPattern("#.###");
      minFreqInString = decimalFormat.format(minFrequency);
      maxFreqInString = decimalFormat.format(maxFrequency);
    }

    minFreqInString = minFreqInString.replace(",", ".");
    maxFreqInString = maxFreqInString.replace(",", ".");

    event.setTotalCores(totalCores);
    event.setMaxFrequency(Float.valueOf(maxFreqInString));
    event.setMinFrequency(Float.valueOf(minFreqInString));

    // The logged info uses fixed three-digit formatting, so 2.0 shows as "2.000 GHz" while the
    // event holds 2.0.
    final CPUInfo cpuInfo = new CPUInfo(totalCores,
        String.format(Locale.ENGLISH, "%.3f", minFrequency) + " GHz",
        String.format(Locale.ENGLISH, "%.3f", maxFrequency) + " GHz");
    feature.setStatus(1);
    event.setStatus(feature.getStatus());
    feature.setEvent(event);
    Logger.d(new Gson().toJson(cpuInfo));
    callback.onScanFinished(true);
  }

  private float readFrequency(boolean isMinFrequency) {
    RandomAccessFile reader = null;
    try {
      if (isMinFrequency) {
        // Only cpu0 is read, so the values describe the first core.
        reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", "r");
      } else {
        reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
      }
    } catch (FileNotFoundException e) {
      Logger.d(e.getLocalizedMessage());
    }

    String value = "";
    if (reader != null) {
      try {
        value = reader.readLine();
      } catch (IOException e) {
        Logger.d(e.getLocalizedMessage());
      }
    }

    // Closing is a separate step after reading, so a failed read still closes the file.
    if (reader != null) {
      try {
        reader.close();
      } catch (IOException e) {
        Logger.d(e.getLocalizedMessage());
      }
    }

    // An empty value, a missing file or end-of-file gives 0. Non-numeric text throws
    // NumberFormatException out of this method. For example, 1804800 / 1000000 ≈ 1.805.
    return (TextUtils.isEmpty(value)) ? 0 : Float.valueOf(value) / (1000 * 1000);
  }
}
