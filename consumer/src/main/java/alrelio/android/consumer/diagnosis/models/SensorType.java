/*
 * A plain holder that pairs a sensor's id and name with an integer result, set through the
 * three-argument constructor or the setters; the result getter is named isSensorResult, yet it
 * returns that int.
 */
package alrelio.android.consumer.diagnosis.models;

class SensorType {

    private int id;
    private String sensorName;
    private int sensorResult;

    public SensorType(int id, String sensorName, int sensorResult) {
        this.id = id;
        this.sensorName = sensorName;
        this.sensorResult = sensorResult;
    }

    public int getId() {
        return id;
    }

    public String getSensorName() {
        return sensorName;
    }

    public int isSensorResult() {
        return sensorResult;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorResult(int sensorResult) {
        this.sensorResult = sensorResult;
    }

    public SensorType() {

    }
}
