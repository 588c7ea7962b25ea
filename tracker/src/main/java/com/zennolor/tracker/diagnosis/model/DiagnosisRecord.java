/*
 * Mutable record of one diagnosis session. It holds the tracker serial and the answers and
 * outcomes as integer flags, plus text for messages and ticket details. The repository stores it
 * through the DAO and logs it via toString. Two helper predicates read the flags: connection 1
 * means connected, and rebootPhone 2 means a reboot is required.
 */
package com.zennolor.tracker.diagnosis.model;

public class DiagnosisRecord {

    private int id;
    /**
     * These flags start at 0 explicitly, and connection, led, buzzer and raiseTicket start at 0 by
     * the Java default, so a new record has every flag at 0.
     */
    private int questionNumber = 0;
    private int askDeepSleepMode = 0;
    private int rebootPhone = 0;
    private int bluetoothOnOff = 0;
    /**
     * Holds whatever long the caller passes to setTime; nothing here fixes its unit.
     */
    private long time;
    private String serialNumber;
    private int passKeyUpdated = 0;
    private int reconnect = 0;
    private int connection;
    private int led;
    private int buzzer;
    private int raiseTicket;
    private int status = 0;
    /**
     * The text fields from message to label stay null until set and do not appear in toString.
     */
    private String message;
    private String ticketNote;
    private String model;
    private String code;
    private String deviceVersion;

    private String label;


    public void setTime(long time) {
        this.time = time;
    }

    public int getBluetoothOnOff() {
        return bluetoothOnOff;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;

    }

    public int getId() {
        return id;
    }

    public int getPassKeyUpdated() {
        return passKeyUpdated;
    }

    public int getReconnect() {
        return reconnect;
    }

    public int getLed() {
        return led;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setRaiseTicket(int raiseTicket) {
        this.raiseTicket = raiseTicket;
    }

    public void setRebootPhone(int rebootPhone) {
        this.rebootPhone = rebootPhone;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public int getRaiseTicket() {
        return raiseTicket;
    }

    public int getRebootPhone() {
        return rebootPhone;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public String getModel() {
        return model;
    }

    public String getCode() {
        return code;
    }



    @Override
    public String toString() {
        // Prints the id, the serial and every integer flag but leaves out the text fields, so
        // insert and update log lines never show message, note, model, code, version or label.
        return new StringBuffer("Diagnosis{")
                .append("id=").append(id)
                .append(", questionNumber=").append(questionNumber)
                .append(", askDeepSleepMode=").append(askDeepSleepMode)
                .append(", rebootPhone=").append(rebootPhone)
                .append(", bluetoothOnOff=").append(bluetoothOnOff)
                .append(", time=").append(time)
                .append(", serialNumber='").append(serialNumber).append('\'')
                .append(", isPassKeyUpdated=").append(passKeyUpdated)
                .append(", isReconnect=").append(reconnect)
                .append(", connection=").append(connection)
                .append(", led=").append(led)
                .append(", buzzer=").append(buzzer)
                .append(", raiseTicket=").append(raiseTicket)
                .append(", status=").append(status)
                .append('}').toString();
    }


    public boolean isConnected() {
        // Only the value 1 counts as connected; 0, 2 or any other value reads as false.
        return connection == 1;
    }

    public boolean isRebootRequired() {
        // Only 2 counts: rebootPhone 1 returns false, so isRebootRequired is true only after 2 has
        // been stored.
        return rebootPhone == 2;
    }

    public int getAskDeepSleepMode() {
        return askDeepSleepMode;
    }

    public void setBluetoothOnOff(int bluetoothOnOff) {
        this.bluetoothOnOff = bluetoothOnOff;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getConnection() {
        return connection;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPassKeyUpdated(int passKeyUpdated) {
        this.passKeyUpdated = passKeyUpdated;
    }

    public void setReconnect(int reconnect) {
        this.reconnect = reconnect;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getLabel() { return label; }


    public void setStatus(int status) {
        this.status = status;

    }

    public void setAskDeepSleepMode(int askDeepSleepMode) {
        this.askDeepSleepMode = askDeepSleepMode;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code){this.code = code; }

    public void setConnection(int connection) {
        this.connection = connection;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes the same field as setConnection, mapping true to 1 and false to 0, so isConnected
     * then returns the boolean given here.
     */
    public void setConnected(boolean connected) {
        if (connected){
            connection =1;
        }else {
            connection=0;
        }

    }
}
