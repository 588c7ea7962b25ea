package com.zennolor.tracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Statistics go into the Room database through the service the screens use and come back out of
 * it grouped by action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackerStorageTest {

  @Test
  public void storesAndReadsBack() throws Exception {
    StatisticServiceImpl statisticService = new StatisticServiceImpl();
    StatisticModel statistic = new StatisticModel();
    statistic.setUUID("0102030405");
    statistic.setAction(EventCode.MANUAL_CONNECT.getCode());
    statistic.setTimeStamp(5000L);
    this.<StatisticModel>await(l -> statisticService.saveStatistic(statistic, l));
    StatisticResultModel statistics =
        this.<StatisticResultModel>await(l -> statisticService.fetchStatistics(0L, 10000L, l));
    assertEquals(1, statistics.getList_manualConnect().size());
    assertEquals("0102030405", statistics.getList_manualConnect().get(0).getUUID());
    assertTrue(statistics.getList_autoConnect().isEmpty());
  }

  /** Runs a service call that answers on a worker thread and returns what it reported. */
  private <T> T await(Consumer<ModelListener<T>> call) throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<String> error = new AtomicReference<>();
    call.accept(new ModelListener<T>() {
      @Override
      public void onSuccess(T model) {
        result.set(model);
        done.countDown();
      }

      @Override
      public void onError(String reason) {
        error.set(reason);
        done.countDown();
      }
    });
    assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
    assertNull(error.get());
    assertNotNull(result.get());
    return result.get();
  }
}
