package com.zennolor.tracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trackers, emergency contacts, sleep time and statistics go into the Room database through the
 * services the screens use, and come back out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackerStorageTest {

  @Test
  public void storesAndReadsBack() throws Exception {
    TrackerServiceImpl trackerService = new TrackerServiceImpl();
    TrackerModel tracker = new TrackerModel();
    tracker.setUUID("0102030405");
    tracker.setTrackerName("Keys");
    tracker.setAccepted(true);
    TrackerModel saved = this.<TrackerModel>await(l -> trackerService.saveTrackerToDb(tracker, l));
    assertTrue(saved.getId() > 0);
    List<TrackerModel> trackers = this.<List<TrackerModel>>await(trackerService::fetchTrackerList);
    assertEquals(1, trackers.size());
    assertEquals("Keys", trackers.get(0).getTrackerName());
    assertEquals("0102030405", trackers.get(0).getUUID());

    EmergencyContactServiceImpl contactService = new EmergencyContactServiceImpl();
    EmergencyContactModel contact = new EmergencyContactModel();
    contact.setContactName("Ann");
    contact.setContactNumber("5550100");
    contact.setCountryCode("+1");
    this.<EmergencyContactModel>await(l -> contactService.updateContact(contact, false, l));
    List<EmergencyContactModel> contacts = this.<List<EmergencyContactModel>>await(contactService::fetchContacts);
    assertEquals(1, contacts.size());
    assertEquals("Ann", contacts.get(0).getContactName());
    EmergencyContactModel found =
        this.<EmergencyContactModel>await(l -> contactService.fetchContact("5550100", "+1", l));
    assertEquals(contact.getId(), found.getId());

    SleepTimeManager sleepTimeService = SleepTimeManager.getInstance();
    SleepTimeModel sleepTime = new SleepTimeModel();
    sleepTime.setStartTimeHourOnly("10:00 PM");
    sleepTime.setEndTimeHourOnly("06:00 AM");
    sleepTime.setIsDnd(1);
    sleepTime.setWeekDays("Mon,Tue");
    this.<SleepTimeModel>await(l -> sleepTimeService.storeSleepTime(sleepTime, false, l));
    SleepTimeModel storedSleepTime = this.<SleepTimeModel>await(sleepTimeService::fetchSleepTime);
    assertEquals("10:00 PM", storedSleepTime.getStartTimeHourOnly());
    assertEquals("06:00 AM", storedSleepTime.getEndTimeHourOnly());
    assertEquals(1, storedSleepTime.getIsDnd());
    assertEquals("Mon,Tue", storedSleepTime.getWeekDays());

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
