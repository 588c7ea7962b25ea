/*
 * Holds the status code and the header, description and button texts for a bottom sheet. The
 * strings start as empty rather than null, and the status starts at zero until set.
 */
package alrelio.android.consumer.insurance.models;

public class BottomSheetText {
    private int Status;
    private String Header = "";
    private String Description = "";
    private String Button = "";

    public String getButton() {
        return Button;
    }

    public String getDescription() {
        return Description;
    }

    public String getHeader() {
        return Header;
    }

    public int getStatus() {
        return Status;
    }

    public void setButton(String button) {
        Button = button;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
