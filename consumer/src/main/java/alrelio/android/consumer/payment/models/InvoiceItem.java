package alrelio.android.consumer.payment.models;

/**
 * One line of an invoice as the invoice screen lists it: a name, a value kept as text, the
 * section it came from and its sign (0 marks a deduction).
 */
public class InvoiceItem {

    private String itemName;
    private String value;
    private String type;
    private int sign;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
