/*
 * Four presets of min, max, latency and timeout values, each available as a hex string or a byte
 * array. getbytes concatenates the four byte encodings in min, max, latency, timeout order.
 */
package com.zennolor.tracker.constants;

import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.ble.BleUtils;

public enum ConnectionParameters {
    LOW(100,120,0,30),
    MEDIUM(197,199,0,20),
    HIGH(100,120,0,16),
    DEFAULT(100,120,0,6);

    private int min;
    private int max;
    private int latency;
    private int timeout;

    ConnectionParameters(int min, int max, int latency, int timeout){
        this.min = min;
        this.max = max;
        this.latency = latency;
        this.timeout = timeout;
    }

    /**
     * Integer.toHexString drops leading zeros, so an odd-length result gets one zero prepended.
     * For example, 6 gives "6" and then "06", while 197 gives "c5" unchanged.
     */
    private String verifyHexString(String hex){
       return hex.length()%2!=0?"0"+hex:hex;
    }

    public byte[] getBytesLatency(){
        return AppUtils.hexToBytes(getHexStringLatency());
    }

    public byte[] getBytesMax(){
        return AppUtils.hexToBytes(getHexStringMax());
    }

    public byte[] getBytesMin(){
        return AppUtils.hexToBytes(getHexStringMin());
    }

    public byte[] getBytesTimeout(){
        return AppUtils.hexToBytes(getHexStringTimeout());
    }

    public String getHexStringLatency(){
        return verifyHexString(Integer.toHexString(latency));
    }

    public String getHexStringMax(){
        return verifyHexString(Integer.toHexString(max));
    }

    public String getHexStringMin(){
        return verifyHexString(Integer.toHexString(min));
    }

    public String getHexStringTimeout(){
        return verifyHexString(Integer.toHexString(timeout));
    }

    /**
     * The width of each part depends on its value. For DEFAULT the hex parts are 64, 78, 00 and
     * 06, but a value above 255 would give a three- or four-digit part and shift the fields after
     * it.
     */
    public byte[] getbytes(){
        return BleUtils.concatTwoBytes(BleUtils.concatTwoBytes(BleUtils.concatTwoBytes(getBytesMin(),getBytesMax()),getBytesLatency()),getBytesTimeout());
    }
}
