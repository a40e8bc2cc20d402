/*
 * Gson fills the three fields from a JSON reply's success, items and message keys, matched by the
 * SerializedName names; the getters and setters only read and replace them.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response envelope whose items hold a list of AllSections.
 */
public class ItemsSections {

    @SerializedName("success")
    @Expose
    private int success;
    /**
     * Stays null when the reply has no items key, so a caller must test it before looping over it.
     */
    @SerializedName("items")
    @Expose
    private List<AllSections> items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<AllSections> getItems() {
        return items;
    }

    public void setItems(List<AllSections> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
