/*
 * Gson fills the three fields from a JSON reply's success, items and message keys, matched by the
 * SerializedName names; the getters and setters only read and replace them.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response envelope whose items hold a list of AllMark.
 */
public class ItemsMark {

    @SerializedName("success")
    @Expose
    private int success;
    /**
     * Stays null when the reply has no items key, so a caller must test it before looping over it.
     */
    @SerializedName("items")
    @Expose
    private List<AllMark> items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<AllMark> getItems() {
        return items;
    }

    public void setItems(List<AllMark> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
