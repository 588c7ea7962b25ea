/*
 * Reverse-geocodes a Location sent in the "location" extra and reports its locality to the
 * ResultReceiver passed as "result_receiver". onHandleIntent reads both extras, asks Geocoder for
 * at most one address and hands the outcome to sendResult, which wraps it under "message_extra".
 * When the location extra is missing, no result is sent.
 */
package com.zennolor.tracker.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService
{
  /**
   * Set from each incoming intent before sendResult uses it.
   */
  ResultReceiver resultReceiver;

  public FetchAddressIntentService()
  {
    super("");
  }

  private void sendResult(int code, String addres)
  {
    Bundle b = new Bundle();
    b.putString("message_extra", addres);

    resultReceiver.send(code, b);
  }

  @Override protected void onHandleIntent(Intent intent)
  {
    Location location = intent.getParcelableExtra("location");
    resultReceiver = intent.getParcelableExtra("result_receiver");


    if (location != null)
    {
      List<Address> adressList = null;
      try
      {
        // Any geocoder failure is caught and leaves the list null, so it is reported below as
        // RESULT_CANCELED instead of stopping the service.
        adressList =
            new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }

      if (adressList == null || adressList.size() == 0)
      {
        sendResult(Activity.RESULT_CANCELED, "not able to find addresses");
      }
      else
      {
        Address address = adressList.get(0);

        // An address can have a null locality, in which case RESULT_OK arrives with a null
        // message.
        sendResult(Activity.RESULT_OK, address.getLocality());
      }

    }
  }
}
