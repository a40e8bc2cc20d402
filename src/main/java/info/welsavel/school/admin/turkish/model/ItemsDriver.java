/*
 * Response wrapper that pairs an int success code and a message with a single AllDriver under
 * "items". Because that field is one object and not a list, Gson expects a JSON object there, and
 * a missing key leaves it null.
 */
package info.welsavel.school.admin.turkish.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsDriver {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("items")
    @Expose
    private AllDriver items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public AllDriver getItems() {
        return items;
    }

    public void setItems(AllDriver items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
