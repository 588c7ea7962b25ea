/*
 * Sorts StatisticModel entries into eight separate lists: manual disconnect, manual connect, auto
 * disconnect, auto connect, tracker buzz, device buzz, bleSrcCrt and bleSrvDstry. Each list has a
 * getter and a setter, and nothing here moves entries between lists or counts them.
 */
package com.zennolor.tracker.data.model;

import java.util.ArrayList;
import java.util.List;

public class StatisticResultModel {

    /**
     * Every list starts empty rather than null, so a fresh instance can be read and iterated
     * without null checks; only a setter given null makes a getter return null.
     */
    private List<StatisticModel> list_manualDisconnect = new ArrayList<>();
    private List<StatisticModel> list_manualConnect = new ArrayList<>();

    private List<StatisticModel> list_autoDisconnect = new ArrayList<>();
    private List<StatisticModel> list_autoConnect = new ArrayList<>();

    private List<StatisticModel> list_trackerBuzz = new ArrayList<>();
    private List<StatisticModel> list_deviceBuzz = new ArrayList<>();

    private List<StatisticModel> list_bleSrcCrt = new ArrayList<>();
    private List<StatisticModel> list_bleSrvDstry = new ArrayList<>();

    /**
     * Getters hand out the live list, so adding to the returned list changes this model.
     */
    public List<StatisticModel> getList_autoConnect() {
        return list_autoConnect;
    }

    public List<StatisticModel> getList_autoDisconnect() {
        return list_autoDisconnect;
    }

    public List<StatisticModel> getList_bleSrcCrt() {
        return list_bleSrcCrt;
    }

    public List<StatisticModel> getList_bleSrvDstry() {
        return list_bleSrvDstry;
    }

    public List<StatisticModel> getList_deviceBuzz() {
        return list_deviceBuzz;
    }

    public List<StatisticModel> getList_manualConnect() {
        return list_manualConnect;
    }

    public List<StatisticModel> getList_manualDisconnect() {
        return list_manualDisconnect;
    }

    public List<StatisticModel> getList_trackerBuzz() {
        return list_trackerBuzz;
    }

    /**
     * Setters replace the list reference without copying, so the caller and this model then share
     * one list.
     */
    public void setList_autoConnect(List<StatisticModel> list_autoConnect) {
        this.list_autoConnect = list_autoConnect;
    }

    public void setList_autoDisconnect(List<StatisticModel> list_autoDisconnect) {
        this.list_autoDisconnect = list_autoDisconnect;
    }

    public void setList_bleSrcCrt(List<StatisticModel> list_bleSrcCrt) {
        this.list_bleSrcCrt = list_bleSrcCrt;
    }

    public void setList_bleSrvDstry(List<StatisticModel> list_bleSrvDstry) {
        this.list_bleSrvDstry = list_bleSrvDstry;
    }

    public void setList_deviceBuzz(List<StatisticModel> list_deviceBuzz) {
        this.list_deviceBuzz = list_deviceBuzz;
    }

    public void setList_manualConnect(List<StatisticModel> list_manualConnect) {
        this.list_manualConnect = list_manualConnect;
    }

    public void setList_manualDisconnect(List<StatisticModel> list_manualDisconnect) {
        this.list_manualDisconnect = list_manualDisconnect;
    }

    public void setList_trackerBuzz(List<StatisticModel> list_trackerBuzz) {
        this.list_trackerBuzz = list_trackerBuzz;
    }
}
