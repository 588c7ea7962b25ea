/*
 * Pairs a tracker UUID with an int weight as a plain mutable bean. Unlike TrackerModel it defines
 * no equals or hashCode, so two instances compare by identity.
 */
package com.zennolor.tracker.data.model;

public class TrackerWeightModel {
    private String UUID;
    private int weight;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    @Override
    public String toString() {
        return "TrackerWeightModel{" +
                "UUID='" + UUID + '\'' +
                ", weight=" + weight +
                '}';
    }
}
